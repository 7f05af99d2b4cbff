// Stand-in for MoPub's SDK 5.13 (an ad SDK, not rebuilt): init, consent and the Activity
// lifecycle calls, which are only logged.
package com.mopub.common;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubRewardedVideoManager;

public class MoPub {
    private static final String TAG = "MoPub";
    private static final PersonalInfoManager sPersonalInfoManager = new PersonalInfoManager();
    private static boolean sSdkInitializing;
    private static boolean sSdkInitialized;

    public static void initializeSdk(Context context, SdkConfiguration sdkConfiguration,
                                     final SdkInitializationListener sdkInitializationListener) {
        if (context instanceof Activity) {
            MoPubRewardedVideoManager.updateActivity((Activity) context);
        }
        if (sSdkInitializing) {
            Log.d(TAG, "MoPub SDK is already initializing or initialized");
            return;
        }
        sSdkInitializing = true;
        // Init finishes on the next main-looper pass without setting up any network adapters,
        // unlike the real SDK, so the listener fires only once the looper is idled.
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                sSdkInitialized = true;
                Log.d(TAG, "MoPub SDK initialized");
                if (sdkInitializationListener != null) {
                    sdkInitializationListener.onInitializationFinished();
                }
            }
        });
    }

    public static boolean isSdkInitialized() {
        return sSdkInitialized;
    }

    public static PersonalInfoManager getPersonalInformationManager() {
        return sPersonalInfoManager;
    }

    private static void log(String event, Activity activity) {
        Log.d(TAG, event + " " + activity.getClass().getSimpleName());
    }

    public static void onCreate(Activity activity) {
        log("onCreate", activity);
    }

    public static void onStart(Activity activity) {
        log("onStart", activity);
    }

    public static void onResume(Activity activity) {
        log("onResume", activity);
    }

    public static void onPause(Activity activity) {
        log("onPause", activity);
    }

    public static void onStop(Activity activity) {
        log("onStop", activity);
    }

    public static void onRestart(Activity activity) {
        log("onRestart", activity);
    }

    public static void onDestroy(Activity activity) {
        log("onDestroy", activity);
    }

    public static void onBackPressed(Activity activity) {
        log("onBackPressed", activity);
    }
}
