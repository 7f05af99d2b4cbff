// Stand-in for MoPub's SDK 5.13 (an ad SDK, not rebuilt): loads native ads, filled as
// com.mopub.common.StandInAds describes. A request fills only the assets that its parameters ask
// for (all without), and hands the ad to the first registered renderer that supports it.
package com.mopub.nativeads;

import android.content.Context;

import com.mopub.common.StandInAds;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public class MoPubNative {

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }

    private final Context mContext;
    private final String mAdUnitId;
    private MoPubNativeNetworkListener mListener;
    private final List<MoPubAdRenderer> mRenderers = new ArrayList<>();

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        mContext = context;
        mAdUnitId = adUnitId;
        mListener = listener;
    }

    public void registerAdRenderer(MoPubAdRenderer moPubAdRenderer) {
        mRenderers.add(moPubAdRenderer);
    }

    public void makeRequest() {
        makeRequest(null);
    }

    public void makeRequest(final RequestParameters requestParameters) {
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    return;
                }
                Map<String, String> creative = StandInAds.fetch(mAdUnitId);
                if (creative == null) {
                    mListener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
                    return;
                }
                EnumSet<RequestParameters.NativeAdAsset> assets = requestParameters == null
                        || requestParameters.mDesiredAssets == null
                        ? EnumSet.allOf(RequestParameters.NativeAdAsset.class)
                        : requestParameters.mDesiredAssets;
                // The ad's type here depends only on whether the creative has a video key, whereas
                // the real SDK takes it from the ad server's response.
                BaseNativeAd ad = creative.containsKey("video") ? new VideoNativeAd() : new StaticNativeAd();
                for (RequestParameters.NativeAdAsset asset : assets) {
                    ad.mAssets.put(asset.mKey, creative.get(asset.mKey));
                }
                for (MoPubAdRenderer renderer : mRenderers) {
                    if (renderer.supports(ad)) {
                        mListener.onNativeLoad(new NativeAd(renderer, ad));
                        return;
                    }
                }
                mListener.onNativeFail(NativeErrorCode.NATIVE_RENDERER_CONFIGURATION_ERROR);
            }
        });
    }

    public void destroy() {
        mListener = null;
    }
}
