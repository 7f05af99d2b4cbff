// Stand-in for Google Sign-In (a sign-in service, not rebuilt). The sign-in screen's answer is an
// Intent whose extras hold the account, one extra per getter of GoogleSignInAccount: displayName,
// givenName, familyName, email, id, photoUrl and idToken. With no answer, or no id in it, sign-in
// counts as cancelled (status code 12501).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    private static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        final GoogleSignInAccount account =
                data == null || !data.hasExtra("id") ? null : new GoogleSignInAccount(data.getExtras());
        return new Task<GoogleSignInAccount>() {
            @Override
            public <X extends Throwable> GoogleSignInAccount getResult(Class<X> exceptionType) throws X {
                if (account == null) {
                    throw exceptionType.cast(new ApiException(SIGN_IN_CANCELLED));
                }
                return account;
            }
        };
    }
}
