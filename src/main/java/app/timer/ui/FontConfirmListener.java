package app.timer.ui;

import android.view.View;

import com.obrolia.cycletimer.MainActivity;

public final class FontConfirmListener implements View.OnClickListener {
    public final MainActivity.SettingsDialogFragment host;

    public FontConfirmListener(MainActivity.SettingsDialogFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // The size chosen on the seek bar is already applied; this saves it.
        MainActivity.saveState(host.activity);
        host.dismissAndVibrate();
    }
}
