/*
 * Tests GoogleLoginMgr on a MainActivity built by Robolectric. Each test starts a sign-in or
 * id-token request, answers the activity started for a result with a result code and an account
 * Intent, and checks what reached the callback. The answer reaches the manager only through
 * MainActivity.onActivityResult, which forwards every result. So the last test also shows that
 * results for request codes the manager did not start are dropped.
 */
package happy.merge.ballswinner.GoogleLogin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import happy.merge.ballswinner.MainActivity;

/**
 * Drives GoogleLoginMgr as the Unity scripts do, on MainActivity as Robolectric starts it; the
 * sign-in screen's answer comes back through the activity's result.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleLoginMgrTest {
    private final List<String> mCalls = new ArrayList<>();
    private Activity mActivity;

    @Before
    public void setUp() {
        // MainActivity is needed here so that receiveResult goes through its onActivityResult
        // forwarding.
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // OnCreate and the callback are set again before every test, since GetInstance is called
        // fresh each time and mCalls belongs to the current test instance.
        GoogleLoginMgr.GetInstance().OnCreate();
        GoogleLoginMgr.GetInstance().SetSignInCallBack(new IGoogleLoginCallback() {
            @Override
            public void LoginSuccess(String displayName, String givenName, String familyName,
                                     String email, String id, String photoUrl, String idToken) {
                mCalls.add(Arrays.asList(displayName, givenName, familyName, email, id, photoUrl, idToken)
                        .toString());
            }

            @Override
            public void LoginFailed(String Info) {
                mCalls.add("LoginFailed(" + Info + ")");
            }
        });
    }

    private void answer(int resultCode, Intent data) {
        // Takes the next activity started for a result and answers it with that start's own
        // request code, so the code is whatever the caller used.
        Intent request = shadowOf(mActivity).getNextStartedActivityForResult().intent;
        shadowOf(mActivity).receiveResult(request, resultCode, data);
    }

    /**
     * Extras are keyed by field name. The success test expects them to reach the callback in its
     * parameter order.
     */
    private static Intent account(String photoUrl) {
        return new Intent()
                .putExtra("displayName", "Ada Lovelace")
                .putExtra("givenName", "Ada")
                .putExtra("familyName", "Lovelace")
                .putExtra("email", "ada@example.com")
                .putExtra("id", "1815")
                .putExtra("photoUrl", photoUrl)
                .putExtra("idToken", "token");
    }

    @Test
    public void successHandsOnTheAccountsFields() {
        GoogleLoginMgr.GetInstance().GoogleLogin();
        answer(Activity.RESULT_OK, account("https://example.com/ada.png"));
        assertEquals(Collections.singletonList(
                "[Ada Lovelace, Ada, Lovelace, ada@example.com, 1815, https://example.com/ada.png, token]"), mCalls);
    }

    @Test
    public void missingPhotoIsHandedOnAsEmpty() {
        GoogleLoginMgr.GetInstance().GoogleLogin();
        answer(Activity.RESULT_OK, account(null));
        // A null photoUrl reaches the callback as an empty string, while the other fields pass
        // through unchanged.
        assertEquals(Collections.singletonList("[Ada Lovelace, Ada, Lovelace, ada@example.com, 1815, , token]"), mCalls);
    }

    @Test
    public void cancelledSignInFailsWithEmptyInfo() {
        GoogleLoginMgr.GetInstance().GoogleLogin();
        answer(Activity.RESULT_CANCELED, null);
        // A cancel with no data must end in LoginFailed with empty info.
        assertEquals(Collections.singletonList("LoginFailed()"), mCalls);
    }

    @Test
    public void idTokenRequestIsHandledToo() {
        GoogleLoginMgr.GetInstance().GetGoogleIdToken();
        answer(Activity.RESULT_OK, account(null));
        // Only the call count is checked: the id-token request must reach the callback exactly
        // once.
        assertEquals(1, mCalls.size());
    }

    @Test
    public void otherRequestCodesAreIgnored() {
        // A plain intent with request code 1 is the next started activity, so answer replies to
        // it. Nothing may then reach the callback.
        mActivity.startActivityForResult(new Intent("other.REQUEST"), 1);
        answer(Activity.RESULT_OK, account(null));
        assertEquals(Collections.emptyList(), mCalls);
    }
}
