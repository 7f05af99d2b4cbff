/*
 * Adapts MoPub's native ad loader to the CustomNative contract: the constructor builds a loader
 * whose listener turns load, failure, impression and click events into calls on getAdListener().
 * loadAd waits for MoPub SDK initialization if needed. Then loadAdImpl resolves a NativeAdLayout,
 * builds a video and a static renderer from it on a fresh loader, and requests an ad. The loaded
 * NativeAd is kept in mNativeAd, which getAdView renders and destroy releases, so getAdView only
 * has an ad to show after onNativeLoad has run.
 */
package com.tornerel.ads.mediation.nativead;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mopub.common.MoPub;
import com.mopub.common.SdkInitializationListener;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.MediaLayout;
import com.mopub.nativeads.MediaViewBinder;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.ViewBinder;
import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.api.utils.ScreenUtil;
import com.tornerel.ads.core.api.utils.ViewUtil;
import com.tornerel.ads.core.custom.CustomNative;
import com.tornerel.ads.mediation.helper.MoPubHelper;

/**
 * Old Method Of MoPub Native
 */
@Deprecated
public class MoPubNative_Old extends CustomNative {
    private Context mContext;
    private ILineItem mLineItem;
    /**
     * Replaced on each registerAdRenderer call, so makeRequest and destroy act on the loader built
     * for the latest load.
     */
    private com.mopub.nativeads.MoPubNative mMoPubNative;
    /**
     * Kept in a field so each replacement loader reuses the same callbacks as the first one.
     */
    private com.mopub.nativeads.MoPubNative.MoPubNativeNetworkListener mNetworkListener;
    /**
     * Set by onNativeLoad and null until the first successful load, which destroy checks for.
     */
    private NativeAd mNativeAd;

