/*
 * Collects two certification photos, slot 3 (file code 1146, the left view) and slot 4 (file code
 * 1147, the middle view), then uploads them in sequence and opens ApproveFourActivity. On start it
 * fetches the images uploaded earlier, saves each to a local file and marks its slot in
 * hasImageMap. A gallery or camera pick fills the slot chosen by mode and picPathSlot. Submit
 * checks that both slots are filled, then uploadHeader sends 1146, and its success callback sends
 * 1147, with uploadStep holding the chain's position. picPath3 and picPath4 are static, so a
 * chosen path carries over to the next instance of this activity.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.contant.Constants;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.DownPicHttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.uploadimage.FormFile;
import com.brameria.hhylyh.framework.uploadimage.UpLoadImageHelper;
import com.brameria.hhylyh.framework.uploadimage.UpLoadingImageResponse;
import com.brameria.hhylyh.login.bean.AuthDataBean;
import com.brameria.hhylyh.login.response.AuthDateResponse;
import com.brameria.hhylyh.utils.DisplayUtil;
import com.brameria.hhylyh.utils.ImageUtil;
import com.brameria.hhylyh.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*
** 认证第三步：上传执业地点页和执业证编码页
*/

public class ApproveThreeActivity extends BaseActivity{
	
	private TextView tv_submit;
	private ImageView iv_apprpve_left,iv_apprpve_middle,iv_renzheng;
	/**
	 * Camera result path; if cameraFile is missing it keeps its earlier value, which may be null,
	 * and that value still goes to setPicToView.
	 */
	private String picpath;
	/**
	 * Seeded with keys 4 and 5; uploadHeader writes key mode (3 or 4) as true, and an upload
	 * failure sets it back to false.
	 */
	private HashMap<Integer, Boolean> judgeImageMap;//存上传状态
	/**
	 * Keys 3 and 4 start false and become true when an image downloads or a picked image decodes;
	 * uploadImages requires both to be true.
	 */
	private HashMap<Integer, Boolean> hasImageMap;//获取用户的个人认证上传的图片状况
	private String accountId;
	private String doctorid;
	private List<AuthDataBean> mAuthDataList;
	private File cameraFile;//相机拍摄的图片
	private Bitmap parseBitmap;//解析压缩之后的bitmap
	
