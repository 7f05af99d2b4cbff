// Stand-in for the ads SDK (com.tornerel.ads.core, an ad service, not rebuilt): what a rewarded video adapter
// reports beside the common callbacks.
package com.tornerel.ads.core.api.listener;

import com.tornerel.ads.core.api.ad.RewardedVideoAd;

public interface RewardedVideoAdListener extends AdListener {
    void onVideoStarted();

    void onVideoCompleted();

    void onRewarded(RewardedVideoAd.RewardItem rewardItem);

    void onRewardFailed();
}
