// Stand-in for MoPub's SDK 5.13 (an ad SDK, not rebuilt): the view that a native video plays
// in. No video plays here.
package com.mopub.nativeads;

import android.content.Context;
import android.widget.RelativeLayout;

public class MediaLayout extends RelativeLayout {
    public MediaLayout(Context context) {
        super(context);
    }
}
