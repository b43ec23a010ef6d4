package c.b.b.a.e.a;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK's flag list under its shrunk name: j3 says that initialisation is
 * available; a(Context) loads nothing.
 */
public class wu {
    public static final nu<Boolean> j3 = new nu<>(true);

    public static void a(Context context) {
    }
}
