package com.google.ads.consent;

/**
 * Stand-in for the consent library's consent status.
 */
public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
