package com.garmemex.guesscinema;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;

import com.garmemex.guesscinema.di.components.AppComponents;
import com.garmemex.guesscinema.di.components.DaggerAppComponents;
import com.garmemex.guesscinema.di.modules.ContextModule;
import com.garmemex.guesscinema.di.modules.GameModule;
import com.garmemex.guesscinema.utils.ReleaseTree;
import com.google.android.gms.ads.MobileAds;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import timber.log.Timber;

public class BaseApplication extends MultiDexApplication {

    private static AppComponents appComponents;

    public static AppComponents getAppComponents() {
        return appComponents;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From Android P on, WebView refuses to share one data directory between processes, so
        // every process other than the main one gets its own suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            String packageName = this.getPackageName();
            if (!packageName.equals(processName)) {
                // This must run before anything creates a WebView, which is why it comes before
                // the ad SDK initialisation below.
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // Initialisation is asynchronous. The callback only logs, and nothing later in onCreate
        // waits for it.
        MobileAds.initialize(this, initializationStatus -> Timber.d("Google ads initialization complete"));
        com.yandex.mobile.ads.common.MobileAds.initialize(this, () -> Timber.d("YandexMobileAds initialization complete"));

        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_METRICA_API_KEY").build();
        // Metrica has to be activated with the config before activity auto-tracking is turned on.
        YandexMetrica.activate(getApplicationContext(), config);
        YandexMetrica.enableActivityAutoTracking(this);

        // The static component is assigned here, so getAppComponents() returns null until onCreate
        // has reached this point.
        appComponents = DaggerAppComponents
                .builder()
                .contextModule(new ContextModule(this))
                .gameModule(new GameModule())
                .build();

        //включить логгер
        Timber.plant(new ReleaseTree());
    }

    /**
     * Finds the name of the current process by matching this process's pid among the running app
     * processes. Returns null when the context is null or no entry matches.
     */
    private String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

}
