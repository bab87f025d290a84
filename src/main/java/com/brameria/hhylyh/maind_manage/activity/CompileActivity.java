/*
 * Profile editing screen: shows the account's avatar, nickname and email, lets the user pick or
 * shoot a photo, crop it square, compress it to a file, and on save uploads the nickname plus the
 * optional new avatar. Clicks funnel through selectWhich. Camera and gallery results go to
 * cropImageUri, and the crop result goes to sendImageMessage, which writes the file and posts
 * message 1 or 2 to CompileHandler to refresh the preview or show an error. mAvatarName is the
 * shared state across these steps: it is set when a photo source is chosen and read by
 * compression, the handler and the upload. After a successful upload, getInfo refreshes the
 * account head from the server.
 */
package com.brameria.hhylyh.maind_manage.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.cacheimage.NetWorkImageView;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.framework.uploadimage.FormFile;
import com.brameria.hhylyh.framework.uploadimage.UpLoadImageHelper;
import com.brameria.hhylyh.framework.uploadimage.UpLoadingImageResponse;
import com.brameria.hhylyh.main.activity.TabdActivity;
import com.brameria.hhylyh.mainc_community.response.GetInfoResponse;
import com.brameria.hhylyh.utils.ImageUtil;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.utils.CommonUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.lidroid.xutils.HttpUtils_2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

public class CompileActivity extends BaseActivity {

	private TextView mNickNameTv, mEmailTv, tv_count;

	private NetWorkImageView mCircularImage;

	/**
	 * Request codes for the photo flow; they must stay distinct from 50 and 51, which selectWhich
	 * uses for the nickname and email editors.
	 */
	private final int CAMERA_WITH_DATA = 1;
	private final int PHOTO_PICKED_WITH_DATA = 2;
	private final int CROP_BIG_PICTURE = 3;

	Dialog dialog;
	/**
	 * The camera writes its full image here through EXTRA_OUTPUT, and the CAMERA_WITH_DATA result
	 * crops from this file.
	 */
	private File mCurrentPhotoFile;
	private RelativeLayout mAvatarLayout;
	/**
	 * The fixed crop output file; it stays null until cropImageUri has run once, and the
	 * CROP_BIG_PICTURE result reads its path.
	 */
	private Uri mURL;
	private String[] mWhich = { "拍照", "从相册选取", "取消" };
	/**
	 * This directory and the "/kerun/pic/" string literals in dealSubmitAvatar and CompileHandler
	 * name the same place, so any change must be made to all of them.
	 */
	private final File PHOTO_DIR = new File(
			Environment.getExternalStorageDirectory() + "/kerun/pic");
	/**
	 * Set to the current millis followed by "avatar.jpg" each time a photo source is chosen; null
	 * means no new avatar will be uploaded.
	 */
	private String mAvatarName;
	private Handler mHandler;
	private ImageView mRightIv;
	private HttpUtils_2 httpUtils;

	{
		// The handler is created in an instance initializer, so it exists before any lifecycle
		// callback that could post to it.
		mHandler = new CompileHandler(this);
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_compile);
		dealBack(this);
		showTitle(this, "查看资料");

	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView() {
		mNickNameTv = (TextView) findViewById(R.id.tv_nickname);
		mEmailTv = (TextView) findViewById(R.id.tv_email);
		mCircularImage = (NetWorkImageView) findViewById(R.id.ci_avatar);
		mAvatarLayout = (RelativeLayout) findViewById(R.id.rl_avatar);
		tv_count = (TextView) findViewById(R.id.tv_count);
		// The save button stays hidden until some request returns RESULT_OK in
		// dealWithUploadImageOnActivityResult.
		tv_count.setText("保存");
		tv_count.setVisibility(View.GONE);
		tv_count.setOnClickListener(this);
		findViewById(R.id.rl_nickname).setOnClickListener(this);
		findViewById(R.id.rl_email).setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		mAvatarLayout.setOnClickListener(this);
		mCircularImage.loadBitmap(SoftApplication.softApplication
				.getAccountInfo().head, R.drawable.default_avatar, true);
		// A missing name or email shows as empty text rather than leaving the layout's default
		// text.
		if (SoftApplication.softApplication.getAccountInfo().name != null) {
			mNickNameTv.setText(SoftApplication.softApplication.getAccountInfo().name);
		} else {
			mNickNameTv.setText("");
		}
		if (SoftApplication.softApplication.getUserInfo().email != null) {
			mEmailTv.setText(SoftApplication.softApplication.getUserInfo().email);
		} else {
			mEmailTv.setText("");
		}
	}

