package com.obrolia.cycletimer;

import static com.obrolia.cycletimer.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

/** Jobs J14 to J16: the receivers that the manifest names, and clearing the notification. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private final long now = System.currentTimeMillis();
    private final Context context = RuntimeEnvironment.getApplication();

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private void ring(String label) {
        context.sendBroadcast(new Intent(context, AlarmBroadcastReceiver.class).putExtra("label", label));
        idle();
    }

    private void saveThreeTimers() {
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
    }

    @Test
    public void alarmWithPopUpAndSoundOnIsHighAndFullScreen() {
        MainActivity saving = save();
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
        app.pause();
        ring("Tea");
        assertEquals(1, notifications().size());
        app.resume();
        assertEquals(0, notifications().size());
    }
}
