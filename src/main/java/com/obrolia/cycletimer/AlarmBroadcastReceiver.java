/*
 * Handles a fired timer alarm: it posts a notification and then schedules the next alarm. It first
 * loads the saved timer list and the boolean settings from the "saveData" preferences. The
 * notification text is the intent's "label" extra followed by a string resource, and settings[1]
 * and settings[2] choose how loud the notification is. From Android 8.0 it is posted through a
 * "default" channel; older versions take a separate branch built on the h and k objects.
 * Rescheduling picks the running timer whose end is the earliest still in the future and sets an
 * exact wakeup alarm back to this receiver, so each alarm sets up the next one.
 */
package com.obrolia.cycletimer;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import b.i.b.h;
import b.i.b.k;

import app.timer.ui.TimerEntry;
import app.timer.ui.TimerListToken;
import app.timer.ui.BoolArrayToken;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AlarmBroadcastReceiver extends BroadcastReceiver {
    /**
     * Replaced by the deserialized list when "listSaveData" is stored; if nothing is stored it
     * stays empty and no further alarm is set.
     */
    public List<TimerEntry> reminders = new ArrayList<>();
    /**
     * Read from the "set" key; only indexes 1 and 2 are used here. With nothing saved all are
     * false, which gives the lowest importance or priority.
     */
    public boolean[] settings=new boolean[4];
    public Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("report","onReceive");
        this.context=context;
        Gson gson = new Gson();
        SharedPreferences mySharedPreferences;
        mySharedPreferences = this.context.getSharedPreferences("saveData", Context.MODE_PRIVATE);
        String json = mySharedPreferences.getString("listSaveData",null);
        if (json!=null) reminders = gson.fromJson(json, new TimerListToken(this));
        json = mySharedPreferences.getString("set",null);
        if (json!=null) settings= gson.fromJson(json, new BoolArrayToken(this));

        String tickerMain = intent.getStringExtra("label");

        Intent intentMain = new Intent(context, MainActivity.class);
        intentMain.addCategory(Intent.CATEGORY_LAUNCHER);
        intentMain.setClassName(context.getPackageName(),MainActivity.class.getName());
        // An activity started from a receiver's context needs NEW_TASK; adding CLEAR_TASK discards
        // the app's existing task, so a tap opens a fresh MainActivity.
        intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // 创建PendingIntent作为参数传给Notification.Builder
        PendingIntent pendingIntent = PendingIntent.getActivity(context,0,intentMain, PendingIntent.FLAG_UPDATE_CURRENT);
        String contentText = tickerMain + context.getString(R.string.notif);

        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){     //android 8.0
            // The starting 1 is always overwritten. settings[1] picks the upper pair and
            // settings[2] the higher value within it: for example [1]=true and [2]=false gives
            // IMPORTANCE_DEFAULT, and both false gives IMPORTANCE_MIN.
            int nImportance = 1;
            if (settings[1])
                nImportance = settings[2] ? android.app.NotificationManager.IMPORTANCE_HIGH : android.app.NotificationManager.IMPORTANCE_DEFAULT;
            else
                nImportance = settings[2] ? android.app.NotificationManager.IMPORTANCE_LOW : android.app.NotificationManager.IMPORTANCE_MIN;

            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            android.app.NotificationManager manager = (android.app.NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel whose id already exists does not change its importance, so the
            // importance chosen above only takes effect the first time the "default" channel is
            // created.
            @SuppressLint("WrongConstant") android.app.NotificationChannel channel = new android.app.NotificationChannel("default",context.getString(R.string.app_name), nImportance);
            channel.setSound(soundUri,null);
            channel.setDescription(contentText);
            channel.enableLights(true);
            channel.setLightColor(Color.BLUE);
            channel.setLockscreenVisibility(android.app.Notification.VISIBILITY_PRIVATE);

            channel.setShowBadge(true);
            if (manager != null) {
                manager.createNotificationChannel(channel);
                android.graphics.Bitmap icon = android.graphics.BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
                android.app.Notification notification;
                // When settings[2] is on, the same pendingIntent is also set as a full-screen
                // intent; otherwise the two builders are identical.
                if (settings[2])
                    notification = new android.app.Notification.Builder(context, "default")
                            .setContentTitle(context.getString(R.string.app_name))
                            .setSmallIcon(R.drawable.ic_stat_name)
                            .setLargeIcon(icon).setColor(context.getColor(R.color.colorGreen))
                            .setContentText(contentText)
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent)
                            .setTicker(contentText)
                            .setWhen(System.currentTimeMillis())
                            .setFullScreenIntent(pendingIntent, true).build();
                else
                    notification = new android.app.Notification.Builder(context, "default")
                            .setContentTitle(context.getString(R.string.app_name))
                            .setSmallIcon(R.drawable.ic_stat_name)
                            .setLargeIcon(icon).setColor(context.getColor(R.color.colorGreen))
                            .setContentText(contentText)
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent)
                            .setTicker(contentText)
                            .setWhen(System.currentTimeMillis()).build();
                // The id is a fixed resource value, so each alarm replaces the previous
                // notification instead of adding another.
                manager.notify(R.string.app_name, notification);
            }
        }
        else{
            // Same two-flag table as the channel branch, mapped onto Notification priority
            // constants instead of channel importance.
            int nImportance = 1;
            if (settings[1])
                nImportance =settings[2] ? android.app.Notification.PRIORITY_HIGH : android.app.Notification.PRIORITY_DEFAULT;
            else
                nImportance =settings[2] ? android.app.Notification.PRIORITY_LOW : android.app.Notification.PRIORITY_MIN;

            h notification = new h(context, null);
            notification.n.icon = R.mipmap.ic_launcher;
            notification.e = h.b(context.getString(R.string.app_name));
            notification.f = h.b(contentText);
            notification.i_2 = nImportance;
            notification.g = pendingIntent;
            long when = System.currentTimeMillis();
            notification.n.when = when;
            notification.c(android.app.Notification.FLAG_AUTO_CANCEL,true);
            // settings[2] sets the same pendingIntent on h and switches on FLAG_HIGH_PRIORITY,
            // matching the full-screen choice in the channel branch.
            if (settings[2]) {
                notification.h=pendingIntent;
                notification.c(android.app.Notification.FLAG_HIGH_PRIORITY,true);
            }

            notification.n.tickerText = h.b(contentText);
            k notificationManager = new k(context);
            android.app.Notification notify = notification.a();
            // FLAG_ONGOING_EVENT is added to the flags already on the notification.
            notify.flags |= android.app.Notification.FLAG_ONGOING_EVENT;
            // The app name as tag together with id 1 identifies the notification, so a later alarm
            // replaces this one.
            String NotificationTag =context.getString(R.string.app_name);
            Bundle extras = notify.extras;
            // If the built notification's extras hold the boolean
            // "android.support.useSideChannel", the notification is passed to
            // notificationManager.b and any copy already posted under this tag and id is
            // cancelled; otherwise it is posted directly.
            if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                notificationManager.b(new k.b_2(notificationManager.a_5.getPackageName(), 1,NotificationTag, notify));
                notificationManager.b_4.cancel(NotificationTag, 1);
            } else {
                notificationManager.b_4.notify(NotificationTag, 1, notify);
            }
        }


        //绑定事件
        long timeToAlarm = 0; String label="";
        // An entry counts as running when startedAt is above 0, and its end is startedAt plus
        // durationMillis. Only ends later than now are kept, and the earliest one wins, with 0
        // meaning none found yet. Example: now=1000 and ends 900, 1500 and 1200 give
        // timeToAlarm=1200, and 900 is skipped as already past.
        if (reminders.size()>0){
            int num=0;
            for (int i=0;i<reminders.size();i++){
                if (reminders.get(i).startedAt>0) {
                    long time2 = reminders.get(i).startedAt+reminders.get(i).durationMillis;
                    if (time2>System.currentTimeMillis())
                        if (timeToAlarm==0||timeToAlarm>time2){
                            timeToAlarm=time2;
                            num=i;
                        }
                }
            }
            // When no running timer ends in the future, nothing is scheduled and the alarm chain
            // stops here.
            if (timeToAlarm>0){

                label=reminders.get(num).title;

                Intent intentAlarm = new Intent(context, AlarmBroadcastReceiver.class);
                intentAlarm.putExtra("label",label);
                // Request code 0 and the same target component make this PendingIntent equal to
                // the one set last time. Setting it replaces the earlier alarm instead of adding
                // one, and FLAG_UPDATE_CURRENT gives it the new label.
                PendingIntent pi=PendingIntent.getBroadcast(context,0,intentAlarm,PendingIntent.FLAG_UPDATE_CURRENT);
                Intent intent1=new Intent(context, MainActivity.class);
                PendingIntent pi1=PendingIntent.getActivity(context,0,intent1,0);
                android.app.AlarmManager alarmManager = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                if (alarmManager!=null) {
                    // setExactAndAllowWhileIdle exists from API 23 and can fire while the device
                    // is idle; older versions fall back to setExact.
                    if(android.os.Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeToAlarm, pi);//将时钟与当前事件绑定，pi为要执行的程序
                    }
                    else{
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeToAlarm, pi);
                    }
                    Log.e("time", "time="+timeToAlarm+" now="+System.currentTimeMillis());
                }
            }
        }
    }
}
