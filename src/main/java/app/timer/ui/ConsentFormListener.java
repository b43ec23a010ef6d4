/*
 * Passes the consent form's callbacks on to MainActivity: one calls h() on the activity's form,
 * the other stores the answer and starts the ads.
 */
package app.timer.ui;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentStatus;
import com.obrolia.cycletimer.MainActivity;

public class ConsentFormListener extends ConsentForm.Listener {
    public final MainActivity activity;

    public ConsentFormListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.consentForm.h();
    }

    @Override
    public void b(ConsentStatus status) {
        // PERSONALIZED gives 1; every other status, UNKNOWN included, gives 0.
        activity.consentStatus = status == ConsentStatus.PERSONALIZED ? 1 : 0;
        activity.initAds();
    }
}
