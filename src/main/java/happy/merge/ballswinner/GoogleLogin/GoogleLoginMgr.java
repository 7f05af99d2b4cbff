/*
 * Wraps Google Sign-In for a Unity Android app as a lazily created singleton. OnCreate must run
 * before GoogleLogin or GetGoogleIdToken, because both launch the sign-in intent from the client
 * it builds, each with its own request code. The host activity must forward onActivityResult here.
 * Both request codes go through handleSignInResult into SignInResult, which reports to the
 * callback from SetSignInCallBack, or only logs when none is set.
 */
package happy.merge.ballswinner.GoogleLogin;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.unity3d.player.UnityPlayer;

public class GoogleLoginMgr
{
    private static GoogleLoginMgr m_Instance;
    private GoogleSignInClient mGoogleSignInClient;
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_GET_TOKEN = 9002;
    private  IGoogleLoginCallback m_IGoogleLoginCallback;
    private GoogleLoginMgr()
    {

    }
    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static GoogleLoginMgr  GetInstance()
    {
        if(m_Instance ==null)
        {
            m_Instance = new GoogleLoginMgr();
        }
        return m_Instance;
    }
    public void OnCreate()
    {
        String default_web_client_id="YOUR_WEB_CLIENT_ID.apps.googleusercontent.com";
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(default_web_client_id)
                .requestEmail()
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(UnityPlayer.currentActivity, gso);
    }
    public void SetSignInCallBack(IGoogleLoginCallback iGoogleSignInCallback)
    {
        m_IGoogleLoginCallback =iGoogleSignInCallback;
    }
    public void GoogleLogin()
    {
        // Throws NullPointerException if OnCreate has not run yet, since mGoogleSignInClient is
        // still null.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        UnityPlayer.currentActivity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }
    public void GetGoogleIdToken()
    {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // Launches the same intent as GoogleLogin; only the request code differs, and
        // onActivityResult handles both codes identically.
        UnityPlayer.currentActivity.startActivityForResult(signInIntent, RC_GET_TOKEN);
    }
    public void onStart()
    {
    }
    void SignInResult(GoogleSignInAccount account )
    {
        if(account == null)
        {
            if( m_IGoogleLoginCallback!=null)
            {
                // Failure always sends an empty string; the ApiException status code reaches only
                // the log.
                m_IGoogleLoginCallback.LoginFailed("");
            }
            else
            {
                Log.e("google login ", "m_IGoogleSignInCallback==null=> unity no init");
            }

        }else
        {
            Log.e("account!=null ", " 用户已经登录google");
            if( m_IGoogleLoginCallback!=null)
            {
                Uri photoUrl = account.getPhotoUrl();
                // Sends an empty string instead of null when the account has no photo; the other
                // fields pass through as the account returns them.
                String photoUrlStr = "";
                if(photoUrl!=null)
                {
                    photoUrlStr = photoUrl.toString();
                }
                m_IGoogleLoginCallback.LoginSuccess(     account.getDisplayName(),
                        account.getGivenName(),
                        account.getFamilyName(),
                        account.getEmail(),
                        account.getId(),
                        photoUrlStr,
                        account.getIdToken()  );
            }
            else
            {
                Log.e("google login ", "m_IGoogleSignInCallback==null=> unity no init");
            }

        }
    }

    /**
     * Any other request code is ignored, so results of unrelated activities pass through
     * untouched.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == RC_SIGN_IN)
        {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);

        }else if(requestCode == RC_GET_TOKEN)
        {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask)
    {
        try
        {
            // getResult throws ApiException when sign-in fails or is cancelled; the catch turns
            // that into SignInResult(null), so the callback sees LoginFailed.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            SignInResult(account);
        }
        catch (ApiException e)
        {
            // The ApiException status code indicates the detailed failure reason.
            Log.w("code  " , "signInResult:failed code=" + e.getStatusCode() );
            SignInResult(null);
        }
    }


}
