package app.timer.ui;

import android.view.View;

import com.obrolia.cycletimer.MainActivity;

public final class MoveUpListener implements View.OnClickListener {
    public final MainActivity.SettingsDialogFragment host;

    public MoveUpListener(MainActivity.SettingsDialogFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // The first entry stays put but the dialog still closes. The swap does not move
        // selectedIndex, which keeps the old position.
        if (host.activity.selectedIndex > 0) {
            TimerEntry tmp = host.activity.timers.get(host.activity.selectedIndex - 1);
            host.activity.timers.set(host.activity.selectedIndex - 1, host.activity.timers.get(host.activity.selectedIndex));
            host.activity.timers.set(host.activity.selectedIndex, tmp);
            MainActivity.saveState(host.activity);
            host.activity.listAdapter.notifyDataSetChanged();
        }
        host.dismissAndVibrate();
    }
}
