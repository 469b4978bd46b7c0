// Stand-in for the online leaderboard library com.garmemex.scores (a game's server, not served).
package com.garmemex.scores;

import java.util.ArrayList;

public interface ScoreResultListener<T> {
    /**
     * Every entry of the table, converted.
     */
    void onUpdate(ArrayList<T> data);

    /**
     * The player's record has been written.
     */
    void onUserUpdated();
}
