// Stand-in for the ads SDK (com.tornerel.ads.core, an ad service, not rebuilt): a rewarded video adapter.
package com.tornerel.ads.core.custom;

import android.content.Context;

import com.tornerel.ads.core.api.ad.lifecycle.LifecycleListener;
import com.tornerel.ads.core.api.listener.RewardedVideoAdListener;
import com.tornerel.ads.core.api.model.ILineItem;

public abstract class CustomRewardedVideo extends CustomAd<RewardedVideoAdListener> {

    public CustomRewardedVideo(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    /** The SDK hands the host Activity's lifecycle to this listener; null where there is none. */
    protected LifecycleListener getLifecycleListener() {
        return null;
    }

    protected abstract boolean isReady();

    protected abstract void show();
}
