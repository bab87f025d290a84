/*
 * Fetches one image over HTTP on an AsyncTask background thread and hands the decoded Bitmap, or
 * null, to a listener on the main thread.
 */
package com.brameria.hhylyh.framework.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载一张网络图片，在主线程把得到的Bitmap交给 {@link OnDownCompleteListener}；
 * 地址为空、下载或解码失败时交给它null。
 */
public class DownPicHttpRequestAsyncTask extends AsyncTask<String, Void, Bitmap> {

	private static final String TAG = "DownPicHttpRequest";
	private static final int TIMEOUT = 15 * 1000;

	public interface OnDownCompleteListener {
		void onDownComplete(Bitmap result);
	}

	private final OnDownCompleteListener listener;

	public DownPicHttpRequestAsyncTask(OnDownCompleteListener listener) {
		this.listener = listener;
	}

	public static void requestNetWork(Context context, String url, OnDownCompleteListener listener) {
		// A new task is created per call, since an AsyncTask instance can be executed only once.
		new DownPicHttpRequestAsyncTask(listener).execute(url);
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		// A missing or empty URL gives null without opening a connection.
		String url = params.length > 0 ? params[0] : null;
		if (url == null || url.length() == 0) {
			return null;
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			// Only status 200 is accepted; any other code yields null.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			try {
				// decodeStream returns null when the body is not an image, and that reaches the
				// listener like any other failure.
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.w(TAG, "download " + url + " failed: " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		// With a null listener the result is dropped.
		if (listener != null) {
			listener.onDownComplete(bitmap);
		}
	}
}
