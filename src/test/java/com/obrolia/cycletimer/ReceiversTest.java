/*
 * Robolectric tests that send broadcasts to the alarm and boot receivers and check what they leave
 * behind: the posted notification's text, auto-cancel flag and full-screen intent, its channel's
 * importance, and the next scheduled alarm with its label. The ring and armedLabel helpers give
 * one path: an explicit broadcast with a label goes in, then the label is read back from the
 * alarm's pending intent. The last test checks that resuming the activity clears the notification.
 */
package com.obrolia.cycletimer;

import static com.obrolia.cycletimer.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

/** Jobs J14 to J16: the receivers that the manifest names, and clearing the notification. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own base time, shared by
     * its saved timers and its expected alarm times.
     */
    private final long now = System.currentTimeMillis();
    private final Context context = RuntimeEnvironment.getApplication();

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private void ring(String label) {
        context.sendBroadcast(new Intent(context, AlarmBroadcastReceiver.class).putExtra("label", label));
        idle();
    }

    /** The label that the pending alarm will ring with. */
    private String armedLabel() {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The label is read from the saved intent of the earliest scheduled alarm's pending
        // intent. This assumes an alarm is scheduled.
        return shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent().getStringExtra("label");
    }

    private void saveThreeTimers() {
        // The tests expect "Sooner" to be armed, at now + DAY. "Ended" started two hours back with
        // a one-hour length, and "Later" ends further off.
        save(timer("Ended", HOUR, now - 2 * HOUR), timer("Later", 2 * DAY, now), timer("Sooner", DAY, now));
    }

    @Test
    public void alarmPostsTheNotificationAndArmsTheNextEnd() {
        saveThreeTimers();
        ring("Tea");
        assertEquals(1, notifications().size());
        Notification posted = notifications().getAllNotifications().get(0);
        assertEquals("Tea has ended", posted.extras.getString(Notification.EXTRA_TEXT));
        assertNull(posted.fullScreenIntent);
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, notifications().getNotificationChannels().get(0).getImportance());
        assertEquals(now + DAY, alarmAt());
        assertEquals("Sooner", armedLabel());
        // Only "Later" is left saved, so once "Sooner" rings, "Later" must be the label armed
        // next.
        save(timer("Later", 2 * DAY, now));
        ring("Sooner");
        assertEquals("Later", armedLabel());
    }

    @Test
    public void alarmBelowAndroid8IsCancelledOnTap() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK 25 makes the receiver take its path for Android versions below 8. The finally block
        // restores the real level even if ringing throws, so later tests are unaffected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            ring("Tea");
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The notification is looked up by the app name as its tag and by id 1.
        Notification posted = notifications().getNotification(context.getString(R.string.app_name), 1);
        assertEquals("Tea has ended", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Notification.FLAG_AUTO_CANCEL, posted.flags & Notification.FLAG_AUTO_CANCEL);
    }

    @Test
    public void alarmWithPopUpAndSoundOnIsHighAndFullScreen() {
        MainActivity saving = save();
        // Index 2 is the toggle this test expects to give high importance and a full-screen
        // intent.
        saving.toggles[2] = true;
        MainActivity.saveState(saving);
        ring("Tea");
        assertNotNull(notifications().getAllNotifications().get(0).fullScreenIntent);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications().getNotificationChannels().get(0).getImportance());
    }

    @Test
    public void alarmWithNothingSavedStillNotifiesAndArmsNothing() {
        ring("Tea");
        assertEquals(1, notifications().size());
        assertEquals(NotificationManager.IMPORTANCE_MIN, notifications().getNotificationChannels().get(0).getImportance());
        // An alarm time of 0 is read as no alarm armed.
        assertEquals(0, alarmAt());
    }

    @Test
    public void bootArmsTheEarliestFutureEnd() {
        saveThreeTimers();
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertEquals(now + DAY, alarmAt());
    }

    @Test
    public void returningToTheAppClearsTheNotification() {
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        // Pausing first means the notification is posted while the activity is in the background,
        // so only the resume can clear it.
        app.pause();
        ring("Tea");
        assertEquals(1, notifications().size());
        app.resume();
        assertEquals(0, notifications().size());
    }
}
