/*
 * Application subclass that logs the package name at startup and works out whether the install is
 * organic. When an "is_organic" value is already stored, it is read back into Utils.isOrigic;
 * otherwise the Play install referrer is queried asynchronously and the outcome is both stored and
 * assigned to Utils.isOrigic. Because the result is saved after a referrer callback, later
 * launches take the stored branch.
 */
package happy.merge.ballswinner;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.RemoteException;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

public class UnityApplication extends Application {

    public static Activity mUnityActivity;


    @Override
    public void onCreate() {
        super.onCreate();


        Log.e("package", getPackageName());


        obtainReferrer();

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void obtainReferrer() {
        // The branch depends on whether the key exists, not on its value, so a stored false also
        // skips the referrer query.
        if (Utils.contains(getContext(), "is_organic")) {
            // 已经有存入的值,直接使用
            String afStatus = "non-organic";
            if (Utils.getBoolean(getContext(), "is_organic", false)) {
                afStatus = "organic";
            }
            Log.e("WRLOG", "afStatus = " + afStatus);
            Utils.isOrigic = "organic".equals(afStatus);
        } else
            // 没有存入的值,开始获取
        {
            // Built on the application context; the result arrives later on the listener, not
            // during onCreate.
            final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(getContext()).build();
            // 开始与 Google Play 的连接.
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    // Defaults to non-organic; only an OK response whose referrer contains
                    // "utm_medium=organic" changes it, e.g.
                    // "utm_source=google-play&utm_medium=organic" gives organic, while an empty,
                    // null or other string stays non-organic.
                    String afStatus = "non-organic";
                    switch (responseCode) {

                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            // 连接成功
                            ReferrerDetails response = null;
                            try {
                                response = referrerClient.getInstallReferrer();
                                String referrer = response.getInstallReferrer();

                                Log.v("WRLOG", "referrer = " + referrer);
                                Log.e("WRLOG", "referrer = " + referrer);
                                // 下面是归因类型判断
                                if (referrer != null) {
                                    if (referrer.length() > 0) {
                                        if (referrer.indexOf("utm_medium=organic") >= 0) {
                                            afStatus = "organic";
                                        } else {
                                            afStatus = "non-organic";
                                        }
                                    }
                                }

                            } catch (RemoteException e) {
                                // A RemoteException leaves the default, so the install is recorded
                                // as non-organic.
                                e.printStackTrace();
                            }
                            // 关闭 Google Play 连接.
                            referrerClient.endConnection();
                            break;
                        // Not-supported and unavailable responses keep the default, so they are
                        // also stored as non-organic.
                        case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                            // API 在当前 Google Play 应用上不可用.
                            Log.e("WRLOG", "API not available on the current Play Store app");
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                            // 无法建立连接.
                            Log.e("WRLOG", "Connection could not be established");
                            break;
                    }
                    boolean isOrganic = "organic".equals(afStatus);
                    // Saved after every response code, including failures and codes not handled
                    // above, so later launches read this value instead of connecting again.
                    Utils.putBoolean(getContext(), "is_organic", isOrganic);
                    Log.e("WRLOG", "afStatus = " + afStatus + ",isOrganic:" + isOrganic);
                    Utils.isOrigic = isOrganic;
                }

                // A disconnect is ignored; no reconnection is attempted and nothing is stored.
                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });
        }
    }

    /**
     * The application context is used for both preferences and the referrer client.
     */
    private Context getContext() {
        return getApplicationContext();
    }
}
