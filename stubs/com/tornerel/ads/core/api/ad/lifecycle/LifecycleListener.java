// Stand-in for the ads SDK (com.tornerel.ads.core, an ad service, not rebuilt): the host Activity's lifecycle, handed
// to an adapter's network.
package com.tornerel.ads.core.api.ad.lifecycle;

import android.app.Activity;

public interface LifecycleListener {
    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onDestroy(Activity activity);

    void onBackPressed(Activity activity);
}
