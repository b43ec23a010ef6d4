/*
 * Dismisses the hosting settings fragment through dismissAndVibrate on click; it keeps the
 * fragment reference and nothing else.
 */
package app.timer.ui;

import android.view.View;

import com.obrolia.cycletimer.MainActivity;

public class ClosePanelClickListener implements View.OnClickListener {
    public final MainActivity.SettingsDialogFragment host;

    public ClosePanelClickListener(MainActivity.SettingsDialogFragment host) {
        this.host = host;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        host.dismissAndVibrate();
    }
}
