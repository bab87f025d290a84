/*
 * Loads images from files with power-of-two downsampling, saves bitmaps as JPEG, and resolves
 * gallery Uris to file paths. getimage chains ParseBitmap with BitmapUtil.compressImage at a 100
 * KB limit, so its result is both scaled down and recompressed.
 */
package com.brameria.hhylyh.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片读取、压缩与保存
 */
public class ImageUtil {

	/** 按比例缩小后的目标尺寸（像素） */
	private static final float TARGET_WIDTH = 480f;
	private static final float TARGET_HEIGHT = 800f;

	/**
	 * 按路径读取图片，宽高超过 480x800 时按 2 的整数倍缩小采样；文件不存在或无法解码时返回 null
	 */
	public static Bitmap ParseBitmap(String path) {
		if (path == null || !new File(path).exists()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode only fills outWidth and outHeight, so the sample size can be chosen
		// without allocating the full bitmap.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int scale = 1;
		// Scale doubles while both halved dimensions stay at least 480 by 800. For a 2000 by 3000
		// image, scale 1 checks 1000 by 1500 and moves to 2, then 500 by 750 fails on height, so
		// inSampleSize is 2.
		while (options.outWidth / (scale * 2) >= TARGET_WIDTH
				&& options.outHeight / (scale * 2) >= TARGET_HEIGHT) {
			scale *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = scale;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 按路径读取图片并按比例缩小，再把质量压缩到 100KB 以内
	 */
	public static Bitmap getimage(String srcPath) {
		Bitmap bitmap = ParseBitmap(srcPath);
		if (bitmap == null) {
			return null;
		}
		return BitmapUtil.compressImage(bitmap, 100);
	}

	/**
	 * 把图片以 JPEG 保存到给定路径（目录不存在时创建）
	 */
	public static void saveImageToSD(String filePath, Bitmap bitmap) {
		if (filePath == null || bitmap == null) {
			return;
		}
		File file = new File(filePath);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// Write errors are printed and swallowed, and the finally block closes the stream
			// whether or not writing succeeded.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 由图库返回的 Uri 得到图片的文件路径；file:// 直接取路径，查询不到时返回 null
	 */
	public static String getUriString(Uri uri, ContentResolver cr) {
		if (uri == null) {
			return null;
		}
		// A file Uri already carries the path. Any other Uri is queried for the DATA column, and
		// an empty cursor or any exception yields null.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String[] proj = {MediaStore.Images.Media.DATA};
		Cursor cursor = null;
		try {
			cursor = cr.query(uri, proj, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
