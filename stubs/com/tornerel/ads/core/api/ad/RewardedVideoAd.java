// Stand-in for the ads SDK (com.tornerel.ads.core, an ad service, not rebuilt): the reward of a rewarded video.
package com.tornerel.ads.core.api.ad;

public class RewardedVideoAd {

    public static class RewardItem {
        private final String mLabel;
        private final int mAmount;

        public RewardItem(String label, int amount) {
            mLabel = label;
            mAmount = amount;
        }

        @Override
        public String toString() {
            return mAmount + " " + mLabel;
        }
    }
}
