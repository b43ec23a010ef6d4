/*
 * Flips the checked state of one switch in a shared array, so tapping a row toggles its switch.
 * The index must lie within the array.
 */
package app.timer.ui;

import android.view.View;
import android.widget.Switch;

public final class ToggleSwitchClickListener implements View.OnClickListener {
    public final Switch[] switches;
    public final int index;

    public ToggleSwitchClickListener(Switch[] switches, int index) {
        this.switches = switches;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // setChecked with the negated current state toggles the switch, which also notifies any
        // checked-change listener attached to it.
        switches[index].setChecked(!switches[index].isChecked());
    }
}
