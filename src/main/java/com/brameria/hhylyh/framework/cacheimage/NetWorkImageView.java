/*
 * Shows a remote image: loadBitmap sets the default image and checks a memory cache shared by
 * every instance. On a shared thread pool it then tries a file named by the URL's MD5 and finally
 * HTTP. Results go into the memory cache and reach the view on the main thread only if it still
 * wants that URL.
 */
package com.brameria.hhylyh.framework.cacheimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 显示网络图片的ImageView：先显示默认图，再依次从内存缓存（最近的LEVEL_TWO_CACHE_CAPACITY张）、
 * 缓存目录下的 IMAGE_CACHE_DIR（文件名为地址的MD5）和网络取图，网络取到的图写入两级缓存。
 */
public class NetWorkImageView extends ImageView {

	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(Constants.MAX_THREADS);
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	/**
	 * Access-ordered, so get moves an entry to the end, and removeEldestEntry drops the least
	 * recently used entry once size passes LEVEL_TWO_CACHE_CAPACITY.
	 */
	private static final Map<String, Bitmap> MEMORY_CACHE = new LinkedHashMap<String, Bitmap>(16, 0.75f, true) {
		@Override
		protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
			return size() > Constants.LEVEL_TWO_CACHE_CAPACITY;
		}
	};

	/** 当前要显示的地址，图片取回时地址已变则不显示 */
	private String currentUrl;

	public NetWorkImageView(Context context) {
		super(context);
	}

	public NetWorkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NetWorkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void loadBitmap(String url, int defaultResId) {
		loadBitmap(url, defaultResId, false);
	}

	/**
	 * @param refresh 为true时不用缓存，重新从网络取（例如头像更换后）
	 */
	public void loadBitmap(final String url, int defaultResId, final boolean refresh) {
		// Set before any early return so that a pending load for an older URL, including one
		// replaced by an empty URL, is discarded when it finishes.
		currentUrl = url;
		if (TextUtils.isEmpty(url)) {
			setImageResource(defaultResId);
			return;
		}
		Bitmap cached;
		// The lock also covers get, because in access order get changes the map while pool threads
		// call put.
		synchronized (MEMORY_CACHE) {
			cached = refresh ? null : MEMORY_CACHE.get(url);
		}
		if (cached != null) {
			setImageBitmap(cached);
			return;
		}
		setImageResource(defaultResId);
		final File cacheFile = new File(new File(getContext().getCacheDir(), Constants.IMAGE_CACHE_DIR),
				Util.MD5(url) + Constants.WHOLESALE_CONV);
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				// Runs on a pool thread; a null bitmap means every source failed, and the default
				// image stays.
				final Bitmap bitmap = load(url, cacheFile, refresh);
				if (bitmap == null) {
					return;
				}
				synchronized (MEMORY_CACHE) {
					MEMORY_CACHE.put(url, bitmap);
				}
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						// Handles recycled views: if loadBitmap was called again with another URL
						// in the meantime, this late result is dropped.
						if (url.equals(currentUrl)) {
							setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private static Bitmap load(String url, File cacheFile, boolean refresh) {
		// refresh skips the file too, but the new download still overwrites it; a file that fails
		// to decode falls through to the network.
		if (!refresh && cacheFile.exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(cacheFile.getPath());
			if (bitmap != null) {
				return bitmap;
			}
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(Constants.CONNECT_TIMEOUT * 1000);
			conn.setReadTimeout(Constants.CONNECT_TIMEOUT * 1000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			Bitmap bitmap;
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
			if (bitmap != null) {
				cacheFile.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(cacheFile);
				try {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				} finally {
					out.close();
				}
			}
			return bitmap;
		} catch (Exception e) {
			if (Constants.DEBUG) {
				Log.w(Constants.TAG, "load " + url + " failed: " + e);
			}
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
