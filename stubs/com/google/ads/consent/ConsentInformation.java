package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.List;

/**
 * Stand-in for the consent library's consent information; no network. The status that it reports
 * is the one that the last consent form stored on this device, UNKNOWN before any.
 */
public class ConsentInformation {
    private static ConsentInformation instance;
    private final Context context;
    private final SharedPreferences store;

    private ConsentInformation(Context context) {
        this.context = context;
        store = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static synchronized ConsentInformation d(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ConsentInformation(context.getApplicationContext());
        }
        return instance;
    }

    /** Whether this is a test device; no test device is ever added. */
    public boolean f() {
        return false;
    }

    /** This device's id. */
    public String c() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    ConsentStatus status() {
        return ConsentStatus.valueOf(store.getString("status", ConsentStatus.UNKNOWN.name()));
    }

    void store(ConsentStatus status) {
        store.edit().putString("status", status.name()).apply();
    }

    /** Listener of a consent update: a with the status, b with the reason of a failure. */
    public interface UpdateListener {
        void a(ConsentStatus status);

        void b(String reason);
    }

    public static class ConsentInfoUpdateTask {
        private final ConsentInformation information;
        private final UpdateListener listener;

        public ConsentInfoUpdateTask(String url, ConsentInformation information, List<String> publisherIds, UpdateListener listener) {
            this.information = information;
            this.listener = listener;
        }

        public void execute(Void... params) {
            listener.a(information.status());
        }
    }
}
