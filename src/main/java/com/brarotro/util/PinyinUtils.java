/*
 * Maps a string's first character to a list index label: an ASCII letter gives its uppercase form,
 * "1" gives one fixed label, and empty input or any other character gives another.
 */
package com.brarotro.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PinyinUtils {
	public static String getFirstLetter(String des){
		if (TextUtils.isEmpty(des)) {
			return "定位";
		}
		String first = des.substring(0, 1);
		Pattern pattern = Pattern.compile("^[A-Za-z]+$");// 正则表达式
		if (pattern.matcher(first).matches()) {// 判断first是否为字母
			return first.toUpperCase();
		} else if ("0".equals(first)) {
			return "定位";
		} else if ("1".equals(first)) {
			return "热门";
		} else {
			return "定位";
		}
	}
}
