package com.tornerel.ads.mediation.helper;

import android.view.ViewGroup;

import com.mopub.nativeads.NativeAd;

/**
 * Tracks impressions and clicks of a native ad on its layout, from start until stop.
 */
public class MoPubNativeImpTracker {
    private NativeAd mNativeAd;
    private ViewGroup mLayout;

    public MoPubNativeImpTracker(NativeAd nativeAd, ViewGroup layout) {
        mNativeAd = nativeAd;
        mLayout = layout;
    }

    public void start() {
        mNativeAd.prepare(mLayout);
    }

    public void stop() {
        mNativeAd.clear(mLayout);
    }
}
