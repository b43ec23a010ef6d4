/*
 * Checks, through Robolectric launches of MainActivity, how the consent status shapes the ad
 * request and when interstitials are shown and reloaded. The first launch builds the consent form
 * and its request carries npa "1"; a later launch builds no form and still has an ad. Starting a
 * timer replaces a ready ad with a new one, and loads none when no ad was ready.
 */
package com.obrolia.cycletimer;

import static com.obrolia.cycletimer.App.*;
import static org.junit.Assert.*;

import android.os.Bundle;

import app.timer.ui.ConsentUpdateListener;

import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs J17 and J18: consent, then ads, through MainActivity as launched. */
@RunWith(RobolectricTestRunner.class)
public class AdsAndConsentTest {
    private static Bundle npaExtras(MainActivity activity) {
        // Reads the AdMob adapter extras of the loaded interstitial's request; the personalized
        // case expects null here.
        return activity.interstitialAd.request.extras.get(AdMobAdapter.class);
    }

    @Test
    public void firstLaunchAsksForConsentThenLoadsANonPersonalizedAd() {
        MainActivity first = launch();
        assertNotNull(first.consentForm);
        assertEquals(0, first.consentStatus);
        assertEquals("1", npaExtras(first).getString("npa"));
        MainActivity next = launch();
        assertNull(next.consentForm);
        assertNotNull(next.interstitialAd);
    }

    @Test
    public void startingATimerShowsTheLoadedAdAndLoadsTheNextOnlyWhenOneWasReady() {
        MainActivity activity = launch(timer("Tea", DAY, 0), timer("Bread", DAY, 0));
        Object shown = activity.interstitialAd;
        tapRow(activity, 0, R.id.list_add_button);
        assertNotNull(activity.interstitialAd);
        assertNotSame(shown, activity.interstitialAd);
        activity.interstitialAd.d(activity);
        assertNull(activity.interstitialAd);
        // No ad is ready at this point, so starting the second timer must not load one.
        tapRow(activity, 1, R.id.list_add_button);
        assertNull(activity.interstitialAd);
    }

    @Test
    public void personalizedConsentAsksForPlainAdsAndAFailedUpdateStillLoadsAds() {
        MainActivity activity = launch();
        new ConsentUpdateListener(activity).a(ConsentStatus.PERSONALIZED);
        assertEquals(1, activity.consentStatus);
        assertNull(npaExtras(activity));
        // Cleared so the assertion below shows that initAds loaded a fresh ad after the failed
        // update.
        activity.interstitialAd = null;
        new ConsentUpdateListener(activity).b("offline");
        assertNotNull(activity.interstitialAd);
    }
}
