// Stand-in for MoPub's SDK 5.13 (an ad SDK, not rebuilt): the assets of a native ad, by the
// creative's keys (see com.mopub.common.StandInAds).
package com.mopub.nativeads;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseNativeAd {
    final Map<String, String> mAssets = new HashMap<>();
}
