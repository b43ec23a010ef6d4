/*
 * Applies the seek bar value live as the activity's text size and shows it as a percentage label.
 * The start and end of dragging need no handling.
 */
package app.timer.ui;

import android.widget.SeekBar;
import android.widget.TextView;

import com.obrolia.cycletimer.MainActivity;

import java.util.Locale;

public class ProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity.SettingsDialogFragment host;
    public final TextView label;

    public ProgressListener(MainActivity.SettingsDialogFragment fragment, TextView text) {
        this.host = fragment;
        this.label = text;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Locale.US keeps the digits ASCII, and %% prints a literal percent sign, so progress 120
        // shows as "120 %".
        String formatted = String.format(Locale.US, "%d %%", progress);
        label.setText(formatted);
        // fromUser is not checked, so setProgress calls made in code also change the text size and
        // rebuild the views.
        host.activity.textSize = progress;
        host.activity.setupViews();
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
