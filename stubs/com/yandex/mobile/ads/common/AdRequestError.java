// Stand-in for Yandex Mobile Ads (an ad service, not served here): why a load failed.
package com.yandex.mobile.ads.common;

public class AdRequestError {
    private final String description;

    public AdRequestError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