	/**
	 * mode picks the ImageView and hasImageMap slot in setImage; picPathSlot picks the path field in
	 * setPicToView. Both are always set together to 3 or 4.
	 */
	public int mode,picPathSlot;
	private static String picPath3,picPath4;//选好图片的路径
	/**
	 * uploadStep tracks the upload chain: 3 means 1146 is next, 4 means 1147 was sent. uploadCount only
	 * grows, so only the first upload of an instance shows the progress dialog.
	 */
	int uploadStep = 3,uploadCount = 3;
	
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_approve_three);
	}

	@Override
	public void dealLogicBeforeInitView() {
		showTitle(this, "安康认证3/3");
		dealBack(this);
		// Assumes a logged-in user: getUserInfo() must return non-null here, because unlike
		// ApproveQuickActivity this code does not check.
		accountId = SoftApplication.softApplication.getUserInfo().accountid;
		doctorid = SoftApplication.softApplication.getUserInfo().doctorid;
	}

	@Override
	public void initView() {
		iv_apprpve_left = (ImageView) findViewById(R.id.iv_apprpve_left);//执业地点页
		iv_apprpve_middle = (ImageView) findViewById(R.id.iv_apprpve_middle);//执业证编码页
		iv_renzheng = (ImageView) findViewById(R.id.iv_renzheng);
		iv_renzheng.setOnClickListener(this);
		iv_apprpve_left.setOnClickListener(this);
		iv_apprpve_middle.setOnClickListener(this);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		judgeImageMap = new HashMap<Integer, Boolean>();
		hasImageMap = new HashMap<Integer, Boolean>();
		// With i = 3 and 4, hasImageMap gets keys 3 and 4 and judgeImageMap gets keys 4 and 5.
		for (int i=3;i < 5;i++){
			judgeImageMap.put(i+1, false);
			hasImageMap.put(i, false);
		}
		mAuthDataList = new ArrayList<AuthDataBean>();
		// Runs after both maps exist, because the download callbacks write into hasImageMap.
		getAuthDataList(accountId,doctorid);
	}
	
	// 请求护士之前上传认证信息的图片列表
	private void getAuthDataList(String accountid, String nurseid) {
		Request request = RequestMaker.getInstance().getAuthDataRequest(accountid, nurseid);
		// The progress dialog closes in onComplete whatever the result.
		showProgressDialog();
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<AuthDateResponse>() {
			@Override
			public void onComplete(AuthDateResponse result, String resultString) {
				dismissProgressDialog();
				// Any code other than 0, or a null result, leaves both slots unset, so the user
				// must pick both images.
				if (result != null && result.code == 0) {
					if (result.authDataList != null) {
						mAuthDataList = result.authDataList;
						if (mAuthDataList != null) {
							setData();
						}
					}
				}
			}
		});
	}

	/** 给图片赋值*/
	private void setData() {
		for (AuthDataBean authDataBean : mAuthDataList) {
            // File code 1146 is slot 3, the left view, and 1147 is slot 4. The image is fetched
            // only when filepath is non-empty, and the slot counts as present once it downloads.
            if ("1146".equals(authDataBean.filecode)) {// 执业地点页
            	if (StringUtil.isNotNull(authDataBean.filepath))
            		setImageInfo(authDataBean.filepath, iv_apprpve_left,Constants.imagePath7,"1146");
            }
			if ("1147".equals(authDataBean.filecode)) {// 执业证编码页
				if (StringUtil.isNotNull(authDataBean.filepath))
				setImageInfo(authDataBean.filepath, iv_apprpve_middle,Constants.imagePath4,"1147");
			}
		}
	}
	
	/** 请求网络 给护士之前保存的信息赋值*/
	private void setImageInfo(String urlPath, final ImageView imgView,final File filename, final String file_type) {
		String url = urlPath;
    	System.out.println(url);
		DownPicHttpRequestAsyncTask.requestNetWork(this, url,
				new DownPicHttpRequestAsyncTask.OnDownCompleteListener() {
					@Override
					public void onDownComplete(Bitmap result) {
						if (result != null) {
							// The file is saved first, so picPath3 or picPath4 points at a local
							// copy before the slot counts as present and an upload can read it.
							getImgPath(filename,result,file_type);
							// Any file_type other than "1146" maps to slot 4.
							hasImageMap.put("1146".equals(file_type) ? 3 : 4, true);
							// Only the displayed copy is scaled to 480x320; the saved file holds
							// the full downloaded bitmap.
							Bitmap mBitmap = Bitmap.createScaledBitmap(result, 480, 320, true);
							imgView.setImageBitmap(mBitmap);
						}
					}
				});
	}
	
	/** 请求网络获取到图片的bitmap之后，将其存为文件并记下其路径*/
	public void getImgPath(File file,Bitmap bitmap,String type){
		OutputStream out;
		try {
            out = new FileOutputStream(file);
            if (!Constants.rootFile.exists()) {// 保证目录存在
                Constants.rootFile.mkdirs();
            }
            // JPEG at quality 100, the highest setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}	
        if ("1146".equals(type)) {
        	picPath3 = file.getPath();
			Log.e("approve", "picPath3====="+picPath3);
		}
		if ("1147".equals(type)) {
			picPath4 = file.getPath();
			Log.e("approve", "picPath4====="+picPath4);
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_submit://提交数据
			uploadImages();
			break;
		case R.id.iv_apprpve_left://执业地点页
			// mode and picPathSlot are set before the dialog opens, so the later onActivityResult
			// writes the picked image into this slot.
			mode = 3;
			picPathSlot = 3;
			ShowPickDialog();
			break;
		case R.id.iv_apprpve_middle://执业证编码页
			mode = 4;
			picPathSlot = 4;
			ShowPickDialog();
			break;
		case R.id.iv_renzheng://查看认证示例图片
			// Shows the sample image in a dialog whose window is sized to the full screen before
			// show(), and a tap anywhere on the content cancels it.
			final View imgEntryView = LayoutInflater.from(this).inflate(R.layout.dialog_photo_entry, null); // 加载布局
	        final AlertDialog dialog = new AlertDialog.Builder(this).create(); // 创建AlertDialog对象
	        ImageView img = (ImageView) imgEntryView.findViewById(R.id.large_image);

	        img.setImageDrawable(getResources().getDrawable(R.drawable.renzhengye));
	        
	        dialog.setView(imgEntryView); // 自定义dialog
	        
	        WindowManager m = getWindowManager();
	        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
	        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
	        p.height = d.getHeight(); // 高度设置为屏幕高度
	        p.width = d.getWidth(); // 宽度设置为屏幕宽度
	        dialog.getWindow().setAttributes(p); // 设置生效
	        dialog.show();

	        imgEntryView.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View paramView) {
	                dialog.cancel();
	            }
	        });
	        break;

		default:
			break;
		}
	}

	/** 检查两张图片都已选择后依次上传 */
	private void uploadImages() {
		// Returns at the first slot that is still false, so at most one toast appears and nothing
		// is uploaded.
		for (Iterator<Map.Entry<Integer, Boolean>> it = hasImageMap.entrySet()
				.iterator(); it.hasNext();) {
			Map.Entry<Integer, Boolean> entry = it.next();
			switch (entry.getKey()) {
			case 3:// 执业地点页
				if(!entry.getValue()){
					showToast("请上传执业地点页");
					return;
				}
				break;
			case 4:// 执业证编码页
				if(!entry.getValue()){
					showToast("请上传执业证编码页");
					return;
				}
				break;
			default:
				break;
			}
		}
		// Only the 1146 upload starts here; the 1147 upload starts from the success callback, so
		// the two never run at the same time.
		uploadHeader(accountId, "1146", doctorid, "1", picPath3 ,iv_apprpve_left);
	}

	/** 上传认证照片*/
	public void uploadHeader(String accountid,String filecode,String staffid,String key,String path,ImageView image){
		// The key is mode, the slot last picked, not the file code being uploaded.
		judgeImageMap.put(mode, true);
		Request request = RequestMaker.getInstance().getUploadAuthInfoRequest(accountid,filecode,staffid,key,"");
		InputStream in = null;
		FormFile formFile;
		try {
			// If path is empty, in stays null and FormFile gets a null stream.
			if(StringUtil.isNotNull(path)){
				in = new FileInputStream(path);
			}
			// The file name is the current thread's CPU time in milliseconds plus ".jpg".
			formFile = new FormFile("file", in, SystemClock.currentThreadTimeMillis()+".jpg");
			// Example: the first submit sees 3, shows the dialog and raises it to 4; the chained
			// 1147 call sees 4 and raises it to 5. A resubmit after a failure closed the dialog
			// runs with no dialog.
			if (uploadCount == 3) {
				showProgressDialog();
			}
			uploadCount++;
			UpLoadImageHelper.getInstance(this).upLoadingImage(request, formFile, new UpLoadImageHelper.OnUploadImageCompleteListener() {
				@Override
				public void onUploadImageSuccess(UpLoadingImageResponse response) {
					// uploadStep 3: advance to 4 and send 1147. uploadStep 4: both are done, so open step
					// four and close the dialog.
					if (uploadStep == 3) {
						uploadStep = uploadStep+1;
						uploadHeader(accountId, "1147", doctorid, "1", picPath4 ,iv_apprpve_middle);
					}else{
						if (uploadStep == 4) {
							Intent intent = new Intent(ApproveThreeActivity.this, ApproveFourActivity.class);
							startActivity(intent);
							dismissProgressDialog();
						}
					}
					
				}
				@Override
				public void onUploadImageFailed() {
					// uploadStep goes back to 3 on failure, so the next submit sends both images again.
					uploadStep = 3;
					judgeImageMap.put(mode, false);
					showToast("文件上传失败，请检查网络");
					dismissProgressDialog();
				}
			});
		} catch (Exception e) {
			// Reached when, for example, the stored path no longer names a readable file, so
			// FileInputStream throws.
			showToast("上传的文件路径有问题，请重新换一张图片");
			dismissProgressDialog();
			e.printStackTrace();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// NONE is 0, the value of RESULT_CANCELED, so a cancelled pick or capture changes nothing
		// and super is not called.
		if (resultCode != NONE) {
			Uri selectedImage = null;
			switch (requestCode) {
			case IMAGE_REQUEST_CODE:// 调用Gallery返回的
				if (data != null) {
					selectedImage = data.getData();
					if (selectedImage != null) {
						// 表示有路径
						sendPicByUri(selectedImage);
					}
				}
				break;
			case CAMERA_REQUEST_CODE:// 调用相机返回的
				// The camera writes to cameraFile through EXTRA_OUTPUT, so the file exists only if
				// the capture was saved.
				if (cameraFile != null && cameraFile.exists()) {
					picpath = cameraFile.getAbsolutePath();
				}
				setPicToView(picpath);
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void sendPicByUri(Uri selectedImage) {
		String picturePath = null;
		// Queries the MediaStore DATA column to turn a content Uri into a file system path.
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(selectedImage,
				filePathColumn, null, null, null);
		if (cursor != null) {
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			// getColumnIndex returns -1 when the column is absent, and picturePath then stays
			// null.
			if (cursor.moveToFirst() && columnIndex >= 0) {
				picturePath = cursor.getString(columnIndex);
			}
			cursor.close();
			cursor = null;
			// Also rejects the literal text "null" that some providers return.
			if (picturePath == null || picturePath.equals("null")) {
				Toast toast = Toast.makeText(this, "Can't find pictures", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			setPicToView(picturePath);
			Log.e("approve", "picturePath========"+picturePath);
		} else {
			// With no cursor, for example for a file Uri, the Uri's own path is used as the file
			// path.
			File file = new File(selectedImage.getPath());
			if (!file.exists()) {
				Toast toast = Toast.makeText(this, "Can't find pictures", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			Log.e("approve", "file.getAbsolutePath()========="+file.getAbsolutePath());
			setPicToView(file.getAbsolutePath());
		}
	}

	/** 拿到图片之后赋值  */
	private void setPicToView(String picpath) {
		// If decoding returns null, the path field is still updated, but the slot stays unmarked
		// and the view is unchanged.
		switch (picPathSlot) {
		case 3:
			picPath3 = picpath;
			parseBitmap = ImageUtil.ParseBitmap(picpath);
			if (null != parseBitmap) {
				// Scaled to a fixed 480x320 for display; the upload reads the original file at
				// picPath3 or picPath4.
				Bitmap mBitmap = Bitmap.createScaledBitmap(parseBitmap, 480, 320, true);
				setImage(mBitmap);
			}
			break;
		case 4:
			picPath4 = picpath;
			parseBitmap = ImageUtil.ParseBitmap(picpath);
			if (null != parseBitmap) {
				Bitmap mBitmap = Bitmap.createScaledBitmap(parseBitmap, 480, 320, true);
				setImage(mBitmap);
			}
			break;
		default:
			break;
		}
	}
	
	/** 拿到图片之后赋值  */
	private void setImage(Bitmap photo) {
		// Only modes 3 and 4 mark a slot; any other value discards the bitmap.
		switch (mode) {
		case 3:
			iv_apprpve_left.setImageBitmap(photo);
			hasImageMap.put(3, true);
			break;
		case 4:
			iv_apprpve_middle.setImageBitmap(photo);
			hasImageMap.put(4, true);
			break;
		default:
			break;
		}
	}
	
	// 选图请求码与取消结果码
	private static final int IMAGE_REQUEST_CODE = 1;
	private static final int CAMERA_REQUEST_CODE = 2;
	private static final int NONE = 0;

	private void ShowPickDialog() {
		final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.dialog);
		((TextView) dialog.findViewById(R.id.textView2)).setText("提示");
		((TextView) dialog.findViewById(R.id.textView1)).setText("请选择上传方式");
		Window window = dialog.getWindow();
		android.view.ViewGroup.LayoutParams lp = window.getAttributes();
		// Example: on a 1080-pixel-wide screen the dialog is 1080 * 5 / 6 = 900 pixels wide.
		lp.width = DisplayUtil.getScreenWidth(this) * 5 / 6;
		window.setAttributes((android.view.WindowManager.LayoutParams) lp);
		TextView Btngallery = (TextView) dialog.findViewById(R.id.textView3);
		Btngallery.setText("相册");
		Btngallery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intentFromGallery = null;
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
					intentFromGallery = new Intent(Intent.ACTION_GET_CONTENT);
					intentFromGallery.setType("image/*"); // 设置文件类型
				} else {
					intentFromGallery = new Intent(Intent.ACTION_PICK,
							android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				}
				startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
			}
		});

		TextView Btncamera = (TextView) dialog.findViewById(R.id.textView4);
		Btncamera.setText("照相");
		Btncamera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				cameraMethod(ApproveThreeActivity.this);
			}
		});
		dialog.show();
	}

	// 调用照相机
	public void cameraMethod(Activity activity) {
		try {
			Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The output file is named after the current time in milliseconds under
			// Constants.rootFile, and its parent directories are created before the Uri is built.
			cameraFile = new File(Constants.rootFile, System.currentTimeMillis()
					+ ".jpg");
			cameraFile.getParentFile().mkdirs();
			Uri uri = Uri.fromFile(cameraFile);

			try {
				// The capture intent is pinned to the found package only when that package has a
				// launch intent; otherwise any camera handler may answer.
				String packageName = getCameraPhoneAppInfos(activity);
				if (packageName == null) {
					packageName = "com.android.camera";
				}

				Intent intent_camera = activity.getPackageManager().getLaunchIntentForPackage(packageName);
				if (intent_camera != null) {
					imageCaptureIntent.setPackage(packageName);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			imageCaptureIntent.putExtra("android.intent.extra.videoQuality", 1);

			activity.startActivityForResult(imageCaptureIntent,CAMERA_REQUEST_CODE);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/*** 按应用名查找相机应用的包名，优先系统应用 */
	public String getCameraPhoneAppInfos(Activity context) {
		try {
			// A label matches when it is a substring of this list, for example "Camera" or "相机".
			String searchStr = "相机,照相机,照相,拍照,摄像,Camera,camera";
			// 获取已安装的应用
			List<PackageInfo> pkgInfoList = context.getPackageManager().getInstalledPackages(0);
			String packageName = "";
			for (int i = 0; i < pkgInfoList.size(); i++) {
				try {
					PackageInfo pkgInfo = pkgInfoList.get(i);
					String appname = pkgInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
					// Each match overwrites packageName, and the loop stops at the first matching
					// system app, so a system camera wins over the apps checked before it.
					if (searchStr.contains(appname)) {
						packageName = pkgInfo.packageName;
						if ((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
							break;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			if (packageName != null) {
				return packageName;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// null is returned only when an exception escapes the outer try.
		return null;
	}

}
