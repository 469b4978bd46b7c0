package com.garmemex.guesscinema.di.models;

/**
 * A guessed film as stored in the statistics table; mode 0 is levels, 1 lives, 2 timer.
 */
public class LevelDbModel {
    private int id;
    private int level;
    private String name;
    private int mistakes;
    private int like;
    /**
     * Expected 0, 1 or 2 as in the class comment; the setter does not check the range.
     */
    private int mode;

    /**
     * The id can be set but has no getter in this class.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMistakes() {
        return mistakes;
    }

    public void setMistakes(int mistakes) {
        this.mistakes = mistakes;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
