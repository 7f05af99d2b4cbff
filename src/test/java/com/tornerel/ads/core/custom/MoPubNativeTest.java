/*
 * Tests MoPubNative through the SDK's calls. A loaded static ad fills NativeData and the inflated
 * layout. Attaching and clicking the view record shown and clicked. A video creative switches to
 * the VIDEO feed type and a MediaLayout. No fill maps to the SDK error. destroy stops impression
 * and click tracking. Every test inflates its layout on a new activity.
 */
package com.tornerel.ads.core.custom;

import static com.tornerel.ads.core.custom.RecordingAdListener.lineItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.mopub.nativeads.MediaLayout;
import com.tornerel.ads.core.api.ad.feedlist.FeedType;
import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.mediation.nativead.MoPubNative;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MoPubNativeTest {
    /**
     * A static creative in key=value pairs separated by semicolons. The video test appends a video
     * pair to turn it into a video ad.
     */
    private static final String STATIC_AD =
            "title=Merge;text=Play now;ctatext=Install;iconimage=http://ad/icon.png;mainimage=http://ad/main.png";
    private final RecordingAdListener mListener = new RecordingAdListener();
    private final NativeAdLayout mLayout = new NativeAdLayout();
    private Activity mActivity;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        mLayout.inflate(mActivity);
    }

    private CustomNative load(String adUnitId, String creative) {
        // A null creative leaves the property unset, which the no-fill test relies on for the unit
        // empty.
        if (creative != null) {
            System.setProperty("mopub." + adUnitId, creative);
        }
        CustomNative customNative = new MoPubNative(mActivity, lineItem(adUnitId));
        customNative.setAdListener(mListener);
        customNative.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        return customNative;
    }

    /**
     * Attaches the view as the activity's content and runs posted tasks, so tracking started on
     * attach can act.
     */
    private void showOnActivity(View view) {
        mActivity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadedAdFillsTheLayoutAndReportsOneImpressionAndClicks() {
        CustomNative customNative = load("native", STATIC_AD);
        assertEquals(FeedType.STATIC, customNative.getFeedType());
        // The expected order follows fillAdContentInfo: title, body, call to action, icon URL,
        // image URL.
        assertEquals("Merge | Play now | Install | http://ad/icon.png | http://ad/main.png",
                customNative.getNativeData().toString());

        View view = customNative.getAdView(mLayout);
        assertSame(mLayout.getRootLayout(), view);
        assertEquals("Merge", mLayout.getTitle().getText().toString());
        assertEquals("Play now", mLayout.getBody().getText().toString());
        assertEquals("Install", mLayout.getCallToAction().getText().toString());
        // A static ad gets a plain ImageView as the first child of the media container.
        assertTrue(mLayout.getMediaViewLayout().getChildAt(0) instanceof ImageView);
        assertTrue(mLayout.getIconLayout().getChildAt(0) instanceof ImageView);

        showOnActivity(view);
        // Forces a draw pass after attaching. The test then expects exactly one shown event before
        // the click.
        view.invalidate();
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        assertEquals(Arrays.asList("loaded", "shown", "clicked"), mListener.events);
    }

    @Test
    public void videoAdIsVideoFeedWithMediaLayout() {
        CustomNative customNative = load("video", STATIC_AD + ";video=http://ad/video.mp4");
        assertEquals(FeedType.VIDEO, customNative.getFeedType());
        customNative.getAdView(mLayout);
        // For a video ad, fillNativeAdLayout puts a MediaLayout into the media container instead
        // of an ImageView.
        assertTrue(mLayout.getMediaViewLayout().getChildAt(0) instanceof MediaLayout);
    }

    @Test
    public void noFillFailsWithTheMappedError() {
        load("empty", null);
        assertEquals(Collections.singletonList("failed 1 No Fill: MoPub NETWORK_NO_FILL"), mListener.events);
    }

    @Test
    public void destroyStopsTracking() {
        CustomNative customNative = load("native", STATIC_AD);
        View view = customNative.getAdView(mLayout);
        // destroy runs before the view is attached. After that, attaching and clicking must add
        // nothing beyond loaded.
        customNative.destroy();
        showOnActivity(view);
        view.performClick();
        assertEquals(Collections.singletonList("loaded"), mListener.events);
    }
}
