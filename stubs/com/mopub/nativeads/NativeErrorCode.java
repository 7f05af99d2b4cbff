// Stand-in for MoPub's SDK 5.13 (an ad SDK, not rebuilt): why a native request failed.
package com.mopub.nativeads;

public enum NativeErrorCode {
    NETWORK_NO_FILL, NETWORK_TIMEOUT, CONNECTION_ERROR, NATIVE_RENDERER_CONFIGURATION_ERROR
}
