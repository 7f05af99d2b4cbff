// Stand-in for MoPub's SDK 5.13 (an ad SDK, not rebuilt): the end of init.
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
