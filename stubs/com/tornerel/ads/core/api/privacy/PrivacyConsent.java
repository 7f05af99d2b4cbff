// Stand-in for the ads SDK (com.tornerel.ads.core, an ad service, not rebuilt): the user's GDPR consent, as the
// app sets it in the SDK. The adapters hand it to their networks.
package com.tornerel.ads.core.api.privacy;

public class PrivacyConsent {
    private static boolean sGDPRConsent;

    public static void setGDPRConsent(boolean consent) {
        sGDPRConsent = consent;
    }

    public static boolean isGDPRConsent() {
        return sGDPRConsent;
    }
}
