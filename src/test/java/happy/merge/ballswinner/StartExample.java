/*
 * Starts MainActivity under Robolectric, lets the install-referrer answer arrive, and prints the
 * referrer and the resulting organic flag. It then drives the singleton GoogleLoginMgr through
 * sign-in. The test takes the sign-in request that was started for a result on the Activity and
 * answers it with made-up account extras. The registered callback prints the outcome; the test
 * makes no assertions.
 */
package happy.merge.ballswinner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import happy.merge.ballswinner.GoogleLogin.GoogleLoginMgr;
import happy.merge.ballswinner.GoogleLogin.IGoogleLoginCallback;

/**
 * Starts the app as the manifest declares it, then does what the game's Unity scripts and the
 * sign-in screen would do. Run: mvn -q test -Dtest=StartExample -Dinstall.referrer='...'
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        // setup() runs create, start, postCreate, resume and visible, so the Activity is resumed
        // before sign-in begins.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The stub referrer client posts its answer to the main looper, so idling the looper here
        // lets the answer arrive before the flag is printed. With no -Dinstall.referrer set, that
        // answer is SERVICE_UNAVAILABLE.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("install referrer: " + System.getProperty("install.referrer"));
        // Read after the idle, so this prints the value left once the referrer answer has been
        // handled.
        System.out.println("install counts as organic: " + Utils.isOrigic);

        GoogleLoginMgr googleLoginMgr = GoogleLoginMgr.GetInstance();
        googleLoginMgr.OnCreate();
        // This callback only prints, so its output is the only place the sign-in result shows up.
        googleLoginMgr.SetSignInCallBack(new IGoogleLoginCallback() {
            @Override
            public void LoginSuccess(String displayName, String givenName, String familyName,
                                     String email, String id, String photoUrl, String idToken) {
                // The answer below sets no photoUrl extra, so the stub account's getPhotoUrl gives
                // null for that field.
                System.out.println("LoginSuccess: " + displayName + ", " + givenName + ", " + familyName
                        + ", " + email + ", " + id + ", " + photoUrl + ", " + idToken);
            }

            @Override
            public void LoginFailed(String Info) {
                System.out.println("LoginFailed: \"" + Info + "\"");
            }
        });
        // This call is expected to start the sign-in screen for a result on the Activity. If
        // nothing was started, getNextStartedActivityForResult gives null and reading its intent
        // throws.
        googleLoginMgr.GoogleLogin();

        // The sign-in screen answers with the account the user picked.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The extra names must match the keys the stub GoogleSignInAccount reads. The id extra is
        // what the stub checks; without it the result counts as cancelled with status 12501.
        Intent answer = new Intent()
                .putExtra("displayName", "Ada Lovelace")
                .putExtra("givenName", "Ada")
                .putExtra("familyName", "Lovelace")
                .putExtra("email", "ada@example.com")
                .putExtra("id", "1815")
                .putExtra("idToken", "id-token-1815");
        // receiveResult looks up the request code of the captured request and calls the Activity's
        // onActivityResult with RESULT_OK and this Intent.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
    }
}
