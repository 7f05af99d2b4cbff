/*
 * Adapts a MoPub interstitial to the framework's CustomInterstitial. The constructor reads the ad
 * unit id from the line item's server extras and starts MoPub init. Only when the context is an
 * Activity does it build the MoPub interstitial and bridge its callbacks to the framework
 * listener. loadAd refreshes consent, then loads at once or after SDK init finishes, or reports a
 * failed load when there is no interstitial. isReady, show and destroy delegate to the MoPub
 * object.
 */
package com.tornerel.ads.mediation.interstitial;

import android.app.Activity;
import android.content.Context;

import com.mopub.common.MoPub;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.custom.CustomInterstitial;
import com.tornerel.ads.mediation.helper.MoPubHelper;

/**
 * Interstitial Must Has Activity
 */
public class MoPubInterstitial extends CustomInterstitial {
    /**
     * Stays null when constructed with a non-Activity context; loadAd, isReady and destroy check
     * for that.
     */
    private com.mopub.mobileads.MoPubInterstitial mInterstitial;

    public MoPubInterstitial(Context context, ILineItem lineItem) {
        super(context, lineItem);
        String adUnitId = MoPubHelper.getAdUnitId(lineItem.getServerExtras());
        MoPubHelper.init(context, adUnitId);
        // The MoPub interstitial takes an Activity, so other contexts leave no ad object and
        // loadAd fails later.
        if (context instanceof Activity) {
            mInterstitial = new com.mopub.mobileads.MoPubInterstitial((Activity) context, adUnitId);
            // Maps loaded, failed, shown, clicked and dismissed onto onAdLoaded, onAdFailedToLoad
            // with a converted error, onAdShown, onAdClicked and onAdClosed.
            mInterstitial.setInterstitialAdListener(new com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener() {
                @Override
                public void onInterstitialLoaded(com.mopub.mobileads.MoPubInterstitial moPubInterstitial) {
                    LogUtil.d(TAG, "onInterstitialLoaded");
                    getAdListener().onAdLoaded();
                }

                @Override
                public void onInterstitialFailed(com.mopub.mobileads.MoPubInterstitial moPubInterstitial, MoPubErrorCode errorCode) {
                    LogUtil.e(TAG, "onInterstitialFailed");
                    getAdListener().onAdFailedToLoad(MoPubHelper.getAdError(errorCode));
                }

                @Override
                public void onInterstitialShown(com.mopub.mobileads.MoPubInterstitial moPubInterstitial) {
                    LogUtil.d(TAG, "onInterstitialShown");
                    getAdListener().onAdShown();
                }

                @Override
                public void onInterstitialClicked(com.mopub.mobileads.MoPubInterstitial moPubInterstitial) {
                    LogUtil.d(TAG, "onInterstitialClicked");
                    getAdListener().onAdClicked();
                }

                @Override
                public void onInterstitialDismissed(com.mopub.mobileads.MoPubInterstitial moPubInterstitial) {
                    LogUtil.d(TAG, "onInterstitialDismissed");
                    getAdListener().onAdClosed();
                }
            });
        }
    }

    @Override
    protected void loadAd() {
        if (mInterstitial != null) {
            // Consent is refreshed on every load, before checking whether the SDK is ready.
            MoPubHelper.updateConsent();
            if (MoPub.isSdkInitialized()) {
                mInterstitial.load();
            } else {
                LogUtil.d(TAG, "Wait MoPub Init");
                // A new init listener is registered on each loadAd call made before init
                // completes, and each one triggers its own load.
                MoPubHelper.registerInitListener(new SdkInitializationListener() {
                    @Override
                    public void onInitializationFinished() {
                        mInterstitial.load();
                    }
                });
            }
        } else {
            // The load fails with an invalid-request error carrying a message, without contacting
            // MoPub.
            getAdListener().onAdFailedToLoad(
                    AdError
                            .INVALID_REQUEST()
                            .appendError("Interstitial Has Not Inited With Activity")
            );
        }
    }

    @Override
    protected boolean isReady() {
        // False when no interstitial was built, as well as when MoPub reports it not ready.
        return mInterstitial != null && mInterstitial.isReady();
    }

    @Override
    protected void show() {
        mInterstitial.show();
    }

    @Override
    protected void destroy() {
        if (mInterstitial != null) {
            mInterstitial.destroy();
        }
    }

    @Override
    public String getMediationVersion() {
        // A fixed adapter version string, reported as is.
        return "5.13.0.0";
    }
}
