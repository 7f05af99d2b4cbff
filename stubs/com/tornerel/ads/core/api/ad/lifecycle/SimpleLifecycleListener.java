// Stand-in for the ads SDK (com.tornerel.ads.core, an ad service, not rebuilt): a LifecycleListener with empty
// bodies, to override.
package com.tornerel.ads.core.api.ad.lifecycle;

import android.app.Activity;

public class SimpleLifecycleListener implements LifecycleListener {
    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onBackPressed(Activity activity) {
    }
}
