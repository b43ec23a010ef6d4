/*
 * Carries out the delete-all confirmation: it empties the activity's timer list, saves the empty
 * list, cancels the pending alarm, closes the dialog and rebuilds the views.
 */
package app.timer.ui;

import android.view.View;

import com.obrolia.cycletimer.MainActivity;

public final class DeleteConfirmClickListener implements View.OnClickListener {
    public final MainActivity.SettingsDialogFragment host;

    public DeleteConfirmClickListener(MainActivity.SettingsDialogFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        host.activity.timers.clear();
        // -1 selects no row, since any earlier index would now point past the empty list.
        host.activity.selectedIndex = -1;
        MainActivity.saveState(host.activity);
        // The one pending alarm is always set under request code 0.
        host.activity.cancelAlarm(0);
        host.dismissAndVibrate();
        host.activity.setupViews();
    }
}
