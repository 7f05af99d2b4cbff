// Stand-in for the ads SDK (com.tornerel.ads.core, an ad service, not rebuilt): its log, to android.util.Log.
package com.tornerel.ads.core.api.utils;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
