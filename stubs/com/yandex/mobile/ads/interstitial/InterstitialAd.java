// Stand-in for Yandex Mobile Ads (an ad service, not served here): a shown ad reports shown, then
// dismissed.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.common.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    private InterstitialAdEventListener listener;

    public InterstitialAd(Context context) {
    }

    public void setInterstitialAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        if (listener != null) listener.onAdLoaded();
    }

    @Override
    protected void onShown() {
        if (listener == null) return;
        listener.onAdShown();
        listener.onAdDismissed();
    }
}
