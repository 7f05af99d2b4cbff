/*
 * Reads a loaded MoPub native ad into the SDK's shapes. getAssets copies five assets, from either
 * a video or a static base ad, into one array indexed by the constants below, and both
 * fillAdContentInfo and fillNativeAdLayout read from that array. getFeedType and
 * fillNativeAdLayout make the same video-or-static choice by the base ad's type, so a video ad
 * gets the VIDEO feed type and a MediaLayout as its media view, and any other ad gets STATIC and
 * an ImageView.
 */
package com.tornerel.ads.mediation.helper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MediaLayout;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.StaticNativeAd;
import com.mopub.nativeads.VideoNativeAd;
import com.tornerel.ads.core.api.ad.feedlist.FeedType;
import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.api.tracker.contentinfo.NativeData;

import java.util.EnumSet;

public class MoPubNativeHelper {
    /**
     * Slot indexes into the array built by getAssets. They must stay in the same order as the two
     * array literals there, or every field lands in the wrong setter.
     */
    private static final int TITLE = 0;
    private static final int TEXT = 1;
    private static final int CALL_TO_ACTION = 2;
    private static final int ICON_IMAGE_URL = 3;
    private static final int MAIN_IMAGE_URL = 4;

    /**
     * Asks only for the assets that fillAdContentInfo and fillNativeAdLayout show.
     */
    public static RequestParameters getRequestParameters() {
        EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(
                RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                RequestParameters.NativeAdAsset.ICON_IMAGE,
                RequestParameters.NativeAdAsset.MAIN_IMAGE);
        return new RequestParameters.Builder()
                .desiredAssets(desiredAssets)
                .build();
    }

    /**
     * Only a VideoNativeAd counts as video. Every other base ad type is reported as STATIC.
     */
    public static FeedType getFeedType(NativeAd nativeAd) {
        if (nativeAd.getBaseNativeAd() instanceof VideoNativeAd) {
            return FeedType.VIDEO;
        }
        return FeedType.STATIC;
    }

    /**
     * Each asset is passed on exactly as the ad returned it, with no default, so a missing asset
     * reaches nativeData as whatever its getter gave.
     */
    public static void fillAdContentInfo(NativeData nativeData, NativeAd nativeAd) {
        String[] assets = getAssets(nativeAd.getBaseNativeAd());
        nativeData.setTitle(assets[TITLE]);
        nativeData.setBody(assets[TEXT]);
        nativeData.setCallToAction(assets[CALL_TO_ACTION]);
        nativeData.setIconUrl(assets[ICON_IMAGE_URL]);
        nativeData.setImageUrl(assets[MAIN_IMAGE_URL]);
    }

    /**
     * Fills the inflated layout with the ad's texts, an icon view and a media view (a MediaLayout
     * for a video ad, an ImageView for a static one), and returns the layout's root.
     */
    public static View fillNativeAdLayout(NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        // Both new views take the root layout's context, so the layout must already be inflated
        // before this is called.
        Context context = nativeAdLayout.getRootLayout().getContext();
        BaseNativeAd baseNativeAd = nativeAd.getBaseNativeAd();
        String[] assets = getAssets(baseNativeAd);
        nativeAdLayout.getTitle().setText(assets[TITLE]);
        nativeAdLayout.getBody().setText(assets[TEXT]);
        nativeAdLayout.getCallToAction().setText(assets[CALL_TO_ACTION]);
        // A new icon view and a new media view are made on every call. The tests expect each to
        // end up as the first child of its container.
        nativeAdLayout.setIconView(new ImageView(context));
        if (baseNativeAd instanceof VideoNativeAd) {
            nativeAdLayout.setMediaView(new MediaLayout(context));
        } else {
            nativeAdLayout.setMediaView(new ImageView(context));
        }
        return nativeAdLayout.getRootLayout();
    }

    /**
     * The base ad must be a VideoNativeAd or a StaticNativeAd.
     */
    private static String[] getAssets(BaseNativeAd baseNativeAd) {
        if (baseNativeAd instanceof VideoNativeAd) {
            VideoNativeAd ad = (VideoNativeAd) baseNativeAd;
            return new String[]{ad.getTitle(), ad.getText(), ad.getCallToAction(),
                    ad.getIconImageUrl(), ad.getMainImageUrl()};
        }
        // Anything that is not a video ad is cast to StaticNativeAd here, so any other
        // BaseNativeAd subtype throws ClassCastException.
        StaticNativeAd ad = (StaticNativeAd) baseNativeAd;
        return new String[]{ad.getTitle(), ad.getText(), ad.getCallToAction(),
                ad.getIconImageUrl(), ad.getMainImageUrl()};
    }
}
