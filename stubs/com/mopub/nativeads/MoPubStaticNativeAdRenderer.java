// Stand-in for MoPub's SDK 5.13 (an ad SDK, not rebuilt): renders a static native ad into
// its binder's layout. Only the texts are filled: images are not downloaded.
package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The video renderer reuses inflate and render as well, so both fill only the title, text and
 * call-to-action views, and skip any id that is not a TextView.
 */
public class MoPubStaticNativeAdRenderer implements MoPubAdRenderer<StaticNativeAd> {
    private final ViewBinder mViewBinder;

    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
        mViewBinder = viewBinder;
    }

    @Override
    public View createAdView(Context context, ViewGroup parent) {
        return inflate(mViewBinder, context, parent);
    }

    @Override
    public void renderAdView(View view, StaticNativeAd ad) {
        render(mViewBinder, view, ad.getTitle(), ad.getText(), ad.getCallToAction());
    }

    @Override
    public boolean supports(BaseNativeAd nativeAd) {
        return nativeAd instanceof StaticNativeAd;
    }

    static View inflate(ViewBinder viewBinder, Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(viewBinder.layoutId, parent, false);
    }

    static void render(ViewBinder viewBinder, View view, String title, String text, String callToAction) {
        setText(view.findViewById(viewBinder.titleId), title);
        setText(view.findViewById(viewBinder.textId), text);
        setText(view.findViewById(viewBinder.callToActionId), callToAction);
    }

    private static void setText(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}
