// Stand-in for the online leaderboard library com.garmemex.scores (a game's server, not served).
// Tables live in this process, one per name, as name -> record. Answers come at once on the
// caller's thread. A started provider is handed the whole table, and again on each later write to
// it, until stop(), which also drops its listeners.
package com.garmemex.scores;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ScoreDataProvider<T extends BaseScoreDto> {
    private static final Map<String, Map<String, Object>> TABLES = new HashMap<>();
    private static final List<ScoreDataProvider<?>> STARTED = new ArrayList<>();

    private final String tableName;
    private final BaseModelConverter<T> converter;
    private final List<ScoreResultListener<T>> listeners = new ArrayList<>();

    public ScoreDataProvider(String tableName, BaseModelConverter<T> converter) {
        this.tableName = tableName;
        this.converter = converter;
    }

    public void addResultListener(ScoreResultListener<T> listener) {
        listeners.add(listener);
    }

    /**
     * Stores the record under the user, replacing the earlier one, then tells this provider's
     * listeners and hands the table to every started provider of it.
     */
    public void updateScore(String user, String record) {
        TABLES.computeIfAbsent(tableName, name -> new LinkedHashMap<>()).put(user, record);
        for (ScoreResultListener<T> listener : new ArrayList<>(listeners)) {
            listener.onUserUpdated();
        }
        for (ScoreDataProvider<?> provider : new ArrayList<>(STARTED)) {
            if (provider != this && provider.tableName.equals(tableName)) {
                provider.deliver();
            }
        }
    }

    public void start() {
        if (!STARTED.contains(this)) {
            STARTED.add(this);
        }
        deliver();
    }

    public void stop() {
        STARTED.remove(this);
        listeners.clear();
    }

    private void deliver() {
        ArrayList<T> data = new ArrayList<>();
        Map<String, Object> table = TABLES.get(tableName);
        if (table != null) {
            for (Map.Entry<String, Object> entry : table.entrySet()) {
                data.add(converter.convert(entry.getKey(), entry.getValue()));
            }
        }
        for (ScoreResultListener<T> listener : new ArrayList<>(listeners)) {
            listener.onUpdate(new ArrayList<>(data));
        }
    }
}
