// Stand-in for Yandex Mobile Ads (an ad service, not served here): a request carries no targeting.
package com.yandex.mobile.ads.common;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
