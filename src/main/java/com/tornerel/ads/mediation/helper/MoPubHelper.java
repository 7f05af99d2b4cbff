package com.tornerel.ads.mediation.helper;

import android.content.Context;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.nativeads.NativeErrorCode;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.privacy.PrivacyConsent;
import com.tornerel.ads.core.api.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * MoPub Is Inited Once For All Formats
 */
public class MoPubHelper {
    private static final String TAG = "MoPubHelper";
    /**
     * The key of the MoPub ad unit id in a line item's server extras.
     */
    private static final String KEY_AD_UNIT_ID = "ad_unit_id";
    /**
     * Guards the queue of init listeners. Each is run once, when init finishes, and then dropped.
     */
    private static final Object mInitListenerLock = new Object();
    private static List<SdkInitializationListener> sInitListenerList = new ArrayList<>();
    private static boolean sHasInited = false;

    public static String getAdUnitId(Map<String, String> serverExtras) {
        return serverExtras.get(KEY_AD_UNIT_ID);
    }

    /**
     * Only the first call initializes MoPub, with the context and ad unit id it gets.
     */
    public static synchronized void init(Context context, String adUnitId) {
        LogUtil.d(TAG, "init");

        if (sHasInited) {
            LogUtil.d(TAG, "MoPub Has Inited");
            return;
        }

        sHasInited = true;
        MoPub.initializeSdk(context, getSdkConfiguration(adUnitId), new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                LogUtil.d(TAG, "onInitializationFinished");
                reportInitializationFinished();
            }
        });
    }

    public static SdkConfiguration getSdkConfiguration(String adUnitId) {
        return new SdkConfiguration.Builder(adUnitId).build();
    }

    /**
     * Null is ignored. The listener runs when the init started by init finishes.
     */
    public static void registerInitListener(SdkInitializationListener listener) {
        if (listener != null) {
            synchronized (mInitListenerLock) {
                sInitListenerList.add(listener);
            }
        }
    }

    private static void reportInitializationFinished() {
        List<SdkInitializationListener> listeners;
        synchronized (mInitListenerLock) {
            listeners = sInitListenerList;
            sInitListenerList = new ArrayList<>();
        }
        for (SdkInitializationListener listener : listeners) {
            listener.onInitializationFinished();
        }
    }

    /**
     * Hands the GDPR consent set in the SDK to MoPub.
     */
    public static void updateConsent() {
        PersonalInfoManager personalInfoManager = MoPub.getPersonalInformationManager();
        if (PrivacyConsent.isGDPRConsent()) {
            personalInfoManager.grantConsent();
        } else {
            personalInfoManager.revokeConsent();
        }
    }

    public static AdError getAdError(MoPubErrorCode errorCode) {
        return getAdError(errorCode.name());
    }

    public static AdError getAdError(NativeErrorCode errorCode) {
        return getAdError(errorCode.name());
    }

    /**
     * No fill maps to the SDK's no fill, the rest to the nearest kind, with MoPub's code appended.
     */
    private static AdError getAdError(String errorCode) {
        AdError adError;
        switch (errorCode) {
            case "NO_FILL":
            case "NETWORK_NO_FILL":
                adError = AdError.NO_FILL();
                break;
            case "NETWORK_TIMEOUT":
                adError = AdError.TIMEOUT();
                break;
            case "NO_CONNECTION":
            case "CONNECTION_ERROR":
                adError = AdError.NETWORK_ERROR();
                break;
            default:
                adError = AdError.INTERNAL_ERROR();
                break;
        }
        return adError.appendError("MoPub " + errorCode);
    }
}
