// Stand-in for the ads SDK (com.tornerel.ads.core, an ad service, not rebuilt): the content of a native ad, as
// its adapter reports it.
package com.tornerel.ads.core.api.tracker.contentinfo;

public class NativeData {
    private String mTitle;
    private String mBody;
    private String mCallToAction;
    private String mIconUrl;
    private String mImageUrl;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setBody(String body) {
        mBody = body;
    }

    public void setCallToAction(String callToAction) {
        mCallToAction = callToAction;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    @Override
    public String toString() {
        return mTitle + " | " + mBody + " | " + mCallToAction + " | " + mIconUrl + " | " + mImageUrl;
    }
}
