/*
 * Robolectric tests of the daily reminder. Launching AppActivity schedules a repeating broadcast
 * alarm to AlaramReceiver, and each firing posts a notification only while the app is in the
 * background. The messages come in turn, with NotificationCounter in the launch preferences
 * tracking the progress.
 */
package com.quavefen.PrincessToothDentistSurgery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private static ShadowAlarmManager.ScheduledAlarm alarm(Context context) {
        // Returns the next alarm the shadow AlarmManager holds, read after launch.
        return shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
    }

    @Test
    public void launchSchedulesTheDailyReminder() {
        AppActivity activity = Game.launch().get();
        ShadowAlarmManager.ScheduledAlarm alarm = alarm(activity);
        // The alarm repeats every AlarmManager.INTERVAL_DAY and fires a broadcast, not an activity
        // or a service.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertTrue(shadowOf(alarm.operation).isBroadcast());
        assertEquals(new ComponentName(activity, AlaramReceiver.class),
                shadowOf(alarm.operation).getSavedIntent().getComponent());
    }

    @Test
    public void alarmPostsEachMessageInTurnOnlyInTheBackground() throws Exception {
        ActivityController<AppActivity> controller = Game.launch();
        AppActivity activity = controller.get();
        PendingIntent operation = alarm(activity).operation;
        ShadowNotificationManager notifications = shadowOf(activity.getSystemService(NotificationManager.class));
        SharedPreferences cocos = activity.getSharedPreferences(AppActivity.MY_PREFS_NAME, Context.MODE_PRIVATE);

        // While the activity is in the foreground, a firing posts nothing and leaves the counter
        // unwritten.
        operation.send();
        Game.idle();
        assertEquals(0, notifications.size());
        assertFalse(cocos.contains("NotificationCounter"));

        // Stopping the activity puts the app in the background, where each firing posts.
        controller.pause().stop();
        List<String> messages = new ArrayList<>();
        for (int fired = 0; fired < 6; fired++) {
            operation.send();
            Game.idle();
            // Every post uses id 0, so reading id 0 gives the latest message.
            Notification notification = notifications.getNotification(0);
            assertEquals(activity.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("this.is.my.channelId", notification.getChannelId());
            messages.add(notification.extras.getString(Notification.EXTRA_TEXT));
        }
        // Over six firings, the first five messages are all different, the sixth repeats the
        // second, and the counter is left at 2.
        assertEquals(5, new HashSet<>(messages.subList(0, 5)).size());
        assertFalse(messages.contains(null));
        assertEquals(messages.get(1), messages.get(5));
        assertEquals(2, cocos.getInt("NotificationCounter", 0));
    }
}