    public MoPubNative_Old(Context context, ILineItem lineItem) {
        super(context, lineItem);
        this.mContext = context;
        this.mLineItem = lineItem;
        // The ad unit ID comes from the line item's server extras; the same lookup is repeated
        // when the loader is rebuilt.
        String adUnitId = MoPubHelper.getAdUnitId(lineItem.getServerExtras());
        MoPubHelper.init(context, adUnitId);
        mMoPubNative = new com.mopub.nativeads.MoPubNative(context, adUnitId,
                mNetworkListener = new com.mopub.nativeads.MoPubNative.MoPubNativeNetworkListener() {
                    @Override
                    public void onNativeLoad(NativeAd ad) {
                        mNativeAd = ad;
                        // The event listener is attached before onAdLoaded is reported, so an
                        // impression or click after the caller shows the ad reaches
                        // getAdListener().
                        ad.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
                            @Override
                            public void onImpression(View view) {
                                getAdListener().onAdShown();
                            }

                            @Override
                            public void onClick(View view) {
                                getAdListener().onAdClicked();
                            }
                        });
                        getAdListener().onAdLoaded();
                    }

                    @Override
                    public void onNativeFail(NativeErrorCode errorCode) {
                        // MoPub's error code is translated into the framework's AdError before
                        // being passed on.
                        getAdListener().onAdFailedToLoad(MoPubHelper.getAdError(errorCode));
                    }
                });
    }

    @Override
    protected void loadAd() {
        // Consent is updated on every load, before the SDK check, so both the immediate and the
        // deferred path request with current consent.
        MoPubHelper.updateConsent();
        if (MoPub.isSdkInitialized()) {
            loadAdImpl();
        } else {
            LogUtil.d(TAG, "Wait MoPub Init");
            // If initialization has not finished, the load is deferred, and loadAdImpl runs from
            // this callback instead.
            MoPubHelper.registerInitListener(new SdkInitializationListener() {
                @Override
                public void onInitializationFinished() {
                    loadAdImpl();
                }
            });
        }
    }

    private void loadAdImpl() {
        // The request is made only when a layout could be resolved; otherwise the caller gets an
        // INVALID_REQUEST failure and no request is sent.
        if (registerAdRenderer()) {
            mMoPubNative.makeRequest();
        } else {
            getAdListener().onAdFailedToLoad(
                    AdError
                            .INVALID_REQUEST()
                            .appendError("NativeAdLayout Is InValid")
            );
        }
    }

    private boolean registerAdRenderer() {
        // An explicitly set layout wins. The policy is asked only when none is set, and it gets
        // the line item so it can choose per line item. With neither, this returns false and
        // loading fails.
        NativeAdLayout nativeAdLayout = mNativeAdLayout;
        if (nativeAdLayout == null && mNativeAdLayoutPolicy != null) {
            nativeAdLayout = mNativeAdLayoutPolicy.getNativeAdLayout(mLineItem);
        }
        if (nativeAdLayout == null) {
            return false;
        }

        // VideoRender
        MoPubVideoAdRender videoRender = createMoPubVideoAdRender(nativeAdLayout);
        // Each renderer serves one ad view, so each call to loadAdImpl registers its new video and
        // static renderer pair on a new loader, where a previous load's renderers can't match.
        mMoPubNative.destroy();
        mMoPubNative = new com.mopub.nativeads.MoPubNative(mContext,
                MoPubHelper.getAdUnitId(mLineItem.getServerExtras()), mNetworkListener);
        mMoPubNative.registerAdRenderer(videoRender);
        // StaticRender
        MoPubStaticAdRender staticAdRender = createMoPubStaticAdRender(nativeAdLayout);
        mMoPubNative.registerAdRenderer(staticAdRender);

        return true;
    }

    private MoPubVideoAdRender createMoPubVideoAdRender(NativeAdLayout nativeAdLayout) {
        // Inflates the layout and makes its title, body, call-to-action, icon, media and AdChoices
        // views visible; showView skips any that the layout lacks.
        nativeAdLayout.inflate(mContext);
        showView(nativeAdLayout.getTitle());
        showView(nativeAdLayout.getBody());
        showView(nativeAdLayout.getCallToAction());
        showView(nativeAdLayout.getIconLayout());
        showView(nativeAdLayout.getMediaViewLayout());
        showView(nativeAdLayout.getAdChoicesLayout());

        // Video ads need a MediaLayout in the media slot. It gets a generated ID because the
        // binder finds views by ID within the layout.
        MediaLayout mediaView = new MediaLayout(mContext);
        mediaView.setId(ViewUtil.generateViewIdCompat());
        nativeAdLayout.setMediaView(mediaView);

        ImageView iconView = createImageView();
        nativeAdLayout.setIconView(iconView);

        ImageView adChoicesView = createImageView();
        // The AdChoices icon is 16dp square, converted to pixels for the screen density; at
        // density 2.0 that is 32 x 32 px. A layout without an AdChoices container shows no icon.
        if (nativeAdLayout.getAdChoicesLayout() != null) {
            nativeAdLayout.getAdChoicesLayout().addView(adChoicesView, ScreenUtil.dp2px(mContext, 16), ScreenUtil.dp2px(mContext, 16));
        }

        // ViewBinder
        MediaViewBinder videoBinder =
                new MediaViewBinder.Builder(nativeAdLayout.getLayoutId())
                        .mediaLayoutId(mediaView.getId())
                        .titleId(nativeAdLayout.getTitleId())
                        .textId(nativeAdLayout.getBodyId())
                        .callToActionId(nativeAdLayout.getCallToActionId())
                        .iconImageId(iconView.getId())
                        .privacyInformationIconImageId(adChoicesView.getId())
                        .build();
        return new MoPubVideoAdRender(videoBinder, nativeAdLayout.getRootLayout());
    }

    /**
     * Mirrors createMoPubVideoAdRender, but puts a plain ImageView in the media slot and binds it
     * as the main image, for ads without video.
     */
    private MoPubStaticAdRender createMoPubStaticAdRender(NativeAdLayout nativeAdLayout) {
        nativeAdLayout.inflate(mContext);
        showView(nativeAdLayout.getTitle());
        showView(nativeAdLayout.getBody());
        showView(nativeAdLayout.getCallToAction());
        showView(nativeAdLayout.getIconLayout());
        showView(nativeAdLayout.getMediaViewLayout());
        showView(nativeAdLayout.getAdChoicesLayout());

        ImageView mediaView = createImageView();
        nativeAdLayout.setMediaView(mediaView);

        ImageView iconView = createImageView();
        nativeAdLayout.setIconView(iconView);

        ImageView adChoicesView = createImageView();
        if (nativeAdLayout.getAdChoicesLayout() != null) {
            nativeAdLayout.getAdChoicesLayout().addView(adChoicesView, ScreenUtil.dp2px(mContext, 16), ScreenUtil.dp2px(mContext, 16));
        }

        // ViewBinder
        ViewBinder staticBinder =
                new ViewBinder.Builder(nativeAdLayout.getLayoutId())
                        .titleId(nativeAdLayout.getTitleId())
                        .textId(nativeAdLayout.getBodyId())
                        .callToActionId(nativeAdLayout.getCallToActionId())
                        .mainImageId(mediaView.getId())
                        .iconImageId(iconView.getId())
                        .privacyInformationIconImageId(adChoicesView.getId())
                        .build();
        return new MoPubStaticAdRender(staticBinder, nativeAdLayout.getRootLayout());
    }

    /**
     * FIT_CENTER scales the image to fit inside the view while keeping its aspect ratio, and the
     * generated ID lets a binder refer to the view.
     */
    private ImageView createImageView() {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setId(ViewUtil.generateViewIdCompat());

        return imageView;
    }

    private void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected View getAdView(NativeAdLayout nativeLayout) {
        // Renders mNativeAd through MoPub's AdapterHelper with no view to recycle, so the result
        // depends on a successful onNativeLoad having set mNativeAd.
        AdapterHelper adapterHelper = new AdapterHelper(mContext, 0, 3);
        return adapterHelper.getAdView(null, null, mNativeAd);
    }

    @Override
    protected void destroy() {
        // The ad is released first when one was loaded, then the current loader.
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
        mMoPubNative.destroy();
    }
}
