// Stand-in for the ads SDK (com.tornerel.ads.core, an ad service, not rebuilt): screen sizes.
package com.tornerel.ads.core.api.utils;

import android.content.Context;

public class ScreenUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
