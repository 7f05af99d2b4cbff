/*
 * A static native renderer that returns a view built in advance instead of inflating the binder's
 * layout; every createAdView call returns that same stored view, ignoring the context and parent
 * passed in.
 */
package com.tornerel.ads.mediation.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.ViewBinder;

@Deprecated
public class MoPubStaticAdRender extends MoPubStaticNativeAdRenderer {
    private View mLayout;

    public MoPubStaticAdRender(@NonNull ViewBinder viewBinder, View customLayout) {
        super(viewBinder);
        mLayout = customLayout;
    }

    @NonNull
    @Override
    public View createAdView(@NonNull Context context, @Nullable ViewGroup parent) {
        return mLayout;
    }
}
