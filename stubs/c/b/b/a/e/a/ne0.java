package c.b.b.a.e.a;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the mobile ads SDK's main-thread handler under its shrunk name.
 */
public class ne0 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
