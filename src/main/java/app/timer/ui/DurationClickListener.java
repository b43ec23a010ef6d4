/*
 * Asks the activity to open dialog 7 and then dismisses this one, so the next dialog is requested
 * before the current one closes.
 */
package app.timer.ui;

import android.view.View;

import com.obrolia.cycletimer.MainActivity;

public class DurationClickListener implements View.OnClickListener {
    public final MainActivity.SettingsDialogFragment host;

    public DurationClickListener(MainActivity.SettingsDialogFragment host) {
        this.host = host;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        host.activity.openDialog(7);
        host.dismissAndVibrate();
    }
}
