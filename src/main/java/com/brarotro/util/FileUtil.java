/*
 * Process-wide singleton holding the application context, used to create named directories under
 * the app's external files directory. getInstance is synchronized, so concurrent first calls
 * create one instance; the context passed on later calls is ignored.
 */
package com.brarotro.util;

import android.content.Context;

import java.io.File;

public class FileUtil {

	private static FileUtil instance;

	private final Context mContext;

	private FileUtil(Context context) {
		mContext = context.getApplicationContext();
	}

	public static synchronized FileUtil getInstance(Context context) {
		if (instance == null) {
			instance = new FileUtil(context);
		}
		return instance;
	}

	/**
	 * 在app的存储目录下创建文件夹
	 */
	public File makeDir(String dirName) {
		File dir = new File(mContext.getExternalFilesDir(null), dirName);
		// mkdirs also creates missing parents, and an existing directory is returned unchanged.
		dir.mkdirs();
		return dir;
	}
}
