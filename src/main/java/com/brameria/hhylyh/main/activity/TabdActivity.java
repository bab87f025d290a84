/*
 * Shows the account screen: the user's name, phone number and avatar, a badge with the
 * unread-message count, and rows that open the password, settings, help, suggestion, statement,
 * grade and profile-edit activities. A Refresh receiver for "message.refresh" broadcasts re-runs
 * updateUI, and both onResume and a BoxinReceiver listener refresh the badge. Tapping the version
 * row requests version info, compares it part by part with the installed versionName and, when the
 * server is newer, offers an upgrade dialog. Accepting starts a worker thread that streams the APK
 * into the cache directory, reports progress through handler to a notification, and installs it
 * only if hasSameSignature accepts the file. dealLogicAfterInitView depends on initView having
 * bound the views and on dealLogicBeforeInitView having set sharedp.
 */
package com.brameria.hhylyh.main.activity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.contant.Constants;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.cacheimage.NetWorkImageView;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.maind_manage.activity.CompileActivity;
import com.brameria.hhylyh.maind_manage.activity.GradeActivity;
import com.brameria.hhylyh.maind_manage.activity.HelpActivity;
import com.brameria.hhylyh.maind_manage.activity.ModifyPasswordActivity;
import com.brameria.hhylyh.maind_manage.activity.SettingActivity;
import com.brameria.hhylyh.maind_manage.activity.StatementActivity;
import com.brameria.hhylyh.maind_manage.activity.SuggestActivity;
import com.brameria.hhylyh.maind_manage.bean.VersionInfo;
import com.brameria.hhylyh.maind_manage.response.VersionInfoResponse;
import com.brameria.hhylyh.receiver.BoxinReceiver;
import com.brameria.hhylyh.util.LogUtil;
import com.brameria.hhylyh.utils.CommonUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.widget.CustomDialog;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/**
 * 更多管理页面
 * 
 */
@SuppressWarnings("deprecation")
public class TabdActivity extends BaseActivity {
	/**
	 * Receives failure codes from background threads and shows them as toasts on the thread that
	 * built the activity: 2 shows a cover-setting failure and 6 a software-update failure, which
	 * downLoadApk and downLoadNewApp post.
	 */
	private Handler mHandler = new UpdateHandler(this);

	// 定义静态内部类
	private static class UpdateHandler extends Handler {
		/**
		 * Only a weak reference is held, so messages still waiting in the queue do not keep a
		 * finished activity reachable.
		 */
		private final WeakReference<TabdActivity> mRef;

		public UpdateHandler(TabdActivity activity) {
			mRef = new WeakReference<TabdActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			TabdActivity act = mRef.get();
			switch (msg.what) {
			case 2:
				act.showToast("封面设置失败");
				break;
			case 6:
				act.showToast("软件更新失败");
				break;
			default:
				break;
			}
		}
	};

	private NetWorkImageView iv_avatar;
	private TextView tv_name;
	private TextView tv_phone;
	private TextView tv_update;
	public Refresh refresh;

