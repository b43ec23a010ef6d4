package app.timer.ui;

import android.util.Log;
import android.view.View;
import android.widget.NumberPicker;

import com.obrolia.cycletimer.MainActivity;

public final class DurationSaveClickListener implements View.OnClickListener {
    public final MainActivity.SettingsDialogFragment host;
    public final NumberPicker[] pickers;
    public final TimerEntry item;

    public DurationSaveClickListener(MainActivity.SettingsDialogFragment host, NumberPicker[] pickers, TimerEntry item) {
        this.host = host;
        this.pickers = pickers;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Total duration chosen on the pickers, in milliseconds
        long durationMillis = totalMillis(pickers);

        // Check if the new duration is valid (> 0)
        if (durationMillis > 0) {
            // Replace the selected entry with a fresh, not yet started one
            TimerEntry result = new TimerEntry();
            // Keeps the title; startedAt resets to 0 and a new object replaces the old one.
            result.title = item.title;
            result.startedAt = 0L;
            result.durationMillis = durationMillis;

            // Update the object in the list at the selected index
            host.activity.timers.set(host.activity.selectedIndex, result);

            // Trigger UI refresh and save
            host.activity.listAdapter.notifyDataSetChanged();
            MainActivity.saveState(host.activity);
            host.dismissAndVibrate();
        }
    }

    /**
     * pickers must hold at least five entries, indexes 0 to 4, each one digit.
     */
    private long totalMillis(NumberPicker[] pickers) {
        // Days from three digit pickers (hundreds, tens, units)
        int hundredsOfDays = pickers[0].getValue() * 100;
        int tensOfDays = pickers[1].getValue() * 10 + hundredsOfDays;
        // The digit sum stays int; multiplying by the long constant makes the product long.
        long days = (pickers[2].getValue() + tensOfDays) * 86400000L;
        // Hours from two digit pickers (tens, units)
        int tensOfHours = pickers[3].getValue() * 10;
        long hours = (pickers[4].getValue() + tensOfHours) * 3600000L;

        Log.e("test", "val=" + days);

        // Return the total sum
        return days + hours;
    }
}
