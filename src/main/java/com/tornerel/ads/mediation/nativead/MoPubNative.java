/*
 * Adapts MoPub native ads to the framework's CustomNative. The constructor reads the ad unit id,
 * starts MoPub init and creates a loader whose listener keeps the loaded NativeAd. That listener
 * reports the load and then links impressions and clicks to onAdShown and onAdClicked; the
 * constructor also registers a video renderer and a static renderer. loadAd refreshes consent and
 * requests at once or after SDK init. After a load, feed type, native data and the ad view are all
 * derived from the stored NativeAd through MoPubNativeHelper, and getAdView also starts impression
 * tracking once. destroy stops tracking, then releases the ad and the loader.
 */
package com.tornerel.ads.mediation.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.common.MoPub;
import com.mopub.common.SdkInitializationListener;
import com.mopub.nativeads.MediaViewBinder;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.MoPubVideoNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.ViewBinder;
import com.tornerel.ads.core.api.ad.feedlist.FeedType;
import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.tracker.contentinfo.NativeData;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.custom.CustomNative;
import com.tornerel.ads.mediation.helper.MoPubHelper;
import com.tornerel.ads.mediation.helper.MoPubNativeHelper;
import com.tornerel.ads.mediation.helper.MoPubNativeImpTracker;

public class MoPubNative extends CustomNative {
    private com.mopub.nativeads.MoPubNative mMoPubNative;
    /**
     * Null until onNativeLoad runs; getFeedType, getNativeData and getAdView hand it to the
     * helper, so they belong after a successful load.
     */
    private NativeAd mNativeAd;
    /**
     * Created on the first getAdView call and reused after that.
     */
    private MoPubNativeImpTracker mImpTracker;

    public MoPubNative(Context context, ILineItem lineItem) {
        super(context, lineItem);
        String adUnitId = MoPubHelper.getAdUnitId(lineItem.getServerExtras());
        MoPubHelper.init(context, adUnitId);
        mMoPubNative = new com.mopub.nativeads.MoPubNative(context, adUnitId,
                new com.mopub.nativeads.MoPubNative.MoPubNativeNetworkListener() {
                    @Override
                    public void onNativeLoad(NativeAd nativeAd) {
                        LogUtil.d(TAG, "onNativeLoad");
                        // Stored before onAdLoaded is reported, so code reacting to the load can
                        // already read data and views.
                        mNativeAd = nativeAd;
                        getAdListener().onAdLoaded();
                        // The impression and click listener is attached only after onAdLoaded has
                        // returned.
                        mNativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
                            @Override
                            public void onImpression(View view) {
                                LogUtil.d(TAG, "onImpression");
                                getAdListener().onAdShown();
                            }

                            @Override
                            public void onClick(View view) {
                                LogUtil.d(TAG, "onClick");
                                getAdListener().onAdClicked();
                            }
                        });
                    }

                    @Override
                    public void onNativeFail(NativeErrorCode nativeErrorCode) {
                        LogUtil.e(TAG, "onNativeFail: " + nativeErrorCode.toString());
                        // The native error code is converted by MoPubHelper into the framework's
                        // error.
                        getAdListener().onAdFailedToLoad(MoPubHelper.getAdError(nativeErrorCode));
                    }
                }
        );
        registerAdRenderer();
    }

    private void registerAdRenderer() {
        // Both binders are built from layout id 0 with no field ids; the visible view is built by
        // MoPubNativeHelper.fillNativeAdLayout in getAdView.
        MediaViewBinder videoBinder = new MediaViewBinder.Builder(0).build();
        MoPubVideoNativeAdRenderer videoNativeAdRenderer = new MoPubVideoNativeAdRenderer(videoBinder);
        mMoPubNative.registerAdRenderer(videoNativeAdRenderer);

        ViewBinder staticBinder = new ViewBinder.Builder(0).build();
        MoPubStaticNativeAdRenderer staticNativeAdRenderer = new MoPubStaticNativeAdRenderer(staticBinder);
        mMoPubNative.registerAdRenderer(staticNativeAdRenderer);
    }

    @Override
    protected void loadAd() {
        // Consent is refreshed on every load, before checking whether the SDK is ready.
        MoPubHelper.updateConsent();
        if (MoPub.isSdkInitialized()) {
            loadAdImpl();
        } else {
            LogUtil.d(TAG, "Wait MoPub Init");
            // Each call made before init completes registers its own listener, and each listener
            // sends one request.
            MoPubHelper.registerInitListener(new SdkInitializationListener() {
                @Override
                public void onInitializationFinished() {
                    loadAdImpl();
                }
            });
        }
    }

    private void loadAdImpl() {
        // Request parameters come from MoPubNativeHelper.
        mMoPubNative.makeRequest(MoPubNativeHelper.getRequestParameters());
    }

    @Override
    protected FeedType getFeedType() {
        return MoPubNativeHelper.getFeedType(mNativeAd);
    }

    @Override
    protected NativeData getNativeData() {
        NativeData nativeData = new NativeData();
        MoPubNativeHelper.fillAdContentInfo(nativeData, mNativeAd);
        return nativeData;
    }

    @Override
    protected View getAdView(NativeAdLayout nativeLayout) {
        // Tracking is started on the root layout before the helper fills the layout with ad
        // content.
        startImpTrack(nativeLayout.getRootLayout());
        return MoPubNativeHelper.fillNativeAdLayout(mNativeAd, nativeLayout);
    }

    private void startImpTrack(ViewGroup layout) {
        // OnImpTrack
        if (mImpTracker == null) {
            mImpTracker = new MoPubNativeImpTracker(mNativeAd, layout);
            mImpTracker.start();
        }
    }

    private void stopImpTrack() {
        if (mImpTracker != null) {
            // The field is not cleared, so a later getAdView call does not start a new tracker.
            mImpTracker.stop();
        }
    }

    @Override
    protected void destroy() {
        // The tracker stops before the ad it watches is destroyed; the loader, always set in the
        // constructor, goes last.
        stopImpTrack();
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
        mMoPubNative.destroy();
    }

    @Override
    public String getMediationVersion() {
        return "5.13.0.0";
    }
}
