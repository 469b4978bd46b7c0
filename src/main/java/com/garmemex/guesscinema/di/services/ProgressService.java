/*
 * Persists the player's game state in one private SharedPreferences file: the variants-mode
 * progress model as Gson JSON, per-tag award counters, best scores per mode, per-mode histories of
 * shown levels, counters for shown levels and ads, plus username, avatar and cached leaderboard
 * place. Every accessor goes through getPrefs(), which opens the file lazily on first use, so no
 * setup call is needed after construction. Writes use apply(), so a value written can be read at
 * once by the next getter in the same process, before it reaches disk.
 */
package com.garmemex.guesscinema.di.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.garmemex.guesscinema.analytics.AnalyticHelper;
import com.garmemex.guesscinema.di.models.VariantGameProgressModel;
import com.garmemex.guesscinema.ui.achievement.AwardEnum;
import com.garmemex.guesscinema.ui.game.GameMode;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Set;
import java.util.TreeSet;

/**
 * Save and load progress in game
 */
public class ProgressService {

    private final Context context;
    /**
     * One shared Gson instance serializes both the progress model and the shown-level histories.
     */
    private final Gson gson = new Gson();
    /**
     * Null until the first getPrefs() call, then cached for the life of this service.
     */
    private SharedPreferences prefs;

    public ProgressService(Context context) {
        this.context = context;
    }

    /**
     * An absent key reads as the empty string and yields a fresh model. Stored JSON is parsed, and
     * if Gson produces null the raw data is reported as an error and a fresh model is returned
     * instead, so callers never receive null from this path.
     */
    public VariantGameProgressModel loadProgress() {
        String data = getPrefs().getString("variants_mode_progress", "");
        if (!data.isEmpty()) {
            VariantGameProgressModel progressModel = gson.fromJson(data, VariantGameProgressModel.class);
            if (progressModel == null) {
                progressModel = new VariantGameProgressModel();
                AnalyticHelper.sendError(new IllegalStateException("ProgressService"), "data: " + data);
            }
            return progressModel;
        } else {
            return new VariantGameProgressModel();
        }
    }

    public void saveProgress(VariantGameProgressModel progressModel) {
        getPrefs().edit().putString("variants_mode_progress",
                gson.toJson(progressModel)).apply();
    }

