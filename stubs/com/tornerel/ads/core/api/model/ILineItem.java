// Stand-in for the ads SDK (com.tornerel.ads.core, an ad service, not rebuilt): a line item, one ad network's
// slot in the mediation, with the server settings that its adapter reads.
package com.tornerel.ads.core.api.model;

import java.util.Map;

public interface ILineItem {
    Map<String, String> getServerExtras();
}
