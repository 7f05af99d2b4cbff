// Stand-in for the ads SDK (com.tornerel.ads.core, an ad service, not rebuilt): view ids for views made in code.
package com.tornerel.ads.core.api.utils;

import android.view.View;

public class ViewUtil {
    public static int generateViewIdCompat() {
        return View.generateViewId();
    }
}
