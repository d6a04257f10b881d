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
		File root = mContext.getExternalFilesDir(null);
		if (root == null) {
			root = mContext.getFilesDir();
		}
		File dir = new File(root, dirName);
		dir.mkdirs();
		return dir;
	}
}
