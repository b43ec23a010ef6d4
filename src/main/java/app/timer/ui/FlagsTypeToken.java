package app.timer.ui;

import com.obrolia.cycletimer.MainActivity;

/**
 * The type argument boolean[] is fixed by subclassing; the activity argument is not stored.
 */
public class FlagsTypeToken extends c.b.e.b0.a_2<boolean[]> {
    public FlagsTypeToken(MainActivity mainActivity) {
    }
}
