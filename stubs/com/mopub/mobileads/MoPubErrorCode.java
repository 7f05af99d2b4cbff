// Stand-in for MoPub's SDK 5.13 (an ad SDK, not rebuilt): why a full-screen ad failed.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL, NETWORK_NO_FILL, NETWORK_TIMEOUT, NO_CONNECTION
}
