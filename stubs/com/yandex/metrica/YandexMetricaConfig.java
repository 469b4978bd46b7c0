// Stand-in for Yandex Metrica (analytics). The served library (mobmetricalib) refuses the app's
// placeholder API key at activation, so the stand-in (see YandexMetrica) logs events locally.
package com.yandex.metrica;

public class YandexMetricaConfig {

    /**
     * The key is not kept here, unlike the real builder.
     */
    public static Builder newConfigBuilder(String apiKey) {
        return new Builder();
    }

    public static class Builder {
        public YandexMetricaConfig build() {
            return new YandexMetricaConfig();
        }
    }
}
