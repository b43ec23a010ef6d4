package app.timer.ui;

import com.obrolia.cycletimer.MainActivity;

import java.util.ArrayList;

/**
 * The type argument ArrayList<TimerEntry> is fixed by subclassing; the activity argument is not stored.
 */
public class ListTypeToken extends c.b.e.b0.a_2<ArrayList<TimerEntry>> {
    public ListTypeToken(MainActivity mainActivity) {
    }
}
