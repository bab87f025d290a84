/*
 * Downloads an image on a new thread for each call and hands either the bitmap or an error message
 * to the abstract handlers on the main thread. An empty url is reported immediately, on the
 * calling thread.
 */
package com.brameria.hhylyh.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在后台线程下载网络图片，结果（图片或错误提示）回到主线程交给 handleImage / handleToast
 */
public abstract class NetImageUtils {

	private final Handler handler = new Handler(Looper.getMainLooper());

	public abstract void handleToast(String toastMsg);

	public abstract void handleImage(Bitmap bm);

	public void getImageFromNet(final String urlStr) {
		if (urlStr == null || urlStr.trim().length() == 0) {
			handleToast("图片地址为空");
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(urlStr).openConnection();
					conn.setConnectTimeout(5000);
					conn.setReadTimeout(10000);
					conn.setRequestMethod("GET");
					// Any status other than 200 is reported as a load failure, and the body is not
					// read.
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						post(null, "图片加载失败");
						return;
					}
					InputStream in = conn.getInputStream();
					final Bitmap bm = BitmapFactory.decodeStream(in);
					in.close();
					if (bm == null) {
						post(null, "图片加载失败");
					} else {
						post(bm, null);
					}
				} catch (Exception e) {
					// Network and decoding exceptions land here, including an unreachable host and
					// timeouts after 5 s of connecting or 10 s of reading.
					post(null, "网络连接失败");
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}).start();
	}

	/**
	 * Each post runs exactly one handler, chosen by whether a bitmap is present.
	 */
	private void post(final Bitmap bm, final String msg) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (bm != null) {
					handleImage(bm);
				} else {
					handleToast(msg);
				}
			}
		});
	}
}
