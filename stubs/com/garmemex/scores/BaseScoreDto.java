// Stand-in for the online leaderboard library com.garmemex.scores (a game's server, not served):
// a leaderboard entry, keyed by the player's name.
package com.garmemex.scores;

public class BaseScoreDto {
    protected final String key;

    public BaseScoreDto(String key) {
        this.key = key;
    }
}
