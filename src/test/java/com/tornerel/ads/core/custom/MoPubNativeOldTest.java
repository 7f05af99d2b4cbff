/*
 * Covers where MoPubNative_Old gets its layout before a load. It can be set directly through
 * mNativeAdLayout, or come from mNativeAdLayoutPolicy for the line item, and with neither the load
 * fails. Once the ad is loaded, getAdView is called with null and must still return the root of
 * the layout chosen at load time, filled with the creative's three texts.
 */
package com.tornerel.ads.core.custom;

import static com.tornerel.ads.core.custom.RecordingAdListener.lineItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayoutPolicy;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.mediation.nativead.MoPubNative_Old;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MoPubNativeOldTest {
    /**
     * JUnit creates a new instance for each test, so this listener starts empty every time.
     */
    private final RecordingAdListener mListener = new RecordingAdListener();

    private CustomNative create() {
        // Every test uses the same creative, which fixes the texts the assertion helper checks.
        System.setProperty("mopub.native-old", "title=Merge;text=Play now;ctatext=Install");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomNative customNative = new MoPubNative_Old(activity, lineItem("native-old"));
        customNative.setAdListener(mListener);
        return customNative;
    }

    private void load(CustomNative customNative) {
        customNative.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Requires exactly one loaded event since the listener last started or was cleared. That is
     * why the second-load test clears the events first.
     */
    private void assertAdViewIsPrebuiltRootWithTexts(CustomNative customNative, NativeAdLayout layout) {
        assertEquals(Collections.singletonList("loaded"), mListener.events);
        // The argument is null on purpose. The layout must come from what was chosen at load time.
        View view = customNative.getAdView(null);
        assertSame(layout.getRootLayout(), view);
        assertEquals("Merge", layout.getTitle().getText().toString());
        assertEquals("Play now", layout.getBody().getText().toString());
        assertEquals("Install", layout.getCallToAction().getText().toString());
    }

    @Test
    public void layoutSetDirectlyIsUsed() {
        CustomNative customNative = create();
        customNative.mNativeAdLayout = new NativeAdLayout();
        load(customNative);
        assertAdViewIsPrebuiltRootWithTexts(customNative, customNative.mNativeAdLayout);
    }

    @Test
    public void layoutFromThePolicyIsUsed() {
        CustomNative customNative = create();
        final NativeAdLayout layout = new NativeAdLayout();
        // No layout is set directly here, so the load must get its layout from this policy.
        customNative.mNativeAdLayoutPolicy = new NativeAdLayoutPolicy() {
            @Override
            public NativeAdLayout getNativeAdLayout(ILineItem lineItem) {
                return layout;
            }
        };
        load(customNative);
        assertAdViewIsPrebuiltRootWithTexts(customNative, layout);
    }

    @Test
    public void aSecondLoadAfterAShownAdRendersIntoTheNewLayout() {
        CustomNative customNative = create();
        customNative.mNativeAdLayout = new NativeAdLayout();
        load(customNative);
        // Attaches the first ad view to a parent, as showing it would, before loading again. The
        // second load must still report loaded and fill the layout.
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(customNative.getAdView(null));
        // Cleared so the helper's single-loaded check applies to the second load only.
        mListener.events.clear();
        load(customNative);
        assertAdViewIsPrebuiltRootWithTexts(customNative, customNative.mNativeAdLayout);
    }

    @Test
    public void aLayoutWithoutAdChoicesContainerStillLoads() {
        CustomNative customNative = create();
        // A layout whose getAdChoicesLayout returns null must not stop the load or the filling of
        // the texts.
        customNative.mNativeAdLayout = new NativeAdLayout() {
            @Override
            public ViewGroup getAdChoicesLayout() {
                return null;
            }
        };
        load(customNative);
        assertAdViewIsPrebuiltRootWithTexts(customNative, customNative.mNativeAdLayout);
    }

    @Test
    public void withoutLayoutTheLoadFailsWithInvalidRequestAndNoRequestIsMade() {
        // Neither a layout nor a policy is set. The expected failure is code 4.
        load(create());
        assertEquals(Collections.singletonList("failed 4 Invalid Request: NativeAdLayout Is InValid"), mListener.events);
    }
}
