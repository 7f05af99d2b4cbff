/*
 * Tests MoPubRewardedVideo against the SDK listener. Init without an Activity fails. A full show
 * records the video, click, reward and close events in a fixed order. A creative with no amount
 * fails the reward. An already loaded unit reports loaded at once. Units loaded together get only
 * their own results. Nothing is reported after destroy. The lifecycle listener reaches MoPub.
 * Tests reuse unit names, so each one sets or relies on the creative property for its unit.
 */
package com.tornerel.ads.core.custom;

import static com.tornerel.ads.core.custom.RecordingAdListener.lineItem;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.tornerel.ads.mediation.rewardedvideo.MoPubRewardedVideo;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * MoPub's state lives for the whole class (surefire gives each class its own JVM), so the test
 * that needs rewarded video not yet initialized runs first.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MoPubRewardedVideoTest {
    private final RecordingAdListener mListener = new RecordingAdListener();

    /**
     * Builds and wires the ad without loading it. The tests that control when loadAd and the
     * looper run use this directly.
     */
    private CustomRewardedVideo create(Context context, String adUnitId, RecordingAdListener listener) {
        CustomRewardedVideo rewardedVideo = new MoPubRewardedVideo(context, lineItem(adUnitId));
        rewardedVideo.setAdListener(listener);
        return rewardedVideo;
    }

    /**
     * Sets the unit's creative property, loads on a new activity, and drains the looper, so the
     * load's result is already recorded when it returns.
     */
    private CustomRewardedVideo load(String adUnitId, String creative) {
        System.setProperty("mopub." + adUnitId, creative);
        CustomRewardedVideo rewardedVideo =
                create(Robolectric.buildActivity(Activity.class).setup().get(), adUnitId, mListener);
        rewardedVideo.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        return rewardedVideo;
    }

    @Test
    public void a_firstInitWithoutActivityFailsLoadWithInvalidRequest() {
        // The application context is used on the first init, so the failure is code 4 with the
        // rewarded-video message.
        CustomRewardedVideo rewardedVideo = create(RuntimeEnvironment.getApplication(), "rewarded", mListener);
        rewardedVideo.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(
                "failed 4 Invalid Request: RewardedVideo Has Not Inited With Activity"), mListener.events);
    }

    @Test
    public void b_loadShowClickAndCloseRewardsTheCreativesReward() {
        // The creative's label and amount make up the reward item, which the listener records as
        // rewarded 10 coins.
        CustomRewardedVideo rewardedVideo = load("rewarded", "title=Merge;label=coins;amount=10");
        rewardedVideo.show();
        RecordingAdListener.clickAndCloseFullscreenAd();
        // The reward is expected after videoCompleted and before closed.
        assertEquals(Arrays.asList("loaded", "shown", "videoStarted", "clicked", "videoCompleted",
                "rewarded 10 coins", "closed"), mListener.events);
    }

    @Test
    public void c_creativeWithoutRewardFailsTheReward() {
        // With no amount in the creative, rewardFailed takes the place of the reward, at the same
        // point in the order.
        CustomRewardedVideo rewardedVideo = load("no-reward", "title=Merge;label=coins");
        rewardedVideo.show();
        RecordingAdListener.clickAndCloseFullscreenAd();
        assertEquals(Arrays.asList("loaded", "shown", "videoStarted", "clicked", "videoCompleted",
                "rewardFailed", "closed"), mListener.events);
    }

    @Test
    public void d_cachedAdReportsLoadedAtOnce() {
        CustomRewardedVideo rewardedVideo = load("cached", "title=Merge");
        // A second loadAd on a loaded unit reports loaded again without the looper being idled.
        rewardedVideo.loadAd();
        assertEquals(Arrays.asList("loaded", "loaded"), mListener.events);
    }

    @Test
    public void e_eventsOfAnotherAdUnitAreIgnored() {
        System.setProperty("mopub.filled", "title=Merge");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingAdListener other = new RecordingAdListener();
        // Two units load together with separate listeners. Each listener must get only its own
        // unit's result: loaded for the filled unit and no fill for the empty one.
        CustomRewardedVideo filled = create(activity, "filled", mListener);
        CustomRewardedVideo empty = create(activity, "empty", other);
        filled.loadAd();
        empty.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("loaded"), mListener.events);
        assertEquals(Collections.singletonList("failed 1 No Fill: MoPub NETWORK_NO_FILL"), other.events);
    }

    @Test
    public void f_nothingIsReportedAfterDestroy() {
        System.setProperty("mopub.destroyed", "title=Merge");
        CustomRewardedVideo rewardedVideo =
                create(Robolectric.buildActivity(Activity.class).setup().get(), "destroyed", mListener);
        rewardedVideo.loadAd();
        // destroy runs before the looper, so the load result that is still queued must not reach
        // the listener.
        rewardedVideo.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), mListener.events);
    }

    @Test
    public void g_lifecycleListenerReachesMoPub() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        create(activity, "rewarded", mListener).getLifecycleListener().onPause(activity);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MoPub");
        // The last log entry is checked, because other entries under the MoPub tag may come before
        // it.
        assertEquals("onPause Activity", logs.get(logs.size() - 1).msg);
    }
}
