/*
 * Deletes the selected timer. It clears the selection, removes the entry, refreshes the list,
 * saves, dismisses the dialog and then rebuilds the views.
 */
package app.timer.ui;

import android.view.View;

import com.obrolia.cycletimer.MainActivity;

public final class DeleteClickListener implements View.OnClickListener {
    public final MainActivity.SettingsDialogFragment host;

    public DeleteClickListener(MainActivity.SettingsDialogFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // The index is read before the selection is reset to -1, so removal still targets the
        // chosen entry; it must be a valid list position.
        int index = host.activity.selectedIndex;
        host.activity.selectedIndex = -1;
        host.activity.timers.remove(index);
        host.activity.listAdapter.notifyDataSetChanged();
        MainActivity.saveState(host.activity);
        host.dismissAndVibrate();
        host.activity.setupViews();
    }
}
