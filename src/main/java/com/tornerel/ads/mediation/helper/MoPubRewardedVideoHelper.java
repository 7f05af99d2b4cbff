/*
 * Fans out MoPub's single global rewarded-video listener to any number of listeners registered
 * here. The first initRewardedVideo call that gets an Activity starts the SDK and installs one
 * internal listener. That listener passes each callback to a matching report method, which
 * delivers it to every registered listener. Later init calls only hand the new Activity to the
 * rewarded-video manager. Registration, removal and delivery all share one lock, so listeners may
 * be added before or after init and receive only events that arrive while they are registered.
 */
package com.tornerel.ads.mediation.helper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideoManager;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.tornerel.ads.core.api.utils.LogUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * RewardedVideo Has Multiple Listeners
 */
public class MoPubRewardedVideoHelper {
    private static final String TAG = "MoPubRewardedVideoHelper";
    /**
     * Guards the listener set; register, unregister and every report method take it, so the set is
     * never changed while another thread iterates it.
     */
    private static final Object mRewardedVideoListenerLock = new Object();
    /**
     * A HashSet, so registering the same listener twice keeps one entry, and listeners are called
     * in no fixed order.
     */
    private static Set<MoPubRewardedVideoListener> sMoPubRewardedVideoListenerSet = new HashSet<>();
    /**
     * The one listener handed to MoPub; outside listeners are reached through the set, never by
     * replacing this one.
     */
    private static MoPubRewardedVideoListener sMoPubRewardedVideoListener;
    /**
     * Becomes true on the first init that receives an Activity and is never reset.
     */
    private static boolean sHasRewardedVideoInited = false;

    /**
     * True once init has been accepted, not once the SDK has finished, because the flag is set
     * before initializeSdk runs.
     */
    public static boolean hasRewardedVideoInited() {
        return sHasRewardedVideoInited;
    }

