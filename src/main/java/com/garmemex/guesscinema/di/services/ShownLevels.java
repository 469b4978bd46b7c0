/*
 * Gson model of one mode's shown-level history, stored as JSON shaped like
 * {"shown_levels":[{"id":3,"frame_index":2}]}. ProgressService appends to and trims the list, and
 * RandomLevelGenerator reads ids from it.
 */
package com.garmemex.guesscinema.di.services;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;

public class ShownLevels {

    /**
     * Shared instance returned for a mode with no stored history.
     */
    public static final ShownLevels EMPTY = new ShownLevels(new LinkedList<>());

    @SerializedName("shown_levels")
    private LinkedList<ShownLevel> shownLevels;

    public ShownLevels(LinkedList<ShownLevel> shownLevels) {
        this.shownLevels = shownLevels;
    }

    /**
     * A null field, as Gson leaves it when the key is absent from the JSON, reads as a new empty
     * list.
     */
    LinkedList<ShownLevel> getShownLevels() {
        return shownLevels == null ? new LinkedList<>() : shownLevels;
    }

    static class ShownLevel {
        @SerializedName("id")
        private int id;
        @SerializedName("frame_index")
        private int frameIndex;

        /**
         * The no-argument constructor lets Gson create entries while parsing.
         */
        public ShownLevel() { }

        public ShownLevel(int id, int frameIndex) {
            this.id = id;
            this.frameIndex = frameIndex;
        }

        public int getId() {
            return id;
        }

        public int getFrameIndex() {
            return frameIndex;
        }

        /**
         * Equality and hash use only the id, so two entries for the same level with different
         * frame indices count as one in sets.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ShownLevel that = (ShownLevel) o;

            return id == that.id;
        }

        @Override
        public int hashCode() {
            return id;
        }

        @Override
        public String toString() {
            return "ShownLevel{" +
                    "id=" + id +
                    ", frameIndex=" + frameIndex +
                    '}';
        }
    }
}
