// Stand-in for MoPub's SDK 5.13 (an ad SDK, not rebuilt): a network's settings for a rewarded
// video load.
package com.mopub.common;

public interface MediationSettings {
}
