// Stand-in for the ads SDK (com.tornerel.ads.core, an ad service, not rebuilt): picks the app's native ad layout
// for a line item.
package com.tornerel.ads.core.api.ad.nativead.layout;

import com.tornerel.ads.core.api.model.ILineItem;

public interface NativeAdLayoutPolicy {
    NativeAdLayout getNativeAdLayout(ILineItem lineItem);
}