    /**
     * Synchronized on the class, so two threads calling first cannot both start the SDK or install
     * two forwarding listeners.
     */
    public static synchronized void initRewardedVideo(Context context, String adUnitId) {
        LogUtil.d(TAG, "initRewardedVideo");

        if (sHasRewardedVideoInited) {
            LogUtil.d(TAG, "RewardedVideo Has Inited");
            // updateActivity
            if (context instanceof Activity) {
                LogUtil.d(TAG, "MoPubRewardedVideoManager updateActivity");
                MoPubRewardedVideoManager.updateActivity((Activity) context);
            }
            return;
        }

        // Returning before the flag is set lets a later call with an Activity still perform the
        // first init.
        if (!(context instanceof Activity)) {
            LogUtil.d(TAG, "Can't Init RewardedVideo With Context, Must Use Activity");
            return;
        }

        // The flag is set before the SDK call, and no completion listener is passed, so success or
        // failure of the SDK start is not tracked here.
        sHasRewardedVideoInited = true;
        MoPub.initializeSdk(context,
                MoPubHelper.getSdkConfiguration(adUnitId),
                null);
        LogUtil.d(TAG, "init RewardedVideo Success");

        // Each override forwards its arguments unchanged to the report method of the same event.
        sMoPubRewardedVideoListener = new MoPubRewardedVideoListener() {
            @Override
            public void onRewardedVideoLoadSuccess(@NonNull String adUnitId) {
                reportRewardedVideoLoadSuccess(adUnitId);
            }

            @Override
            public void onRewardedVideoLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
                reportRewardedVideoLoadFailure(adUnitId, errorCode);
            }

            @Override
            public void onRewardedVideoStarted(@NonNull String adUnitId) {
                reportRewardedVideoStarted(adUnitId);
            }

            @Override
            public void onRewardedVideoPlaybackError(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
                reportRewardedVideoPlaybackError(adUnitId, errorCode);
            }

            @Override
            public void onRewardedVideoClicked(@NonNull String adUnitId) {
                reportRewardedVideoClicked(adUnitId);
            }

            @Override
            public void onRewardedVideoClosed(@NonNull String adUnitId) {
                reportRewardedVideoClosed(adUnitId);
            }

            @Override
            public void onRewardedVideoCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward reward) {
                reportRewardedVideoCompleted(adUnitIds, reward);
            }
        };

        MoPubRewardedVideos.setRewardedVideoListener(sMoPubRewardedVideoListener);
    }

    /**
     * Null is ignored; the listener gets events from the next callback on, whether or not init has
     * run yet.
     */
    public static void registerRewardedVideoListener(MoPubRewardedVideoListener listener) {
        if (listener != null) {
            synchronized (mRewardedVideoListenerLock) {
                sMoPubRewardedVideoListenerSet.add(listener);
            }
        }
    }

    /**
     * Null or a listener that was never registered leaves the set unchanged.
     */
    public static void unRegisterRewardedVideoListener(MoPubRewardedVideoListener listener) {
        if (listener != null) {
            synchronized (mRewardedVideoListenerLock) {
                sMoPubRewardedVideoListenerSet.remove(listener);
            }
        }
    }

    /**
     * Every report method follows this pattern: return at once on an empty set, otherwise call
     * each listener while holding the lock. A slow listener therefore holds up register and
     * unregister calls on other threads.
     */
    private static void reportRewardedVideoLoadSuccess(@NonNull String adUnitId) {
        synchronized (mRewardedVideoListenerLock) {
            if (sMoPubRewardedVideoListenerSet.isEmpty()) {
                return;
            }
            for (MoPubRewardedVideoListener listener : sMoPubRewardedVideoListenerSet) {
                listener.onRewardedVideoLoadSuccess(adUnitId);
            }
        }
    }

    private static void reportRewardedVideoLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
        synchronized (mRewardedVideoListenerLock) {
            if (sMoPubRewardedVideoListenerSet.isEmpty()) {
                return;
            }
            for (MoPubRewardedVideoListener listener : sMoPubRewardedVideoListenerSet) {
                listener.onRewardedVideoLoadFailure(adUnitId, errorCode);
            }
        }
    }

    private static void reportRewardedVideoStarted(@NonNull String adUnitId) {
        synchronized (mRewardedVideoListenerLock) {
            if (sMoPubRewardedVideoListenerSet.isEmpty()) {
                return;
            }
            for (MoPubRewardedVideoListener listener : sMoPubRewardedVideoListenerSet) {
                listener.onRewardedVideoStarted(adUnitId);
            }
        }
    }

    private static void reportRewardedVideoPlaybackError(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
        synchronized (mRewardedVideoListenerLock) {
            if (sMoPubRewardedVideoListenerSet.isEmpty()) {
                return;
            }
            for (MoPubRewardedVideoListener listener : sMoPubRewardedVideoListenerSet) {
                listener.onRewardedVideoPlaybackError(adUnitId, errorCode);
            }
        }
    }

    private static void reportRewardedVideoClicked(@NonNull String adUnitId) {
        synchronized (mRewardedVideoListenerLock) {
            if (sMoPubRewardedVideoListenerSet.isEmpty()) {
                return;
            }
            for (MoPubRewardedVideoListener listener : sMoPubRewardedVideoListenerSet) {
                listener.onRewardedVideoClicked(adUnitId);
            }
        }
    }

    private static void reportRewardedVideoClosed(@NonNull String adUnitId) {
        synchronized (mRewardedVideoListenerLock) {
            if (sMoPubRewardedVideoListenerSet.isEmpty()) {
                return;
            }
            for (MoPubRewardedVideoListener listener : sMoPubRewardedVideoListenerSet) {
                listener.onRewardedVideoClosed(adUnitId);
            }
        }
    }

    /**
     * Each listener receives the same set of ad unit ids and the same reward object.
     */
    private static void reportRewardedVideoCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward reward) {
        synchronized (mRewardedVideoListenerLock) {
            if (sMoPubRewardedVideoListenerSet.isEmpty()) {
                return;
            }
            for (MoPubRewardedVideoListener listener : sMoPubRewardedVideoListenerSet) {
                listener.onRewardedVideoCompleted(adUnitIds, reward);
            }
        }
    }
}
