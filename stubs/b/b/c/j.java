package b.b.c;

import android.app.Activity;

import b.l.b.c0;

/**
 * Stand-in for androidx's activity base under its shrunk name, handing on to android.app.Activity.
 * Its field r reaches the fragment manager as r.a.n.
 */
public class j extends Activity {
    public final Controller r = new Controller(this);

    public static final class Controller {
        public final Host a;

        Controller(Activity activity) {
            a = new Host(activity);
        }
    }

    public static final class Host {
        public final c0 n;

        Host(Activity activity) {
            n = new c0(activity);
        }
    }
}
