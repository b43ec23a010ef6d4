/*
 * Dismisses the hosting settings fragment on click through dismissAndVibrate; no timer data or
 * preferences are changed.
 */
package app.timer.ui;

import android.view.View;

import com.obrolia.cycletimer.MainActivity;

public class DismissClickListener implements View.OnClickListener {
    public final MainActivity.SettingsDialogFragment host;

    public DismissClickListener(MainActivity.SettingsDialogFragment fragment) {
        this.host = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        host.dismissAndVibrate();
    }
}
