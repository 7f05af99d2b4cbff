// Stand-in for MoPub's SDK 5.13 (an ad SDK, not rebuilt): the assets that a native request
// asks for.
package com.mopub.nativeads;

import java.util.EnumSet;

/**
 * Keeps only the asset set, which is null unless desiredAssets is called; MoPub's builder also
 * takes keywords and a location.
 */
public class RequestParameters {

    public enum NativeAdAsset {
        TITLE("title"), TEXT("text"), ICON_IMAGE("iconimage"), MAIN_IMAGE("mainimage"),
        CALL_TO_ACTION_TEXT("ctatext");

        final String mKey;

        NativeAdAsset(String key) {
            mKey = key;
        }
    }

    final EnumSet<NativeAdAsset> mDesiredAssets;

    private RequestParameters(EnumSet<NativeAdAsset> desiredAssets) {
        mDesiredAssets = desiredAssets;
    }

    public static final class Builder {
        private EnumSet<NativeAdAsset> mDesiredAssets;

        public Builder desiredAssets(EnumSet<NativeAdAsset> desiredAssets) {
            mDesiredAssets = desiredAssets;
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(mDesiredAssets);
        }
    }
}
