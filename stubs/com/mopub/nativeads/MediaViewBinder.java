// Stand-in for MoPub's SDK 5.13 (an ad SDK, not rebuilt): the layout of a video native ad and
// the ids of its views, kept as a ViewBinder. Only the text views are filled.
package com.mopub.nativeads;

public class MediaViewBinder {
    final ViewBinder mViewBinder;

    private MediaViewBinder(ViewBinder viewBinder) {
        mViewBinder = viewBinder;
    }

    public static final class Builder {
        private final ViewBinder.Builder mBuilder;

        public Builder(int layoutId) {
            mBuilder = new ViewBinder.Builder(layoutId);
        }

        public Builder mediaLayoutId(int mediaLayoutId) {
            return this;
        }

        public Builder titleId(int titleId) {
            mBuilder.titleId(titleId);
            return this;
        }

        public Builder textId(int textId) {
            mBuilder.textId(textId);
            return this;
        }

        public Builder callToActionId(int callToActionId) {
            mBuilder.callToActionId(callToActionId);
            return this;
        }

        public Builder iconImageId(int iconImageId) {
            return this;
        }

        public Builder privacyInformationIconImageId(int privacyInformationIconImageId) {
            return this;
        }

        public MediaViewBinder build() {
            return new MediaViewBinder(mBuilder.build());
        }
    }
}
