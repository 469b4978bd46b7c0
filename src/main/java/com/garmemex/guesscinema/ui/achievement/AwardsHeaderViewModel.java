/*
 * Holds the counts and percentages for an awards header: callers set levels, guessed and awards,
 * then call calculateGuessedPercent to derive the guessed percentage, while the awards percentage
 * is set directly.
 */
package com.garmemex.guesscinema.ui.achievement;

class AwardsHeaderViewModel {
    private int levels;
    private int guessed;

    private int percentGuessed;
    private int percentAwards;
    private int awards;

    public int getLevels() {
        return levels;
    }

    public void setLevels(int levels) {
        this.levels = levels;
    }

    public int getGuessed() {
        return guessed;
    }

    public void setGuessed(int guessed) {
        this.guessed = guessed;
    }

    public int getAwards() {
        return awards;
    }

    public void setAwards(int awards) {
        this.awards = awards;
    }

    public int getPercentGuessed() {
        return percentGuessed;
    }

    public int getPercentAwards() {
        return percentAwards;
    }

    public void setPercentAwards(int percentAwards) {
        this.percentAwards = percentAwards;
    }

    /**
     * Float division, then truncation to int: 7 guessed of 9 levels gives 77.77…, stored as 77.
     * With zero levels the old value (0 if never computed) is kept.
     */
    public void calculateGuessedPercent() {
        if (levels > 0) {
            percentGuessed = (int)((float)guessed/(float)levels*100);
        }
    }
}
