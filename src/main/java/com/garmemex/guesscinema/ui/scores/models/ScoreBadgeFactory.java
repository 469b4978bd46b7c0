/*
 * Turns a leaderboard place into a badge text and a color resource id. Places 1 to 3 get a place
 * label in gold, silver or bronze, and places up to 100 get a green "top N" label for the smallest
 * of 10, 50 or 100 that contains them. Any place below 1 or above 100 yields an empty text and a
 * color id of 0.
 */
package com.garmemex.guesscinema.ui.scores.models;

import android.content.res.Resources;

import com.garmemex.guesscinema.R;

public class ScoreBadgeFactory {

    private final Resources resources;

    public ScoreBadgeFactory(Resources resources) {
        this.resources = resources;
    }

    public ScoreBadge create(int place) {

        String badgeText = "";
        int badgeColor = 0;

        if (place == 1) {
            badgeText = resources.getString(R.string.scores_badge_place, place);
            badgeColor = R.color.gold;
        } else if (place == 2) {
            badgeText = resources.getString(R.string.scores_badge_place, place);
            badgeColor = R.color.silver;
        } else if (place == 3) {
            badgeText = resources.getString(R.string.scores_badge_place, place);
            badgeColor = R.color.bronze;
        } else if (place > 0) {
            // For example, place 7 gives top 10, place 42 gives top 50, place 100 gives top 100
            // and place 101 gives no badge.
            if (place <= 10) {
                badgeText = resources.getString(R.string.scores_badge_top, 10);
                badgeColor = R.color.green;
            } else if (place <= 50) {
                badgeText = resources.getString(R.string.scores_badge_top, 50);
                badgeColor = R.color.green;
            } else if (place <= 100) {
                badgeText = resources.getString(R.string.scores_badge_top, 100);
                badgeColor = R.color.green;
            }
        }

        return new ScoreBadge(badgeColor, badgeText);
    }
}
