/*
 * Singleton, created on first use, that hands image loading to Glide; Glide ties each request to
 * the given context and puts the result into the view. The variants differ only in the request
 * options they apply. The no-cache variants share noCache, which bypasses both the memory and disk
 * caches, so every load fetches the image again.
 */
package com.pridatec.oasismedical.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brameria.hhylyh.R;

/**
 * 加载网络图片到ImageView：
 * displayImage 圆形头像（有默认头像），displayImageByNoHead 圆形、不缓存，
 * displayImageByNo 原样、不缓存（二维码、背景图等会变的图），displayImageNormal 原样、缓存。
 */
public class RoundBitmapUtil {

	private static RoundBitmapUtil instance;

	private RoundBitmapUtil() {
	}

	/**
	 * synchronized, so two threads calling it at the same moment cannot each create an instance.
	 */
	public static synchronized RoundBitmapUtil getInstance() {
		if (instance == null) {
			instance = new RoundBitmapUtil();
		}
		return instance;
	}

	public void displayImage(String url, ImageView imageView, Context context) {
		Glide.with(context).load(url)
				.apply(new RequestOptions().circleCrop()
						.placeholder(R.drawable.default_avatar)
						.error(R.drawable.default_avatar))
				.into(imageView);
	}

	public void displayImageByNoHead(String url, ImageView imageView, Context context) {
		Glide.with(context).load(url)
				.apply(noCache().circleCrop())
				.into(imageView);
	}

	public void displayImageByNo(String url, ImageView imageView, Context context) {
		Glide.with(context).load(url)
				.apply(noCache())
				.into(imageView);
	}

	public void displayImageNormal(String url, ImageView imageView, Context context) {
		Glide.with(context).load(url).into(imageView);
	}

	private static RequestOptions noCache() {
		// Skipping only the memory cache would still read from the disk cache, so both caches are
		// turned off.
		return new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
	}
}
