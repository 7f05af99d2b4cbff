/*
 * Checks how the organic-install flag is decided from the install referrer and kept across starts.
 * Each test puts the referrer in the property the stub client reads and idles the main looper so
 * the posted answer runs. It then checks both the stored is_organic value and Utils.isOrigic. The
 * last test runs onCreate a second time to show that a stored value wins over a new referrer.
 */
package happy.merge.ballswinner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric starts UnityApplication from the manifest; the referrer's answer arrives when the
 * main looper runs, so each test sets the referrer first.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityApplicationTest {

    @After
    public void clearReferrer() {
        // System properties last for the whole JVM, so without this a referrer from one test would
        // leak into the next.
        System.clearProperty("install.referrer");
    }

    private boolean startWithReferrer(String referrer) {
        if (referrer != null) {
            System.setProperty("install.referrer", referrer);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The default of true means a value that was never written reads as organic, so the false
        // assertions only pass if false was actually stored.
        return Utils.getBoolean(RuntimeEnvironment.getApplication(), "is_organic", true);
    }

    @Test
    public void organicReferrerIsStoredAsOrganic() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof UnityApplication);
        assertTrue(startWithReferrer("utm_source=google-play&utm_medium=organic"));
        assertTrue(Utils.isOrigic);
    }

    @Test
    public void otherReferrerIsStoredAsNonOrganic() {
        assertFalse(startWithReferrer("utm_source=ads&utm_medium=cpc"));
        assertFalse(Utils.isOrigic);
    }

    @Test
    public void unavailableServiceIsStoredAsNonOrganic() {
        // With no property set, the stub answers SERVICE_UNAVAILABLE, and this test expects that
        // to be stored as non-organic.
        assertFalse(startWithReferrer(null));
        assertFalse(Utils.isOrigic);
    }

    @Test
    public void nextStartUsesStoredValueNotNewReferrer() {
        Application application = RuntimeEnvironment.getApplication();
        assertFalse(startWithReferrer("utm_medium=cpc"));

        System.setProperty("install.referrer", "utm_medium=organic");
        // onCreate is called again by hand to act as a second start; the new organic referrer must
        // not replace the stored false.
        application.onCreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Utils.getBoolean(application, "is_organic", true));
        assertFalse(Utils.isOrigic);
    }
}
