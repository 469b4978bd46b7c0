// Stand-in for Yandex Mobile Ads (an ad service, not served here).
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

public interface RewardedAdEventListener {
    void onAdLoaded();

    void onAdFailedToLoad(AdRequestError adRequestError);

    void onAdShown();

    void onAdDismissed();

    void onImpression(ImpressionData impressionData);

    void onRewarded(Reward reward);

    void onLeftApplication();

    void onReturnedToApplication();

    void onAdClicked();
}
