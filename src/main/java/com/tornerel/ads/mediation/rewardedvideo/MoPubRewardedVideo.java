/*
 * Wraps a MoPub rewarded video ad unit so the ad framework can load, check, show and destroy it
 * through the CustomRewardedVideo hooks. The constructor reads the ad unit id from the line item's
 * server extras, builds one listener that forwards MoPub events to getAdListener(), registers it
 * with the shared helper, and then initializes MoPub and its rewarded video support. loadAd defers
 * to loadAdImpl until the SDK is initialized; loadAdImpl either reports a cached ad as loaded or
 * sets mIsLoading before requesting one. show sets mIsShowing before displaying, and the two flags
 * decide which listener events are forwarded until destroy unregisters the listener.
 */
package com.tornerel.ads.mediation.rewardedvideo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mopub.common.MediationSettings;
import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.tornerel.ads.core.api.ad.RewardedVideoAd;
import com.tornerel.ads.core.api.ad.lifecycle.LifecycleListener;
import com.tornerel.ads.core.api.ad.lifecycle.SimpleLifecycleListener;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.custom.CustomRewardedVideo;
import com.tornerel.ads.mediation.helper.MoPubHelper;
import com.tornerel.ads.mediation.helper.MoPubRewardedVideoHelper;

import java.util.Set;

/**
 * Adapts a MoPub rewarded video ad unit to the TorneRel custom rewarded video contract. MoPub
 * reports events through one listener shared by all ad units, so every callback is filtered by
 * this instance's ad unit id and by its loading or showing flag.
 */
public class MoPubRewardedVideo extends CustomRewardedVideo {
    /**
     * Read once from the server extras; every SDK call and callback filter is keyed by this id.
     */
    private String mAdUnitId;
    private MoPubRewardedVideoListener mListener;
    /**
     * Set only just before a network request and cleared by the first matching success or failure,
     * so each request reports one result; the cached-ad path never sets it.
     */
    private boolean mIsLoading;
    /**
     * Set by show and cleared only on close, so start, click and reward events that arrive while
     * it is false are dropped.
     */
    private boolean mIsShowing;

