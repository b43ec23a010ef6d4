/*
 * Closes the current dialog with vibration, then asks the activity to open dialog 9; dismissal is
 * requested before the new dialog opens.
 */
package app.timer.ui;

import android.view.View;

import com.obrolia.cycletimer.MainActivity;

public final class UpgradeClickListener implements View.OnClickListener {
    public final MainActivity.SettingsDialogFragment host;

    public UpgradeClickListener(MainActivity.SettingsDialogFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        host.dismissAndVibrate();
        host.activity.openDialog(9);
    }
}
