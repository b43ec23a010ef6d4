/*
 * Sends the user to the system battery optimization screens. PowerManager is asked whether this
 * package is already exempt, and that answer picks which settings action the intent carries. The
 * intent is then started and the hosting dialog is dismissed.
 */
package app.timer.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;

import com.obrolia.cycletimer.MainActivity;

public final class BatteryOptimizationClickListener implements View.OnClickListener {
    public final MainActivity.SettingsDialogFragment host;

    public BatteryOptimizationClickListener(MainActivity.SettingsDialogFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = host.activity;

        Intent intent = new Intent();

        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        String packageName = activity.getPackageName();

        // When the power service is unavailable, neither branch runs and the intent is started
        // with no action or data set.
        if (powerManager != null) {
            if (powerManager.isIgnoringBatteryOptimizations(packageName)) {
                // Already exempt: open the list where the exemption can be revoked
                intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            } else {
                // Not exempt: ask directly for this package's exemption
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                // The request action needs a URI of the form "package:" followed by
                // getPackageName(), so the system knows which app's exemption to ask for.
                intent.setData(Uri.parse("package:" + packageName));
            }
        }

        activity.startActivity(intent);

        // Dismissal comes after startActivity, so the dialog closes only once the launch call has
        // returned.
        host.dismissAndVibrate();
    }
}