	@Override
	public void onClickEvent(View v) {
		// Clicks on the screen rows and on the bottom dialog's three views all arrive here because
		// each registers this activity as its listener.
		selectWhich(v.getId());

	}

	private void selectWhich(int id) {
		switch (id) {
		// The gallery and camera entries do not dismiss the dialog; it is dismissed only when
		// their result comes back RESULT_OK.
		case R.id.textView1:
			doPickPhotoFromGallery();
			break;
		case R.id.textView2:
			doTakePhoto();
			break;
		case R.id.textView3:
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			break;
		case R.id.tv_count:
			dealSubmitAvatar();
			break;
		// 昵称和邮箱在NickNameActivity里输入，结果按请求码50/51在onActivityResult里取回
		case R.id.rl_nickname:
			startActivityForResult(new Intent(this, NickNameActivity.class).putExtra("title", "昵称"), 50);
			break;
		case R.id.rl_email:
			startActivityForResult(new Intent(this, NickNameActivity.class).putExtra("title", "邮箱"), 51);
			break;
		// 头像：底部对话框选相册、拍照或取消（textView1/2/3）
		case R.id.rl_avatar:
			dialog = new Dialog(this, R.style.Theme_dialog);
			dialog.setContentView(R.layout.bottom_dialog);
			dialog.findViewById(R.id.textView1).setOnClickListener(this);
			dialog.findViewById(R.id.textView2).setOnClickListener(this);
			dialog.findViewById(R.id.textView3).setOnClickListener(this);
			dialog.show();
			break;
		default:
			break;
		}
	}

	private void dealSubmitAvatar() {
		try {
			if (!NetUtil.isNetDeviceAvailable(softApplication)) {
				showToast(R.string.network_is_not_available);
			} else {
				 // The nickname is read from the TextView, so a value returned by NickNameActivity
				 // is submitted even though it was never saved elsewhere.
				 String nickname = mNickNameTv.getText().toString().trim();
				if (nickname.equals("")) {
					showToast("昵称不能为空");
				} else {
					Request request = RequestMaker.getInstance()
							.getUplHeadRequest(
									SoftApplication.softApplication.getUserInfo().accountid,nickname);
					InputStream fileinstream = null;
					// If a source was chosen but no compressed file was written (crop cancelled or
					// compression failed), the name is dropped so only the nickname is sent.
					if(mAvatarName!=null && !new File(PHOTO_DIR, mAvatarName).exists()){
						mAvatarName = null;
					}
					if(mAvatarName!=null){
						 // Opening the file can throw FileNotFoundException; the catch at the end
						 // only logs it, and because this happens before showProgressDialog, no
						 // dialog is left open.
						 fileinstream = new FileInputStream(
								Environment.getExternalStorageDirectory()
										+ "/kerun/pic/" + mAvatarName);
					}
					// When mAvatarName is null, the FormFile gets a null stream and a path ending
					// in "null"; how that is sent depends on UpLoadImageHelper.
					FormFile formfile = new FormFile("head", fileinstream,
							Environment.getExternalStorageDirectory()
									+ "/kerun/pic/" + mAvatarName);
					showProgressDialog();
					UpLoadImageHelper.getInstance(getApplicationContext())
							.upLoadingImage(request, formfile,
									new UpLoadImageHelper.OnUploadImageCompleteListener() {

										@Override
										public void onUploadImageSuccess(
												UpLoadingImageResponse response) {
											dismissProgressDialog();
											// Code 0 updates the cached name and, if a new avatar
											// was written, the cached head as a local file path.
											// It returns "nickname" and optionally "imghead" to
											// the caller and finishes.
											if (response.code == 0) {
												showToast("资料修改成功");
												// The request started here completes later and
												// overwrites the cached head with the server's
												// userhead value.
												getInfo(SharedPrefHelper.getInstance().getCurrentAccount());
												SoftApplication.softApplication
														.getAccountInfo().name = nickname;

												Intent intent = new Intent(
														CompileActivity.this,
														TabdActivity.class);
												Bundle bundle = new Bundle();
												if(mAvatarName!=null){
													SoftApplication.softApplication
													.getAccountInfo().head = Environment
													.getExternalStorageDirectory()
													+ "/kerun/pic/"
													+ mAvatarName;
											
												bundle.putString(
														"imghead",
														Environment
																.getExternalStorageDirectory()
																+ "/kerun/pic/"
																+ mAvatarName);
												bundle.putString("nickname",
														nickname);
												}
												else{
													bundle.putString("nickname",
														nickname);
												}
												intent.putExtras(bundle);
												setResult(RESULT_OK,
														intent);
												finish();
											} else {
												showToast(response.msg);
											}

										}

										@Override
										public void onUploadImageFailed() {
											dismissProgressDialog();
											showToast(R.string.toast_compile_modify_avatar_error);
										}
									});
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();

		}
	}

	protected void doPickPhotoFromGallery() {
		try {
			// Launch picker to choose a photo
			mAvatarName = System.currentTimeMillis() + "avatar.jpg";
			PHOTO_DIR.mkdirs();
			mCurrentPhotoFile = new File(PHOTO_DIR, mAvatarName);
			final Intent intent = getPhotoPickIntent(mCurrentPhotoFile);
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "not find photo", Toast.LENGTH_LONG).show();
		}
	}

	public static Intent getPhotoPickIntent(File outputLocation) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		// The gallery result is still cropped from data.getData(); this output extra is not read
		// back by this class.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputLocation));
		return intent;
	}

