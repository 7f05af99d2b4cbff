// Stand-in for the ads SDK (com.tornerel.ads.core, an ad service, not rebuilt): an interstitial adapter.
package com.tornerel.ads.core.custom;

import android.content.Context;

import com.tornerel.ads.core.api.listener.AdListener;
import com.tornerel.ads.core.api.model.ILineItem;

public abstract class CustomInterstitial extends CustomAd<AdListener> {

    public CustomInterstitial(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    protected abstract boolean isReady();

    protected abstract void show();
}
