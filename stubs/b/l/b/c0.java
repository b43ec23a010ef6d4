package b.l.b;

import android.app.Activity;

/**
 * Stand-in for androidx's fragment manager under its shrunk name; its transactions hand on to the
 * activity's android.app.FragmentManager.
 */
public class c0 {
    public final Activity activity;

    public c0(Activity activity) {
        this.activity = activity;
    }
}
