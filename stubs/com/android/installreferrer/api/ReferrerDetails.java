// Stand-in for the Play Install Referrer library's answer (see InstallReferrerClient).
package com.android.installreferrer.api;

public class ReferrerDetails {
    private final String mInstallReferrer;

    ReferrerDetails(String installReferrer) {
        mInstallReferrer = installReferrer;
    }

    public String getInstallReferrer() {
        return mInstallReferrer;
    }
}
