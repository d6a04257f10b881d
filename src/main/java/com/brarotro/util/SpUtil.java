/*
 * Stores two values in preferences through PrefUtil under fixed keys: the login flag, read with a
 * default of false, and the app version string, read with a default of null.
 */
package com.brarotro.util;

import android.content.Context;

public class SpUtil {
    private final static String IS_LOGIN = "is_login_key";

    public static void setIsLogin(Context context, boolean isLogin) {
        PrefUtil.putBoolean(context, IS_LOGIN, isLogin);
    }

    public static boolean getIsLogin(Context context) {
        return PrefUtil.getBoolean(context, IS_LOGIN, false);
    }

    private final static String APP_VERSION_KEY = "app_version_key";

    public static void setAppVersion(Context context, String version) {
        PrefUtil.putString(context, APP_VERSION_KEY, version);
    }

    public static String getAppVersion(Context context) {
        return PrefUtil.getString(context, APP_VERSION_KEY, null);
    }
}
