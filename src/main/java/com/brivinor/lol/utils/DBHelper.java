package com.brivinor.lol.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Maps a sticker package id from the web API to the identifier of its pack.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "stickers.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_PACKAGES = "sticker_packages";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_PACKAGES + " (s_id INTEGER PRIMARY KEY, s_identifier TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PACKAGES);
        onCreate(db);
    }

    /**
     * The identifier stored for that package id, or "" when there is none.
     */
    public String getIdentifier(int sId) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT s_identifier FROM " + TABLE_PACKAGES + " WHERE s_id = ?",
                new String[]{String.valueOf(sId)})) {
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        }
    }
}
