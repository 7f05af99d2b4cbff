// Stand-in for the ads SDK (com.tornerel.ads.core, an ad service, not rebuilt): a native adapter. The app gives
// the ad's layout either directly (mNativeAdLayout) or through a policy per line item.
package com.tornerel.ads.core.custom;

import android.content.Context;
import android.view.View;

import com.tornerel.ads.core.api.ad.feedlist.FeedType;
import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayoutPolicy;
import com.tornerel.ads.core.api.listener.AdListener;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.tracker.contentinfo.NativeData;

public abstract class CustomNative extends CustomAd<AdListener> {
    protected NativeAdLayout mNativeAdLayout;
    protected NativeAdLayoutPolicy mNativeAdLayoutPolicy;

    public CustomNative(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    protected FeedType getFeedType() {
        return null;
    }

    protected NativeData getNativeData() {
        return null;
    }

    protected abstract View getAdView(NativeAdLayout nativeLayout);
}
