/*
 * Writes a settings switch's new state into the activity's toggles array, at the slot fixed when
 * the listener was built, and saves it straight away.
 */
package app.timer.ui;

import android.widget.CompoundButton;

import com.obrolia.cycletimer.MainActivity;

public class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity.SettingsDialogFragment host;
    public final int position;

    /**
     * index is not checked here, so one outside toggles fails with ArrayIndexOutOfBoundsException,
     * and only on the first change.
     */
    public SettingToggleListener(MainActivity.SettingsDialogFragment host, int index) {
        this.host = host;
        this.position = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Stores the flag and saves it without rebuilding views; position must index toggles.
        host.activity.toggles[position] = checked;
        MainActivity.saveState(host.activity);
    }
}