	/**
	 * Registered in initView and unregistered in onDestroy; each broadcast re-reads the user and
	 * account data through updateUI.
	 */
	class Refresh extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			updateUI();
		}
	}

	/**
	 * Takes the name from getUserInfo and shows empty text when it is null. The phone label gets
	 * the number stored in SharedPrefHelper, but only when the user info has a mobile. The avatar
	 * loads from the account head with default_avatar as placeholder; sharedp and the views must
	 * already be set.
	 */
	private void updateUI() {
		if (SoftApplication.softApplication.getUserInfo().name != null) {
			tv_name.setText(SoftApplication.softApplication.getUserInfo().name);
		} else {
			tv_name.setText("");
		}
		if (SoftApplication.softApplication.getUserInfo().mobile != null) {
			tv_phone.setText("手机号：" + sharedp.getPhoneNumber());
		} else {
			tv_phone.setText("手机号：");
		}
		iv_avatar.loadBitmap(SoftApplication.softApplication.getAccountInfo().head, R.drawable.default_avatar, true);
		LogUtil.log("head=" + SoftApplication.softApplication.getAccountInfo().head);
	}

	protected SharedPrefHelper sharedp;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_main_tabd);
		showTitle(this, getResources().getString(R.string.tabd_title));
	}

	private ImageView mRightIv;
	private TextView tv_count1;

	/**
	 * Besides the title icon, this creates the notification manager and the single Notification
	 * object that showDownLoadNotice and handler both modify later.
	 */
	@Override
	public void dealLogicBeforeInitView() {
		sharedp = SharedPrefHelper.getInstance();
		mRightIv = (ImageView) findViewById(R.id.iv_right);
		tv_count1 = (TextView) findViewById(R.id.tv_count1);
		mRightIv.setOnClickListener(this);
		mRightIv.setImageResource(R.drawable.icon_msg);
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notification = new Notification();
	}

	@Override
	public void initView() {
		refresh = new Refresh();
		IntentFilter filter = new IntentFilter("message.refresh");
		this.registerReceiver(refresh, filter);
		findViewById(R.id.tv_modifypassword).setOnClickListener(this);
		findViewById(R.id.tv_setting).setOnClickListener(this);
		findViewById(R.id.tv_help).setOnClickListener(this);
		findViewById(R.id.tv_suggest).setOnClickListener(this);
		findViewById(R.id.tv_statement).setOnClickListener(this);
		findViewById(R.id.tv_grade).setOnClickListener(this);
		tv_update = (TextView) findViewById(R.id.tv_update);
		tv_update.setText("当前版本号" + softApplication.getAppVersionName());
		tv_update.setOnClickListener(this);
		findViewById(R.id.tv_modify_info).setOnClickListener(this);
		findViewById(R.id.rl_compile).setOnClickListener(this);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		iv_avatar = (NetWorkImageView) findViewById(R.id.iv_avatar);
	}

	@Override
	public void dealLogicAfterInitView() {
		updateUI();
		// New-message arrivals re-read the stored unread count instead of passing a count in.
		BoxinReceiver.setListener(new BoxinReceiver.OnReceiveNewMessageListener() {
			@Override
			public void onReceiveNewMessage() {
				showUnReadCount();
			}
		});
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_modifypassword:
			Intent toModifyPasswordIntent = new Intent(this, ModifyPasswordActivity.class);
			startActivity(toModifyPasswordIntent);
			break;
		case R.id.tv_setting:
			Intent toSettingIntent = new Intent(this, SettingActivity.class);
			startActivity(toSettingIntent);
			break;
		case R.id.tv_help:
			Intent toHelpIntent = new Intent(this, HelpActivity.class);
			startActivity(toHelpIntent);
			break;
		case R.id.tv_suggest:
			Intent toSuggestIntent = new Intent(this, SuggestActivity.class);
			startActivity(toSuggestIntent);
			break;
		case R.id.tv_statement:
			Intent toStatementIntent = new Intent(this, StatementActivity.class);
			startActivity(toStatementIntent);
			break;
		case R.id.tv_grade:
			Intent toGradeIntent = new Intent(this, GradeActivity.class);
			startActivity(toGradeIntent);
			break;
		case R.id.tv_update:
			getVersion();
			break;
		case R.id.tv_modify_info:
		case R.id.rl_compile:
			// 请求码1：onActivityResult取回CompileActivity的昵称和头像
			startActivityForResult(new Intent(this, CompileActivity.class), 1);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with RESULT_OK and an Intent is handled. A non-null "imghead" extra
		// only triggers a reload from the account head; the shown name always comes from the
		// "nickname" extra.
		if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null) {
			String imghead = data.getExtras().getString("imghead");

			if (imghead != null) {
				iv_avatar.loadBitmap(SoftApplication.softApplication.getAccountInfo().head, R.drawable.default_avatar);
			}
			String nickname = data.getExtras().getString("nickname");
			tv_name.setText(nickname);
		}
	}

	/***************************************
	 * 获取版本
	 ******************************************/
	private boolean isCancelDownLoad = false;

	/**
	 * Shows a progress dialog and sends the version request; the callback dismisses the dialog
	 * first. A null result or null version gives the generic failure toast, and a nonzero code
	 * shows the server's msg.
	 */
	private void getVersion() {
		Request request = RequestMaker.getInstance().getVersionRequest();
		showProgressDialog();
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<VersionInfoResponse>() {
			@Override
			public void onComplete(VersionInfoResponse result, String resultString) {
				dismissProgressDialog();
				if (result != null) {
					if (result.code == 0) {
						if (result != null && result.versionInfo.version != null) {
							try {
								// The dotted parts are compared one by one as numbers, e.g. "1.10" is
								// newer than "1.9.1"; a missing part counts as 0. A version that is not
								// numeric throws, and the catch below ends the check with only a stack
								// trace.
								String[] serverVersion = result.versionInfo.version.split("\\.");
								String[] localVersion = getVersionName().split("\\.");
								int compare = 0;
								// The loop stops at the first unequal part. For local "2.0" and
								// server "2.0.0", parts 2=2 and 0=0 match and the missing third
								// local part counts as 0 against 0, so compare stays 0 and the app
								// counts as up to date.
								for (int i = 0; compare == 0 && i < Math.max(serverVersion.length, localVersion.length); i++) {
									compare = Integer.compare(i < localVersion.length ? Integer.parseInt(localVersion[i]) : 0,
											i < serverVersion.length ? Integer.parseInt(serverVersion[i]) : 0);
								}
								// An equal or newer local version counts as up to date; only a
								// higher server version opens the upgrade dialog.
								if (compare >= 0) {
									showToast("此版本为最新版本");
								} else {
									showUpgradeDialog(result.versionInfo);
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
	 * A failed package lookup throws out of here into the catch in getVersion, so no toast
	 * appears.
	 */
	private String getVersionName() throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// getPackageName()是当前应用的包名
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		return packInfo.versionName;
	}

	/**
	 * The worker thread in downLoadNewApp assigns this file, and handler case 2 later reads it to
	 * install.
	 */
	private File downLoadApkFile;
	private NotificationManager notificationManager;
	private Notification notification;
	/**
	 * Percentage from 0 to 100, written by the download thread and read by handler case 1 when it
	 * redraws the notification bar.
	 */
	private int loadedFileSize;
	/**
	 * Shows a horizontal progress dialog and downloads on a new thread through getFileFromServer.
	 * A null file (no mounted storage) and a signature mismatch both go through the catch block:
	 * the file is deleted, the dialog closes and code 6 goes to mHandler for the failure toast.
	 */
	private void downLoadApk(final String path) {
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("正在下载更新");
		progressDialog.show();
		new Thread() {
			@Override
			public void run() {
				try {
					File file = getFileFromServer(path, progressDialog);
					if (file == null || !hasSameSignature(file)) {
						if (file != null) {
							file.delete();
						}
						throw new IOException("apk signature mismatch");
					}
					installApk(file);
					progressDialog.dismiss(); // 结束掉进度条对话框
				} catch (Exception e) {
					progressDialog.dismiss();
					Message msg = new Message();
					msg.what = 6;
					mHandler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Does nothing for a null VersionInfo. Confirming posts the download notification, starts the
	 * worker thread and closes the dialog at once without waiting for the download.
	 */
	private void showUpgradeDialog(final VersionInfo result) {
		if (result != null) {
			final CustomDialog customDialog = new CustomDialog(this, R.layout.more_app_upgrade_dialog, R.style.Theme_dialog);
			Button btn_upgrade_sure = (Button) customDialog.findViewById(R.id.btn_upgrade_sure);
			Button btn_upgrade_cancel = (Button) customDialog.findViewById(R.id.btn_upgrade_cancel);
			TextView tv_upgrade_desc = (TextView) customDialog.findViewById(R.id.tv_upgrade_desc);
			tv_upgrade_desc.setText("当前不是最新版本，是否更新？");
			btn_upgrade_sure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showDownLoadNotice();
					new Thread() {
						@Override
						public void run() {
							// The finally block of downLoadNewApp clears this flag again when the
							// download ends.
							softApplication.isApkLoading = true;
							isCancelDownLoad = false;
							String downLoadUrl = result.downloadaddr;
							if (StringUtil.isNotNull(downLoadUrl)) {
								String suffixName = downLoadUrl.substring(downLoadUrl.lastIndexOf("."), downLoadUrl.length());
								String appName = "示例应用" + suffixName;
								downLoadNewApp(appName, downLoadUrl);
							}
						}
					}.start();
					customDialog.dismiss();
				}
			});
			btn_upgrade_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					customDialog.dismiss();
				}
			});
			customDialog.show();
		}
	}

	/**
	 * Uses notification id 0, the same id that handler later updates and cancels. This first post
	 * keeps the default sound; handler case 1 sets defaults to 0 so progress updates are silent.
	 * The content view must contain progressbar_upgrade for those updates.
	 */
	private void showDownLoadNotice() {
		Intent noticeIntent = new Intent(this, MyWorkRoomFragment.class);
		noticeIntent.setAction(Intent.ACTION_MAIN);
		noticeIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, noticeIntent, 0);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.icon = R.drawable.app_icon;
		notification.tickerText = getString(R.string.app_name);
		notification.contentView = new RemoteViews(getPackageName(), R.layout.more_app_upgrade_notice);
		notification.contentIntent = pendingIntent;
		notificationManager.notify(0, notification);
	}

	/**
	 * Built on the thread that constructs the activity, so the download thread's codes reach the
	 * notification and install calls here: 1 redraws progress, 2 removes the notification and
	 * installs the verified file, and 3 reports missing external storage.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				notification.contentView.setProgressBar(R.id.progressbar_upgrade, 100, loadedFileSize, false);
				// 禁掉提示音
				notification.defaults = 0;
				notificationManager.notify(0, notification);
				break;
			case 2:
				notificationManager.cancel(0);
				CommonUtil.installLoadedApkFile(downLoadApkFile, TabdActivity.this);
				break;
			case 3:
				showToast("升级失败，请插入SD卡");
				break;
			default:
				break;
			}
		}
	};

	@ViewInject(R.id.progressBar)
	private ProgressBar progressBar;

	/**
	 * Runs on the worker thread from showUpgradeDialog. It writes the response into the cache
	 * directory in 1 KB chunks and checks isCancelDownLoad after each chunk. A break leaves len
	 * unequal to -1, so a stopped transfer is never installed.
	 */
	private void downLoadNewApp(String appName, String downLoadUrl) {
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			boolean isSDCardExists = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
			if (!isSDCardExists) {
				softApplication.isApkLoading = false;
				// The return still runs the finally block below, which closes nothing here but
				// clears isApkLoading again.
				handler.sendEmptyMessage(3);
				return;
			} else {
				File directory = new File(Constants.getFileCacheDirectory());
				if (!directory.exists()) {
					directory.mkdirs();
				}
				URL url = new URL(downLoadUrl);
				HttpURLConnection con = (HttpURLConnection) url.openConnection();
				is = con.getInputStream();
				double fileSize = con.getContentLength();
				double hasDownLoadFileSize = 0;
				downLoadApkFile = new File(Constants.getFileCacheDirectory() + "/" + appName);
				fos = new FileOutputStream(downLoadApkFile);
				byte[] buffer = new byte[1024];
				int len;
				long notifUpdataPeriod = System.currentTimeMillis();
				while ((len = is.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
					hasDownLoadFileSize += len;
					// Example: after 512,000 of 2,048,000 bytes, 512000 / 2048000 * 100 gives 25.
					// Doubles keep the fraction until the final cast.
					loadedFileSize = (int) (hasDownLoadFileSize / fileSize * 100);
					long time = System.currentTimeMillis() - notifUpdataPeriod;
					// Progress is posted only for a chunk that arrives more than 500 ms after the
					// last post, which limits how often the notification is redrawn.
					if (time > 500) {
						handler.sendEmptyMessage(1);
						notifUpdataPeriod = System.currentTimeMillis();
					}
					if (isCancelDownLoad) {
						break;
					}
				}
				// 仅在下载完整结束时安装
				if (len == -1) {
					fos.flush();
					isCancelDownLoad = true;
					// Only an archive with this app's package name and signatures reaches install
					// through code 2. Otherwise the file is deleted, the notification removed and
					// the failure toast requested.
					if (hasSameSignature(downLoadApkFile)) {
						handler.sendEmptyMessage(2);
					} else {
						downLoadApkFile.delete();
						notificationManager.cancel(0);
						mHandler.sendEmptyMessage(6);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on every exit, including exceptions, which are only printed, so the loading
			// flag never stays set once this method has started.
			softApplication.isApkLoading = false;
			try {
				if (is != null) {
					is.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns null when external storage is not mounted. Otherwise it writes the whole response to
	 * exampleapp.apk at the storage root and sets the dialog to a 0..100 scale.
	 */
	public static File getFileFromServer(String path, ProgressDialog pd) throws Exception {
		// 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(10000);
			// 获取到文件的大小
			int lenghtOfFile = conn.getContentLength();
			pd.setMax(100);
			InputStream is = conn.getInputStream();
			File file = new File(Environment.getExternalStorageDirectory(), "exampleapp.apk");
			FileOutputStream fos = new FileOutputStream(file);
			BufferedInputStream bis = new BufferedInputStream(is);
			byte[] buffer = new byte[1024];
			int len;
			int total = 0;
			while ((len = bis.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
				total += len;
				// 获取当前下载量
				pd.setProgress((int) (total * 100L / lenghtOfFile));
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
	 * Compares the archive's package name and signature array with those of the installed app; the
	 * arrays must match element by element in the same order. Unreadable archives, missing
	 * signature data and any exception all return false.
	 */
	private boolean hasSameSignature(File apkFile) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			if (archiveInfo == null || archiveInfo.signatures == null || installedInfo.signatures == null) {
				return false;
			}
			return getPackageName().equals(archiveInfo.packageName)
					&& Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	// 安装apk
	protected void installApk(File file) {
		Intent intent = new Intent();
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		startActivity(intent);
	}

	// ---------------------------------------------------------------------------
	// 未读消息

	private void showUnReadCount() {
		// Reads the count stored in SharedPrefHelper each time; zero hides the badge, and any
		// other value is shown as its number.
		SharedPrefHelper sharedPref = SharedPrefHelper.getInstance();
		int unReadCount = sharedPref.getUnReadMessageCount();
		if (unReadCount == 0) {
			tv_count1.setVisibility(View.GONE);
		} else {
			tv_count1.setVisibility(View.VISIBLE);
			tv_count1.setText(String.valueOf(unReadCount));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		showUnReadCount();
	}

	@Override
	protected void onDestroy() {
		// 与initView中的registerReceiver成对;冲突恢复时initView未执行,refresh为null
		if (refresh != null) {
			unregisterReceiver(refresh);
		}
		super.onDestroy();
	}
	
}
