// Stand-in for Yandex Mobile Ads (an ad service, not served here): a shown ad reports shown, the
// reward, then dismissed.
package com.yandex.mobile.ads.rewarded;

import android.content.Context;

import com.yandex.mobile.ads.common.FullScreenAd;

public class RewardedAd extends FullScreenAd {
    private RewardedAdEventListener listener;

    public RewardedAd(Context context) {
    }

    public void setRewardedAdEventListener(RewardedAdEventListener listener) {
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
        listener.onRewarded(new Reward());
        listener.onAdDismissed();
    }
}
