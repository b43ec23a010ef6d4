package app.timer.ui;

import android.widget.CompoundButton;

import com.obrolia.cycletimer.MainActivity;

public class KeepScreenOnListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity.SettingsDialogFragment host;
    public final int position;

    public KeepScreenOnListener(MainActivity.SettingsDialogFragment fragment, int index) {
        this.host = fragment;
        this.position = index;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // position must be within the toggles array. Views are rebuilt before saving, whereas
        // SettingToggleListener only saves.
        host.activity.toggles[position] = checked;
        host.activity.setupViews();
        MainActivity.saveState(host.activity);
    }
}
