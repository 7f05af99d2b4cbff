// Stand-in for MoPub's SDK 5.13 (an ad SDK, not rebuilt): rewarded videos, filled as
// com.mopub.common.StandInAds describes. The reward is successful only where the creative names
// both its label and its amount.
package com.mopub.mobileads;

import com.mopub.common.MediationSettings;
import com.mopub.common.MoPubReward;
import com.mopub.common.StandInAds;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MoPubRewardedVideos {
    private static final Map<String, Map<String, String>> sAds = new HashMap<>();
    private static MoPubRewardedVideoListener sListener;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener listener) {
        sListener = listener;
    }

    public static void loadRewardedVideo(final String adUnitId, MediationSettings... mediationSettings) {
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                Map<String, String> ad = StandInAds.fetch(adUnitId);
                if (ad == null) {
                    sListener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NETWORK_NO_FILL);
                } else {
                    sAds.put(adUnitId, ad);
                    sListener.onRewardedVideoLoadSuccess(adUnitId);
                }
            }
        });
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return sAds.containsKey(adUnitId);
    }

    public static void showRewardedVideo(final String adUnitId) {
        final Map<String, String> ad = sAds.remove(adUnitId);
        if (ad == null) {
            return;
        }
        StandInAds.showFullscreen(MoPubRewardedVideoManager.getActivity(), ad, new Runnable() {
            @Override
            public void run() {
                sListener.onRewardedVideoClicked(adUnitId);
            }
        }, new Runnable() {
            @Override
            public void run() {
                // The reward is decided when the dialog is dismissed, with no video playback to
                // finish. The real SDK reports completion only for a video that played through.
                String label = ad.get("label");
                String amount = ad.get("amount");
                MoPubReward reward = label == null || amount == null
                        ? MoPubReward.failure() : MoPubReward.success(label, Integer.parseInt(amount));
                sListener.onRewardedVideoCompleted(Collections.singleton(adUnitId), reward);
                sListener.onRewardedVideoClosed(adUnitId);
            }
        });
        sListener.onRewardedVideoStarted(adUnitId);
    }
}
