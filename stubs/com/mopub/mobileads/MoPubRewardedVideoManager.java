// Stand-in for MoPub's SDK 5.13 (an ad SDK, not rebuilt): keeps the Activity that rewarded
// videos show on.
package com.mopub.mobileads;

import android.app.Activity;

public class MoPubRewardedVideoManager {
    private static Activity sActivity;

    public static void updateActivity(Activity activity) {
        sActivity = activity;
    }

    static Activity getActivity() {
        return sActivity;
    }
}
