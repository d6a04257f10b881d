/*
 * Wraps a Context to report the current screen width in pixels from the resource display metrics.
 */
package com.brarotro.util;

import android.content.Context;

public class Device {

	private final Context mContext;

	public Device(Context context) {
		mContext = context;
	}

	/**
	 * 屏幕宽度（像素）
	 */
	public int getWidth() {
		return mContext.getResources().getDisplayMetrics().widthPixels;
	}
}
