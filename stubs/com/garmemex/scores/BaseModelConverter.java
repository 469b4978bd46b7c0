// Stand-in for the online leaderboard library com.garmemex.scores (a game's server, not served):
// turns a stored record into the app's entry.
package com.garmemex.scores;

public interface BaseModelConverter<T> {
    T convert(String key, Object value);
}
