/*
 * Mutable progress of one variant-choice round: mistake count, score, level, a liked flag, and
 * four flags marking which answer slots were already tried.
 */
package com.garmemex.guesscinema.di.models;

public class VariantGameProgressModel {
    private int mistakes;
    /**
     * Four slots, one per answer variant; getAttempts returns this same array, so a caller's
     * writes change the stored state.
     */
    private boolean[] attempts = new boolean[4];
    private int score;
    private int level;
    private boolean isLiked;

    public int getMistakes() {
        return mistakes;
    }

    public void setMistakes(int mistakes) {
        this.mistakes = mistakes;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean[] getAttempts() {
        return attempts;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void addMistake() {
        mistakes += 1;
    }

    public void addAttempt(int variant) {
        // variant must be 0 to 3, or an ArrayIndexOutOfBoundsException is thrown.
        attempts[variant] = true;
    }

    public void clearAttempts() {
        // Resets the flags in place, so an array obtained earlier from getAttempts sees the reset.
        for(int i = 0; i<attempts.length; i++) {
            attempts[i] = false;
        }
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }
}
