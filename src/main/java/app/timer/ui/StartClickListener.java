/*
 * Dismisses the dialog, then builds a consent form from the activity and host.g() and stores it on
 * the activity. g() is called on the stored form only after it has been assigned.
 */
package app.timer.ui;

import android.view.View;

import com.obrolia.cycletimer.MainActivity;

public class StartClickListener implements View.OnClickListener {
    public final MainActivity.SettingsDialogFragment host;

    public StartClickListener(MainActivity.SettingsDialogFragment host) {
        this.host = host;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        host.dismissAndVibrate();
        host.activity.consentForm = MainActivity.createConsentForm(host.activity, host.g());
        host.activity.consentForm.g();
    }
}
