/*
 * Shrinks a photo for storage: compress reads the source's dimensions without loading pixels,
 * picks a sample size from calculateInSampleSize against an 800 by 800 target, decodes in RGB_565
 * and writes a quality-50 JPEG to a timestamp-named file in the "pic" directory. If the source
 * cannot be decoded, compressed or the output file cannot be opened, the source path is returned
 * instead of the new one.
 */
package com.brarotro.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public enum  BitmapPhotoUtils {
	INSTANCE;
	/**
	 *	压缩图片并保存为文件
	 * @return	压缩成功时为新图片的文件路径，否则为原路径
	 */
	public static String compress(String srcPath, Context context) {
		String filePath = null;
		FileOutputStream fos = null;
		File pathDir = FileUtil.getInstance(context).makeDir("pic");
		// 以时间戳产生一个文件名称
		filePath = pathDir.getPath() + File.separator + "picture" + System.currentTimeMillis() + ".jpg";
		try {
			fos = new FileOutputStream(filePath);
			// 设置参数，对Bitmap进行压缩
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// A bounds-only decode fills outWidth and outHeight without allocating the bitmap.
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(srcPath, opts);

			opts.inJustDecodeBounds = false;
			int width = 800;
			int height = 800;
			opts.inSampleSize = calculateInSampleSize(opts, width, height);
			opts.inPreferredConfig = Bitmap.Config.RGB_565;
			Bitmap bitmap = BitmapFactory.decodeFile(srcPath, opts);
			// A null bitmap means the source could not be decoded, and then the source path is
			// returned.
			boolean result = bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
			if (!result) {
				filePath = srcPath;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			filePath = srcPath;
		} finally {
			try {
				if (fos != null) fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return filePath;
	}
	/**
	 * 计算bitmap的压缩比例
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int inSampleSize = 1;

		int width = options.outWidth;
		int height = options.outHeight;

		if (width > reqWidth || height > reqHeight) {
			int widthRatio = Math.round(width * 1.0f / reqWidth);
			int heightRatio = Math.round(height * 1.0f / reqHeight);
			inSampleSize = Math.max(widthRatio, heightRatio);
		}
		return inSampleSize;
	}
}
