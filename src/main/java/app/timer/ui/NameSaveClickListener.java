/*
 * Saves the text typed in the name field. With no selection it appends a new timer; otherwise it
 * renames the selected one. It then persists and rebuilds the views.
 */
package app.timer.ui;

import android.view.View;
import android.widget.EditText;

import com.obrolia.cycletimer.MainActivity;

public class NameSaveClickListener implements View.OnClickListener {
    public final EditText input;
    public final MainActivity.SettingsDialogFragment host;

    public NameSaveClickListener(MainActivity.SettingsDialogFragment fragment, EditText text) {
        this.host = fragment;
        this.input = text;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        host.dismissAndVibrate();
        String title = String.valueOf(input.getText());
        // -1 means no entry is selected, so a new timer is added with zero duration and a zero
        // start time, that is, not yet started.
        if (host.activity.selectedIndex == -1) {
            TimerEntry entry = new TimerEntry();
            entry.title = title;
            entry.durationMillis = 0L;
            entry.startedAt = 0L;
            host.activity.timers.add(entry);
        } else {
            host.activity.timers.get(host.activity.selectedIndex).title = title;
        }
        // Both branches end by saving and rebuilding, so the list shows the new or renamed title.
        MainActivity.saveState(host.activity);
        host.activity.setupViews();
    }
}
