package app.timer.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obrolia.cycletimer.R;

import java.util.List;
import java.util.Locale;

/**
 * One row of the layout per timer. A tap on one of the row's views is reported to the list with
 * that view's id, so the list's item click listener can tell them apart.
 */
public class TimerListAdapter extends BaseAdapter {
    private static final int[] VIEW_IDS = {R.id.timer_delete, R.id.timer_edit_large, R.id.timer_action,
            R.id.list_add_button, R.id.list_subtract_button, R.id.layout_item_right_btn1};
    public final Context context;
    public final int layout;
    public final List<TimerEntry> timers;
    public final int textSize;

    public TimerListAdapter(Context context, int layout, List<TimerEntry> timers, int textSize) {
        this.context = context;
        this.layout = layout;
        this.timers = timers;
        this.textSize = textSize;
    }

    @Override
    public int getCount() {
        return timers.size();
    }

    @Override
    public Object getItem(int position) {
        return timers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(layout, parent, false);
            for (int id : VIEW_IDS) {
                // Scaled once per row, as MainActivity.scaleTextSize scales a view.
                TextView text = row.findViewById(id);
                text.setTextSize(text.getTextSize() * textSize / 280);
            }
        }
        for (int id : VIEW_IDS) {
            row.findViewById(id).setOnClickListener(view -> ((ListView) parent).performItemClick(view, position, view.getId()));
        }
        TimerEntry timer = timers.get(position);
        // A running timer shows its remaining time, clamped at 0; one not started shows its duration.
        long remaining = timer.durationMillis;
        if (timer.startedAt > 0) {
            remaining = Math.max(0L, timer.startedAt + timer.durationMillis - System.currentTimeMillis());
        }
        ((TextView) row.findViewById(R.id.timer_delete)).setText(timer.title);
        ((TextView) row.findViewById(R.id.timer_edit_large)).setText(format(remaining));
        ((TextView) row.findViewById(R.id.timer_action)).setText(format(timer.durationMillis));
        return row;
    }

    /** Whole days, hours and minutes, split as MainActivity.updateCountdownViews splits them. */
    private static String format(long ms) {
        return String.format(Locale.US, "%dd %dh %dm", ms / 1000 / 60 / 60 / 24, ms / 1000 / 60 / 60 % 24, ms / 1000 / 60 % 60);
    }
}
