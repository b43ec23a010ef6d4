package app.timer.ui;

import android.view.View;

import com.obrolia.cycletimer.MainActivity;

public final class PauseClickListener implements View.OnClickListener {
    public final MainActivity.SettingsDialogFragment host;

    public PauseClickListener(MainActivity.SettingsDialogFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.SettingsDialogFragment dialog = host;
        // Dismisses this dialog first, then asks the activity to show dialog id 8.
        dialog.dismissAndVibrate();
        dialog.activity.showDialog(8);
    }
}
