/*
 * Checks MoPubInterstitial against the SDK's contract. A load issued before MoPub is initialized
 * waits for init and then loads. A context that is not an Activity fails. A no fill is mapped to
 * the SDK error. GDPR consent set in the SDK reaches MoPub on each load. Every test reads the
 * listener's recorded events only after draining the main looper.
 */
package com.tornerel.ads.core.custom;

import static com.tornerel.ads.core.custom.RecordingAdListener.lineItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.mopub.common.MoPub;
import com.tornerel.ads.core.api.privacy.PrivacyConsent;
import com.tornerel.ads.mediation.interstitial.MoPubInterstitial;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/**
 * MoPub's state lives for the whole class (surefire gives each class its own JVM), so the test
 * that needs MoPub not yet initialized runs first.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MoPubInterstitialTest {
    /**
     * JUnit makes a new test instance for each test, so every test starts with an empty event
     * list.
     */
    private final RecordingAdListener mListener = new RecordingAdListener();

    private CustomInterstitial load(Context context, String adUnitId) {
        CustomInterstitial interstitial = new MoPubInterstitial(context, lineItem(adUnitId));
        interstitial.setAdListener(mListener);
        interstitial.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        return interstitial;
    }

    @Test
    public void a_loadBeforeInitWaitsForIt_thenShowClickAndClose() {
        // Gives the interstitial unit its creative. Later tests load the same unit without setting
        // the property, and they rely on it still being set, because system properties last for
        // the whole JVM.
        System.setProperty("mopub.interstitial", "title=Merge;text=Play now");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomInterstitial interstitial = new MoPubInterstitial(activity, lineItem("interstitial"));
        interstitial.setAdListener(mListener);
        interstitial.loadAd();
        // loadAd returns before MoPub is initialized. The load is only expected to complete once
        // the looper has run.
        assertFalse(MoPub.isSdkInitialized());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("loaded"), mListener.events);
        assertTrue(interstitial.isReady());

        interstitial.show();
        RecordingAdListener.clickAndCloseFullscreenAd();
        assertEquals(Arrays.asList("loaded", "shown", "clicked", "closed"), mListener.events);
    }

    @Test
    public void b_contextThatIsNoActivityFailsWithInvalidRequestAndIsNotReady() {
        // The application context is not an Activity. Code 4 is the SDK's invalid request, as the
        // expected text shows.
        CustomInterstitial interstitial = load(RuntimeEnvironment.getApplication(), "interstitial");
        assertEquals(Collections.singletonList(
                "failed 4 Invalid Request: Interstitial Has Not Inited With Activity"), mListener.events);
        assertFalse(interstitial.isReady());
        interstitial.destroy();
    }

    @Test
    public void c_noFillFailsWithTheMappedError() {
        // The empty unit has no creative. MoPub's NETWORK_NO_FILL becomes SDK code 1 through
        // MoPubHelper's mapping, with the MoPub code appended.
        load(Robolectric.buildActivity(Activity.class).setup().get(), "empty");
        assertEquals(Collections.singletonList("failed 1 No Fill: MoPub NETWORK_NO_FILL"), mListener.events);
    }

    @Test
    public void d_consentSetInTheSdkReachesMoPubOnLoad() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Consent is read when the load runs, so each setGDPRConsent must come before its load.
        // The two loads check that both grant and revoke reach MoPub.
        PrivacyConsent.setGDPRConsent(true);
        load(activity, "interstitial");
        assertTrue(MoPub.getPersonalInformationManager().canCollectPersonalInformation());
        PrivacyConsent.setGDPRConsent(false);
        load(activity, "interstitial");
        assertFalse(MoPub.getPersonalInformationManager().canCollectPersonalInformation());
    }
}
