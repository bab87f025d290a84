/*
 * Lets the user pick a gallery image or take a photo, then loads it through ImageUtil, optionally
 * shows it in an ImageView, and saves a new copy under PHOTO_DIR for upload. getInstance creates
 * the helper and the directory. showPaiZhaoAlertDialog opens a bottom dialog whose options go
 * through onClick to pickPhoto or takePhoto, and each of those starts an activity for a result
 * with one of the request codes defined here. The hosting Activity must pass that result to
 * doResult on the same instance, because the camera branch depends on the cameraPath that
 * takePhoto stored.
 */
package com.brameria.hhylyh.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.brameria.hhylyh.R;

import java.io.File;
import java.util.UUID;

public class XiuGaiTouXiangUtil implements View.OnClickListener {
	/**
	 * Overwritten on every getInstance call, so only the most recent helper is kept here.
	 */
	private static XiuGaiTouXiangUtil instance;

	public XiuGaiTouXiangUtil(Activity activity) {
		super();
		this.activity = activity;
	}

	public static final int SELECT_PIC_BY_TACK_PHOTO = 1;
	public static final int SELECT_PIC_BY_PICK_PHOTO = 2;
	public static final int CROP_BIG_PICTURE = 3;
	/**
	 * Destination for the copies that doResult saves; the camera writes its own output to a
	 * separate image directory chosen in takePhoto.
	 */
	public static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/honghua/pic");
	private Uri photoUri;

	private String cameraPath;
	private File uploadFile = null;
	private Activity activity;

	Dialog dialog;

	/**
	 * 每次创建新的实例，并确保照片存储目录存在
	 * 
	 * @return 新的实例
	 */
	public static synchronized XiuGaiTouXiangUtil getInstance(Activity activity) {
		instance = new XiuGaiTouXiangUtil(activity);
		if (!PHOTO_DIR.exists()) {
			PHOTO_DIR.mkdirs();// 创建照片的存储目录

		}

		return instance;
	}

	/***
	 * 显示选择相册或拍照的底部对话框
	 * 
	 * @param activity
	 */
	public void showPaiZhaoAlertDialog(Activity activity) {
		// A dialog that exists but is hidden is shown again; otherwise a new one is built, with
		// all three options wired to onClick.
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		} else {
			dialog = new Dialog(activity, R.style.Theme_dialog);
			dialog.setContentView(R.layout.bottom_dialog);
			dialog.findViewById(R.id.textView1).setOnClickListener(this);
			dialog.findViewById(R.id.textView2).setOnClickListener(this);
			dialog.findViewById(R.id.textView3).setOnClickListener(this);
			Window window = dialog.getWindow();
			window.setGravity(Gravity.BOTTOM);
			WindowManager.LayoutParams lp = window.getAttributes();
			// The window width is set to the screen width so that the dialog spans the bottom
			// edge.
			lp.width = DisplayUtil.getScreenWidth(activity);
			window.setAttributes(lp);
			window.setWindowAnimations(R.style.bottomdialogstyle);
			dialog.show();
		}
	}

	private void takePhoto() {// 拍照
		// 检查是否有SD卡
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// A random 32-character name keeps each capture from overwriting an earlier one.
			String imgname = getUUID().trim() + ".jpg";
			File file = Environment.getExternalStorageDirectory();
			String path = file.getAbsolutePath() + "/honghua/image/";
			File filepath = new File(path);
			if (!filepath.exists()) {
				filepath.mkdirs();
			}
			// Stored so that doResult can load the file the camera wrote to this path; the
			// camera's result intent is not read for the image.
			cameraPath = path + imgname;
			Intent intent_cam = new Intent("android.media.action.IMAGE_CAPTURE");
			intent_cam.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraPath)));
			activity.startActivityForResult(intent_cam, SELECT_PIC_BY_TACK_PHOTO);
		} else {
			Toast.makeText(activity, "内存卡不存在", Toast.LENGTH_LONG).show();
		}
	}

	private void pickPhoto() {// 从相册中去获取
		Uri localUri = Uri.fromFile(new File(""));
		Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
		activity.sendBroadcast(localIntent);
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		activity.startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
	}

	/***
	 * uuid 生产唯一的图片名称
	 * 
	 * @return
	 */
	public static String getUUID() {
		UUID uuid = UUID.randomUUID();
		String imgname = uuid.toString();
		// Joins the five groups of the 36-character UUID text, dropping its four hyphens and
		// leaving 32 hex digits.
		imgname = imgname.substring(0, 8) + imgname.substring(9, 13) + imgname.substring(14, 18) + imgname.substring(19, 23) + imgname.substring(24);
		return imgname;
	}

	/***
	 * 
	 * @param requestCode
	 * @param data
	 *            返回的数据
	 * @param imageView
	 *            要填充图片的控件
	 * @return 返回生成的file 文件
	 */
	public File doResult(int requestCode, Intent data, ImageView imageView) {
		File file = null;
		// The camera branch ignores data because the image is already at cameraPath. If takePhoto
		// never ran on this instance, cameraPath is null and null is returned.
		if (requestCode == SELECT_PIC_BY_TACK_PHOTO) {
			// 到这里就是对相机返回的数据
			if (cameraPath != null) {

				Bitmap bitmap = ImageUtil.getimage(cameraPath);
				if (imageView != null) {
					imageView.setImageBitmap(bitmap);
				}
				// The bitmap is saved as a new uniquely named file under PHOTO_DIR, and that file
				// is what gets returned.
				uploadFile = new File(PHOTO_DIR, getUUID() + ".jpg");
				ImageUtil.saveImageToSD(uploadFile.getPath(), bitmap);
				file = uploadFile;
			}

		} else if (requestCode == SELECT_PIC_BY_PICK_PHOTO) {
			// 到这里就是对图库的返回数据进行处理
			ContentResolver cr = activity.getContentResolver();

			if (data != null) {
				String path = ImageUtil.getUriString(data.getData(), cr); // 根据UrI得到图片的地址
				Bitmap bitmap = ImageUtil.getimage(path);
				if (imageView != null) {
					imageView.setImageBitmap(bitmap);
				}
				uploadFile = new File(PHOTO_DIR, getUUID() + ".jpg");
				ImageUtil.saveImageToSD(uploadFile.getPath(), bitmap);
			}
			// This is assigned even when data is null; in that case the file from an earlier call
			// on this instance, or null, is returned.
			file = uploadFile;
		}

		return file;
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed first, whichever option was tapped. textView3 has no case below,
		// so tapping it only closes the dialog.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		switch (v.getId()) {

		case R.id.textView1:
			// 相册图片
			pickPhoto();
			break;

		case R.id.textView2:
			// 照相上传
			takePhoto();
			break;
		}
	}
}
