package app.timer.ui;

import com.google.gson.reflect.TypeToken;
import com.obrolia.cycletimer.MainActivity;

/**
 * The type argument boolean[] is fixed by subclassing; the activity argument is not stored.
 */
public class FlagsTypeToken extends TypeToken<boolean[]> {
    public FlagsTypeToken(MainActivity mainActivity) {
    }
}
