package b.v;

import android.util.Log;

/**
 * Stand-in for the mobile ads SDK's log helper under its shrunk name, handing on to android.util.Log.
 */
public class a_2 {
    public static void m1(String message) {
        Log.w("Ads", message);
    }

    public static void v1(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
