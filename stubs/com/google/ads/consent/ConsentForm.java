package com.google.ads.consent;

import android.content.Context;

import java.net.URL;

/**
 * Stand-in for the consent library's consent form; it shows nothing. g() loads it and reports
 * loaded; h() shows it, stores NON_PERSONALIZED on this device and reports closed with it.
 */
public class ConsentForm {
    private final Builder builder;

    public ConsentForm(Builder builder, Object unused) {
        this.builder = builder;
    }

    public void g() {
        builder.listener.a();
    }

    public void h() {
        ConsentInformation.d(builder.context).store(ConsentStatus.NON_PERSONALIZED);
        builder.listener.b(ConsentStatus.NON_PERSONALIZED);
    }

    /** Listener of the form: a when it is loaded, b with the status chosen when it is closed. */
    public abstract static class Listener {
        public abstract void a();

        public abstract void b(ConsentStatus status);
    }

    public static class Builder {
        private final Context context;
        private Listener listener;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
        }

        public Builder g(Listener listener) {
            this.listener = listener;
            return this;
        }

        /** Offers the non-personalised choice. */
        public Builder h() {
            return this;
        }

        /** Offers the personalised choice. */
        public Builder i() {
            return this;
        }
    }
}
