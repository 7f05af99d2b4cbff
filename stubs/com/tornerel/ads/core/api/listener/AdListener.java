// Stand-in for the ads SDK (com.tornerel.ads.core, an ad service, not rebuilt): what an adapter reports.
package com.tornerel.ads.core.api.listener;

public interface AdListener {
    void onAdLoaded();

    void onAdFailedToLoad(AdError error);

    void onAdShown();

    void onAdClicked();

    void onAdClosed();
}
