package app.timer.ui;

import com.google.gson.reflect.TypeToken;
import com.obrolia.cycletimer.MainActivity;

import java.util.ArrayList;

/**
 * The type argument ArrayList<TimerEntry> is fixed by subclassing; the activity argument is not stored.
 */
public class ListTypeToken extends TypeToken<ArrayList<TimerEntry>> {
    public ListTypeToken(MainActivity mainActivity) {
    }
}
