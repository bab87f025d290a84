/*
 * Runs one Request on an AsyncTask: doInBackground builds the URL from the app's current AppInfo,
 * sends up to the definition's retry count, and parses the body with the request's parser.
 * resultString is written on the background thread and read with the result by onPostExecute on
 * the main thread. encode is also used by Request for path values.
 */
package com.brameria.hhylyh.framework.network;

import android.os.AsyncTask;
import android.util.Log;

import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.framework.config.AppInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 发送一个 {@link Request}：按接口定义的请求方式（GET把参数拼在地址后，POST以表单提交）
 * 发往设置里的服务器地址（SoftApplication.softApplication.getAppInfo()），
 * 用请求的解析器解析返回的文字，在主线程把结果交给 {@link OnCompleteListener}。
 * <p>
 * 结果：拿到服务器的回答并解析成功时 onComplete(解析结果, 返回的原文)；
 * 连不上、服务器返回错误码或解析失败时先 onError()，再 onComplete(null, 错误说明)，
 * 所以只实现 onComplete 的界面用 result == null 判断失败。
 */
public class HttpRequestAsyncTask extends AsyncTask<Void, Void, Object> {

	private static final String TAG = "HttpRequestAsyncTask";
	private static final String CHARSET = "UTF-8";
	private static final int CONNECT_TIMEOUT = 15 * 1000;
	private static final int READ_TIMEOUT = 30 * 1000;
	/** 带token的接口放token的请求头 */
	public static final String HEADER_TOKEN = "DN-ACCESS-TOKEN";
	public static final String HEADER_APP_VERSION = "appversion";

	/** 网络请求完成的回调，在主线程调用 */
	public interface OnCompleteListener<T> {
		/**
		 * @param result 解析后的结果，请求失败或解析失败时为null
		 * @param resultString 服务器返回的原文；失败时为错误说明
		 */
		void onComplete(T result, String resultString);

		/** 请求失败（没有可用的结果）时，在onComplete(null, ...)之前调用 */
		default void onError() {
		}
	}

	private final Request request;
	/**
	 * Raw type, so onComplete accepts whatever the parser returned without a type check.
	 */
	private final OnCompleteListener listener;
	/** 服务器返回的原文或失败的说明 */
	private String resultString;

	public HttpRequestAsyncTask(Request request, OnCompleteListener listener) {
		this.request = request;
		this.listener = listener;
	}

	/** 依次执行（同一时间只有一个请求在发送） */
	public static HttpRequestAsyncTask requestNetWork(Request request, OnCompleteListener listener) {
		HttpRequestAsyncTask task = new HttpRequestAsyncTask(request, listener);
		task.execute();
		return task;
	}

	/** 在线程池中并发执行 */
	public static HttpRequestAsyncTask requestNetWorkConcurrent(Request request, OnCompleteListener listener) {
		HttpRequestAsyncTask task = new HttpRequestAsyncTask(request, listener);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		return task;
	}

	@Override
	protected Object doInBackground(Void... params) {
		// Failures before any send set resultString to a message and return null, which
		// onPostExecute reports through onError.
		if (request == null) {
			resultString = "请求参数有误";
			return null;
		}
		AppInfo appInfo = SoftApplication.softApplication == null ? null
				: SoftApplication.softApplication.getAppInfo();
		String url = request.getUrl(appInfo);
		if (url == null) {
			resultString = "没有配置服务器地址";
			return null;
		}
		ServerInterfaceDefinition definition = request.getServerInterfaceDefinition();
		// At least one attempt is made even when the retry number is zero or negative; e.g. a
		// retry number of 3 allows three sends, and the loop stops early on a body or on
		// cancellation.
		int times = Math.max(1, definition.getRetryNumber());
		String body = null;
		for (int i = 0; i < times && body == null && !isCancelled(); i++) {
			try {
				body = send(url, definition);
			} catch (HttpStatusException e) {
				// 服务器已回答（错误码），不再重试
				resultString = e.getMessage();
				return null;
			} catch (IOException e) {
				Log.w(TAG, "request " + url + " failed: " + e);
				resultString = "网络连接失败，请重试";
			}
		}
		// Every attempt failed or the task was cancelled; resultString holds the last failure
		// text, or null if cancelled before any attempt.
		if (body == null) {
			return null;
		}
		resultString = body;
		try {
			// On a parse exception resultString keeps the raw body, so the listener gets onError
			// and then onComplete(null, body).
			return request.parse(body);
		} catch (Exception e) {
			Log.w(TAG, "parse " + url + " failed: " + e);
			return null;
		}
	}

	private String send(String url, ServerInterfaceDefinition definition) throws IOException {
		// Parameters are encoded once and used either as the query string (GET) or as the form
		// body (any other method).
		String query = encodeParams(request.getParamsMap());
		boolean get = definition.getRequestMethod() == ServerInterfaceDefinition.RequestMethod.GET;
		String fullUrl = url;
		if (get && query.length() > 0) {
			fullUrl = url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(fullUrl).openConnection();
		try {
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setUseCaches(false);
			conn.setRequestMethod(definition.getRequestMethod().getRequestMethodName());
			conn.setRequestProperty("Accept-Charset", CHARSET);
			if (SoftApplication.softApplication != null) {
				String version = SoftApplication.softApplication.getAppVersionName();
				if (version != null) {
					conn.setRequestProperty(HEADER_APP_VERSION, version);
				}
			}
			if (definition.isToken()) {
				// The token is read from shared preferences on every send, so a retry picks up a
				// changed token.
				conn.setRequestProperty(HEADER_TOKEN, SharedPrefHelper.getInstance().getTookenValue());
			}
			if (!get) {
				byte[] data = query.getBytes(CHARSET);
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=" + CHARSET);
				conn.setFixedLengthStreamingMode(data.length);
				OutputStream out = conn.getOutputStream();
				try {
					out.write(data);
				} finally {
					out.close();
				}
			}
			int code = conn.getResponseCode();
			// Any 2xx code counts as success; other codes throw HttpStatusException so that
			// doInBackground stops retrying.
			if (code < 200 || code >= 300) {
				throw new HttpStatusException("服务器异常（" + code + "）");
			}
			return readAll(conn.getInputStream());
		} finally {
			conn.disconnect();
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		if (listener == null) {
			return;
		}
		// onError comes before onComplete for any null result, including a parser that returned
		// null on purpose.
		if (result == null) {
			listener.onError();
		}
		listener.onComplete(result, resultString);
	}

	/** 把参数编码为 a=1&b=2 的形式，值为null的参数不发送 */
	static String encodeParams(Map<String, String> params) {
		// Entries with a null key or value are skipped; e.g. {a="1 2", b=null} gives a=1+2, since
		// URLEncoder turns spaces into +.
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (entry.getKey() == null || entry.getValue() == null) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
			}
		}
		return sb.toString();
	}

	static String encode(String value) {
		try {
			return URLEncoder.encode(value, CHARSET);
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	static String readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			// The whole body is collected as bytes before decoding, so a multibyte UTF-8 character
			// split across reads stays intact.
			return new String(out.toByteArray(), CHARSET);
		} finally {
			in.close();
		}
	}

	/** 服务器回答了，但不是成功的状态码 */
	private static class HttpStatusException extends IOException {
		HttpStatusException(String message) {
			super(message);
		}
	}
}
