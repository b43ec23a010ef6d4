package app.timer.ui;

import android.view.View;

import com.obrolia.cycletimer.MainActivity;

public final class ModeClickListener implements View.OnClickListener {
    public final MainActivity.SettingsDialogFragment host;

    public ModeClickListener(MainActivity.SettingsDialogFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.SettingsDialogFragment host = this.host;
        // Asks the activity for dialog id 4, then dismisses this one.
        host.activity.openDialog(4);
        host.dismissAndVibrate();
    }
}
