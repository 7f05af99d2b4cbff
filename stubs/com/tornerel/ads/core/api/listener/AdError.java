// Stand-in for the ads SDK (com.tornerel.ads.core, an ad service, not rebuilt): the kinds of load failure.
package com.tornerel.ads.core.api.listener;

/**
 * Each factory call builds a new error, so appendError changes only that instance.
 */
public class AdError {
    private final int mCode;
    private String mMessage;

    private AdError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public static AdError NO_FILL() {
        return new AdError(1, "No Fill");
    }

    public static AdError NETWORK_ERROR() {
        return new AdError(2, "Network Error");
    }

    public static AdError TIMEOUT() {
        return new AdError(3, "Timeout");
    }

    public static AdError INVALID_REQUEST() {
        return new AdError(4, "Invalid Request");
    }

    public static AdError INTERNAL_ERROR() {
        return new AdError(5, "Internal Error");
    }

    public AdError appendError(String error) {
        mMessage = mMessage + ": " + error;
        return this;
    }

    @Override
    public String toString() {
        return mCode + " " + mMessage;
    }
}
