/*
 * Drives a picture request through host callbacks. showSelectPictureDialog stores the callback and
 * starts the camera or album flow, and the host must forward onRequestPermissionsResult and
 * onActivityResult here. The picked image is then copied into a cache file and posted as a
 * multipart form. The callback sits in one field shared by all steps, so a later dialog replaces
 * an earlier request's callback. Upload results arrive on OkHttp's callback thread, not the main
 * thread.
 */
package com.brameria.hhylyh.imagepick;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.application.SoftApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网页要一张图片时使用：让用户拍照或从相册选择，把图片上传到文件服务（new_service 的 /doctors/snapshot/uploadFile），
 * 返回 code 为 0 时把 data（图片地址）交给 CallBack.onResult，取消、没有权限或上传失败时调用 CallBack.onFail。
 */
public class ImagePickHelper {

	public static final int REQUEST_CAMERA = 4095;
	public static final int REQUEST_ALBUM = 4096;
	/** 申请相机/存储权限的请求码 */
	public static final int REQUEST_PERMISSION = 4097;

	private static final String UPLOAD_PATH = "/doctors/snapshot/uploadFile";

	public interface CallBack {
		void onResult(String value);

		void onFail();
	}

	/** 上传时使用的文件名，为空时按时间命名 */
	public String file_name;

	private final Activity activity;
	private CallBack callBack;
	/** 等待权限时记下要做的事：REQUEST_CAMERA 或 REQUEST_ALBUM */
	private int pendingAction;

	public ImagePickHelper(Activity activity) {
		this.activity = activity;
	}

	public void showSelectPictureDialog(Activity activity, String param, CallBack callBack) {
		this.callBack = callBack;
		new AlertDialog.Builder(activity)
				.setItems(new String[] { "拍照", "从相册选择" }, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The first item (index 0) is the camera; any other index opens the album.
						start(which == 0 ? REQUEST_CAMERA : REQUEST_ALBUM);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						fail();
					}
				})
				.setCancelable(false)
				.show();
	}

	private void start(int action) {
		String permission = action == REQUEST_CAMERA ? Manifest.permission.CAMERA
				: Manifest.permission.READ_EXTERNAL_STORAGE;
		// Below Android M, permissions are granted at install, so the check runs only from M
		// upward. When the permission is missing, the action is remembered and resumed in
		// onRequestPermissionsResult.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
			pendingAction = action;
			activity.requestPermissions(new String[] { permission }, REQUEST_PERMISSION);
			return;
		}
		if (action == REQUEST_CAMERA) {
			activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			activity.startActivityForResult(intent, REQUEST_ALBUM);
		}
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// A pendingAction of 0 means no request from this helper is waiting, so stray or repeated
		// results are ignored.
		if (requestCode != REQUEST_PERMISSION || pendingAction == 0) {
			return;
		}
		int action = pendingAction;
		pendingAction = 0;
		// An empty grantResults, which the platform delivers when the request is interrupted,
		// counts as a denial.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			start(action);
		} else {
			fail();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM) {
			return;
		}
		// A cancelled picker or missing data reports failure. A capture intent given no output URI
		// returns only a thumbnail bitmap in the "data" extra, and that thumbnail is what gets
		// saved below.
		if (resultCode != Activity.RESULT_OK || data == null) {
			fail();
			return;
		}
		try {
			// The file goes into the app cache directory, named by file_name or, when that is
			// empty, by the current time in milliseconds plus ".jpg"; an existing file with the
			// same name is overwritten.
			File file = new File(activity.getCacheDir(),
					TextUtils.isEmpty(file_name) ? System.currentTimeMillis() + ".jpg" : file_name);
			if (requestCode == REQUEST_CAMERA) {
				Bitmap bitmap = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
				if (bitmap == null) {
					fail();
					return;
				}
				OutputStream out = new FileOutputStream(file);
				try {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				} finally {
					out.close();
				}
			} else {
				Uri uri = data.getData();
				InputStream in = uri == null ? null : activity.getContentResolver().openInputStream(uri);
				if (in == null) {
					fail();
					return;
				}
				OutputStream out = new FileOutputStream(file);
				try {
					byte[] buffer = new byte[4096];
					int len;
					// Copies the selected content 4096 bytes at a time until read returns -1 at
					// the end of the stream.
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
				} finally {
					in.close();
					out.close();
				}
			}
			upload(file);
		} catch (IOException e) {
			e.printStackTrace();
			fail();
		}
	}

	private void upload(File file) {
		String url = SoftApplication.softApplication.getAppInfo().new_service + UPLOAD_PATH;
		// The file is sent as a form part named "file", with its own name as the file name and a
		// generic binary media type.
		RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
		MultipartBody body = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("file", file.getName(), fileBody)
				.build();
		new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				fail();
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String json = response.body() == null ? null : response.body().string();
				String value = null;
				try {
					JSONObject object = JSONObject.parseObject(json);
					if (object != null && object.getIntValue("code") == 0) {
						value = object.getString("data");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Success needs both an HTTP success status and a JSON body whose code is 0 with a
				// non-empty data string; unparseable JSON is logged and treated as a failure.
				if (response.isSuccessful() && !TextUtils.isEmpty(value)) {
					if (callBack != null) {
						callBack.onResult(value);
					}
				} else {
					fail();
				}
			}
		});
	}

	private void fail() {
		if (callBack != null) {
			callBack.onFail();
		}
	}
}
