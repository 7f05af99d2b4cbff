/*
 * Gives the tests and AdsExample the SDK's side of an adapter. Each callback appends a short
 * string to events in call order, so a test can compare the whole list at once. lineItem builds a
 * line item whose only server extra is the MoPub ad unit id.
 */
package com.tornerel.ads.core.custom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.tornerel.ads.core.api.ad.RewardedVideoAd;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.RewardedVideoAdListener;
import com.tornerel.ads.core.api.model.ILineItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.robolectric.shadows.ShadowDialog;

/**
 * The SDK's side of an adapter, for the tests and AdsExample: a listener that records each
 * callback, and a line item for a MoPub ad unit.
 */
public class RecordingAdListener implements RewardedVideoAdListener {
    /**
     * Public and mutable, because tests read it directly and clear it between loads.
     */
    public final List<String> events = new ArrayList<>();

    public static ILineItem lineItem(String adUnitId) {
        // The key must match the one MoPubHelper.getAdUnitId reads, or the adapters see a null
        // unit id.
        final Map<String, String> serverExtras = Collections.singletonMap("ad_unit_id", adUnitId);
        return new ILineItem() {
            @Override
            public Map<String, String> getServerExtras() {
                return serverExtras;
            }
        };
    }

    /** The user clicks the full-screen ad on show, then closes it. */
    public static void clickAndCloseFullscreenAd() {
        // Takes the most recently shown dialog, so it must be called after show. It clicks the
        // first child of the dialog's content view, dismisses the dialog, then idles so the click
        // and close callbacks are recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void onAdLoaded() {
        events.add("loaded");
    }

    @Override
    public void onAdFailedToLoad(AdError error) {
        // Uses AdError's string form, which the tests expect as, for example, 1 No Fill: MoPub
        // NETWORK_NO_FILL.
        events.add("failed " + error);
    }

    @Override
    public void onAdShown() {
        events.add("shown");
    }

    @Override
    public void onAdClicked() {
        events.add("clicked");
    }

    @Override
    public void onAdClosed() {
        events.add("closed");
    }

    @Override
    public void onVideoStarted() {
        events.add("videoStarted");
    }

    @Override
    public void onVideoCompleted() {
        events.add("videoCompleted");
    }

    @Override
    public void onRewarded(RewardedVideoAd.RewardItem rewardItem) {
        // Uses the reward item's string form, which the tests expect as, for example, 10 coins.
        events.add("rewarded " + rewardItem);
    }

    @Override
    public void onRewardFailed() {
        events.add("rewardFailed");
    }
}
