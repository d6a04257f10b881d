/*
 * Reads and writes booleans and strings in one private SharedPreferences file named by PREF_NAME,
 * opened through the given context on every call. Writes use apply, which updates memory at once
 * and disk in the background, so a get right after a put sees the new value.
 */
package com.brarotro.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtil {

	private static final String PREF_NAME = "brarotro_pref";

	private static SharedPreferences getPref(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		getPref(context).edit().putBoolean(key, value).apply();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return getPref(context).getBoolean(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		getPref(context).edit().putString(key, value).apply();
	}

	public static String getString(Context context, String key, String defValue) {
		return getPref(context).getString(key, defValue);
	}
}
