// Stand-in for the ads SDK (com.tornerel.ads.core, an ad service, not rebuilt): the app's layout for a native ad:
// a root with a title, a body and a call-to-action view, and an icon, a media and an AdChoices
// container. This stand-in has no layout resource (layout id 0): inflate builds a new root in
// code each time, with generated view ids.
package com.tornerel.ads.core.api.ad.nativead.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NativeAdLayout {
    private ViewGroup mRootLayout;
    private TextView mTitle;
    private TextView mBody;
    private TextView mCallToAction;
    private ViewGroup mIconLayout;
    private ViewGroup mMediaViewLayout;
    private ViewGroup mAdChoicesLayout;

    public void inflate(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mRootLayout = root;
        mAdChoicesLayout = add(new FrameLayout(context));
        mIconLayout = add(new FrameLayout(context));
        mTitle = add(new TextView(context));
        mBody = add(new TextView(context));
        mMediaViewLayout = add(new FrameLayout(context));
        mCallToAction = add(new Button(context));
    }

    private <T extends View> T add(T view) {
        view.setId(View.generateViewId());
        mRootLayout.addView(view);
        return view;
    }

    public int getLayoutId() {
        return 0;
    }

    public ViewGroup getRootLayout() {
        return mRootLayout;
    }

    public TextView getTitle() {
        return mTitle;
    }

    public int getTitleId() {
        return mTitle.getId();
    }

    public TextView getBody() {
        return mBody;
    }

    public int getBodyId() {
        return mBody.getId();
    }

    public TextView getCallToAction() {
        return mCallToAction;
    }

    public int getCallToActionId() {
        return mCallToAction.getId();
    }

    public ViewGroup getIconLayout() {
        return mIconLayout;
    }

    public ViewGroup getMediaViewLayout() {
        return mMediaViewLayout;
    }

    public ViewGroup getAdChoicesLayout() {
        return mAdChoicesLayout;
    }

    public void setIconView(View iconView) {
        mIconLayout.removeAllViews();
        mIconLayout.addView(iconView);
    }

    public void setMediaView(View mediaView) {
        mMediaViewLayout.removeAllViews();
        mMediaViewLayout.addView(mediaView);
    }
}
