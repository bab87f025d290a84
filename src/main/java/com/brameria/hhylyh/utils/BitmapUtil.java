/*
 * Wraps Glide loading with a placeholder image and an error image fixed per instance, and shrinks
 * bitmaps by re-encoding them as JPEG. Each getInstance call builds a new object holding the
 * context and both resource ids, and display uses them for every image it loads.
 */
package com.brameria.hhylyh.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 网络图片加载（Glide）与图片压缩
 */
public class BitmapUtil {

	private final Context context;
	private final int loadingResId;
	private final int failResId;

	private BitmapUtil(Context context, int loadingResId, int failResId) {
		this.context = context;
		this.loadingResId = loadingResId;
		this.failResId = failResId;
	}

	/**
	 * @param loadingResId 加载中显示的图片
	 * @param failResId    加载失败或地址为空时显示的图片
	 */
	public static BitmapUtil getInstance(Context context, int loadingResId, int failResId) {
		return new BitmapUtil(context, loadingResId, failResId);
	}

	/**
	 * 把 url 指向的图片显示到 imageView，url 为空时显示失败图
	 */
	public void display(ImageView imageView, String url) {
		if (imageView == null) {
			return;
		}
		if (TextUtils.isEmpty(url)) {
			imageView.setImageResource(failResId);
			return;
		}
		Glide.with(context).load(url)
				.apply(new RequestOptions().placeholder(loadingResId).error(failResId))
				.into(imageView);
	}

	/**
	 * 质量压缩，直到 JPEG 数据不超过 maxSizeKb（最低质量 10）
	 */
	public static Bitmap compressImage(Bitmap image, int maxSizeKb) {
		if (image == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		// Quality drops by 10 per pass while the encoded size is over the limit, and it stops at
		// 10 at the lowest. The size is floored to whole KB, so 103,423 bytes count as 100 KB and
		// pass a limit of 100.
		while (baos.toByteArray().length / 1024 > maxSizeKb && quality > 10) {
			baos.reset();
			quality -= 10;
			image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		// The result is decoded from the final JPEG bytes, so it is a new bitmap; if decoding
		// returns null, the original bitmap is returned instead.
		Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
		return bitmap != null ? bitmap : image;
	}
}
