/*
 * Builds a Score from a leaderboard entry whose key is the player name and whose value, as a
 * string, holds three space-separated numbers in levels, lives, timer order. The sum is computed
 * here from the three parts, and the entry is flagged as the user's when the key equals the name
 * given to setUser.
 */
package com.garmemex.guesscinema.ui.scores.models;

import com.garmemex.guesscinema.utils.StringUtils;
import com.garmemex.scores.BaseModelConverter;

public class ScoreModelConverter implements BaseModelConverter<Score> {

    private String user;

    @Override
    public Score convert(String key, Object value) {
        long livesModeScore = 0;
        long levelsModeScore = 0;
        long timerModeScore = 0;
        long sumScore = 0;

        final String str = String.valueOf(value);

        // A null value, whose String.valueOf is "null", or text that does not split into exactly
        // three parts leaves all scores at zero; a non-numeric part makes Long.parseLong throw. "5
        // 2 9" gives levels 5, lives 2, timer 9 and a sum of 16.
        if (!"null".equals(str)) {
            final String[] scores = str.split(" ");
            if (scores.length == 3) {
                levelsModeScore = Long.parseLong(scores[0]);
                livesModeScore = Long.parseLong(scores[1]);
                timerModeScore = Long.parseLong(scores[2]);
                sumScore = livesModeScore + levelsModeScore + timerModeScore;
            }
        }

        return new Score(
                key != null ? key : "",
                livesModeScore,
                levelsModeScore,
                timerModeScore,
                sumScore,
                StringUtils.isNonNullAndEquals(user, key));
    }

    public void setUser(String user) {
        this.user = user;
    }
}
