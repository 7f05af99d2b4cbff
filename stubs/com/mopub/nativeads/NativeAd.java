// Stand-in for MoPub's SDK 5.13 (an ad SDK, not rebuilt): a loaded native ad. prepare(view)
// makes a click on the view report onClick, and the first time the view is drawn on screen report
// onImpression; clear(view) stops both, and destroy() stops reporting them.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class NativeAd {

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }

    private final MoPubAdRenderer mMoPubAdRenderer;
    private final BaseNativeAd mBaseNativeAd;
    private MoPubNativeEventListener mMoPubNativeEventListener;
    private ViewTreeObserver.OnPreDrawListener mImpressionListener;
    private boolean mRecordedImpression;

    NativeAd(MoPubAdRenderer moPubAdRenderer, BaseNativeAd baseNativeAd) {
        mMoPubAdRenderer = moPubAdRenderer;
        mBaseNativeAd = baseNativeAd;
    }

    public BaseNativeAd getBaseNativeAd() {
        return mBaseNativeAd;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
        mMoPubNativeEventListener = listener;
    }

    public View createAdView(Context context, ViewGroup parent) {
        return mMoPubAdRenderer.createAdView(context, parent);
    }

    @SuppressWarnings("unchecked")
    public void renderAdView(View view) {
        mMoPubAdRenderer.renderAdView(view, mBaseNativeAd);
    }

    public void prepare(final View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMoPubNativeEventListener != null) {
                    mMoPubNativeEventListener.onClick(v);
                }
            }
        });
        mImpressionListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Records the impression on the first pre-draw where the view is shown, with no
                // check of visible area or time, unlike MoPub, which waits until enough of the ad
                // has stayed on screen long enough.
                if (!mRecordedImpression && view.isShown() && mMoPubNativeEventListener != null) {
                    mRecordedImpression = true;
                    mMoPubNativeEventListener.onImpression(view);
                }
                return true;
            }
        };
        view.getViewTreeObserver().addOnPreDrawListener(mImpressionListener);
    }

    public void clear(View view) {
        view.setOnClickListener(null);
        view.getViewTreeObserver().removeOnPreDrawListener(mImpressionListener);
    }

    public void destroy() {
        mMoPubNativeEventListener = null;
    }
}
