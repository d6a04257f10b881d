/*
 * App-wide constants and shared mutable state: the success and failure codes compared with the
 * server's returnNo, the server base URL, which a "brarotro.url" system property can override,
 * storage paths, thumbnail size, the app version and the logged-in user that screens read their
 * member id from.
 */
package com.brarotro.util;

import android.os.Environment;

import com.brarotro.model.User;

/**
 * 常量
 */
public class Constants {
	/**
	 * 请求成功标识
	 */
	public static final String REQUEST_SUCCESS = "1";
	/**
	 * 请求失败标识
	 */
	public static final String REQUEST_FAIL = "0";
	/**
	 * 服务器地址
	 */
	public final static String URL = System.getProperty("brarotro.url", "http://203.0.113.10:8102/yudj");


	/**
	 * app存储sdcard的名字
	 */
	public static final String YVDUOJI = "AppYvDuoJi";
	/**
	 * 图片路径
	 */
	public static String YVDUOJI_PATH_IMG = Environment.getExternalStorageDirectory() + "/yvduoji/img";

	/**
	 * 默认的缩略图的宽度
	 */
	public static final int DEFAULT_THUMBNAIL_WIDTH = 200;
	/**
	 * 默认的缩略图的高度
	 */
	public static final int DEFAULT_THUMBNAIL_HEIGHT = 200;

	/**
	 * app版本号
	 */
	public static String APP_VERSION;



	/**
	 * 之前用户登录信息
	 */
	public static User mUser;

	public static final int NOSECURE = 0;
	public static final int SECURE = 1;

	/**
	 * Opening and closing text for wrapping a JSON value as the "content" field of an object.
	 */
	public static String start = "{\"content\":";
	public static String end = "}";
}
