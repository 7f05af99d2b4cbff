// Stand-in for the Play Install Referrer library. There is no Play Store here: the referrer that
// it would hand over is read from the system property install.referrer. With none set, the
// connection answers SERVICE_UNAVAILABLE. As with the Play Store's service, the answer arrives
// on the main looper.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class InstallReferrerClient {
    private static final String PROPERTY = "install.referrer";

    public @interface InstallReferrerResponse {
        int OK = 0;
        int SERVICE_UNAVAILABLE = 1;
        int FEATURE_NOT_SUPPORTED = 2;
    }

    public static final class Builder {
        private Builder() {
        }

        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    private boolean mConnected;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final InstallReferrerStateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mConnected = System.getProperty(PROPERTY) != null;
                listener.onInstallReferrerSetupFinished(mConnected
                        ? InstallReferrerResponse.OK : InstallReferrerResponse.SERVICE_UNAVAILABLE);
            }
        });
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException {
        if (!mConnected) {
            throw new IllegalStateException("Service not connected");
        }
        return new ReferrerDetails(System.getProperty(PROPERTY));
    }

    public void endConnection() {
        mConnected = false;
    }
}
