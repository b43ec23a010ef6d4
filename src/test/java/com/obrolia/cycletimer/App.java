package com.obrolia.cycletimer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.timer.ui.TimerEntry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Arrays;
import java.util.List;

/** Helpers of the tests: saved state, a launch as Android makes it, taps, alarms. */
final class App {
    static final long HOUR = 3600000L;
    static final long DAY = 24 * HOUR;

    static TimerEntry timer(String title, long durationMillis, long startedAt) {
        TimerEntry entry = new TimerEntry();
        entry.title = title;
        entry.durationMillis = durationMillis;
        entry.startedAt = startedAt;
        return entry;
    }

    /** Saves the timers (and the default toggles and text size) as the app saves them. */
    static MainActivity save(TimerEntry... timers) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        activity.timers.addAll(Arrays.asList(timers));
        activity.toggles = new boolean[] {true, true, false, true};
        activity.textSize = 100;
        MainActivity.saveState(activity);
        return activity;
    }

    static MainActivity launch(TimerEntry... timers) {
        if (timers.length > 0) {
            save(timers);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    /** Taps the view of the given id in the list's row. */
    static void tapRow(MainActivity activity, int row, int id) {
        click(list(activity).getChildAt(row).findViewById(id));
    }

    /** A view of the dialog that the activity shows now. */
    static <T extends View> T inDialog(MainActivity activity, int id) {
        return activity.dialog.findViewById(id);
    }

    /** When the one pending alarm rings, 0 for none. */
    static long alarmAt() {
        Context context = RuntimeEnvironment.getApplication();
        List<ScheduledAlarm> alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertTrue(alarms.size() <= 1);
        return alarms.isEmpty() ? 0 : alarms.get(0).triggerAtTime;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static ListView list(MainActivity activity) {
        return activity.findViewById(R.id.list);
    }

    static String saved(String key) {
        Context context = RuntimeEnvironment.getApplication();
        return String.valueOf(context.getSharedPreferences("saveData", Context.MODE_PRIVATE).getAll().get(key));
    }
}
