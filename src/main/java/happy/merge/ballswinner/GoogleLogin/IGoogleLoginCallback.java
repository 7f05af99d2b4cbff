/*
 * Receives one sign-in outcome from GoogleLoginMgr: the account's profile fields and ID token on
 * success, or a failure notice.
 */
package happy.merge.ballswinner.GoogleLogin;

public interface IGoogleLoginCallback {
     void LoginSuccess(String displayName,
                                     String givenName,
                                     String familyName,
                                     String email,
                                     String id,
                                     String photoUrl,
                                     String idToken);
     /**
      * GoogleLoginMgr currently always passes an empty string here.
      */
     void LoginFailed( String Info );

}
