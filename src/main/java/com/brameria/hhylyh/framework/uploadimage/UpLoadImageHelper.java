/*
 * Sends an upload as a multipart/form-data POST on one background thread and reports the outcome
 * on the main thread. upLoadingImage queues a task, and its upload method builds the whole body in
 * memory. Each non-null request parameter becomes a text part, the file becomes a part when its
 * stream is present, and a closing boundary ends the body. The body is posted with a fixed length,
 * and the reply is read as UTF-8 and parsed. Any null from upload turns into onUploadImageFailed.
 * Because the executor has a single thread, uploads run one after another in the order they were
 * submitted.
 */
package com.brameria.hhylyh.framework.uploadimage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 上传图片：把请求的参数（info、auth）和一个文件以 multipart/form-data 提交到请求的接口，
 * 用请求的解析器解析返回，在主线程回调。
 */
public class UpLoadImageHelper {

	private static final String TAG = "UpLoadImageHelper";
	/**
	 * Must match the boundary named in the connection's Content-Type header, or the server cannot
	 * split the parts; each part line starts with "--" plus this value, giving
	 * "------hhylyhUploadBoundary".
	 */
	private static final String BOUNDARY = "----hhylyhUploadBoundary";
	/**
	 * Multipart framing requires CRLF line endings between headers, blank lines and part contents.
	 */
	private static final String LINE_END = "\r\n";
	/**
	 * 30 * 1000 = 30000 ms, used for both the connect timeout and the read timeout.
	 */
	private static final int TIMEOUT = 30 * 1000;

	/**
	 * Both callbacks arrive on the main thread; the failure callback carries no reason.
	 */
	public interface OnUploadImageCompleteListener {
		void onUploadImageSuccess(UpLoadingImageResponse response);

		void onUploadImageFailed();
	}

	private static UpLoadImageHelper instance;

	/**
	 * One worker thread, so a second upload waits until the first has finished.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * Bound to the main looper so listeners can update views directly.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private UpLoadImageHelper() {
	}

	/** 全局一个实例，上传一个接一个进行 */
	public static synchronized UpLoadImageHelper getInstance(Context context) {
		if (instance == null) {
			instance = new UpLoadImageHelper();
		}
		return instance;
	}

	public void upLoadingImage(final Request request, final FormFile formFile,
			final OnUploadImageCompleteListener listener) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final UpLoadingImageResponse response = upload(request, formFile);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// With a null listener the upload still runs; only the result is dropped.
						if (listener == null) {
							return;
						}
						if (response != null) {
							listener.onUploadImageSuccess(response);
						} else {
							listener.onUploadImageFailed();
						}
					}
				});
			}
		});
	}

	/**
	 * Returns null for a missing request or application, a null URL, a non-2xx status, any caught
	 * exception, or a parse result of another type.
	 */
	private UpLoadingImageResponse upload(Request request, FormFile formFile) {
		if (request == null || SoftApplication.softApplication == null) {
			return null;
		}
		String url = request.getUrl(SoftApplication.softApplication.getAppInfo());
		if (url == null) {
			return null;
		}
		HttpURLConnection conn = null;
		try {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(body);
			Map<String, String> params = request.getParamsMap();
			if (params != null) {
				// Entries with null values get no part; keys are written verbatim inside quotes,
				// e.g. info="abc" gives the header line name="info", a blank line, then abc and
				// CRLF.
				for (Map.Entry<String, String> entry : params.entrySet()) {
					if (entry.getValue() == null) {
						continue;
					}
					out.write(("--" + BOUNDARY + LINE_END).getBytes("UTF-8"));
					out.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END
							+ LINE_END).getBytes("UTF-8"));
					out.write(entry.getValue().getBytes("UTF-8"));
					out.write(LINE_END.getBytes("UTF-8"));
				}
			}
			// The file part is written only when a stream is present, so a request without a file
			// still sends its text parts and the closing boundary.
			if (formFile != null && formFile.getInStream() != null) {
				out.write(("--" + BOUNDARY + LINE_END).getBytes("UTF-8"));
				out.write(("Content-Disposition: form-data; name=\"" + formFile.getParameterName()
						+ "\"; filename=\"" + formFile.getFilname() + "\"" + LINE_END).getBytes("UTF-8"));
				out.write(("Content-Type: " + formFile.getContentType() + LINE_END + LINE_END).getBytes("UTF-8"));
				InputStream in = formFile.getInStream();
				try {
					byte[] buffer = new byte[4096];
					int len;
					// Copies in 4096-byte chunks; the finally block closes the file stream even
					// when a read fails.
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
				} finally {
					in.close();
				}
				out.write(LINE_END.getBytes("UTF-8"));
			}
			// The closing delimiter has a trailing "--" and is written even when no part came
			// before it.
			out.write(("--" + BOUNDARY + "--" + LINE_END).getBytes("UTF-8"));
			out.flush();
			// Buffering the whole body gives its exact length before connecting, at the cost of
			// holding the file in memory.
			byte[] data = body.toByteArray();

			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			// The token header is added only when the interface definition asks for it.
			if (request.getServerInterfaceDefinition().isToken()) {
				conn.setRequestProperty(HttpRequestAsyncTask.HEADER_TOKEN,
						SharedPrefHelper.getInstance().getTookenValue());
			}
			// Fixed-length mode needs exactly data.length bytes to be written, which the single
			// write of data provides.
			conn.setFixedLengthStreamingMode(data.length);
			conn.getOutputStream().write(data);
			conn.getOutputStream().close();
			// Integer division keeps only 200–299; for example, 302 / 100 = 3, so the method
			// returns null.
			if (conn.getResponseCode() / 100 != 2) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream result = new ByteArrayOutputStream();
			try {
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) != -1) {
					result.write(buffer, 0, len);
				}
			} finally {
				in.close();
			}
			String json = new String(result.toByteArray(), "UTF-8");
			// Uses UpLoadingImageParser when the request has no parser of its own, otherwise the
			// request's own parse.
			Object parsed = request.getJsonParser() == null ? new UpLoadingImageParser().parse(json) : request.parse(json);
			// A result of any other type counts as failure, so the listener gets
			// onUploadImageFailed.
			return parsed instanceof UpLoadingImageResponse ? (UpLoadingImageResponse) parsed : null;
		} catch (Exception e) {
			Log.w(TAG, "upload to " + url + " failed: " + e);
			return null;
		} finally {
			// Disconnects on every path once a connection was opened, including early returns and
			// caught errors.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
