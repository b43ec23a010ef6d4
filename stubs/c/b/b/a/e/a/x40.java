package c.b.b.a.e.a;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK's mediation set-up under its shrunk name; there is nothing to set up.
 */
public class x40 {
    public static x40 b;

    public void a(Context context, String appId) {
    }
}
