package app.timer.ui;

import com.obrolia.cycletimer.MainActivity;

/**
 * Attached to each interstitial as it loads. An ad is shown once, so it is dropped when shown.
 */
public class FullScreenCallback extends c.b.b.a.a.k {
    public final MainActivity activity;

    public FullScreenCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c() {
        activity.interstitialAd = null;
    }
}
