/*
 * Runs a list of countdown timers, each holding a start time and a duration, with start time 0
 * meaning not running. The timers, four on/off settings and a text-size percentage are saved as
 * JSON in shared preferences. One exact alarm is armed for the soonest unfinished timer. onCreate
 * sets defaults, loads a tap sound, asks for ad consent, restores the saved data and then calls
 * setupViews. setupViews builds the list, starts a two-second UI tick and arms the alarm. List and
 * menu taps write selectedIndex and then call openDialog, whose fragment reads dialogType,
 * selectedIndex and the timer list from the activity to build one of ten dialogs.
 */
package com.obrolia.cycletimer;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import b.b.c.g;
import b.b.c.j;
import b.i.b.k;

import c.b.b.a.a.l;
import c.b.b.a.e.a.b50;
import c.b.b.a.e.a.it;
import c.b.b.a.e.a.jt;
import c.b.b.a.e.a.kt;
import c.b.b.a.e.a.lt;
import c.b.b.a.e.a.ne0;
import c.b.b.a.e.a.nu;
import c.b.b.a.e.a.uq;
import c.b.b.a.e.a.wu;
import c.b.b.a.e.a.x40;

import app.timer.ui.TimerListAdapter;
import app.timer.ui.FullScreenCallback;
import app.timer.ui.ListTypeToken;
import app.timer.ui.FlagsTypeToken;
import app.timer.ui.ConsentUpdateListener;
import app.timer.ui.ConsentFormListener;
import app.timer.ui.CountdownCloseClickListener;
import app.timer.ui.NameSaveClickListener;
import app.timer.ui.CancelClickListener;
import app.timer.ui.KeepScreenOnListener;
import app.timer.ui.SettingToggleListener;
import app.timer.ui.ClosePanelClickListener;
import app.timer.ui.UpgradeClickListener;
import app.timer.ui.DeleteConfirmClickListener;
import app.timer.ui.ProgressListener;
import app.timer.ui.BatteryOptimizationClickListener;
import app.timer.ui.DurationClickListener;
import app.timer.ui.BatteryMenuClickListener;
import app.timer.ui.TimerEntry;
import app.timer.ui.CloseClickListener;
import app.timer.ui.MoveDownClickListener;
import app.timer.ui.FontCancelListener;
import app.timer.ui.AddTimerClickListener;
import app.timer.ui.ToggleSwitchClickListener;
import app.timer.ui.DurationSaveClickListener;
import app.timer.ui.DismissClickListener;
import app.timer.ui.UpdateTickRunnable;
import app.timer.ui.FontConfirmListener;
import app.timer.ui.DeleteAllClickListener;
import app.timer.ui.EditClickListener;
import app.timer.ui.MoveUpListener;
import app.timer.ui.SettingsOpenClickListener;
import app.timer.ui.ResetClickListener;
import app.timer.ui.MenuBackClickListener;
import app.timer.ui.DeleteClickListener;
import app.timer.ui.OkClickListener;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.gson.Gson;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends j {

    /**
     * Built in setupViews over the same list object as timers; the click handlers call
     * notifyDataSetChanged after changing a timer so the rows redraw.
     */
    public BaseAdapter listAdapter;
    /**
     * screenState is set to 1 in setupViews. adEnvironment chooses the ad unit in initAds: 1 takes
     * the first id, any other value takes the second.
     */
    public int screenState, adEnvironment = 1;
    /**
     * Drives TickTask every 2000 ms. setupViews and onPause cancel it, and onResume and setupViews
     * create a new one, so at most one tick timer is held here at a time.
     */
    public Timer timer;
    /**
     * Replaced as a whole by the Gson result in onCreate when saved data exists. Positions in this
     * list are what selectedIndex refers to.
     */
    public List<TimerEntry> timers = new ArrayList<>();
    /**
     * -1 means nothing is selected. The type 5 dialog checks for this. Types 3, 6 and 7 index the
     * list directly, so a valid index must be stored before openDialog is called for them.
     */
    public int selectedIndex = -1;
    /**
     * Read by SettingsDialogFragment.v0 to choose the layout, the window size and how the back key
     * behaves. openDialog writes it before the fragment is created.
     */
    public int dialogType;
    /**
     * Holds the dialog built most recently. v0 dismisses it if it is still showing before building
     * the next one, so only one of these dialogs is on screen at a time.
     */
    public g dialog;

    /**
     * Index 0 gates vibration, index 1 the tap sound and index 3 the keep-screen-on flag. All four
     * back the switches in the type 8 dialog. Defaults from onCreate are true, true, false, true,
     * and they are persisted under the key "set".
     */
    public boolean[] toggles = new boolean[4];
    /**
     * The id returned by soundPool.load in onCreate. It is played on a plain row tap when
     * toggles[1] is on.
     */
    public int soundId;

    /**
     * Created with no Looper argument while the activity is being constructed, so runnables posted
     * from the Timer thread run on the main thread.
     */
    public Handler handler = new Handler();

    public SoundPool soundPool;

    /**
     * 1 sends ordinary ad requests; any other value adds the non-personalised-ads extra in
     * initAds.
     */
    public int consentStatus;
    /**
     * Percentage used by scaleTextSize. Its default is 100, the seek bar in dialog 10 allows 0 to
     * 300, and it is saved under "textSize".
     */
    public int textSize;
    /**
     * When false, the upgrade row in the settings dialog is hidden.
     */
    public boolean proVersion;
    /**
     * Null until the load callback in initAds stores an ad, and set back to null when loading
     * fails.
     */
    public c.b.b.a.a.x.a_2 interstitialAd;
    public ConsentForm consentForm;

    /**
     * Starts as a dialog_group view inflated in onCreate and is replaced by the dialog_last view
     * when a type 6 dialog is built. updateCountdownViews looks up its count fields there and
     * skips them when absent.
     */
    public View countdownView;

     /**
      * Shows the ad that has already loaded and then calls initAds straight away so the next one
      * is loading. With nothing loaded it only logs, so a tap on start never waits for an ad.
      */
     public static void showInterstitialAd(MainActivity activity) {
         if (activity.interstitialAd != null) {
             Log.e("test","show");
             activity.interstitialAd.d(activity);
             activity.initAds();
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Runs the one-time SDK start-up block and then always builds a request and loads an
     * interstitial. The request side depends on consentStatus and adEnvironment as they are at the
     * time of the call.
     */
    public final void initAds() {
        c.b.b.a.a.v.c_2 listener = new c.b.b.a.a.v.c_2() {
            @Override
            public void a(c.b.b.a.a.v.b_2 initializationStatus) {
            }
        };

        // Initializes the mobile ads SDK once; later callers are queued or notified
        lt settingManager = lt.a();
        synchronized (settingManager.b_4) {
            if (settingManager.d) {
                lt.a().a.add(listener);
            } else if (settingManager.e) {
                settingManager.c();
            } else {
                settingManager.d = true;
                lt.a().a.add(listener);
                try {
                    if (x40.b == null) {
                        x40.b = new x40();
                    }
                    x40.b.a(this, null);
                    settingManager.d(this);
                    settingManager.c_4.i2(new kt(settingManager));
                    settingManager.c_4.w3(new b50());
                    settingManager.c_4.b();
                    settingManager.c_4.U1(null, new c.b.b.a.c.b_2<>(null));
                    wu.a(this);
                    nu<Boolean> flag = wu.j3;
                    if (!uq.d.c.a(flag) && !settingManager.b().endsWith("0")) {
                        b.v.a_2.m1("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.g = new jt(settingManager);
                        ne0.b.post(new it(settingManager, listener));
                    }
                } catch (RemoteException e) {
                    b.v.a_2.v1("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        // With consentStatus 1 the request has no extras. Otherwise a Bundle with "npa" set to "1"
        // is attached for the AdMob adapter, which asks for non-personalised ads.
        c.b.b.a.a.e adRequest;
        if(consentStatus == 1)
        {
            c.b.b.a.a.e.a_2 requestBuilder = new c.b.b.a.a.e.a_2();
            adRequest = new c.b.b.a.a.e(requestBuilder);
        }
        else
        {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            c.b.b.a.a.e.a_2 requestBuilder = new c.b.b.a.a.e.a_2();
            requestBuilder.a(AdMobAdapter.class, extras);
            adRequest = new c.b.b.a.a.e(requestBuilder);
        }
        String unitId = adEnvironment == 1  ? "ca-app-pub-0000000000000000/0000000000" : "ca-app-pub-3940256099942544/1033173712";

        // The callback that takes the error clears interstitialAd, so showInterstitialAd falls
        // back to logging. The one that takes the loaded object casts and stores it and attaches
        // FullScreenCallback for this activity.
        c.b.b.a.a.x.a_2.a(this, unitId, adRequest, new c.b.b.a.a.x.b_2() {
            @Override
            public void a(l loadAdError) {
                Log.i("TAG", loadAdError.b);
                interstitialAd = null;
            }

            @Override
            public void b(Object ad) {
                interstitialAd = (c.b.b.a.a.x.a_2) ad;
                interstitialAd.b(new FullScreenCallback(MainActivity.this));
                Log.i("TAG", "onAdLoaded");
            }
        });
    }

    /**
     * Builds a consent form for the given context with a fixed privacy-policy URL and a
     * ConsentFormListener tied to the activity. If the URL cannot be parsed, the exception is
     * printed and null is passed to the builder instead.
     */
    public static ConsentForm createConsentForm(MainActivity activity, Context context) {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://policy.example/index.html");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        final ConsentForm.Builder builder_consent = new ConsentForm.Builder(context, privacyUrl);

        builder_consent.g(new ConsentFormListener(activity));
        builder_consent.i();
        builder_consent.h();

        return new ConsentForm(builder_consent, null);
    }

    /**
     * Splits a remaining time in milliseconds into whole days, hours within the day and minutes
     * within the hour by integer division, dropping seconds. For example, 90,061,000 ms is 90,061
     * s, which gives 1 day, 25 % 24 = 1 hour and 1,501 % 60 = 1 minute. Each later field is
     * written only if the earlier one was found.
     */
    public static void updateCountdownViews(MainActivity activity,long ms){
        TextView count1 = activity.countdownView.findViewById(R.id.count1);
        TextView count2 = activity.countdownView.findViewById(R.id.count2);
        TextView count3 = activity.countdownView.findViewById(R.id.count3);
        if (count1 != null) {
            final long days = ms / 1000 / 60 / 60 / 24;
            final long hours = ms / 1000 / 60 / 60 % 24;
            final long min = ms / 1000 / 60 % 60;
            count1.setText(String.valueOf(days));
            if (count2 != null) {
                count2.setText(String.valueOf(hours));
                if (count3 != null) {
                    count3.setText(String.valueOf(min));
                }
            }
        }
    }
    /**
     * getTextSize returns pixels, while setTextSize with a bare float takes scaled pixels. The
     * size is rescaled by textSize/280: at 100 %, a 42 px view becomes 42 × 100 / 280 = 15 sp.
     * Because the view's current size is read each time, calling this twice on one view compounds
     * the scaling.
     */
    public static void scaleTextSize(MainActivity activity, TextView text){
        text.setTextSize(text.getTextSize() * activity.textSize / 280);
    }
    /**
     * Gives a 20 ms buzz when toggles[0] is on; a missing vibrator service is skipped.
     */
    public static void vibrateIfEnabled(MainActivity activity){

        if (activity.toggles[0]) {
            try {
                Vibrator vb = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                if (vb != null) {
                    vb.vibrate(20);
                }
            } catch (NullPointerException e) {
                Log.e("exception", "null");
            }
        }
    }

    /**
     * Writes the timer list, the toggle array and textSize under the same keys that onCreate reads
     * back. apply() commits in memory at once and writes to disk in the background.
     */
    public static void saveState(MainActivity activity) {

        Gson gson = new Gson();
        SharedPreferences preferences = activity.getSharedPreferences("saveData", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("listSaveData", gson.toJson(activity.timers));
        editor.putString("set", gson.toJson(activity.toggles));
        editor.putInt("textSize", activity.textSize);
        editor.apply();
    }

    /**
     * Finds the started timer whose end time, startedAt plus durationMillis, is the earliest one
     * still in the future, and arms a wake-up alarm for it. For example, at now = 1000, timers
     * (500, 2000), (0, x) and (800, 1000) give targets 2500, skipped and 1800, so the alarm is set
     * for 1800 with index 2. When no target lies ahead, nothing is scheduled and nothing is
     * cancelled here.
     */
    public final void scheduleNextAlarm() {
        if (timers.size() > 0) {
            int index = 0;
            long nextTime = 0;
            for (int i = 0; i < timers.size(); i++) {
                long startedAt = timers.get(i).startedAt;
                if (startedAt > 0) {
                    long targetTime = startedAt + timers.get(i).durationMillis;
                    if (targetTime > System.currentTimeMillis() && (nextTime == 0 || nextTime > targetTime)) {
                        nextTime = targetTime;
                        index = i;
                    }
                }
            }
            if (nextTime > 0) {
                // A PendingIntent requested with flags 0 that matches an existing one keeps the
                // old extras. Cancelling first makes the one created below carry the current
                // label.
                cancelAlarm(0);
                String t = timers.get(index).title;
                cancelAlarm(0);
                //alarm
                Intent intent1 = new Intent(getApplicationContext(), AlarmBroadcastReceiver.class);
                // The title of the chosen timer travels with the broadcast so the receiver can
                // name it.
                intent1.putExtra("label", t);
                PendingIntent is;
                is = PendingIntent.getBroadcast(getApplicationContext(), 0, intent1, 0);
                //notification
                Intent intent2 = new Intent(getApplicationContext(), MainActivity.class);
                PendingIntent.getActivity(getApplicationContext(), 0 ,intent2, 0);
                AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
                if (alarmManager != null) {
                    // From Android 6 the alarm must be allowed while idle to fire on time under
                    // Doze; older versions take a plain exact alarm.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // API 23以上
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextTime, is);
                    } else {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, nextTime, is);
                    }
                    Log.e("time", "time=" + nextTime + " now=" + System.currentTimeMillis());
                }
            }
        }
    }

    /**
     * run() is called on the java.util.Timer background thread. It only posts an
     * UpdateTickRunnable built from this task to the main-thread handler, so any view work happens
     * on the UI thread.
     */
    public class TickTask extends TimerTask {
        public final MainActivity activity = MainActivity.this;
        @Override
        public void run() {
            handler.post(new UpdateTickRunnable(this));
        }
    }

    /**
     * Rebuilds a broadcast PendingIntent matching the one in scheduleNextAlarm, which needs the
     * same request code (0 is used everywhere here). Intent matching ignores extras, so no label
     * is needed. Both the PendingIntent and the alarm are cancelled.
     */
    public final void cancelAlarm(int index) {
        Intent intent1 = new Intent(getApplicationContext(), AlarmBroadcastReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), index, intent1, 0);
        AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
        if (alarmManager != null) {
            pendingIntent.cancel();
            alarmManager.cancel(pendingIntent);
        }
    }
    /**
     * Only request code 1000 is handled, and a missing overlay permission is only logged. Any
     * other code falls through.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                if (!Settings.canDrawOverlays(this)) {
                    Log.d("debug", "SYSTEM_ALERT_WINDOW permission not granted...");
                }
                break;
        }
    }
    /**
     * Passed as the first argument of the fragment transaction call in openDialog.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * A single fragment class builds every dialog of the screen. The activity sets dialogType
     * beforehand, v0 builds the matching view, stores the created dialog in activity.dialog, shows
     * it and then sizes its window. The listener objects receive this fragment, and
     * dismissAndVibrate gives them a shared way to close it.
     */
    public static class SettingsDialogFragment extends b.l.b.l {
        public g.a_2 builder;
        public MainActivity activity;

        @Override
        public Dialog v0(Bundle savedInstanceState) {
            Dialog dialog;
            DisplayMetrics metrics;
            // The host returned by g() is cast to MainActivity, so this fragment only works when
            // shown from that activity.
            if (g() != null) {
                activity = (MainActivity) g();
                dialog = activity.dialog;
                if (dialog != null && dialog.isShowing()) {
                    activity.dialog.dismiss();
                }

                builder = new g.a_2(g(), R.style.custom_alert_dialog);
            }
            //メニュー
            if (activity.dialogType == 1) {

                final View dialogView = View.inflate(k(), R.layout.dialog_menu1, null);
                final TextView title = dialogView.findViewById(R.id.title);
                View line = dialogView.findViewById(R.id.line);
                line.setBackgroundColor(Color.WHITE);


                final int[] lays = {R.id.lay1, R.id.lay2, R.id.lay3, R.id.lay4, R.id.lay5, R.id.lay6, R.id.lay7};
                final int[] images = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5, R.id.imageView6, R.id.imageView7};
                final int[] texts = {R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5, R.id.textView6, R.id.textView7};
                final LinearLayout[] arr2 = new LinearLayout[7];
                final ImageView[] images2 = new ImageView[7];
                for (int i = 0; i < 7; i++) {
                    arr2[i] = dialogView.findViewById(lays[i]);
                    images2[i] = dialogView.findViewById(images[i]);
                    images2[i].setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

                    TextView text = dialogView.findViewById(texts[i]);
                    scaleTextSize(activity,text);
                }
                scaleTextSize(activity,title);

                arr2[6].setOnClickListener(new DeleteAllClickListener(this));

                arr2[0].setOnClickListener(new SettingsOpenClickListener(this));
                // Rows 1, 2 and 3 all end up hidden whatever the list size, so only rows 0, 4, 5
                // and 6 show.
                arr2[1].setVisibility(View.GONE);
                if(activity.timers.size()==0){
                    arr2[1].setVisibility(View.GONE);
                    arr2[2].setVisibility(View.GONE);
                }
                arr2[2].setOnClickListener(new BatteryMenuClickListener(this));
                arr2[2].setVisibility(View.GONE);
                arr2[3].setVisibility(View.GONE);
                arr2[4].setOnClickListener(new ClosePanelClickListener(this));

                arr2[5].setOnClickListener(new AddTimerClickListener(this));
                ImageView back = dialogView.findViewById(R.id.back);
                back.setOnClickListener(new CloseClickListener(this));
                back.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);



                builder.a.i = dialogView;
            } else if (activity.dialogType == 2) {
                final View dialogView = View.inflate(k(), R.layout.dialog_delete, null);
                final TextView title = dialogView.findViewById(R.id.text);
                final TextView text = dialogView.findViewById(R.id.tex2);
                scaleTextSize(activity,title);
                scaleTextSize(activity,text);
                text.setText(C(R.string.call1));
                final TextView yes = dialogView.findViewById(R.id.yes);

                yes.setOnClickListener(new BatteryOptimizationClickListener(this));
                scaleTextSize(activity,yes);

                final TextView no = dialogView.findViewById(R.id.no);
                no.setOnClickListener(new DismissClickListener(this));

                scaleTextSize(activity,no);
                builder.a.i = dialogView;
            } else if (activity.dialogType == 3) {
                final View dialogView = View.inflate(k(), R.layout.dialog_menu2, null);
                final int[] lays = {R.id.menuEdit, R.id.menuGomi, R.id.menuUp, R.id.menuDown, R.id.menuReset, R.id.menuTime};
                final int[] images = {R.id.edit, R.id.gomi, R.id.up, R.id.down, R.id.reset, R.id.time};
                final int[] texts = {R.id.textView4, R.id.textView5, R.id.textView6, R.id.textView7, R.id.textView8, R.id.textView9};
                final LinearLayout[] arr2 = new LinearLayout[6];
                final ImageView[] images2 = new ImageView[6];
                final TextView[] texts2 = new TextView[6];
                for (int i = 0; i < 6; i++) {
                    arr2[i] = dialogView.findViewById(lays[i]);
                    images2[i] = dialogView.findViewById(images[i]);
                    texts2[i] = dialogView.findViewById(texts[i]);
                    TextView text = dialogView.findViewById(texts[i]);
                    scaleTextSize(activity,text);
                }
                final TextView title = dialogView.findViewById(R.id.textView);
                scaleTextSize(activity,title);

                TimerEntry timer = activity.timers.get(activity.selectedIndex);
                // A timer that was never started shows no reset entry. A running timer shows
                // neither reset nor the time entry. A finished timer shows reset but not the time
                // entry.
                if (timer.startedAt == 0L) {
                    arr2[4].setVisibility(View.GONE);
                } else {
                    if (timer.durationMillis + timer.startedAt > System.currentTimeMillis()) {
                        arr2[4].setVisibility(View.GONE);
                        arr2[5].setVisibility(View.GONE);
                    } else {
                        arr2[5].setVisibility(View.GONE);
                    }
                }
                arr2[0].setOnClickListener(new EditClickListener(this));
                arr2[5].setOnClickListener(new DurationClickListener(this));
                arr2[1].setOnClickListener(new DeleteClickListener(this));
                arr2[2].setOnClickListener(new MoveUpListener(this));
                arr2[3].setOnClickListener(new MoveDownClickListener(this));
                arr2[4].setOnClickListener(new ResetClickListener(this));
                ImageView back2 = dialogView.findViewById(R.id.back);
                back2.setOnClickListener(new MenuBackClickListener(this));
                builder.a.i = dialogView;
            } else if (activity.dialogType == 4) {
                final View dialogView = View.inflate(k(), R.layout.dialog_delete, null);
                final TextView title = dialogView.findViewById(R.id.text);
                final TextView text = dialogView.findViewById(R.id.tex2);
                scaleTextSize(activity,title);
                scaleTextSize(activity,text);
                final TextView yes = dialogView.findViewById(R.id.yes);//削除
                yes.setOnClickListener(new DeleteConfirmClickListener(this));
                scaleTextSize(activity,yes);
                final TextView no = dialogView.findViewById(R.id.no);//キャンセル
                no.setOnClickListener(new DismissClickListener(this));
                scaleTextSize(activity,no);
                builder.a.i = dialogView;
            } else if (activity.dialogType == 5) {
                final View dialogView = View.inflate(k(), R.layout.dialog_group, null);
                final int[] texts = {R.id.text, R.id.tex2, R.id.yes, R.id.no};
                final TextView[] texts2 = new TextView[4];
                for (int i = 0; i < 4; i++) {
                    texts2[i] = dialogView.findViewById(texts[i]);
                    scaleTextSize(activity,dialogView.findViewById(texts[i]));
                }
                final EditText edit = dialogView.findViewById(R.id.editText);

                int index = activity.selectedIndex;
                if (index > -1) {
                    edit.setText(activity.timers.get(index).title);
                }

                texts2[2].setOnClickListener(new NameSaveClickListener(this, edit));
                texts2[3].setOnClickListener(new CancelClickListener(this));
                builder.a.i = dialogView;

            } else if (activity.dialogType == 6) {
                activity.countdownView = View.inflate(k(), R.layout.dialog_last, null);
                final int[] texts = {R.id.text, R.id.count1, R.id.count2, R.id.count3, R.id.yes};
                final TextView[] texts2 = new TextView[5];
                for (int i = 0; i < 5; i++) {
                    texts2[i] = activity.countdownView.findViewById(texts[i]);
                    scaleTextSize(activity,activity.countdownView.findViewById(texts[i]));
                }
                long remaining = activity.timers.get(activity.selectedIndex).durationMillis + activity.timers.get(activity.selectedIndex).startedAt - System.currentTimeMillis();
                // A finished timer gives a negative difference, which is clamped so the counts
                // read 0 rather than negative numbers. For example, a 2-day timer started one hour
                // ago leaves 47 hours, shown as 1 day, 23 hours, 0 minutes.
                if (remaining < 0) {
                    remaining = 0;
                }
                updateCountdownViews(activity,remaining);

                texts2[4].setOnClickListener(new CountdownCloseClickListener(this));
                builder.b(activity.countdownView);
            } else if (activity.dialogType == 7) {
                final View dialogView = View.inflate(k(), R.layout.dialog_set, null);

                final TimerEntry timer = activity.timers.get(activity.selectedIndex);


                final int[] nums = {R.id.numberPicker1, R.id.numberPicker2, R.id.numberPicker3, R.id.numberPicker4, R.id.numberPicker5};
                final NumberPicker[] numPickers = new NumberPicker[6];
                for (int i = 0; i < 5; i++) {
                    numPickers[i] = dialogView.findViewById(nums[i]);
                    // The first three pickers are single decimal digits. Picker 3 is the hour tens
                    // digit, from 0 to 2, and picker 4 is the hour units digit, from 0 to 9.
                    if (i < 3) {
                        numPickers[i].setMaxValue(9);
                    } else if (i == 3) {
                        numPickers[i].setMaxValue(2);
                    } else {
                        numPickers[i].setMaxValue(9);
                    }
                }
                // Days come from division by 86,400,000 and hours from the remainder divided by
                // 3,600,000. For example, 123 days and 14 hours gives pickers 1, 2, 3, 1, 4.
                long durationMs = timer.durationMillis;
                numPickers[0].setValue((int) ((durationMs / 86400000L / 100)));
                numPickers[1].setValue((int) ((durationMs / 86400000L % 100) / 10));
                numPickers[2].setValue((int) ((durationMs / 86400000L % 100) % 10));
                numPickers[3].setValue((int) ((durationMs % 86400000L / 3600000L) / 10));
                numPickers[4].setValue((int) ((durationMs % 86400000L / 3600000L) % 10));

                TextView set = dialogView.findViewById(R.id.text);
                scaleTextSize(activity,set);
                final TextView yes = dialogView.findViewById(R.id.yes);
                // The save listener gets the picker array and the selected TimerEntry itself, so
                // changes are written to the object held in timers.
                yes.setOnClickListener(new DurationSaveClickListener(this, numPickers, timer));
                scaleTextSize(activity,yes);
                final TextView no = dialogView.findViewById(R.id.no);
                no.setOnClickListener(new CancelClickListener(this));
                scaleTextSize(activity,no);
                builder.a.i = dialogView;

            } else if (activity.dialogType == 8) {
                final View dialogView = View.inflate(k(), R.layout.dialog_setting, null);
                final TextView title = dialogView.findViewById(R.id.title);
                scaleTextSize(activity,title);

                final int[] lays = {R.id.lay1, R.id.lay2, R.id.lay3, R.id.lay4};
                final int[] texts = {R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4};
                final int[] switches = {R.id.switch1, R.id.switch2, R.id.switch3, R.id.switch4};
                final LinearLayout[] arr2 = new LinearLayout[4];
                final Switch[] switches2 = new Switch[4];
                final TextView[] texts2 = new TextView[4];
                for (int i = 0; i < 4; i++) {
                    arr2[i] = dialogView.findViewById(lays[i]);
                    switches2[i] = dialogView.findViewById(switches[i]);
                    switches2[i].setChecked(activity.toggles[i]);
                    texts2[i] = dialogView.findViewById(texts[i]);
                    TextView text = dialogView.findViewById(texts[i]);
                    scaleTextSize(activity,text);
                    arr2[i].setOnClickListener(new ToggleSwitchClickListener(switches2,i) );
                    if (i == 3) {
                        switches2[i].setOnCheckedChangeListener(new KeepScreenOnListener(this,i));
                    } else {

                        switches2[i].setOnCheckedChangeListener(new SettingToggleListener(this,i));
                    }

                }
                final LinearLayout lay5 = dialogView.findViewById(R.id.lay5);
                //アップグレード
                lay5.setOnClickListener(new UpgradeClickListener(this));
                if(!activity.proVersion){
                    lay5.setVisibility(View.GONE);
                }

                ImageView back = dialogView.findViewById(R.id.back);
                back.setOnClickListener(new CloseClickListener(this));
                builder.a.i = dialogView;

            } else if (activity.dialogType == 9) {
                final View dialogView = View.inflate(k(), R.layout.dialog_policy, null);
                final TextView english = dialogView.findViewById(R.id.text);
                final TextView japanese = dialogView.findViewById(R.id.tex2);
                scaleTextSize(activity,english);
                scaleTextSize(activity,japanese);
                final TextView yes = dialogView.findViewById(R.id.yes);//ok
                yes.setOnClickListener(new OkClickListener(this));
                scaleTextSize(activity,yes);
                builder.a.i = dialogView;
            }
            else if (activity.dialogType == 10) {

                final View dialogView = View.inflate(k(), R.layout.dialog_font, null);

                final TextView title = dialogView.findViewById(R.id.tex2);
                title.setText(String.format(Locale.US,"%d %%",activity.textSize));
                int oldSize = activity.textSize;

                final SeekBar seekBar = dialogView.findViewById(R.id.seekBar);
                seekBar.setMax(300);
                seekBar.setProgress(activity.textSize);
                seekBar.setOnSeekBarChangeListener(new ProgressListener(this,title));

                final TextView yes = dialogView.findViewById(R.id.yes);
                yes.setOnClickListener(new FontConfirmListener(this));
                scaleTextSize(activity,yes);


                final TextView no = dialogView.findViewById(R.id.no);
                no.setOnClickListener(new FontCancelListener(this, oldSize));
                scaleTextSize(activity,no);
                builder.a.i = dialogView;

            }
            activity.dialog = builder.a();
            // Only the side menu gets the custom window animation, and it is set before show so it
            // applies to the entrance.
            if (activity.dialogType == 1) {
                activity.dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            }
            activity.dialog.show();
            WindowManager.LayoutParams lp = activity.dialog.getWindow().getAttributes();
            metrics = y().getDisplayMetrics();

            // The side menu takes 80 % of the screen width and the full height, anchored to the
            // top end; on a 1080 px wide screen that is 864 px. Every other type spans the full
            // width.
            if (activity.dialogType == 1) {
                double width = metrics.widthPixels*0.8;
                activity.dialog.getWindow().setGravity(Gravity.END|Gravity.TOP);
                int height = metrics.heightPixels;
                lp.width = (int) width;
                lp.height = height;
            } else {
                // The font dialog sits at the bottom, likely so the list above stays visible while
                // resizing, and touching outside it does not close it.
                if (activity.dialogType == 10) {
                    activity.dialog.getWindow().setGravity(Gravity.BOTTOM);
                    activity.dialog.setCanceledOnTouchOutside(false);
                }
                int width =  metrics.widthPixels;
                lp.width = width;
            }
            activity.dialog.getWindow().setAttributes(lp);

            // This listener returns false in every case, so it never consumes the key. The back
            // key dismisses any dialog here except type 10, which has to be closed through its own
            // buttons.
            activity.dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {

                if (keyCode == KeyEvent.KEYCODE_BACK) {//戻るボタン押下時の処理
                    if (activity.dialogType!=10) {
                       activity.dialog.dismiss();
                    }
                    //trueだとイベントはここまでで処理を止める
                    return false;
                }
                return false;
            });
            return activity.dialog;
        }

        /**
         * Shared close action for the listeners: the current dialog is dismissed first, then the
         * short buzz runs if vibration is enabled.
         */
        public final void dismissAndVibrate() {
            activity.dialog.dismiss();
            vibrateIfEnabled(activity);
        }


    }
     /**
      * dialogType must be written before the fragment is added, because v0 reads it when the
      * dialog is built. Each call adds a new fragment under the same tag and leaves replacing the
      * old dialog to v0.
      */
     public final void openDialog(int dialogType){
        this.dialogType = dialogType;
        SettingsDialogFragment dialogFragment = new SettingsDialogFragment();
        dialogFragment.q0 = false;
        dialogFragment.r0 = true;
        b.l.b.c0 manager = r.a.n;
        b.l.b.a_2 transaction = new b.l.b.a_2(manager);
        transaction.e(DEFAULT_FLAG, dialogFragment, "test alert dialog", 1);
        transaction.d(false);
    }
     /**
      * Rebuilds the main screen. It replaces any running tick timer with a fresh one, applies the
      * keep-screen-on setting, re-arms the alarm and creates a new adapter. The adapter receives
      * textSize as a copied int, so a new size reaches the list only when this runs again.
      */
     public final void setupViews() {
        setContentView(R.layout.activity_main);

        screenState = 1;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new TickTask(), 0l, 2000l);
        if (toggles[3]) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        scheduleNextAlarm();
        TextView title = findViewById(R.id.title);
        scaleTextSize(this,title);

        ListView list = findViewById(R.id.list);
        listAdapter = new TimerListAdapter(getApplicationContext(), R.layout.list_item4, timers, textSize);

        list.setAdapter(listAdapter);
        // The long id of the click is compared with view ids to choose an action. Ids that match
        // none of them fall to the final branch, which only gives feedback.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

                // The right button opens the timer menu (3), timer_action opens the duration
                // pickers (7), timer_edit_large opens the countdown (6) and timer_delete opens the
                // name editor (5).
                if (id == R.id.layout_item_right_btn1) {
                    selectedIndex = i;
                    openDialog(3);
                    vibrateIfEnabled(MainActivity.this);

                } else if(id == R.id.timer_action) {
                    selectedIndex = i;
                    openDialog(7);
                    vibrateIfEnabled(MainActivity.this);

                } else if(id == R.id.timer_edit_large) {

                    selectedIndex = i;
                    openDialog(6);
                    vibrateIfEnabled(MainActivity.this);
                } else if(id == R.id.timer_delete) {
                    selectedIndex = i;
                    openDialog(5);
                    vibrateIfEnabled(MainActivity.this);

                } else if (id == R.id.list_add_button) {
                    // Starting a timer stamps the current time, saves, redraws and re-arms the
                    // alarm, since this timer may now end first. It then shows an interstitial if
                    // one has loaded.
                    selectedIndex = i;
                    timers.get(i).startedAt=System.currentTimeMillis();
                    saveState(MainActivity.this);
                    listAdapter.notifyDataSetChanged();
                    scheduleNextAlarm();
                    vibrateIfEnabled(MainActivity.this);
                    showInterstitialAd(MainActivity.this);

                } else if (id == R.id.list_subtract_button) {
                    // Stopping resets startedAt to 0, which makes scheduleNextAlarm skip this
                    // timer.
                    selectedIndex = i;
                    timers.get(i).startedAt=0L;
                    vibrateIfEnabled(MainActivity.this);
                    saveState(MainActivity.this);
                    // The one pending alarm is under request code 0; the next running timer re-arms it.
                    cancelAlarm(0);
                    scheduleNextAlarm();
                    listAdapter.notifyDataSetChanged();

                } else {

                    // Other taps give the buzz and the loaded sound at full volume, each gated by
                    // its own toggle.
                    if (toggles[0]) {
                        try {
                            Vibrator vb = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                            if (vb != null) {
                                vb.vibrate(20L);
                            }
                        } catch (NullPointerException e) {
                            Log.e("exception", "null");
                        }
                    }
                    if (toggles[1]) {
                        if (soundPool != null) {
                            soundPool.play(soundId, 1f, 1f, 0, 0, 1f);
                        }
                    }

                }
            }
        });
        // The menu icon opens the side menu, dialog type 1.
        ImageView menu = findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                vibrateIfEnabled(MainActivity.this);
                openDialog(1);

            }
        });
    }

    /**
     * The steps run in this order: defaults, the battery prompt, sound, consent, restoring saved
     * data and finally setupViews. Saved toggles and textSize therefore override the defaults
     * before any view reads them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Gives updateCountdownViews a view to search before any countdown dialog has been opened.
        countdownView = View.inflate(this, R.layout.dialog_group, null);
        // Toggles default to true except index 2, which holds the setting that starts off.
        for (int i = 0; i < 4; i++) {
            boolean b = (i != 2);
            toggles[i] = b;
        }

        // isIgnoringBatteryOptimizations exists from Android 6. On older versions the prompt is
        // never shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            boolean isIgnoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(getPackageName());
            if (!isIgnoringBatteryOptimizations) {
                openDialog(2);
            }
        }

        textSize = 100;
        // Versions before Lollipop use the deprecated constructor; later ones build the pool with
        // audio attributes. Both allow two streams.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        } else {
            AudioAttributes attr = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
            soundPool = new SoundPool.Builder().setAudioAttributes(attr).setMaxStreams(2).build();
        }
        soundId = soundPool.load(this, R.raw.pit, 1);

        String publisherId = "pub-0000000000000000";
        ConsentInformation consentInformation = ConsentInformation.d(this);
        String[] publisherIds = {publisherId};
        ConsentUpdateListener listener = new ConsentUpdateListener(this);
        // Both branches only log; the consent update task below runs either way.
        if (consentInformation.f()) {
            Log.i("ConsentInformation", "This request is sent from a test device.");
        } else {
            String deviceId = consentInformation.c();
            Log.i("ConsentInformation", "Use ConsentInformation.getInstance(context).addTestDevice(\"" + deviceId + "\") to get test ads on this device.");
        }
        // Requests the consent status for the single publisher id, with ConsentUpdateListener
        // handling the answer for this activity.
        new ConsentInformation.ConsentInfoUpdateTask("https://adservice.google.com/getconfig/pubvendors", consentInformation
                , Arrays.asList(publisherIds), listener).execute();
        Gson gson = new Gson();

        SharedPreferences pref = this.getSharedPreferences("saveData", MODE_PRIVATE);
        String listSaveData = pref.getString("listSaveData", null);
        if (listSaveData != null) {
            // Gson rebuilds the list through the type token. When no saved data exists, the empty
            // list created with the field stays in place.
            timers = gson.fromJson(listSaveData, new ListTypeToken(this));
        }
        String listSet = pref.getString("set", null);
        if (listSet != null) {
            toggles = gson.fromJson(listSet, new FlagsTypeToken(this));
        }
        // Read with a default of 100, so the earlier assignment is only a fallback before
        // preferences are read.
        textSize = pref.getInt("textSize", 100);
        setupViews();
    }
    @Override
    public void onPause() {
        // Stopping the tick while paused means no UpdateTickRunnable is posted while the activity
        // is in the background.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onPause();
    }
    @Override
    public void onResume() {

        super.onResume();
        // The tick stopped in onPause starts again.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TickTask(), 0l, 2000l);
        }
         // Clears a notification posted under this app's name. On Android 8 and later it uses the
         // string resource id as the notification id; earlier versions use the app name as tag
         // with id 1, and KitKat and older also pass a request built from the package name, id and
         // tag.
         NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
         Context context = getApplicationContext();
                    k notificationManagerCompat = new k(context);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notificationManager.cancel(R.string.app_name);
                    } else {
                        String tag = getString(R.string.app_name);
                    // API 26未満
                        notificationManagerCompat.b_4.cancel(tag, 1);
                        // Kitkat以下の場合
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                            k.a_2 request = new k.a_2(
                                    notificationManagerCompat.a_5.getPackageName(), 1, tag);
                            notificationManagerCompat.b(request);
                        }

                    }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The sound pool holds native resources and is released once the activity is gone.
        soundPool.release();

    }
}
