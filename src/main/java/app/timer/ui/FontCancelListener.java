/*
 * Sets the activity's text size back to the value fixed at construction. The views are rebuilt so
 * the size takes effect, then the dialog closes.
 */
package app.timer.ui;

import android.view.View;

import com.obrolia.cycletimer.MainActivity;

public final class FontCancelListener implements View.OnClickListener {
    public final MainActivity.SettingsDialogFragment host;
    public final int value;

    public FontCancelListener(MainActivity.SettingsDialogFragment host, int value) {
        this.host = host;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        host.activity.textSize = this.value;
        host.activity.setupViews();
        host.dismissAndVibrate();
    }
}
