/*
 * Runs each MoPub adapter end to end on the ad unit example and prints the callbacks it reports
 * instead of asserting them: the interstitial, the rewarded video, and the two native adapters.
 * Every stage uses a fresh RecordingAdListener, calls loadAd, and drains the main looper. It shows
 * or renders the ad only when the ad is ready or the listener saw loaded. Otherwise it prints just
 * the events recorded so far.
 */
package com.tornerel.ads.core.custom;

import static com.tornerel.ads.core.custom.RecordingAdListener.lineItem;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.mediation.interstitial.MoPubInterstitial;
import com.tornerel.ads.mediation.nativead.MoPubNative;
import com.tornerel.ads.mediation.nativead.MoPubNative_Old;
import com.tornerel.ads.mediation.rewardedvideo.MoPubRewardedVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does the ads SDK's part for each MoPub adapter on the ad unit "example" and prints what each
 * adapter reports. Run: mvn -q test -Dtest=AdsExample -Dmopub.example='...'
 */
@RunWith(RobolectricTestRunner.class)
public class AdsExample {
    /**
     * One activity serves all four stages, so each native stage that renders replaces the
     * activity's content view.
     */
    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Runs the tasks posted to the main looper. It is called after each load and after attaching a
     * view, so that callbacks posted there reach the listener before its events are printed.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(CustomAd<?> ad, RecordingAdListener listener) {
        System.out.println(ad.getClass().getSimpleName() + ": " + listener.events);
    }

    @Test
    public void run() {
        RecordingAdListener listener = new RecordingAdListener();
        // lineItem puts the unit id under the server-extras key the adapters read.
        CustomInterstitial interstitial = new MoPubInterstitial(mActivity, lineItem("example"));
        interstitial.setAdListener(listener);
        interstitial.loadAd();
        idle();
        if (interstitial.isReady()) {
            interstitial.show();
            RecordingAdListener.clickAndCloseFullscreenAd();
        }
        print(interstitial, listener);

        listener = new RecordingAdListener();
        CustomRewardedVideo rewardedVideo = new MoPubRewardedVideo(mActivity, lineItem("example"));
        rewardedVideo.setAdListener(listener);
        rewardedVideo.loadAd();
        idle();
        if (rewardedVideo.isReady()) {
            rewardedVideo.show();
            RecordingAdListener.clickAndCloseFullscreenAd();
        }
        print(rewardedVideo, listener);

        listener = new RecordingAdListener();
        CustomNative moPubNative = new MoPubNative(mActivity, lineItem("example"));
        moPubNative.setAdListener(listener);
        moPubNative.loadAd();
        idle();
        // MoPubNative renders into whatever layout is passed to getAdView, so this layout is
        // inflated before use.
        NativeAdLayout layout = new NativeAdLayout();
        layout.inflate(mActivity);
        showNative(moPubNative, listener, layout);

        listener = new RecordingAdListener();
        CustomNative moPubNativeOld = new MoPubNative_Old(mActivity, lineItem("example"));
        // MoPubNative_Old takes its layout before loadAd. Its tests expect a load without a layout
        // to fail, and this same layout is then handed to showNative.
        moPubNativeOld.mNativeAdLayout = new NativeAdLayout();
        moPubNativeOld.setAdListener(listener);
        moPubNativeOld.loadAd();
        idle();
        showNative(moPubNativeOld, listener, moPubNativeOld.mNativeAdLayout);
    }

    private void showNative(CustomNative customNative, RecordingAdListener listener, NativeAdLayout layout) {
        // If the listener never saw loaded, for example on no fill, nothing is rendered and only
        // the failure is printed.
        if (!listener.events.contains("loaded")) {
            print(customNative, listener);
            return;
        }
        System.out.println(customNative.getClass().getSimpleName() + " feed type: " + customNative.getFeedType()
                + ", native data: " + customNative.getNativeData());
        View view = customNative.getAdView(layout);
        mActivity.setContentView(view);
        // The view is attached and idled before the click, in the order the native tests use to
        // expect shown before clicked.
        idle();
        view.performClick();
        System.out.println(customNative.getClass().getSimpleName() + " ad view title: " + layout.getTitle().getText());
        print(customNative, listener);
    }
}
