package com.garmemex.guesscinema.ui.scores.models;

/**
 * The player's place badge for one sort: a colour resource id (0 for none) and its text.
 */
public class ScoreBadge {
    /**
     * 0 is allowed only together with empty text, since ScoreActivity resolves the id of every
     * badge that has text.
     */
    private final int colorId;
    private final String text;

    public ScoreBadge(int colorId, String text) {
        this.colorId = colorId;
        this.text = text;
    }

    public int getColorId() {
        return colorId;
    }

    public String getText() {
        return text;
    }
}