    public SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = context.getSharedPreferences("global_prefs", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * Seeds one zero entry per distinct award tag, then overwrites each with the stored counter
     * under "achiev" plus the tag. Constants that share a tag, such as the three comedy tiers,
     * collapse to one key, so the map holds one count per tag, not per constant. Replacing the
     * values of existing keys while iterating keySet is not a structural change, so the loop does
     * not fail.
     */
    public HashMap<String, Integer> getAwardsValues() {
        HashMap<String, Integer> values = new HashMap<>();
        AwardEnum[] achievements = AwardEnum.values();
        for (int i = 0; i < achievements.length; i++) {
            AwardEnum awardEnum = achievements[i];
            values.put(awardEnum.getTag(), 0);
        }
        Set<String> keys = values.keySet();
        for (String key : keys) {
            values.put(key, getPrefs().getInt("achiev" + key, 0));
        }
        return values;
    }

    /**
     * Adds one to each named counter. Because apply() updates memory immediately, a tag listed
     * twice is read back after its first increment, e.g. a stored 3 with ["drama", "drama"]
     * becomes 5.
     */
    public void saveAwards(String[] awards) {
        for (String award : awards) {
            int oldValue = getPrefs().getInt("achiev" + award, 0);
            getPrefs().edit()
                    .putInt("achiev" + award, oldValue + 1)
                    .apply();
        }
    }

    /**
     * Overwrites the counter rather than adding to it; the achievements screen sets the timer-mode
     * counter this way from a fresh count.
     */
    public void saveAward(String award, int count) {
        getPrefs().edit()
                .putInt("achiev" + award, count)
                .apply();
    }

    public String loadUsername() {
        return getPrefs().getString("score_username", "");
    }

    public void saveUsername(String username) {
        getPrefs().edit().putString("score_username", username).apply();
    }

    /**
     * Defaults to LIVES when nothing is stored. valueOf throws IllegalArgumentException if the
     * stored text is not a constant name, so only name() output such as saveGameMode writes
     * belongs under this key.
     */
    public GameMode loadGameMode() {
        return GameMode.valueOf(getPrefs().getString("game_mode",
                GameMode.LIVES.name()));
    }

    public void saveGameMode(GameMode gameMode) {
        getPrefs().edit().putString("game_mode", gameMode.name()).apply();
    }

    /**
     * Keeps one best score per mode: the stored value is replaced only when the new score is
     * strictly higher, e.g. a stored 40 with score 35 stays 40. Synchronization makes the
     * read-compare-write atomic for threads sharing this instance. Modes other than LIVES and
     * TIMER are ignored.
     */
    synchronized public void saveScore(GameMode gameMode, int score) {
        switch (gameMode) {
            case LIVES:
                if (getPrefs().getInt("variants_lives_mode_score", 0) < score) {
                    getPrefs().edit().putInt("variants_lives_mode_score", score).apply();
                }
                break;
            case TIMER:
                if (getPrefs().getInt("variants_time_mode_score", 0) < score) {
                    getPrefs().edit().putInt("variants_time_mode_score", score).apply();
                }
                break;
        }
    }

    /**
     * INFINITY has no stored best; its score comes from the saved progress model instead. Any
     * other unlisted mode reports 0.
     */
    synchronized public int loadScore(GameMode gameMode) {
        switch (gameMode) {
            case LIVES:
                return getPrefs().getInt("variants_lives_mode_score", 0);
            case TIMER:
                return getPrefs().getInt("variants_time_mode_score", 0);
            case INFINITY:
                return loadProgress().getScore();
            default:
                return 0;
        }
    }

    /**
     * Appends to the mode's history, storing frame index 2 for a long level and 1 otherwise; the
     * first call for a mode creates the list. Ids are not checked for duplicates here.
     */
    public void addShownLevel(int id, GameMode gameMode, boolean isLongLevel) {
        String name = "shown_levels_mode_" + gameMode.name();
        String shownLevelsJson = getPrefs().getString(name, null);
        if (shownLevelsJson == null) {
            LinkedList<ShownLevels.ShownLevel> shownLevels = new LinkedList<>();
            shownLevels.add(new ShownLevels.ShownLevel(id, isLongLevel ? 2 : 1));
            ShownLevels shownLevelsModel = new ShownLevels(shownLevels);
            getPrefs().edit().putString(name, gson.toJson(shownLevelsModel)).apply();
        } else {
            ShownLevels shownLevels = gson.fromJson(shownLevelsJson, ShownLevels.class);
            ShownLevels.ShownLevel shownLevel = new ShownLevels.ShownLevel(id, isLongLevel ? 2 : 1);
            // keep at most 150 entries, dropping the oldest
            if (shownLevels.getShownLevels().size() >= 150) {
                // Removing before adding means a full list of 150 is still 150 after the append.
                shownLevels.getShownLevels().remove(0);
            }
            shownLevels.getShownLevels().add(shownLevel);
            String putJson = gson.toJson(shownLevels);
            getPrefs().edit().putString(name, putJson).apply();
        }
    }

    /**
     * A missing key returns the shared EMPTY instance rather than a new object.
     */
    public ShownLevels loadShownLevels(GameMode gameMode) {
        String name = "shown_levels_mode_" + gameMode.name();
        String shownLevelsJson = getPrefs().getString(name, null);
        if (shownLevelsJson == null) {
            return ShownLevels.EMPTY;
        } else {
            return gson.fromJson(shownLevelsJson, ShownLevels.class);
        }
    }

    /**
     * Writing null through the editor removes the key, so the next load returns EMPTY and the next
     * add starts a fresh list.
     */
    public void clearShownLevels(GameMode gameMode) {
        String name = "shown_levels_mode_" + gameMode.name();
        getPrefs().edit().putString(name, null).apply();
    }

    /**
     * Counts only grow; modes other than LIVES and TIMER are not counted, and getShowLevelsInMode
     * reports 0 for them.
     */
    public void saveShownLevel(GameMode gameMode) {
        switch (gameMode) {
            case LIVES:
                int countLive = getPrefs().getInt("shown_levels_count_lives", 0);
                getPrefs().edit().putInt("shown_levels_count_lives", countLive + 1).apply();
                break;
            case TIMER:
                int countTimer = getPrefs().getInt("shown_levels_count_timer", 0);
                getPrefs().edit().putInt("shown_levels_count_timer", countTimer + 1).apply();
                break;
        }
    }

    public int getShowLevelsInMode(GameMode gameMode) {
        switch (gameMode) {
            case LIVES:
                return getPrefs().getInt("shown_levels_count_lives", 0);
            case TIMER:
                return getPrefs().getInt("shown_levels_count_timer", 0);
            default:
                return 0;
        }
    }

    /**
     * Stored under a lives-mode key; resetGameCounter sets it back to 0 and adCounter reads it.
     */
    public void incAdCounter() {
        int gameCounter = getPrefs().getInt("lives_mode_ad_counter", 0) + 1;
        getPrefs().edit().putInt("lives_mode_ad_counter", gameCounter).apply();
    }

    public void resetGameCounter() {
        getPrefs().edit().putInt("lives_mode_ad_counter", 0).apply();
    }

    public int adCounter() {
        return getPrefs().getInt("lives_mode_ad_counter", 0);
    }

    /**
     * Joins three scores with single spaces in the order infinity, lives, timer, e.g. "120 35 40".
     */
    public String getScoreAsRecord() {
        return loadProgress().getScore() + " " + loadScore(GameMode.LIVES) + " "
                + loadScore(GameMode.TIMER);
    }

    public void cacheUserPlace(String username, int place) {
        getPrefs().edit().putInt("userPlace" + username, place).apply();
    }

    /**
     * -1 means no place has been cached for that username.
     */
    public int getCachedUserPlace(String username) {
        return getPrefs().getInt("userPlace" + username, -1);
    }

    public void saveAvatarId(String avatarId) {
        getPrefs().edit().putString("userAvatar", avatarId).apply();
    }

    /**
     * Null when no avatar has been saved.
     */
    public String getAvatarId() {
        return getPrefs().getString("userAvatar", null);
    }

    /**
     * An empty TreeSet is returned when nothing is stored.
     */
    public Set<String> getUnlockedAvatarList() {
        return getPrefs().getStringSet("unlockedAvatars", new TreeSet<>());
    }
}
