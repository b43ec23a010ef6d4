package app.timer.ui;

import android.view.View;

import com.obrolia.cycletimer.MainActivity;

public final class AddTimerClickListener implements View.OnClickListener {
    public final MainActivity.SettingsDialogFragment host;

    public AddTimerClickListener(MainActivity.SettingsDialogFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // -1 makes the name dialog (type 5) add a new entry instead of renaming one.
        host.activity.selectedIndex = -1;
        host.dismissAndVibrate();
        host.activity.openDialog(5);
        MainActivity.showInterstitialAd(host.activity);
    }
}
