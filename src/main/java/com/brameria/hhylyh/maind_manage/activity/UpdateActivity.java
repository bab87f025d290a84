/*
 * Shows the installed app version and, when the version row is tapped, asks the server for its
 * latest version and compares the two part by part. If the server's version is newer, a list
 * offers to download and install it. The server reply arrives through getNetWorkDate's completion
 * callback, and choosing to update starts downLoadApk. downLoadApk runs getFileFromServer and then
 * installApk on a background thread. A download or install failure goes back to the UI thread as
 * message 6 through the weakly referenced UpdateHandler, which shows a toast.
 */
package com.brameria.hhylyh.maind_manage.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.main.response.VersionResponse;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 类描述：检测更新
 */
public class UpdateActivity extends BaseActivity {

	private TextView mVersionTv;

	/**
	 * Built together with the activity, so background threads can post to the thread that created
	 * the activity.
	 */
	private Handler mHandler = new UpdateHandler(UpdateActivity.this);

	/**
	 * Static nested class, so the handler holds no implicit strong reference to the activity and
	 * reaches it only through mRef.
	 */
	private static class UpdateHandler extends Handler {

		private final WeakReference<UpdateActivity> mRef;

		public UpdateHandler(UpdateActivity ref) {
			mRef = new WeakReference<UpdateActivity>(ref);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			UpdateActivity ref = mRef.get();
			// What 6 is sent by downLoadApk when the download or install throws; codes other than
			// 6 and 2 do nothing.
			switch (msg.what) {
			case 6:
				ref.showToast("软件更新失败");
				break;
			case 2:
				ref.showToast("封面设置失败");
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_update);
		dealBack(this);
		showTitle(this, R.string.update_title);
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
		mVersionTv = (TextView) findViewById(R.id.tv_version);
		findViewById(R.id.rl_version).setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		try {
			// getVersionName throws if the package lookup fails, and the label then keeps its
			// layout text.
			mVersionTv.setText("V" + getVersionName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClickEvent(View v) {
		clickedWhich(v.getId());
	}

	/**
	 * Only the version row starts a check; any other id does nothing.
	 */
	private void clickedWhich(int resId) {
		switch (resId) {
		case R.id.rl_version:
			getVersion();
			break;
		default:
			break;
		}
	}

	/**
	 * 获得服务器版本号
	 */
	private void getVersion() {
		// The request carries the current version name taken from the application object.
		Request request = RequestMaker.getInstance()
				.getVersionUpgradeRequest(
						softApplication.getAppVersionName());
		// The callback dismisses this dialog first, whatever the outcome.
		showProgressDialog();
		getNetWorkDate(request,
				new HttpRequestAsyncTask.OnCompleteListener<VersionResponse>() {
					@Override
					public void onComplete(final VersionResponse result,
							String resultString) {
						dismissProgressDialog();
						// A null result, a nonzero code or a missing version each ends in a toast;
						// a nonzero code shows the server's msg.
						if (result != null) {
							if (result.code == 0) {
								if (result != null
										&& result.data.version != null) {
									try {
										String[] serverVersion = result.data.version
												.split("\\.");
										String[] currentVersion = getVersionName()
												.split("\\.");
										int compare = 0;
										// Compares dot-separated parts left to right as integers,
										// counting a missing part as 0 and stopping at the first
										// difference. For example, current 1.2 against server 1.10
										// compares 1 with 1 and then 2 with 10, which gives a
										// negative value, so an update is offered. A part that is
										// not a number makes parseInt throw, and the catch below
										// handles it.
										for (int i = 0; compare == 0 && i < Math.max(serverVersion.length, currentVersion.length); i++) {
											compare = Integer.compare(i < currentVersion.length ? Integer.parseInt(currentVersion[i]) : 0,
													i < serverVersion.length ? Integer.parseInt(serverVersion[i]) : 0);
										}
										// Zero or positive means the installed version is equal or
										// newer; for example, 2.0 against 2.0.0 is equal because
										// the missing third part counts as 0.
										if (compare >= 0) {
											showToast("此版本为最新版本");
										} else {
											AlertDialog.Builder builder = new AlertDialog.Builder(
													UpdateActivity.this);
											builder.setTitle("是否更新版本");
											String[] items = { "更新版本",
													"暂不更新" };
											builder.setItems(items,
													new DialogInterface.OnClickListener() {
														@Override
														public void onClick(
																DialogInterface dialog,
																int which) {
															// Index 0 is the first item and downloads from the
															// server's address; index 1 just closes the list.
															switch (which) {
															case 0:
																downLoadApk(result.data.downloadaddr);
																break;
															case 1:
																break;
															}
														}
													});
											builder.create();
											builder.show();
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								} else {
									showToast("获取版本失败");
								}
							} else {
								showToast(result.msg);
							}
						} else {
							showToast("获取版本失败");
						}
					}
				});
	}

	/**
	 * 获得版本
	 * 
	 * @title getVersionName
	 * @return
	 * @throws Exception
	 */
	private String getVersionName() throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// getPackageName()是你当前类的包名，0代表是获取版本信息
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
				0);
		// getVersion splits this user-facing name on dots, so it must be dot-separated integers
		// for the comparison to work.
		return packInfo.versionName;
	}

	/**
	 * 更新版本
	 * 
	 * @title downLoadApk
	 * @param apkPath
	 */
	private void downLoadApk(final String apkPath) {
		final ProgressDialog pd; // 进度条对话框
		pd = new ProgressDialog(this);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新");
		pd.show();
		// The network I/O runs off the UI thread, so the failure toast goes through mHandler
		// instead of being called here.
		new Thread() {
			@Override
			public void run() {
				try {
					File file = getFileFromServer(apkPath, pd);
					installApk(file);
					pd.dismiss(); // 结束掉进度条对话框
				} catch (Exception e) {
					pd.dismiss();
					Message message = new Message();
					message.what = 6;
					mHandler.sendMessage(message);
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Downloads the file at path into the app's external files directory as ibo.apk, replacing any
	 * earlier copy, and reports percent progress on pd. It returns null without connecting when
	 * external storage is not mounted. It blocks on the network, so callers run it on a background
	 * thread.
	 */
	public static File getFileFromServer(String path, ProgressDialog pd)
			throws Exception {
		// 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(10000);
			// 获取到文件的大小
			int length = conn.getContentLength();
			// Progress is a percentage; for example, 512000 of 1024000 bytes gives
			// 512000*100/1024000 = 50.
			pd.setMax(100);
			InputStream is = conn.getInputStream();
			File file = new File(SoftApplication.softApplication
					.getExternalFilesDir(null), "ibo.apk");
			FileOutputStream fos = new FileOutputStream(file);
			BufferedInputStream bis = new BufferedInputStream(is);
			byte[] buffer = new byte[1024];
			int len;
			int total = 0;
			// Copies in 1 KB chunks until read returns -1 at end of stream, adding each chunk's
			// size to total.
			while ((len = bis.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
				total += len;
				// 获取当前下载量
				pd.setProgress(total * 100 / length);
			}
			fos.close();
			bis.close();
			is.close();
			return file;
		} else {
			return null;
		}
	}

	/**
	 * 安装版本
	 * 
	 * @title installApk
	 * @param file
	 */
	protected void installApk(File file) {
		// Hands the file to the system package installer as a VIEW intent with the package-archive
		// MIME type, starting it in a new task.
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}
}
