package com.garmemex.guesscinema.analytics;

import com.garmemex.guesscinema.ui.game.result.ResultScreenFactory;
import com.garmemex.guesscinema.ui.scores.presenters.ScorePresenter;
import com.yandex.metrica.YandexMetrica;

import java.util.HashMap;
import java.util.Map;

/**
 * класс для отправки событий о действиях игрока в аналитику
 */
public class AnalyticHelper {

    /**
     * Passing an empty screen name means the "screen" key is left out of the event.
     */
    public static void sendEvent(String name) {
        sendEvent(name, "");
    }

    public static void sendEvent(String name, String screenName) {
        Map<String, Object> params = new HashMap<>();
        // Null and empty screen names both leave out the "screen" key, so the event is sent with
        // an empty map.
        if (screenName != null && !screenName.isEmpty()) {
            params.put("screen", screenName);
        }

        reportEvent(name, params);
    }

    public static void sendEventWithParam(String name, String screenName, String paramKey, String paramValue) {
        Map<String, Object> params = new HashMap<>();
        // Unlike sendEvent, "screen" is put here even when it is null or empty.
        params.put("screen", screenName);
        params.put(paramKey, paramValue);

        reportEvent(name, params);
    }

    public static void sendEventWithParam(String name, String paramKey, String paramValue) {
        Map<String, Object> params = new HashMap<>();
        params.put(paramKey, paramValue);

        reportEvent(name, params);
    }

    /**
     * If paramKey2 equals paramKey, the second value replaces the first, so only one parameter is
     * sent.
     */
    public static void sendEventWithParam(String name, String paramKey, String paramValue,
                                          String paramKey2, String paramValue2) {
        Map<String, Object> params = new HashMap<>();
        params.put(paramKey, paramValue);
        params.put(paramKey2, paramValue2);

        reportEvent(name, params);
    }

    public static void sendRatingEvent(String eventName, String screenName, int rating) {
        Map<String, Object> params = new HashMap<>();

        params.put("screen", screenName);
        // Numbers are sent as strings, the same as in every other event built here.
        params.put("rating", String.valueOf(rating));

        reportEvent(eventName, params);
    }

    public static void confirmTooLongUsername(String eventName, String screenName, int length) {
        Map<String, Object> params = new HashMap<>();
        params.put("screen", screenName);
        params.put("length", String.valueOf(length));
        reportEvent(eventName, params);
    }

    /**
     * The payload string is reported as the error's message, with the exception attached.
     */
    public static void sendError(Exception error, String payload) {
        YandexMetrica.reportError(payload, error);
    }

    /**
     * Sampled to limit event volume. Levels up to 25 are always reported; above that, only
     * multiples of 10 are, e.g. 30 and 40, but not 26 or 31.
     */
    public static void onLevelShown(int levelIndex, int score) {
        if (levelIndex > 25 && (levelIndex % 10) != 0) return;

        Map<String, Object> params = new HashMap<>();
        params.put("level", String.valueOf(levelIndex));
        params.put("score", String.valueOf(score));

        reportEvent("Game.LevelShown", params);
    }

    public static void onLevelGuessed(int levelIndex, int mistakes) {
        // A tighter cut than onLevelShown. Every level up to 10 is reported; above that, only 20,
        // 30 and so on.
        if (levelIndex > 10 && (levelIndex % 10) != 0) return;

        Map<String, Object> params = new HashMap<>();
        params.put("level", String.valueOf(levelIndex));
        params.put("mistakes", String.valueOf(mistakes));

        reportEvent("Game.LevelGuessed", params);
    }

    public static void adNotLoaded(int levelIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("level", String.valueOf(levelIndex));

        reportEvent("Game.AdNotLoaded", params);
    }

    public static void sendEvent(String eventName, ResultScreenFactory.Mode mode, String screen) {
        Map<String, Object> params = new HashMap<>();
        // The mode must not be null, because getAlias() is called on it.
        params.put("mode", String.valueOf(mode.getAlias()));
        params.put("screen", screen);
        reportEvent(eventName, params);
    }

    public static void sendEventWithMode(String eventName, String modeName) {
        Map<String, Object> params = new HashMap<>();
        params.put("mode", modeName);
        reportEvent(eventName, params);
    }

    private static void reportEvent(String name, Map<String, Object> params) {
        YandexMetrica.reportEvent(name, params);
    }

    public static void sendEventWithMode(String eventName, String modeName, String score) {
        Map<String, Object> params = new HashMap<>();
        params.put("mode", modeName);
        params.put("score", score);
        reportEvent(eventName, params);
    }

    public static void sendEvent(String eventName, ScorePresenter.ScoreSort mode) {
        Map<String, Object> params = new HashMap<>();
        // The enum constant name is sent as-is, so renaming a ScoreSort constant changes the
        // reported value.
        params.put("mode", mode.name());
        reportEvent(eventName, params);
    }

    public static void sendCurrentLanguage(String eventName, String langCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("lang", langCode);
        reportEvent(eventName, params);
    }
}
