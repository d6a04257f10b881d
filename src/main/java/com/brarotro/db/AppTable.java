/*
 * Base for table definitions. Subclasses supply the creation, seeding, index and trigger steps,
 * which DBHelper calls in that order on a new database.
 */
package com.brarotro.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Description:数据表基类
 */
public abstract class AppTable {

    protected String mTableName;

    public abstract void createTable(SQLiteDatabase db);

    public abstract void initTable(SQLiteDatabase db);

    public abstract void createIndex(SQLiteDatabase db);

    public abstract void createTrigger(SQLiteDatabase db);
}
