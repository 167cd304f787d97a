/*
 * Opens temp.db through SQLiteOpenHelper and creates the records table on first open; there is no
 * migration logic.
 */
package com.like.worldnews.dblibrary.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Search history: table records(id, name), newest rows have the highest id.
 */
public class TempDbHelper extends SQLiteOpenHelper {
    private static final String NAME = "temp.db";
    private static final int VERSION = 1;

    public TempDbHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // autoincrement keeps ids rising and never reuses a deleted row's id, so ordering by id
        // follows insert order.
        db.execSQL("create table records(id integer primary key autoincrement, name varchar(200))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
