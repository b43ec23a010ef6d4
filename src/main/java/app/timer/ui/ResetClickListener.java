/*
 * Restarts the selected timer from now, persists it, refreshes the list and closes the dialog. It
 * then schedules the next alarm and finally calls showInterstitialAd.
 */
package app.timer.ui;

import android.view.View;

import com.obrolia.cycletimer.MainActivity;

public final class ResetClickListener implements View.OnClickListener {
    public final MainActivity.SettingsDialogFragment host;

    public ResetClickListener(MainActivity.SettingsDialogFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = host.activity;
        TimerEntry timerEntry = mainActivity.timers
                .get(mainActivity.selectedIndex);
        // With startedAt set to now, UpdateTickRunnable computes durationMillis + startedAt - now,
        // so a 3600000 ms timer shows one full hour. selectedIndex must be valid.
        timerEntry.startedAt = System.currentTimeMillis();
        MainActivity.saveState(host.activity);
        host.activity.listAdapter.notifyDataSetChanged();
        host.dismissAndVibrate();
        host.activity.scheduleNextAlarm();
        MainActivity.showInterstitialAd(host.activity);
    }
}
