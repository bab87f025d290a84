/*
 * Shows the signed-in staff member's QR business card and lets it be shared or saved as an image.
 * Department and hospital text come from the launching intent. The name, avatar, QR image and
 * share fields come from one share-info request keyed by the user's staffid. The share button
 * works only after that request has returned data. The phone button captures the whole window and
 * writes it to the gallery.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.UMengShareHelper;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maina_clinic.response.QRCodePageResponse;
import com.brameria.hhylyh.maina_clinic.response.ShareInfoResponse;
import com.brameria.hhylyh.utils.NormalDataUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 我的二维码
 * 
 */
public class QRCodeActivity extends BaseActivity {

	private ImageView iv_head;

	private TextView tv_name;
	private TextView tv_hospital;
	private TextView tv_dept;
	private TextView tv_qr_name;
	private ImageView iv_qr_code;
	ImageView iv_right;
	private LinearLayout ll_content;
	private LinearLayout ll_phone;
	private LinearLayout ll_qr_name;
	/**
	 * prof, deptName and hospital are filled from intent extras in dealLogicBeforeInitView, with
	 * null replaced by an empty string, and are shown by initView.
	 */
	private String prof;
	private String deptName;
	private String hospital;
	private String doctorid;
	/**
	 * The share fields are copied from the share-info response, and shareFlag turns true only when
	 * that response carried data.
	 */
	private String shareTitle;
	private String shareContent;
	private String shareImage;
	private String shareUrl;
	private boolean shareFlag = false;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_qr_code_card);
		showTitle(this, "二维码名片");
		dealBack(this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		prof = getIntent().getStringExtra("prof");
		if (prof == null) {
			prof = "";
		}else{
			// A present prof extra is mapped through NormalDataUtil.getDoctorDept before display;
			// only a missing one becomes empty.
			prof=NormalDataUtil.getDoctorDept(prof);
		}
		deptName = getIntent().getStringExtra("deptName");
		if (deptName == null) {
			deptName = "";
		}
		hospital = getIntent().getStringExtra("hospital");
		if (hospital == null) {
			hospital = "";
		}
		// Read here so it is set before dealLogicAfterInitView sends the share-info request with
		// it.
		doctorid = softApplication.getUserInfo().staffid;
	}

	@Override
	public void initView() {
		iv_right = (ImageView) findViewById(R.id.iv_right);
		iv_right.setVisibility(View.VISIBLE);
		iv_right.setBackgroundResource(R.drawable.dd);
		LinearLayout ll_right2 = (LinearLayout) findViewById(R.id.ll_right2);
		ll_right2.setOnClickListener(this);
		ll_right2.setVisibility(View.VISIBLE);
		iv_right.setVisibility(View.VISIBLE);
		ll_content = (LinearLayout) findViewById(R.id.ll_content);
		iv_head = (ImageView) findViewById(R.id.iv_head);

		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_hospital = (TextView) findViewById(R.id.tv_hospital);
		tv_dept = (TextView) findViewById(R.id.tv_dept);
		// Title and department share one line, separated by a run of spaces; with both extras
		// absent the line holds only those spaces.
		tv_dept.setText(prof + "       " + deptName);
		tv_hospital.setText(hospital);
		tv_qr_name = (TextView) findViewById(R.id.tv_qr_name);
		iv_qr_code = (ImageView) findViewById(R.id.iv_qr_code);
		ll_qr_name = (LinearLayout) findViewById(R.id.ll_qr_name);
		// Stays hidden until a non-empty name arrives from the server.
		ll_qr_name.setVisibility(View.GONE);
		// Alpha 223 out of 255 makes the card background about 87% opaque.
		ll_content.getBackground().setAlpha(223);
		ll_phone = (LinearLayout) findViewById(R.id.ll_phone);

		ll_phone.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		getShareInfo();
	}

	private void reqeustData() {
		getNetWorkDate(RequestMaker.getInstance().getQRById(
				SoftApplication.softApplication.getUserInfo().id),
				new HttpRequestAsyncTask.OnCompleteListener<QRCodePageResponse>() {

			@Override
			public void onComplete(QRCodePageResponse result, String msg) {
				if (result != null && result.data != null) {
					if (!StringUtil.isNullOrEmpty(result.data.head)) {
						RoundBitmapUtil.getInstance().displayImage(
								result.data.head, iv_head, QRCodeActivity.this);
					}
					tv_name.setText(result.data.name);
					showTitle(QRCodeActivity.this, result.data.name
							+ "医生的二维码名片");
					if (!StringUtil.isNullOrEmpty(result.data.qrcode)) {
						RoundBitmapUtil.getInstance().displayImageByNo(
								result.data.qrcode, iv_qr_code,
								QRCodeActivity.this);
					}
					if (!StringUtil.isNullOrEmpty(result.data.name)) {
						tv_qr_name.setText(result.data.name);
						ll_qr_name.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	private void getShareInfo() {
		// The staff type is sent together with doctorid to select the share data.
		String staffType = NormalDataUtil.getStaffType(true);
		getNetWorkDate(
				RequestMaker.getInstance().getShareInfo(doctorid, staffType),
				new HttpRequestAsyncTask.OnCompleteListener<ShareInfoResponse>() {
					@Override
					public void onComplete(ShareInfoResponse result, String msg) {
						if (result != null && result.data != null) {
							shareTitle = result.data.sharetitle;
							shareContent = result.data.sharedesc;
							shareUrl = result.data.url;
							shareImage = result.data.shareicon;
							// Set only on a response with data, so after a failed or empty
							// response the share button does nothing.
							shareFlag = true;
							// The avatar and the QR image are loaded only for non-empty URLs;
							// otherwise the views keep what the layout gave them.
							if (!StringUtil.isNullOrEmpty(result.data.head)) {
								RoundBitmapUtil.getInstance().displayImage(
										result.data.head, iv_head,
										QRCodeActivity.this);
							}
							tv_name.setText(result.data.name);
							showTitle(QRCodeActivity.this, result.data.name
									+ "医生的二维码名片");
							if (!StringUtil.isNullOrEmpty(result.data.qrcode)) {
								RoundBitmapUtil.getInstance().displayImageByNo(
										result.data.qrcode, iv_qr_code,
										QRCodeActivity.this);
							}
							if (!StringUtil.isNullOrEmpty(result.data.name)) {
								tv_qr_name.setText(result.data.name);
								ll_qr_name.setVisibility(View.VISIBLE);
							}
						}
					}
				});

	}

	@Override
	public void onClickEvent(View v) {
		// Clicks registered in initView on ll_right2 and ll_phone end up here: one shares, the
		// other saves a screenshot.
		switch (v.getId()) {
		case R.id.ll_right2:
			if (shareFlag) {
				shareMethod(shareUrl, shareTitle, shareImage, shareContent);
			}
			break;
		case R.id.ll_phone:
			saveCurrentImage();
			break;
		default:
			break;
		}

	}

	private void shareMethod(String url, String title, String imageUrl,
			String content) {
		UMengShareHelper.shareWebLinkWithBoard(this, title, content, url,
				imageUrl);
	}

	private void saveCurrentImage() {
		// 1.构建Bitmap
		Bitmap bitmap = Bitmap.createBitmap(super.getWindow().getDecorView()
				.getRootView().getWidth(), super.getWindow().getDecorView()
				.getRootView().getHeight(), Bitmap.Config.ARGB_8888);
		// 2.获取屏幕
		View decorview = this.getWindow().getDecorView().getRootView();
		// Enabling and building the drawing cache renders the window's root view, title bar
		// included, into the bitmap that is then saved.
		decorview.setDrawingCacheEnabled(true);
		decorview.buildDrawingCache();
		Bitmap mbmp = decorview.getDrawingCache();
		saveImageToGallery(this, mbmp);

	}

	public static void saveImageToGallery(Context context, Bitmap bmp) {
		// 首先保存图片
		File dir = new File(SoftApplication.softApplication.getExternalFilesDir(null),
				"Boohee");
		// Images go into a fixed subfolder of the app-specific external files directory; mkdir
		// creates only that last level.
		if (!dir.exists()) {
			dir.mkdir();
		}
		// Named by the current time in milliseconds, so successive saves normally get separate
		// files.
		String filename = System.currentTimeMillis() + ".jpg";
		File file = new File(dir,filename);
		// A failed write is logged, and the gallery insert below is skipped.
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			// Quality 100 is the highest JPEG setting.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		} finally {
			// This close covers the path where compress or flush throws before the close inside
			// the try.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
			// 其次把文件插入到系统图库
			try {
				// insertImage adds the saved JPEG to the system image store, using the file name
				// as its title. If that fails, only a stack trace is printed and no toast appears,
				// but the scan broadcast still goes out.
				MediaStore.Images.Media.insertImage(context.getContentResolver(),
						file.getAbsolutePath(), filename, null);
				Toast.makeText(context, "保存成功", Toast.LENGTH_LONG).show();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			// 最后通知图库更新
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					Uri.fromFile(file)));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards activity results to the Umeng share SDK so that share screens it opened can
		// report back.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
