// Stand-in for MoPub's SDK 5.13 (an ad SDK, not rebuilt): an interstitial, filled as
// com.mopub.common.StandInAds describes.
package com.mopub.mobileads;

import android.app.Activity;

import com.mopub.common.StandInAds;

import java.util.Map;

public class MoPubInterstitial {

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final Activity mActivity;
    private final String mAdUnitId;
    private InterstitialAdListener mListener;
    private Map<String, String> mAd;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        mActivity = activity;
        mAdUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void load() {
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                // Here a load made with no listener is dropped and isReady stays false, whereas
                // the real interstitial loads without one.
                if (mListener == null) {
                    return;
                }
                mAd = StandInAds.fetch(mAdUnitId);
                if (mAd == null) {
                    mListener.onInterstitialFailed(MoPubInterstitial.this, MoPubErrorCode.NETWORK_NO_FILL);
                } else {
                    mListener.onInterstitialLoaded(MoPubInterstitial.this);
                }
            }
        });
    }

    public boolean isReady() {
        return mAd != null;
    }

    public boolean show() {
        if (mAd == null) {
            return false;
        }
        StandInAds.showFullscreen(mActivity, mAd, new Runnable() {
            @Override
            public void run() {
                mListener.onInterstitialClicked(MoPubInterstitial.this);
            }
        }, new Runnable() {
            @Override
            public void run() {
                mListener.onInterstitialDismissed(MoPubInterstitial.this);
            }
        });
        mAd = null;
        mListener.onInterstitialShown(this);
        return true;
    }

    public void destroy() {
        mListener = null;
        mAd = null;
    }
}
