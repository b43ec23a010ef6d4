package app.timer.ui;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.obrolia.cycletimer.MainActivity;

public class ConsentUpdateListener implements ConsentInformation.UpdateListener {
    public final MainActivity activity;

    public ConsentUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ConsentStatus status) {
        // An unknown status asks with the consent form, whose listener starts the ads once answered.
        if (status == ConsentStatus.UNKNOWN) {
            activity.consentForm = MainActivity.createConsentForm(activity, activity);
            activity.consentForm.g();
        } else {
            activity.consentStatus = status == ConsentStatus.PERSONALIZED ? 1 : 0;
            activity.initAds();
        }
    }

    @Override
    public void b(String reason) {
        // Without an answer consentStatus stays as it is, so the requests ask for non-personalized ads.
        activity.initAds();
    }
}
