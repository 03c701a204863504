/*
 * Posts a reminder notification when an alarm broadcast arrives while the static
 * AppActivity.isAppinforeground flag is false. The notification opens AppActivity, and its text is
 * picked from a fixed list using a counter kept in the "Cocos2dxPrefsFile" preferences. After each
 * post the counter is advanced and saved, so the next alarm shows a different message.
 * isAppForground is a separate foreground check based on the running task list.
 */
package com.quavefen.PrincessToothDentistSurgery;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import java.util.List;

public class AlaramReceiver extends BroadcastReceiver {
    public static String NOTIFICATION = "notification";
    /**
     * The same ID is set on the builder and used to create the channel below, so both must keep
     * matching for the notification to land in that channel.
     */
    private static final String CHANNEL_ID = "this.is.my.channelId";
    public static  String NOTIFICATION_ID = "notification-id";


    /**
     * Looks at only the most recent running task and returns false only when its top activity
     * belongs to another package; an empty task list counts as foreground.
     */
    public boolean isAppForground(Context mContext) {
        Log.d("Time", "Method called");

        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(mContext.getPackageName())) {
                return false;
            }

        }
        return true;


    }

    @Override
    public void onReceive(Context context, Intent intent) {


        // When the flag is true nothing is posted and the saved counter stays unchanged.
        if(AppActivity.isAppinforeground==false) {
        Log.d("Time", "Your app is in background");

            Intent notificationIntent = new Intent(context, AppActivity.class);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            // Adding AppActivity's declared parent stack before its intent gives a tap on the
            // notification that back stack.
            stackBuilder.addParentStack(AppActivity.class);
            stackBuilder.addNextIntent(notificationIntent);

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across alarms and
            // updates it each time.
            PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Notification.Builder notificationBuilder = new Notification.Builder(context);


            SharedPreferences userData = context.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);

            // Defaults to 0 on first run, so the first reminder uses the first message.
            int NotificationCounter = userData.getInt("NotificationCounter", 0);

        Log.d("Time","Notifcation Counter"+NotificationCounter);

            // The counter written below stays in 0..4, so only entries that are filled in are
            // read.
            String[] notificationMessages = new String[20];
            notificationMessages[0] = "Can you fix the princess's teeth? Find out in the Princess Dentist game.";
            notificationMessages[1] = "Play the Princess Dentist game and save her smile";
            notificationMessages[2] = "Attention!Your royal patient is waiting in the Princess Dentist game.";
            notificationMessages[3] = "Get ready to play dentist and make the princess's smile sparkle!";
            notificationMessages[4] = "Time to clean those royal pearly whites! Play the Princess Dentist game now.";

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationBuilder.setChannelId(CHANNEL_ID);
            }

        // The title comes from the static AppActivity.NotificationTitle, and auto-cancel removes
        // the notification once it is tapped.
        Notification notification = notificationBuilder.setContentTitle(AppActivity.NotificationTitle)

                    .setContentText(notificationMessages[NotificationCounter])
                    .setTicker("New Message Alert!")
                    .setSmallIcon(R.drawable.notifyicon)
                    .setContentIntent(pendingIntent).setAutoCancel(true).build();


            NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Creating a channel whose ID already exists keeps the existing channel, so repeating
            // this on every alarm is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        "NotificationDemo",
                        NotificationManager.IMPORTANCE_HIGH);
                notifyManager.createNotificationChannel(channel);
            }

            // The fixed ID 0 makes each reminder replace the previous one instead of stacking.
            notifyManager.notify(0, notification);

            // Advance to the next message, cycling back to the second one
            NotificationCounter = NotificationCounter + 1;

                // Shown indices run 0, 1, 2, 3, 4, 1, 2, 3, 4, and so on.
                if (NotificationCounter == 5) {
                    NotificationCounter = 1;
                }

            // Example: stored 4 shows message 4, becomes 5, resets to 1, and 1 is saved; apply
            // writes it in the background.
            if(NotificationCounter >=0) {
                SharedPreferences.Editor editor = userData.edit();
                editor.putInt("NotificationCounter", NotificationCounter);
                editor.apply();
            }

        }
    }
}
