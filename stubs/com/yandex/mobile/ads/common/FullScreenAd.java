// Stand-in for Yandex Mobile Ads (an ad service, not served here): the load and show cycle shared by
// the interstitial and the rewarded ad. A load always succeeds; callbacks come on the main looper,
// as the service's do.
package com.yandex.mobile.ads.common;

import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    /**
     * The id is ignored here, unlike the real ad.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
        handler.post(() -> {
            loaded = true;
            onLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Does nothing until a load has completed; a shown ad must be loaded again.
     */
    public void show() {
        if (!loaded) return;
        loaded = false;
        handler.post(this::onShown);
    }

    /**
     * Drops the callbacks still pending; the ad is not used afterwards.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        loaded = false;
    }

    protected abstract void onLoaded();

    protected abstract void onShown();
}
