/*
 * On receiving a broadcast, it reloads the saved timer list from the "saveData" preferences and
 * registers one exact wakeup alarm at the earliest future end among the running timers, targeting
 * AlarmBroadcastReceiver with that timer's title as "label". From then on, AlarmBroadcastReceiver
 * keeps scheduling each following alarm itself.
 */
package com.obrolia.cycletimer;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import app.timer.ui.BootTimerListToken;
import app.timer.ui.TimerEntry;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class BootBroadcastReceiver extends BroadcastReceiver {
    public List<TimerEntry> reminders = new ArrayList<>();
    public Context context;

    @Override
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    public void onReceive(Context context, Intent intent) {
        this.context=context;
        Gson gson = new Gson();
        SharedPreferences mySharedPreferences;
        mySharedPreferences = this.context.getSharedPreferences("saveData", Context.MODE_PRIVATE);
        String json = mySharedPreferences.getString("listSaveData",null);
        // If no list is stored, the empty default list leads to no alarm being set.
        if (json!=null) reminders = gson.fromJson(json, new BootTimerListToken(this));

        //绑定事件
        long timeToAlarm = 0; String label="";
        // Same selection as in AlarmBroadcastReceiver: entries with startedAt above 0 whose
        // startedAt plus durationMillis is still in the future, keeping the earliest.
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
            if (timeToAlarm>0){
                label=reminders.get(num).title;
                Intent intentAlarm = new Intent(context, AlarmBroadcastReceiver.class);
                intentAlarm.putExtra("label",label);
                // Request code 0 and the same target component match the PendingIntent that
                // AlarmBroadcastReceiver uses, so this replaces any alarm already set instead of
                // adding a second one. With flags 0, an existing matching PendingIntent is
                // returned with its extras unchanged.
                PendingIntent pi=PendingIntent.getBroadcast(context,0,intentAlarm,0);
                Intent intent1=new Intent(context, MainActivity.class);
                PendingIntent pi1=PendingIntent.getActivity(context,0,intent1,0);
                android.app.AlarmManager alarmManager = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                if (alarmManager!=null) {
                    // API 23 and later can fire while the device is idle; older versions use plain
                    // setExact.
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
