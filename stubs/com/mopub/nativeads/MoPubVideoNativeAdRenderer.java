// Stand-in for MoPub's SDK 5.13 (an ad SDK, not rebuilt): renders a video native ad into
// its binder's layout, as MoPubStaticNativeAdRenderer does. No video plays.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class MoPubVideoNativeAdRenderer implements MoPubAdRenderer<VideoNativeAd> {
    private final ViewBinder mViewBinder;

    public MoPubVideoNativeAdRenderer(MediaViewBinder mediaViewBinder) {
        mViewBinder = mediaViewBinder.mViewBinder;
    }

    @Override
    public View createAdView(Context context, ViewGroup parent) {
        return MoPubStaticNativeAdRenderer.inflate(mViewBinder, context, parent);
    }

    @Override
    public void renderAdView(View view, VideoNativeAd ad) {
        MoPubStaticNativeAdRenderer.render(mViewBinder, view, ad.getTitle(), ad.getText(), ad.getCallToAction());
    }

    @Override
    public boolean supports(BaseNativeAd nativeAd) {
        return nativeAd instanceof VideoNativeAd;
    }
}
