/*
 * On click, closes the hosting dialog with vibration through dismissAndVibrate, without touching
 * the timer list or selection.
 */
package app.timer.ui;

import android.view.View;

import com.obrolia.cycletimer.MainActivity;

public final class CountdownCloseClickListener implements View.OnClickListener {
    public final MainActivity.SettingsDialogFragment host;

    public CountdownCloseClickListener(MainActivity.SettingsDialogFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        host.dismissAndVibrate();
    }
}
