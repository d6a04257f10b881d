/*
 * Image helpers. boxBlurFilter returns a new ARGB_8888 bitmap blurred in two one-dimensional
 * passes. getLocalOrNetBitmap decodes from an http or https URL or from a file path and returns
 * null on any exception. getPhotoPathFromContentUri resolves a picked image Uri to a file path.
 */
package com.brarotro.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.InputStream;
import java.net.URL;

public class BitmapUtils {

	/**
	 * A radius of 8 averages up to 17 pixels along each line.
	 */
	private static final int BLUR_RADIUS = 8;

	/**
	 * 盒式模糊，返回模糊后的新图
	 */
	public static Bitmap boxBlurFilter(Bitmap bmp) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int[] in = new int[width * height];
		int[] out = new int[width * height];
		bmp.getPixels(in, 0, width, 0, 0, width, height);
		// The first pass averages each row into out (len is the width, neighbors are 1 apart); the
		// second averages each column back into in (len is the height, neighbors are width apart),
		// so the final pixels end up in in.
		blur(in, out, width, height, width, 1);
		blur(out, in, height, width, 1, width);
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		result.setPixels(in, 0, width, 0, 0, width, height);
		return result;
	}

	// 沿一个方向平均：lines条线，每条len个像素，step为线内像素间距，lineStep为线间距
	private static void blur(int[] in, int[] out, int len, int lines, int lineStep, int step) {
		for (int l = 0; l < lines; l++) {
			int base = l * lineStep;
			for (int i = 0; i < len; i++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				// The window is clipped at the edges, so n shrinks there: at i = 0 it covers
				// indexes 0 to 8 (n = 9), while a middle pixel averages 17.
				for (int k = Math.max(0, i - BLUR_RADIUS); k <= Math.min(len - 1, i + BLUR_RADIUS); k++) {
					int p = in[base + k * step];
					// Unsigned shift keeps the alpha byte from sign-extending; the other channels
					// are masked, so a signed shift suffices for them.
					a += p >>> 24;
					r += (p >> 16) & 0xff;
					g += (p >> 8) & 0xff;
					b += p & 0xff;
					n++;
				}
				// Integer division truncates each channel average before the channels are packed
				// back together.
				out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
			}
		}
	}

	/**
	 * 读取本地路径或网络地址的图片，失败返回null
	 */
	public static Bitmap getLocalOrNetBitmap(String url) {
		try {
			// Only these two prefixes use the network; any other string, such as a content URI, is
			// treated as a file path.
			if (url.startsWith("http://") || url.startsWith("https://")) {
				InputStream in = new URL(url).openStream();
				try {
					return BitmapFactory.decodeStream(in);
				} finally {
					// Closing in finally releases the stream even when decoding throws.
					in.close();
				}
			}
			return BitmapFactory.decodeFile(url);
		} catch (Exception e) {
			// Any exception, including a null url or a failed connection, is reported as null.
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 选取图片的文件路径
	 */
	public static String getPhotoPathFromContentUri(Context context, Uri uri) {
		// A file Uri already holds the path; other Uris are queried for the DATA column.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = context.getContentResolver().query(uri,
				new String[]{MediaStore.Images.Media.DATA}, null, null, null);
		// Returns null when the query yields no cursor or no rows.
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return path;
	}
}
