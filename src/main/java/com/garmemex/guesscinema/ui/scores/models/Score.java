/*
 * Holds one player's scores for the lives, levels and timer modes plus a sum, and whether the
 * entry belongs to the current user. Four static comparators each order scores from highest to
 * lowest for one mode and break ties by name in ascending order. Sorting the same list with
 * different comparators therefore yields the ranking for each mode.
 */
package com.garmemex.guesscinema.ui.scores.models;

import com.garmemex.scores.BaseScoreDto;

import java.util.Comparator;

public class Score extends BaseScoreDto implements Comparable<Score>{

    /**
     * The arguments are swapped in Long.compare to get descending order, so scores 300 and 500 put
     * the 500 first; equal scores fall back to name order, "ANNA" before "BOB". Names must be
     * non-null.
     */
    public static final Comparator<Score> livesComparator = (s1, s2) -> {
        final int compare = Long.compare(s2.getLivesModeScore(), s1.getLivesModeScore());
        if (compare == 0) {
            return s1.getName().compareTo(s2.getName());
        }
        return compare;
    };

    /**
     * Same pattern as livesComparator, applied to the levels-mode score.
     */
    public static final Comparator<Score> levelsComparator = (s1, s2) -> {
        final int compare = Long.compare(s2.getLevelsModeScore(), s1.getLevelsModeScore());
        if (compare == 0) {
            return s1.getName().compareTo(s2.getName());
        }
        return compare;
    };

    public static final Comparator<Score> timerComparator = (s1, s2) -> {
        final int compare = Long.compare(s2.getTimerModeScore(), s1.getTimerModeScore());
        if (compare == 0) {
            return s1.getName().compareTo(s2.getName());
        }
        return compare;
    };

    /**
     * Ranks on the stored sum, which is not recomputed here, so it matches the three modes only if
     * whoever built the Score computed it that way.
     */
    public static final Comparator<Score> commonComparator = (s1, s2) -> {
        final int compare = Long.compare(s2.getSumScore(), s1.getSumScore());
        if (compare == 0) {
            return s1.getName().compareTo(s2.getName());
        }
        return compare;
    };

    private String name;
    private long livesModeScore;
    private long levelsModeScore;
    private long timerModeScore;
    private long sumScore;
    private boolean isUser;

    /**
     * The name goes to the base class and is also kept in this class's own field, which the
     * getters and comparators read.
     */
    public Score(String name, long livesModeScore, long levelsModeScore, long timerModeScore, long sumScore, boolean isUser) {
        super(name);
        this.name = name;
        this.livesModeScore = livesModeScore;
        this.levelsModeScore = levelsModeScore;
        this.timerModeScore = timerModeScore;
        this.sumScore = sumScore;
        this.isUser = isUser;
    }

    public String getName() {
        return name;
    }

    public long getLivesModeScore() {
        return livesModeScore;
    }

    public long getSumScore() {
        return sumScore;
    }

    public long getLevelsModeScore() {
        return levelsModeScore;
    }

    public long getTimerModeScore() {
        return timerModeScore;
    }

    public boolean isUser() {
        return isUser;
    }

    /**
     * Equality covers the name, the three mode scores and the user flag; sumScore is left out,
     * matching hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Score score = (Score) o;

        if (livesModeScore != score.livesModeScore) return false;
        if (levelsModeScore != score.levelsModeScore) return false;
        if (timerModeScore != score.timerModeScore) return false;
        if (isUser != score.isUser) return false;
        return name != null ? name.equals(score.name) : score.name == null;
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        // Each long is folded into an int by XORing its upper 32 bits into the lower ones, the
        // same way Long.hashCode does.
        result = 31 * result + (int) (livesModeScore ^ (livesModeScore >>> 32));
        result = 31 * result + (int) (levelsModeScore ^ (levelsModeScore >>> 32));
        result = 31 * result + (int) (timerModeScore ^ (timerModeScore >>> 32));
        result = 31 * result + (isUser ? 1 : 0);
        return result;
    }

    /**
     * Orders by name descending, because the argument is compared against this; the mode
     * comparators above do not use this ordering.
     */
    @Override
    public int compareTo(Score score) {
        return score.getName().compareTo(getName());
    }
}
