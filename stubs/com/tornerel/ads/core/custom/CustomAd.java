// Stand-in for the ads SDK (com.tornerel.ads.core, an ad service, not rebuilt): the part that the
// MoPub adapters of every format share. The SDK creates an adapter with a Context and a line item,
// sets its listener, and drives it; the adapter reports back through getAdListener().
package com.tornerel.ads.core.custom;

import android.content.Context;

import com.tornerel.ads.core.api.listener.AdListener;
import com.tornerel.ads.core.api.model.ILineItem;

public abstract class CustomAd<L extends AdListener> {
    protected final String TAG = getClass().getSimpleName();
    private L mAdListener;

    public CustomAd(Context context, ILineItem lineItem) {
    }

    public void setAdListener(L adListener) {
        mAdListener = adListener;
    }

    protected L getAdListener() {
        return mAdListener;
    }

    protected abstract void loadAd();

    protected abstract void destroy();

    public String getMediationVersion() {
        return null;
    }
}
