/*
 * Lets a staff user edit the clinic's display name, introduction and background picture, starting
 * from a ClinicManage passed in the launching intent. Tapping the background area opens the photo
 * dialog from XiuGaiTouXiangUtil. Its result comes back through onActivityResult, which hands the
 * photo to the system crop screen at a 5:3 ratio and then swaps in the cropped file. Tapping the
 * top bar's right text runs dealSubmit, which builds one update request and sends it through
 * UpLoadImageHelper, with or without the chosen image. On success the screen returns result code
 * 100 with the new name, intro and, when set, the image path, then closes.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.uploadimage.FormFile;
import com.brameria.hhylyh.framework.uploadimage.UpLoadImageHelper;
import com.brameria.hhylyh.framework.uploadimage.UpLoadingImageResponse;
import com.brameria.hhylyh.login.activity.LoginActivity;
import com.brameria.hhylyh.maina_clinic.bean.ClinicManage;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.utils.XiuGaiTouXiangUtil;
import com.brameria.hhylyh.widget.CommonTopBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.UUID;

public class PersonalityClinicActivity extends BaseActivity implements
		CommonTopBar.OnClickRightTxtListener {
	private ImageView mBgIv;
	private EditText mNameEt;
	private EditText mIntroEt;
	private CommonTopBar common_top_bar;

	/**
	 * Clinic data from the caller; its area, address, pictype and expertise are sent back
	 * unchanged in the update request, and its name is used whenever the name field is left blank.
	 */
	private ClinicManage mClinicManage;
	public static int PERSON_SETTING = 4;
	// 弹出的对话框和拍摄的照片
	private XiuGaiTouXiangUtil instance;
	/**
	 * Photo chosen for the background: first the file returned by the dialog, then the crop output
	 * once a crop finishes with RESULT_OK; dealSubmit uploads whatever this holds at submit time.
	 */
	private File mCurrentPhotoFile;
	private String[] mWhich = { "拍照", "从相册选取", "取消" };
	private Uri mURL;
	/**
	 * Set once a photo comes back from the dialog, before cropping; it picks the upload path in
	 * dealSubmit and counts as a change in the nothing-to-update check.
	 */
	private boolean isSetImg = false;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_personality_clinic);
	}

	@Override
	public void dealLogicBeforeInitView() {
		mClinicManage = (ClinicManage) getIntent().getSerializableExtra(
				"clinic_manage");
	}

	@Override
	public void initView() {
		mBgIv = (ImageView) findViewById(R.id.iv_bg);
		mNameEt = (EditText) findViewById(R.id.et_name);
		mIntroEt = (EditText) findViewById(R.id.et_intro);
		findViewById(R.id.rl_bg).setOnClickListener(this);
		findViewById(R.id.iv_right).setOnClickListener(this);
		common_top_bar = (CommonTopBar) findViewById(R.id.common_top_bar);
	}

	@Override
	public void dealLogicAfterInitView() {
		mNameEt.setText(StringUtil.transferNullToBlank(mClinicManage.name));
		mIntroEt.setText(StringUtil.transferNullToBlank(mClinicManage.intro));
		common_top_bar.setRightToGone(false, true);
		common_top_bar.setHeaderRightText("完成");
		common_top_bar.setOnClickRightTxtListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		clickedWhich(v.getId());
	}

	private void clickedWhich(int id) {
		switch (id) {
		case R.id.rl_bg:// 设置背景
			// The helper is kept in a field because onActivityResult calls its doResult when the
			// dialog's camera or gallery screen returns.
			instance = XiuGaiTouXiangUtil.getInstance(PersonalityClinicActivity.this);
			instance.showPaiZhaoAlertDialog(PersonalityClinicActivity.this);
			break;
		}
	}
	
	private void dealSubmit(){
		try {
			// 检查网络,没网Toast提示
			if (!NetUtil.isNetDeviceAvailable(softApplication)) {
				showToast(R.string.network_is_not_available);
			} else {
				// 取出所有输入框文本
				String nameString = mNameEt.getText().toString().trim();
				final String introString = mIntroEt.getText().toString().trim();
				// Nothing is sent only when both fields are blank and no photo was picked;
				// otherwise a blank intro is sent as an empty string, while a blank name falls
				// back to the stored name below.
				if (nameString.equals("") && introString.equals("")
						&& isSetImg == false) {
					showToast("没有需要修改的数据");
					return;
				}

				if (nameString.equals("")) {
					nameString = mClinicManage.name;
				}

				String staffid = null;
				// A stafftype of "1005" sends the user to LoginActivity and closes this screen
				// without a request; "1006" uses the user's nurseid as staffid; any other value
				// leaves staffid null.
				if (SoftApplication.softApplication.getAccountInfo().stafftype
						.equals("1005")) {
					Intent LoginActivityIntent = new Intent(this,
							LoginActivity.class);
					startActivity(LoginActivityIntent);
					showToast("您的身份是医生，请您登陆医生端，谢谢！");
					this.finish();
					return;
				} else if (SoftApplication.softApplication.getAccountInfo().stafftype
						.equals("1006")) {
					staffid = SoftApplication.softApplication.getUserInfo().nurseid;
				}
				// 构建请求对象
				Request request = RequestMaker.getInstance().getIntercalateVclinicRequest(
						SoftApplication.softApplication.getUserInfo().accountid, staffid, nameString, 
						mClinicManage.area, null, null,
						null, mClinicManage.address, introString, mClinicManage.pictype,
						mClinicManage.expertise);
				
				if(isSetImg){
					// Opening the photo file can throw FileNotFoundException, which the outer
					// catch turns into the failure toast.
					FileInputStream in = new FileInputStream(mCurrentPhotoFile);
					FormFile formFile = new FormFile("backgroundpic", in,
							mCurrentPhotoFile.getAbsolutePath());
					showProgressDialog();
					UpLoadImageHelper.getInstance(
							PersonalityClinicActivity.this.getApplicationContext())
					.upLoadingImage(request, formFile,
							new UpLoadImageHelper.OnUploadImageCompleteListener() {

								@Override
								public void onUploadImageSuccess(
										UpLoadingImageResponse response) {
									dismissProgressDialog();
									if (response.code == 0) {
										showToast("修改成功");
										Intent intent = new Intent();
										Bundle bundle = new Bundle();
										// The returned name is read from the field again, so it is
										// blank when the request used the stored name.
										bundle.putString("nameString", mNameEt.getText().toString().trim());
										bundle.putString("backgroundpic", mCurrentPhotoFile.getAbsolutePath());
										bundle.putString("introString", introString);
										intent.putExtras(bundle);
										setResult(100, intent);
										PersonalityClinicActivity.this.finish();
									} else {
										showToast(response.msg);
									}
								}

								@Override
								public void onUploadImageFailed() {
									dismissProgressDialog();
									showToast("修改失败");
								}
							});
				}else{ // 没有设置背景 走原来的请求
					showProgressDialog("上传中。。。");
					// Without a new picture the same upload helper still carries the request,
					// given a FormFile with a null stream and a name made from the current time
					// plus .jpg.
					InputStream in = null;
					FormFile formFile = new FormFile("backgroundpic", in,
							DateUtil.getCurrentDateTimeyyyyMMddHHmmss() + ".jpg");
					UpLoadImageHelper.getInstance(
							PersonalityClinicActivity.this.getApplicationContext())
					.upLoadingImage(request, formFile,
							new UpLoadImageHelper.OnUploadImageCompleteListener() {

								@Override
								public void onUploadImageSuccess(
										UpLoadingImageResponse response) {
									dismissProgressDialog();
									if (response.code == 0) {
										showToast("修改成功");
										Intent intent = new Intent();
										Bundle bundle = new Bundle();
										bundle.putString("nameString", mNameEt.getText().toString().trim());
										bundle.putString("introString", introString);
										intent.putExtras(bundle);
										setResult(100, intent);
										PersonalityClinicActivity.this.finish();
									} else {
										showToast(response.msg);
									}
								}

								@Override
								public void onUploadImageFailed() {
									dismissProgressDialog();
									showToast("修改失败");
								}
							});
				}
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			showToast("修改失败");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 调用修改头像帮助类的doResult 获取选择的背景图片或者拍摄的背景图片
		if (requestCode != 3) {
			// Any request code other than 3 is taken as the photo dialog's result; doResult
			// returns the picked or shot file and shows it in mBgIv. A returned file marks the
			// background as set and opens the crop screen with request code 3, for example at 1080
			// by 648 on a 1080-pixel-wide screen.
			mCurrentPhotoFile = instance.doResult(requestCode, data, mBgIv);
			if (mCurrentPhotoFile != null && mCurrentPhotoFile != null) {
				isSetImg = true;
				cropImageUri(Uri.fromFile(mCurrentPhotoFile),
						getScreenWidth(), getScreenWidth() * 3 / 5, 3);
			}
		} else {
			// After a completed crop, the photo file becomes the crop output. mURL is set in
			// cropImageUri, which always runs before a code-3 result can arrive.
			if (resultCode == RESULT_OK) {
				mCurrentPhotoFile = new File(mURL.getPath());
			}
		}
	}
	
	private void cropImageUri(Uri uri, int outputX, int outputY,
			int requestCode) {
		// Asks the system crop activity for a 5:3 region written as JPEG to a new random-named
		// file under PHOTO_DIR, creating that folder first if needed. With return-data false the
		// image comes back only through the file at mURL.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 5);
		intent.putExtra("aspectY", 3);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		File f = new File(XiuGaiTouXiangUtil.PHOTO_DIR, getUUID() + ".jpg");
		if (!XiuGaiTouXiangUtil.PHOTO_DIR.exists()) {
			XiuGaiTouXiangUtil.PHOTO_DIR.mkdirs();
		}
		mURL = Uri.fromFile(f);
		Log.i("test", "target" + mURL);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, mURL);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, requestCode);
	}

	@Override
	public void onClickRightTxt() {
		dealSubmit();
	}
	
	/**
	 * @function 系统自带创建UUID
	 * */
	public static String getUUID() {
		// Drops the four hyphens at indexes 8, 13, 18 and 23 of the 36-character UUID text,
		// leaving 32 hex characters; for example 123e4567-e89b-12d3-a456-426614174000 becomes
		// 123e4567e89b12d3a456426614174000.
		String s = UUID.randomUUID().toString();
		// 去掉“-”符号
		return s.substring(0, 8) + s.substring(9, 13) + s.substring(14, 18)
				+ s.substring(19, 23) + s.substring(24);
	}
}
