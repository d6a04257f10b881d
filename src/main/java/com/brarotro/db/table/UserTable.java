/*
 * Defines the SQLite schema for a table of user records. The constructor stores the table name in
 * the inherited mTableName field, createTable builds and runs a CREATE TABLE statement, and the
 * nested UserColumns class supplies the column names that statement uses. The other overridden
 * hooks receive the same database handle as createTable.
 */
package com.brarotro.db.table;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.brarotro.db.AppTable;

/**
 * Description:用户信息表
 */
public class UserTable extends AppTable{

    /**
     * The constructor and the SQL in createTable both use this name, so they always refer to the
     * same table.
     */
    public static final String TABLE = "userTable";

    public UserTable() {
        mTableName = TABLE;
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        // Each column clause ends with a comma except the last one, MEMBER_TYPE, so a new column
        // added after it needs a comma on its clause. Because of IF NOT EXISTS, running this on an
        // existing table does nothing and leaves an older schema unchanged.
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE IF NOT EXISTS ").append(TABLE);
        // _ID comes from BaseColumns and gives the "_id" key column that Android cursor adapters
        // expect. AUTOINCREMENT stops SQLite from reusing the ids of deleted rows.
        sql.append("(").append(UserColumns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        sql.append(UserColumns.MEMBERID).append(" INTEGER(20),");
        sql.append(UserColumns.LOGIN_NAME).append(" VARCHAR(50),");
        // SQLite does not enforce the lengths in VARCHAR(n) or INTEGER(n). They only set the
        // column's type affinity, so a longer value is stored as given.
        sql.append(UserColumns.PHONE).append(" VARCHAR(11),");
        sql.append(UserColumns.PASSWORD).append(" VARCHAR(20),");
        sql.append(UserColumns.NICKNAME).append(" VARCHAR(50),");
        sql.append(UserColumns.REALNAME).append(" VARCHAR(50),");
        sql.append(UserColumns.AVATAR).append(" VARCHAR(50),");
        sql.append(UserColumns.SEX).append(" INTEGER(2),");
        sql.append(UserColumns.BIRTHDAY).append(" VARCHAR(30),");
        sql.append(UserColumns.MEMBER_TYPE).append(" INTEGER(2)");
        sql.append(");");
        db.execSQL(sql.toString());
    }

    @Override
    public void initTable(SQLiteDatabase db) {

    }

    @Override
    public void createIndex(SQLiteDatabase db) {

    }

    @Override
    public void createTrigger(SQLiteDatabase db) {

    }

    /**
     * Holds the column-name constants used in createTable, and inherits _ID and _COUNT from
     * BaseColumns.
     */
    public static final class UserColumns implements BaseColumns {
        public static final String MEMBERID = "_memberid";

        public static final String LOGIN_NAME = "_login_name";

        public static final String PHONE = "_phone";

        public static final String PASSWORD = "_password";

        public static final String NICKNAME = "_nickname";

        public static final String REALNAME = "_realname";

        public static final String AVATAR = "_avatar";

        public static final String SEX = "_sex";

        public static final String BIRTHDAY = "_birthday";

        public static final String MEMBER_TYPE = "_member_type";


    }
}
