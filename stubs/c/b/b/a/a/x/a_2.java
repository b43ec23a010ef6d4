package c.b.b.a.a.x;

import android.app.Activity;
import android.content.Context;

import c.b.b.a.a.e;
import c.b.b.a.a.k;

/**
 * Stand-in for the mobile ads SDK's interstitial ad under its shrunk name; no network. a(...) loads
 * a blank ad at once; d(Activity) draws nothing and reports shown, then dismissed, to the callback
 * set by b(...).
 */
public class a_2 {
    public final e request;
    private k callback;

    private a_2(e request) {
        this.request = request;
    }

    public static void a(Context context, String unitId, e request, b_2 loadCallback) {
        loadCallback.b(new a_2(request));
    }

    public void b(k callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        if (callback != null) {
            callback.c();
            callback.a();
        }
    }
}