	private void doTakePhoto() {
		if (!CommonUtil.isExitsSdcard()) {
			showToast("没有SDCard");
		} else {
			try {
				mAvatarName = System.currentTimeMillis() + "avatar.jpg";
				PHOTO_DIR.mkdirs();
				mCurrentPhotoFile = new File(PHOTO_DIR, mAvatarName);
				final Intent intent = getTakePickIntent(mCurrentPhotoFile);
				startActivityForResult(intent, CAMERA_WITH_DATA);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "没有照相机程序", Toast.LENGTH_LONG).show();
			}
		}
	}

	public static Intent getTakePickIntent(File outputLocation) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputLocation));
		return intent;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		dealWithUploadImageOnActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 处理选取头像的方法
	 */
	private void dealWithUploadImageOnActivityResult(int requestCode,
			int resultCode, Intent data) {
		// Any non-OK result, including a cancel, is ignored entirely: the save button stays as it
		// was and the dialog stays open.
		if (resultCode == RESULT_OK) {
			// 资料有改动，显示“保存”
			tv_count.setVisibility(View.VISIBLE);
			switch (requestCode) {
			case CAMERA_WITH_DATA: {
				// Cropping reads the full-size camera file. The crop activity's result arrives
				// later under CROP_BIG_PICTURE.
				cropImageUri(Uri.fromFile(mCurrentPhotoFile), 300, 300,
						CROP_BIG_PICTURE);
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				break;
			}
			case PHOTO_PICKED_WITH_DATA: {
				if (data != null) {
					getContentResolver();
					cropImageUri(data.getData(), 300, 300, CROP_BIG_PICTURE);

				}
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				break;
			}
			case CROP_BIG_PICTURE: {
					// mURL points at the crop's temp.jpg, so compression starts from the cropped
					// image rather than the original photo.
					sendImageMessage(mURL.getPath());
				break;
			}
			case 50:
				// NickNameActivity returns its value under "nick" for request 50 and under "email"
				// for request 51.
				String nick = data.getStringExtra("nick");
				mNickNameTv.setText(nick);
				break;
			case 51:
				String emails = data.getStringExtra("email");
				mEmailTv.setText(emails);
				break;

			}
		}

	}

	/**
	 * 裁剪图片
	 * 
	 * @param uri
	 *            图片Uri
	 * @param outputX
	 *            输出图片宽度
	 * @param outputY
	 *            输出图片高度
	 * @param requestCode
	 *            请求码
	 */
	private void cropImageUri(Uri uri, int outputX, int outputY, int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);

		// Every crop writes to the same temp.jpg, replacing the previous crop's output.
		File mFile = new File(
				Environment.getExternalStorageDirectory() + "/hhylyh/Camera",
				"temp.jpg");

		File tempFile = new File(
				Environment.getExternalStorageDirectory() + "/hhylyh/Camera");
		if (!tempFile.exists()) {
			tempFile.mkdirs();
		}

		mURL = Uri.fromFile(mFile);
		Log.i("test", "target" + mURL);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, mURL);
		// Because return-data is false, the cropped image is expected in the EXTRA_OUTPUT file and
		// not as a bitmap in the result intent.
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, requestCode);
	}

	/**
	 * 压缩裁剪后的图片并保存为头像文件
	 */
	private void sendImageMessage(String imagePath) {
		if (StringUtil.isNullOrEmpty(imagePath)) {
			showToast("发送失败，未获取到图片文件的路径");
			return;
		}
		if (StringUtil.isNotNull(imagePath)) {
			Bitmap bm = ImageUtil.ParseBitmap(imagePath);
			InputStream in = null;
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				// 判断是否有旋转角度, 有则矫正
				int degree = 0;
				// EXIF orientation is read from the same file that was decoded, so a rotated
				// source is turned upright before saving.
				ExifInterface exifInterface = new ExifInterface(imagePath);
				int ori = exifInterface.getAttributeInt(
						ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_UNDEFINED);
				switch (ori) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
				}
				if (bm != null) {
					// Undefined or normal orientation leaves degree at 0, and the bitmap is used
					// unrotated.
					if (degree > 0) {
						Matrix matrix = new Matrix();
						matrix.setRotate(degree);
						Bitmap bit = Bitmap.createBitmap(bm, 0, 0,
								bm.getWidth(), bm.getHeight(), matrix, true);
						// The source bitmap is recycled only after a rotated copy exists, so bm
						// always holds a usable bitmap.
						if (bit != null) {
							bm.recycle();
							bm = bit;
						}
					}

					// 先以最高质量压缩，超过200KB则每次降低10的质量重新压缩
					bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
					// The first loop pass repeats quality 100, then tries 90, 80 and so on. For
					// example, if quality 100 yields 300KB, the passes run at 100, 90, 80, … until
					// the output is at most 204800 bytes. Quality going below 0 would make
					// compress throw, which the catch turns into message 2.
					int target = 100;
					while (out.toByteArray().length > 200 * 1024) {
						out.reset();
						bm.compress(Bitmap.CompressFormat.JPEG, target, out);
						target -= 10;
					}
					// 保存压缩过后的文件
					in = new ByteArrayInputStream(out.toByteArray());
					
					// The compressed bytes replace any raw camera image stored under the same
					// avatar name in PHOTO_DIR.
					OutputStream save = new FileOutputStream(new File(PHOTO_DIR, mAvatarName)
							);
					try {
					byte[] buff = new byte[8192];
					int len=0;
					while((len=in.read(buff))!=-1){
						save.write(buff,0,len);
					}
		     	    save.flush();
					} finally {
					save.close();
					}
					in.close();
					// Message 1 is sent only after the file is fully written and closed, because
					// the handler decodes it from disk.
					mHandler.sendEmptyMessage(1);

				}
			} catch (OutOfMemoryError e) {
				// A bitmap too large for memory ends in the same "failed to get avatar" toast as
				// any other error.
				System.gc();
				mHandler.sendEmptyMessage(2);
			} catch (Exception e) {
				mHandler.sendEmptyMessage(2);
				e.printStackTrace();
			}
		} else {
			showToast("图片路径为空");
		}
	}

	/**
	 * The handler is static and holds the activity weakly, so queued messages do not keep a
	 * finished activity alive.
	 */
	private static class CompileHandler extends Handler {
		private final WeakReference<CompileActivity> mRef;

		public CompileHandler(CompileActivity mActivity) {
			mRef = new WeakReference<CompileActivity>(mActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			CompileActivity activity = mRef.get();
			switch (msg.what) {
			case 1:
				// The preview is decoded from the saved compressed file, not from the in-memory
				// bitmap.
				activity.mCircularImage.setImageBitmap(BitmapFactory
						.decodeFile(Environment.getExternalStorageDirectory()
								+ "/kerun/pic/" + activity.mAvatarName));
				break;
			case 2:
				activity.showToast("获取头像失败");
				break;
			}
		}

	}

	/**
	 * 获取用户资料并更新头像
	 * 
	 * @param accountid
	 */
	private void getInfo(String accountid) {
		// Called after a successful upload; it reuses the activity's progress dialog, which it
		// dismisses when the request completes.
		if (!NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
			showToast(R.string.network_is_not_available);
		} else {
			Request rq = RequestMaker.getInstance().getInfoRequest(accountid);
			getNetWorkDate(rq, new HttpRequestAsyncTask.OnCompleteListener<GetInfoResponse>() {

				@Override
				public void onComplete(GetInfoResponse result, String error) {
					dismissProgressDialog();
					if (result != null) {
						if (result.code == 0) {
							// Broadcasts "message.refresh" so other receivers can reload, then
							// stores the server's avatar address in place of the local path set
							// earlier.
							Intent intent = new Intent(
									"message.refresh");
							sendBroadcast(intent);
							SoftApplication.softApplication.getAccountInfo().head = result.pi.userhead;
							finish();
						} else {
							showToast(result.msg);
						}
					} else {
						showToast(R.string.server_error);
					}

				}
			});
		}

	}
}
