/*
 * Stores the signed-in user as the single row of the user table. Each method opens the database
 * through its own DBHelper and closes it before returning, so no connection is held between calls.
 * addUser replaces the row, updateUser edits profile fields in place, getUser reads the row back
 * and clearData empties any named table.
 */
package com.brarotro.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brarotro.db.DBHelper;
import com.brarotro.db.table.UserTable;
import com.brarotro.db.table.UserTable.UserColumns;
import com.brarotro.model.User;

/**
 * Description:本地用户（只存一个）
 */
public class UserDao {

    private final DBHelper helper;

    public UserDao(Context context) {
        helper = new DBHelper(context);
    }

    public void addUser(User user) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(UserColumns.MEMBERID, user.getId());
        values.put(UserColumns.LOGIN_NAME, user.getLoginName());
        values.put(UserColumns.PHONE, user.getPhone());
        values.put(UserColumns.NICKNAME, user.getNickName());
        values.put(UserColumns.REALNAME, user.getRealName());
        values.put(UserColumns.AVATAR, user.getAvatar());
        values.put(UserColumns.SEX, user.getSex());
        values.put(UserColumns.BIRTHDAY, user.getBirthday());
        values.put(UserColumns.MEMBER_TYPE, user.getMemberType());
        // Delete and insert run in one transaction, leaving only the new row. If either step
        // throws, endTransaction rolls back and the previous row survives.
        db.beginTransaction();
        try {
            db.delete(UserTable.TABLE, null, null);
            db.insert(UserTable.TABLE, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    public void updateUser(User user) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Only login name, nickname, real name, sex and birthday change; phone, avatar and member
        // type keep their stored values.
        values.put(UserColumns.LOGIN_NAME, user.getLoginName());
        values.put(UserColumns.NICKNAME, user.getNickName());
        values.put(UserColumns.REALNAME, user.getRealName());
        values.put(UserColumns.SEX, user.getSex());
        values.put(UserColumns.BIRTHDAY, user.getBirthday());
        // The row is found by member id; if none matches, nothing changes and no error is raised.
        db.update(UserTable.TABLE, values, UserColumns.MEMBERID + "=?",
                new String[]{String.valueOf(user.getId())});
        db.close();
    }

    public User getUser() {
        SQLiteDatabase db = helper.getReadableDatabase();
        // The limit "1" reads a single row; an empty table yields null.
        Cursor cursor = db.query(UserTable.TABLE, null, null, null, null, null, null, "1");
        User user = null;
        if (cursor.moveToFirst()) {
            user = new User();
            // Columns are looked up by name, so their order in the table does not matter.
            user.setId(cursor.getInt(cursor.getColumnIndex(UserColumns.MEMBERID)));
            user.setLoginName(cursor.getString(cursor.getColumnIndex(UserColumns.LOGIN_NAME)));
            user.setPhone(cursor.getString(cursor.getColumnIndex(UserColumns.PHONE)));
            user.setNickName(cursor.getString(cursor.getColumnIndex(UserColumns.NICKNAME)));
            user.setRealName(cursor.getString(cursor.getColumnIndex(UserColumns.REALNAME)));
            user.setAvatar(cursor.getString(cursor.getColumnIndex(UserColumns.AVATAR)));
            user.setSex(cursor.getInt(cursor.getColumnIndex(UserColumns.SEX)));
            user.setBirthday(cursor.getString(cursor.getColumnIndex(UserColumns.BIRTHDAY)));
            user.setMemberType(cursor.getInt(cursor.getColumnIndex(UserColumns.MEMBER_TYPE)));
        }
        cursor.close();
        db.close();
        return user;
    }

    public void clearData(String table) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // The null where-clause deletes every row of the given table.
        db.delete(table, null, null);
        db.close();
    }
}
