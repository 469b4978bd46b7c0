/*
 * SQLite store of guessed levels. Each save inserts one row in the statistics table with the level
 * number, name, mistake count, like flag, and a mode kept in the place column. Rows are read back
 * either as a count of mode-0 rows or as full rows for one mode, mapped into LevelDbModel objects.
 */
package com.garmemex.guesscinema.di.services;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garmemex.guesscinema.di.models.LevelDbModel;

import java.util.ArrayList;
import java.util.List;

public class DatabaseService extends SQLiteOpenHelper {

    private String TABLE = "statistics";

    public DatabaseService(Context context) {
        // onCreate runs only when the file does not exist yet, so existing installs keep their
        // schema unless this version number is raised.
        super(context, "guesscinema.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_BASE = "CREATE TABLE " + TABLE +
                "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "level INTEGER," +
                "name TEXT," +
                "mistake INTEGER," +
                "islike INTEGER," +
                "place INTEGER" +
                ");";
        db.execSQL(CREATE_BASE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void saveLevel(LevelDbModel level) {
        String INSERT_STATEMENT = "INSERT INTO " + TABLE + "(" +
                "level, name, mistake, islike, place" +
                ") VALUES(?, ?, ?, ?, ?);";

        SQLiteDatabase db = getWritableDatabase();
        // Bound arguments keep the name text out of the SQL string; the model's mode is written to
        // the place column.
        db.execSQL(INSERT_STATEMENT, new Object[]{
                level.getLevel(),
                level.getName(),
                level.getMistakes(),
                level.getLike(),
                level.getMode()});
    }

    private List<LevelDbModel> getDataFromCursor(Cursor cursor) {
        List<LevelDbModel> result = new ArrayList<>();
        // An empty result makes moveToFirst return false, which yields an empty list.
        if (cursor.moveToFirst()) {
            do {
                LevelDbModel model = new LevelDbModel();
                model.setId(cursor.getInt(cursor.getColumnIndex("id")));
                model.setLevel(cursor.getInt(cursor.getColumnIndex("level")));
                model.setName(cursor.getString(cursor.getColumnIndex("name")));
                model.setMistakes(cursor.getInt(cursor.getColumnIndex("mistake")));
                model.setLike(cursor.getInt(cursor.getColumnIndex("islike")));
                model.setMode(cursor.getInt(cursor.getColumnIndex("place")));
                result.add(model);
            }
            while (cursor.moveToNext());
        }
        return result;
    }

    public int getFilmsCountForLevelsMode() {
        // Place 0 counts rows saved with mode 0 by saveLevel.
        String query = "SELECT COUNT(*) FROM " + TABLE + " WHERE place=0";
        SQLiteDatabase db = getReadableDatabase();
        long count = DatabaseUtils.longForQuery(db, query, null);
        return (int) count;
    }

    public List<LevelDbModel> getGuessedFilmsForMode(int mode) {
        String selectQuery = "SELECT * FROM " + TABLE + " WHERE place=" + mode;
        SQLiteDatabase db = getReadableDatabase();
        // try-with-resources closes the cursor once the rows have been copied into models.
        try (Cursor c = db.rawQuery(selectQuery, null)) {
            return getDataFromCursor(c);
        }
    }
}
