/*
 * Asks the activity to open dialog 4, then dismisses the current dialog, so the request is made
 * before this one closes.
 */
package app.timer.ui;

import android.view.View;

import com.obrolia.cycletimer.MainActivity;

/**
 * Holds the dialog fragment whose activity receives the open request and which is dismissed
 * afterwards.
 */
public final class DeleteAllClickListener implements View.OnClickListener {
    public final MainActivity.SettingsDialogFragment host;

    public DeleteAllClickListener(MainActivity.SettingsDialogFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        host.activity.openDialog(4);
        host.dismissAndVibrate();
    }
}
