// Stand-in for MoPub's SDK 5.13 (an ad SDK, not rebuilt): the user's consent to personal data.
package com.mopub.common.privacy;

public class PersonalInfoManager {
    private boolean mConsent;

    public void grantConsent() {
        mConsent = true;
    }

    public void revokeConsent() {
        mConsent = false;
    }

    public boolean canCollectPersonalInformation() {
        return mConsent;
    }
}
