// Stand-in for the ads SDK (com.tornerel.ads.core, an ad service, not rebuilt): the kind of a native ad.
package com.tornerel.ads.core.api.ad.feedlist;

public enum FeedType {
    STATIC, VIDEO
}