    public MoPubRewardedVideo(Context context, ILineItem lineItem) {
        super(context, lineItem);
        mAdUnitId = MoPubHelper.getAdUnitId(lineItem.getServerExtras());
        mListener = new MoPubRewardedVideoListener() {
            @Override
            public void onRewardedVideoLoadSuccess(@NonNull String adUnitId) {
                // The ad unit check alone is not enough because a result for this unit can arrive
                // when this instance did not start a request, for example after a cached hit.
                if (isSameAdUnitId(adUnitId) && mIsLoading) {
                    LogUtil.d(TAG, "onRewardedVideoLoadSuccess");
                    mIsLoading = false;
                    getAdListener().onAdLoaded();       // 回调加载成功
                }
            }

            @Override
            public void onRewardedVideoLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode moPubErrorCode) {
                if (isSameAdUnitId(adUnitId) && mIsLoading) {
                    LogUtil.e(TAG, "onRewardedVideoLoadFailure");
                    mIsLoading = false;
                    getAdListener().onAdFailedToLoad(MoPubHelper.getAdError(moPubErrorCode));       // 回调加载失败
                }
            }

            @Override
            public void onRewardedVideoStarted(@NonNull String adUnitId) {
                // One MoPub start event is reported as both the ad being shown and the video
                // starting.
                if (isSameAdUnitId(adUnitId) && mIsShowing) {
                    LogUtil.d(TAG, "onRewardedVideoStarted");
                    getAdListener().onAdShown();            // 回调展示成功
                    getAdListener().onVideoStarted();       // 回调视频播放开始
                }
            }

            @Override
            public void onRewardedVideoPlaybackError(@NonNull String adUnitId, @NonNull MoPubErrorCode moPubErrorCode) {
                // Playback errors are only logged: no listener method is called and mIsShowing
                // stays true, so a later close is still forwarded.
                if (isSameAdUnitId(adUnitId) && mIsShowing) {
                    LogUtil.d(TAG, "onRewardedVideoPlaybackError: " + moPubErrorCode.toString());
                }
            }

            @Override
            public void onRewardedVideoClicked(@NonNull String adUnitId) {
                if (isSameAdUnitId(adUnitId) && mIsShowing) {
                    LogUtil.d(TAG, "onRewardedVideoClicked");
                    getAdListener().onAdClicked();      // 回调广告点击
                }
            }

            @Override
            public void onRewardedVideoClosed(@NonNull String adUnitId) {
                if (isSameAdUnitId(adUnitId) && mIsShowing) {
                    LogUtil.d(TAG, "onRewardedVideoClosed");
                    mIsShowing = false;
                    getAdListener().onAdClosed();       // 回调广告关闭
                }
            }

            @Override
            public void onRewardedVideoCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward moPubReward) {
                // Completion carries a set of ad unit ids rather than one id, so membership is
                // tested instead of isSameAdUnitId.
                if (adUnitIds.contains(mAdUnitId) && mIsShowing) {
                    LogUtil.d(TAG, "onRewardedVideoCompleted");
                    getAdListener().onVideoCompleted();     // 回调视频播放结束
                    // Completion is reported first, so an unsuccessful reward still counts as a
                    // finished video before onRewardFailed.
                    if (moPubReward.isSuccessful()) {
                        LogUtil.d(TAG, "MoPubReward success");
                        RewardedVideoAd.RewardItem rewardItem =
                                new RewardedVideoAd.RewardItem(moPubReward.getLabel(), moPubReward.getAmount());
                        getAdListener().onRewarded(rewardItem);     // 回调验证成功，并把奖励信息返回
                    } else {
                        LogUtil.e(TAG, "MoPubReward fail");
                        getAdListener().onRewardFailed();           // 回调验证失败
                    }
                }
            }
        };

        // From here until destroy unregisters it, this listener receives the events MoPub raises
        // for every ad unit, which is why each callback filters by id.
        MoPubRewardedVideoHelper.registerRewardedVideoListener(mListener);
        // 初始化
        MoPubHelper.init(context, mAdUnitId);
        // rewardVideoAd has to be initialized once before you work with it
        MoPubRewardedVideoHelper.initRewardedVideo(context, mAdUnitId);
    }

    /**
     * A null or empty id never matches, even if mAdUnitId is itself empty.
     */
    private boolean isSameAdUnitId(String adUnitId) {
        return !TextUtils.isEmpty(adUnitId) && adUnitId.equals(mAdUnitId);
    }

    /**
     * Each Activity lifecycle callback is passed unchanged to the MoPub static method of the same
     * name.
     */
    @Override
    protected LifecycleListener getLifecycleListener() {
        // 透传 Activity 的生命周期方法给 MoPub
        return new SimpleLifecycleListener() {
            @Override
            public void onCreate(@NonNull Activity activity) {
                MoPub.onCreate(activity);
            }

            @Override
            public void onPause(@NonNull Activity activity) {
                MoPub.onPause(activity);
            }

            @Override
            public void onStop(@NonNull Activity activity) {
                MoPub.onStop(activity);
            }

            @Override
            public void onResume(@NonNull Activity activity) {
                MoPub.onResume(activity);
            }

            @Override
            public void onStart(@NonNull Activity activity) {
                MoPub.onStart(activity);
            }

            @Override
            public void onRestart(@NonNull Activity activity) {
                MoPub.onRestart(activity);
            }

            @Override
            public void onDestroy(@NonNull Activity activity) {
                MoPub.onDestroy(activity);
            }

            @Override
            public void onBackPressed(@NonNull Activity activity) {
                MoPub.onBackPressed(activity);
            }
        };
    }

    @Override
    protected void loadAd() {
        // Consent is refreshed on every load request, before SDK readiness is checked.
        MoPubHelper.updateConsent();

        if (MoPub.isSdkInitialized()) {
            loadAdImpl();
        } else {
            LogUtil.d(TAG, "Wait MoPub Init");
            // When the SDK is not ready, nothing is reported until the init listener fires and
            // runs loadAdImpl.
            MoPubHelper.registerInitListener(new SdkInitializationListener() {
                @Override
                public void onInitializationFinished() {
                    loadAdImpl();
                }
            });
        }
    }

    private void loadAdImpl() {
        // Without prior rewarded video initialization no request is made; the load fails at once
        // with INVALID_REQUEST.
        if (MoPubRewardedVideoHelper.hasRewardedVideoInited()) {
            // A cached ad is reported as loaded without a request; mIsLoading stays false, so a
            // late MoPub load callback is ignored.
            if (isReady()) {
                // 如果有缓存，直接回调加载成功，不需要调用三方 SDK 加载
                getAdListener().onAdLoaded();
            } else {
                mIsLoading = true;
                // An empty MediationSettings array passes no per-network settings.
                MoPubRewardedVideos.loadRewardedVideo(mAdUnitId, new MediationSettings[0]);
            }
        } else {
            getAdListener().onAdFailedToLoad(
                    AdError.INVALID_REQUEST().appendError("RewardedVideo Has Not Inited With Activity"));
        }
    }

    @Override
    protected boolean isReady() {
        // Readiness is MoPub's own cache check for this ad unit, so it can be true before this
        // instance has loaded anything.
        return MoPubRewardedVideos.hasRewardedVideo(mAdUnitId);
    }

    @Override
    protected void show() {
        // The flag is set before the call so that events raised while showing pass the mIsShowing
        // checks.
        mIsShowing = true;
        MoPubRewardedVideos.showRewardedVideo(mAdUnitId);
    }

    @Override
    protected void destroy() {
        MoPubRewardedVideoHelper.unRegisterRewardedVideoListener(mListener);
        // Clearing the field drops this instance's reference to the listener after it has been
        // unregistered.
        mListener = null;
    }

    @Override
    public String getMediationVersion() {
        return "5.13.0.0";
    }
}
