// Stand-in for MoPub's SDK 5.13 (an ad SDK, not rebuilt): a native ad with a video.
package com.mopub.nativeads;

public class VideoNativeAd extends BaseNativeAd {
    public String getTitle() {
        return mAssets.get("title");
    }

    public String getText() {
        return mAssets.get("text");
    }

    public String getCallToAction() {
        return mAssets.get("ctatext");
    }

    public String getIconImageUrl() {
        return mAssets.get("iconimage");
    }

    public String getMainImageUrl() {
        return mAssets.get("mainimage");
    }
}
