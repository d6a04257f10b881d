/*
 * Opens the app's local database and, on first creation, builds the user table by running
 * UserTable's steps in order.
 */
package com.brarotro.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brarotro.db.table.UserTable;

/**
 * Description:本地数据库
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "brarotro.db";
    private static final int DB_VERSION = 1;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Creation comes first because the seed rows, indexes and triggers need the table to
        // exist.
        AppTable table = new UserTable();
        table.createTable(db);
        table.initTable(db);
        table.createIndex(db);
        table.createTrigger(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change reruns the creation steps.
        onCreate(db);
    }
}
