/*
 * Reads the bundled city database. copyDBFile copies the asset into the app's database directory,
 * and getAllCities opens that copy read-only, so the copy must be made first.
 */
package com.brarotro.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brarotro.model.City;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:城市库（assets中的city.db）
 */
public class DBManager {

    private static final String DB_NAME = "city.db";

    private final Context mContext;

    public DBManager(Context context) {
        mContext = context;
    }

    public void copyDBFile() {
        File dbFile = mContext.getDatabasePath(DB_NAME);
        // An existing file is never replaced, so a changed asset only reaches devices without a
        // copy.
        if (dbFile.exists()) {
            return;
        }
        // The database directory may not exist yet; the output stream needs it.
        dbFile.getParentFile().mkdirs();
        try {
            InputStream is = mContext.getAssets().open(DB_NAME);
            OutputStream os = new FileOutputStream(dbFile);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) > 0) {
                os.write(buffer, 0, len);
            }
            os.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public List<City> getAllCities() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(mContext.getDatabasePath(DB_NAME).getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("select id, name, pinyin from city order by pinyin", null);
        List<City> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Columns come back as id, name, pinyin, but the constructor takes name, pinyin, id,
            // so a row (7, Aba, aba) becomes City("Aba", "aba", "7").
            result.add(new City(cursor.getString(1), cursor.getString(2), cursor.getString(0)));
        }
        cursor.close();
        db.close();
        return result;
    }
}
