// Stand-in for Google Sign-In's account (see GoogleSignIn): read from the sign-in answer's extras.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Bundle;

public class GoogleSignInAccount {
    private final Bundle mExtras;

    GoogleSignInAccount(Bundle extras) {
        mExtras = extras;
    }

    public String getDisplayName() {
        return mExtras.getString("displayName");
    }

    public String getGivenName() {
        return mExtras.getString("givenName");
    }

    public String getFamilyName() {
        return mExtras.getString("familyName");
    }

    public String getEmail() {
        return mExtras.getString("email");
    }

    public String getId() {
        return mExtras.getString("id");
    }

    public Uri getPhotoUrl() {
        String photoUrl = mExtras.getString("photoUrl");
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }

    /**
     * Ignores the sign-in options: Google Sign-In gives a null token unless requestIdToken was
     * called.
     */
    public String getIdToken() {
        return mExtras.getString("idToken");
    }
}
