// Stand-in for MoPub's SDK 5.13 (an ad SDK, not rebuilt): the reward of a rewarded video.
package com.mopub.common;

public final class MoPubReward {
    private final boolean mSuccess;
    private final String mLabel;
    private final int mAmount;

    private MoPubReward(boolean success, String label, int amount) {
        mSuccess = success;
        mLabel = label;
        mAmount = amount;
    }

    public static MoPubReward failure() {
        return new MoPubReward(false, "", 0);
    }

    public static MoPubReward success(String rewardLabel, int amount) {
        return new MoPubReward(true, rewardLabel, amount);
    }

    public boolean isSuccessful() {
        return mSuccess;
    }

    public String getLabel() {
        return mLabel;
    }

    public int getAmount() {
        return mAmount;
    }
}
