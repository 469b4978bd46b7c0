// Stand-in for Yandex Mobile Ads (an ad service, not served here).
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
