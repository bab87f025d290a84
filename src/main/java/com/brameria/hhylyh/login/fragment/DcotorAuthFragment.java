/*
 * Runs the doctor identity-verification screen. The user gives an ID card number, a
 * practising-certificate number and four photos: ID front and back, and the certificate's first
 * and second pages. On creation it fetches any earlier submission, downloads each stored photo,
 * saves it to a fixed local file and shows it, so those slots count as filled without re-picking.
 * New photos come from the gallery or camera through a picker dialog, and the chosen slot routes
 * the result to a static path field and an ImageView. Submitting validates the inputs, then
 * uploads the four files one after another, each success starting the next, and opens ExpectTiJiao
 * after the fourth.
 */
package com.brameria.hhylyh.login.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.contant.Constants;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.framework.network.DownPicHttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.uploadimage.FormFile;
import com.brameria.hhylyh.framework.uploadimage.UpLoadImageHelper;
import com.brameria.hhylyh.framework.uploadimage.UpLoadingImageResponse;
import com.brameria.hhylyh.login.activity.ExpectTiJiao;
import com.brameria.hhylyh.login.bean.AuthDataBean;
import com.brameria.hhylyh.login.bean.UserInfo;
import com.brameria.hhylyh.login.response.AuthDateResponse;
import com.brameria.hhylyh.maind_manage.activity.StatementActivity;
import com.brameria.hhylyh.utils.DisplayUtil;
import com.brameria.hhylyh.utils.ImageUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.util.VerifyCheck;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 实名认证-医生
 * 
 * @ClassName: DcotorAuthFragment
 * 
 */
public class DcotorAuthFragment extends BaseFragment implements View.OnClickListener {
	private static final String TAG = "callback";
	private ImageView doctor_qc_front, doctor_qc_reverse, doctor_oc_front, doctor_oc_reverse;// 身份证正面，身份证反面，执业证书首页，执业证书第二页
	private TextView occupation_certificate_text, xieyi_jiemian;// 执业证书文字，协议详情
	private CheckBox xieyi_queding;
	private EditText ed_text1, ed_text2;// 输入编号框

	/**
	 * Holds the latest full-size decode made by setPicToView; only its scaled copy is ever
	 * displayed.
	 */
	private Bitmap parseBitmap;

	private boolean isSubBtn = false;

	/**
	 * Copied from each upload response that carries monbile, and forwarded to ExpectTiJiao after
	 * the last upload.
	 */
	private String monblie;
	
	private LinearLayout back_button;
	
	private View view;
	private String accountId, doctorid;

	/**
	 * Mirrors the agreement checkbox. It starts true, so the box is checked on first display, and
	 * uploadImages refuses to submit while it is false.
	 */
	private boolean zhuce_xieyi = true;

	public static final int TO_SELECT_PHOTO = 3;

	private List<AuthDataBean> mAuthDataList;

	private HashMap<Integer, Boolean> hasImageMap;// 判空的集合如果没有上传图片为false，否则为true

	private HashMap<Integer, Boolean> judgeImageMap;// 上传状态的集合，上传中或已上传为true，上传失败为false

	/**
	 * Which of the four chained uploads is in flight, from 1 to 4.
	 */
	int uploadStep = 1;
	/**
	 * Counts uploadHeader calls within one submit so that only the first call opens the progress
	 * dialog.
	 */
	int uploadCount = 1;
	public int picPathSlot;// 选择的图片要保存到的路径位置 1-4
	/**
	 * Camera result path; it keeps its previous value when the capture file is missing.
	 */
	private String picpath;
	Dialog bottomDialog;

	private File cameraFile;// 拍照缓存文件

	protected static final int TO_UPLOAD_FILE = 1;
	protected static final int UPLOAD_FILE_DONE = 2; // 上传文件响应

	/** 当前选择的图片位置 1-4 */
	public int mode;

	private String credentialid, credentialids;
	/**
	 * Local file paths per slot, read by the upload chain. Both setPicToView and getImgPath write
	 * them. Being static, they are shared by every instance and outlive a recreated fragment.
	 */
	private static String picPath1, picPath2, picPath3, picPath4;

	/**
	 * The user ids are read before initView, because initView ends by requesting the existing auth
	 * data with them.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = View.inflate(getActivity(), R.layout.activity_idauth_doctor_new, null);
		UserInfo info = SoftApplication.softApplication.getUserInfo();
		accountId = info.accountid;
		doctorid = info.staffid;
		initView();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	/**
	 * Binds views and listeners, marks every slot empty in both maps, then loads the earlier
	 * submission. The loop fills keys 1 to 6, though uploadImages checks only 1 to 4.
	 */
	private void initView() {

		xieyi_queding = (CheckBox) view.findViewById(R.id.xieyi_queding);
		xieyi_queding.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				zhuce_xieyi = isChecked;
			}
		});
		// The default is applied after the listener is attached, so zhuce_xieyi and the box stay
		// in step.
		xieyi_queding.setChecked(zhuce_xieyi);
		xieyi_jiemian = (TextView) view.findViewById(R.id.xieyi_jiemian);
		xieyi_jiemian.setOnClickListener(this);

		TextView tve_title = (TextView) view.findViewById(R.id.tv_title);
		tve_title.setText("上传证件");

		LinearLayout ll_left = (LinearLayout) view.findViewById(R.id.ll_left);
		ll_left.setVisibility(View.VISIBLE);
		ll_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissSoftKeyboard(getActivity());
				getActivity().finish();
			}
		});
		doctor_qc_front = (ImageView) view.findViewById(R.id.doctor_qc_front);
		doctor_qc_reverse = (ImageView) view.findViewById(R.id.doctor_qc_reverse);

		doctor_oc_front = (ImageView) view.findViewById(R.id.doctor_oc_front);
		doctor_oc_reverse = (ImageView) view.findViewById(R.id.doctor_oc_reverse);

		occupation_certificate_text = (TextView) view.findViewById(R.id.occupation_certificate_text);
		occupation_certificate_text.setText(R.string.doctor_occupation_certificate);

		ed_text1 = (EditText) view.findViewById(R.id.ed_text1);
		ed_text2 = (EditText) view.findViewById(R.id.ed_text2);

		doctor_qc_front.setOnClickListener(this);
		doctor_qc_reverse.setOnClickListener(this);

		doctor_oc_front.setOnClickListener(this);
		doctor_oc_reverse.setOnClickListener(this);

		view.findViewById(R.id.tv_register).setOnClickListener(this);

		judgeImageMap = new HashMap<Integer, Boolean>();
		hasImageMap = new HashMap<Integer, Boolean>();
		for (int i = 0; i < 6; i++) {
			judgeImageMap.put(i+1, false);
			hasImageMap.put(i+1, false);
		}
		initData();
	}

	private void initData() {
		mAuthDataList = new ArrayList<AuthDataBean>();
		getAuthDataList(accountId, doctorid);
	}

	/**
	 * The progress dialog is dismissed on every completion, even a null result. Only code 0 with a
	 * non-null list fills the form; otherwise the slots stay empty and must be picked by hand.
	 */
	private void getAuthDataList(String accountid, String nurseid) {
		Request request = RequestMaker.getInstance().getAuthDataRequest(accountid, nurseid);
		showProgressDialog();
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<AuthDateResponse>() {
			@Override
			public void onComplete(AuthDateResponse result, String jsonSrring) {
				dismissProgressDialog();
				if (result != null) {
					if (result.code == 0) {
						mAuthDataList = result.authDataList;
						if (mAuthDataList != null) {
							setData();
						}
					}
				}
			}
		});
	}

	/**
	 * Maps each server record to a slot by filecode: 1144 to slot 1, 1152 to 2, 1146 to 3 and 1147
	 * to 4. A record marks its slot present at once, before its image has downloaded. Its
	 * credentialid fills the ID field for slots 1 and 2, or the certificate field for 3 and 4, and
	 * a later record of the same kind overwrites the earlier number.
	 */
	private void setData() {
		AuthDataBean authDataBean = null;
		for (Iterator<AuthDataBean> iterator = mAuthDataList.iterator(); iterator.hasNext();) {
			authDataBean = iterator.next();
			if ("1144".equals(authDataBean.filecode)) {
				hasImageMap.put(1, true);
				setImageInfo(authDataBean.filepath, doctor_qc_front, Constants.imagePath1, "1144");
				if (StringUtil.isNotNull(authDataBean.credentialid)) {
					credentialid = authDataBean.credentialid;
					ed_text1.setText(credentialid);
				}

			}
			if ("1152".equals(authDataBean.filecode)) {
				hasImageMap.put(2, true);
				if (StringUtil.isNotNull(authDataBean.filepath))
					setImageInfo(authDataBean.filepath, doctor_qc_reverse, Constants.imagePath2, "1152");
				if (StringUtil.isNotNull(authDataBean.credentialid)) {
					credentialid = authDataBean.credentialid;
					ed_text1.setText(credentialid);
				}
			}
			if ("1146".equals(authDataBean.filecode)) {
				hasImageMap.put(3, true);
				if (StringUtil.isNotNull(authDataBean.filepath))
					setImageInfo(authDataBean.filepath, doctor_oc_front, Constants.imagePath3, "1146");
				if (StringUtil.isNotNull(authDataBean.credentialid)) {
					credentialids = authDataBean.credentialid;
					ed_text2.setText(credentialids);
				}
			}
			if ("1147".equals(authDataBean.filecode)) {
				hasImageMap.put(4, true);
				if (StringUtil.isNotNull(authDataBean.filepath))
					setImageInfo(authDataBean.filepath, doctor_oc_reverse, Constants.imagePath4, "1147");
				if (StringUtil.isNotNull(authDataBean.credentialid)) {
					credentialids = authDataBean.credentialid;
					ed_text2.setText(credentialids);
				}
			}
		}
	}

	/**
	 * Downloads url asynchronously. On completion, getImgPath first saves the bitmap to filename
	 * and records that path, so the upload chain can read a local copy; then a scaled copy is
	 * shown in imgView.
	 */
	private void setImageInfo(String url, final ImageView imgView, final File filename, final String filecode) {
		String urlPath = url;
		System.out.println(urlPath);

		DownPicHttpRequestAsyncTask.requestNetWork(getActivity(), urlPath, new DownPicHttpRequestAsyncTask.OnDownCompleteListener() {

			@Override
			public void onDownComplete(Bitmap bitmap) {
				getImgPath(filename, bitmap, filecode);
				if (bitmap != null) {
					// Scaling ignores aspect ratio: a 1200x1600 photo is shown as 480x320. Only
					// the display changes, since the saved file keeps the full download.
					Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, 480, 320, true);
					imgView.setImageBitmap(newBitmap);
				}

			}
		});
	}

	/**
	 * Each photo view sets the slot and opens the source picker; the submit button runs validation
	 * and then the upload chain.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.xieyi_jiemian:
			Intent intent = new Intent(getActivity(), StatementActivity.class);
			intent.putExtra("declareid", "303");// 医生协议
			startActivity(intent);
			break;
		case R.id.back_button:
			getActivity().finish();
			break;
		case R.id.doctor_qc_front:
			// Both fields hold the slot. mode drives setImage and judgeImageMap, and picPathSlot picks
			// which picPath setPicToView writes.
			mode = 1;
			picPathSlot = 1;
			ShowPickDialog();
			break;
		case R.id.doctor_qc_reverse: // 身份证反面照
			mode = 2;
			picPathSlot = 2;
			ShowPickDialog();
			break;
		case R.id.doctor_oc_front:
			mode = 3;
			picPathSlot = 3;
			ShowPickDialog();
			break;
		case R.id.doctor_oc_reverse: // 执业证书第二页
			mode = 4;
			picPathSlot = 4;
			ShowPickDialog();
			break;
		case R.id.tv_register:
			uploadImages(); // 点击上传 同时提交数据
			break;
		}
	}

	// 证件图片依次上传
	public void uploadHeader(String accountid, String filecode, String staffid, final String credentialid, String Path, final ImageView image) {
		judgeImageMap.put(mode, true);

		// Path may be null, in which case the FormFile gets no stream. A path that cannot be
		// opened throws FileNotFoundException, which the catch turns into a toast before closing
		// the dialog.
		Request request = RequestMaker.getInstance().getUploadAuthInfoRequest(accountid, filecode, staffid, credentialid, "");
		FileInputStream ips = null;
		try {
			if (StringUtil.isNotNull(Path)) {
				ips = new FileInputStream(Path);
			}
			// The upload name is the current thread's CPU time in milliseconds plus .jpg, not
			// wall-clock time.
			String uuid = SystemClock.currentThreadTimeMillis() + ".jpg";
			final FormFile file = new FormFile("file", ips, uuid);
			// Only the first call of a submit opens the dialog. The chained calls reuse it, and
			// step 4 or a failure closes it.
			if (uploadCount == 1) {
				showProgressDialog();
			}
			uploadCount++;

			UpLoadImageHelper.getInstance(getActivity()).upLoadingImage(request, file, new UpLoadImageHelper.OnUploadImageCompleteListener() {

				@Override
				public void onUploadImageSuccess(UpLoadingImageResponse response) {
					if (response != null) {
						if (response.monbile != null) {
							monblie = response.monbile;

						}
					}
					// Each successful upload starts the next one, so the order is fixed: 1144
					// (slot 1), 1152 (slot 2), 1146 (slot 3), 1147 (slot 4). uploadStep is reset
					// to 1 after the fourth success and when a new submit starts. A failed upload
					// ends the chain.
					if (uploadStep == 1) {
						uploadStep++;
						uploadHeader(accountId, "1152", doctorid, credentialid, picPath2, doctor_qc_reverse);

					} else if (uploadStep == 2) {
						uploadStep++;
						uploadHeader(accountId, "1146", doctorid, credentialids, picPath3, doctor_oc_front);
					} else if (uploadStep == 3) {
						uploadStep++;
						uploadHeader(accountId, "1147", doctorid, credentialids, picPath4, doctor_oc_reverse);

					} else if (uploadStep == 4) {
						// 完成了图片上传
						dismissProgressDialog();
						// The monblie extra is added only when this final response carries
						// monbile.
						Intent intent = new Intent(getActivity(), ExpectTiJiao.class);
						if (response != null) {
							if (response.monbile != null) {
								intent.putExtra("monblie", monblie);
							}
						}

						getActivity().startActivity(intent);
						uploadStep = 1;
					}

				}

				@Override
				public void onUploadImageFailed() {
					// A failure shows a toast and closes the dialog without calling the next step,
					// so the user must submit again, and uploadImages then restarts from slot 1.
					judgeImageMap.put(mode, false);
					showToast("文件上传失败，请检查网络");
					dismissProgressDialog();
				}
			});
		} catch (Exception e) {
			showToast("上传的文件路径有问题，请重新换一张图片");
			dismissProgressDialog();
			e.printStackTrace();
		}
	}

	/**
	 * Builds the source-choice dialog at five-sixths of the screen width, for example 900 px on a
	 * 1080 px screen. Touching outside the dialog does not cancel it.
	 */
	private void ShowPickDialog() {
		final Dialog dialog = new Dialog(getActivity(), R.style.Theme_dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.dialog);

		TextView tv2 = (TextView) dialog.findViewById(R.id.textView2);
		tv2.setText("提示");
		TextView tv1 = (TextView) dialog.findViewById(R.id.textView1);
		tv1.setText("请选择上传方式");

		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		int screenWidth = DisplayUtil.getScreenWidth(getActivity());
		lp.width = screenWidth * 5 / 6;
		dialogWindow.setAttributes(lp);
		TextView b1 = (TextView) dialog.findViewById(R.id.textView3);
		b1.setText("相册");
		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent;
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
					intent = new Intent(Intent.ACTION_GET_CONTENT);
					intent.setType("image/*");

				} else {
					intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				}
				startActivityForResult(intent, TO_UPLOAD_FILE);
			}
		});
		TextView b2 = (TextView) dialog.findViewById(R.id.textView4);
		b2.setText("照相");
		b2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Camera output goes to a new file in Constants.rootFile named by wall-clock
				// milliseconds. Its parent directory is created first so the camera app can write
				// there. Request code 2 is handled in onActivityResult.
				cameraFile = new File(Constants.rootFile, System.currentTimeMillis() + ".jpg");
				cameraFile.getParentFile().mkdirs();
				startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)), 2);
			}
		});
		dialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result returns before super.onActivityResult is reached.
		if (resultCode == Activity.RESULT_CANCELED)
			return;

		switch (requestCode) {
		case 2: // 当选择拍照时调用
			// The path comes from cameraFile, not from the result intent. If that file is missing,
			// picpath keeps whatever it held before and is still passed on.
			if (cameraFile != null && cameraFile.exists()) {
				picpath = cameraFile.getAbsolutePath();
			}
			setPicToView(picpath);
			break;
		case TO_UPLOAD_FILE: // 当选择从本地获取图片时
			if (data != null) {
				Uri uri = data.getData();
				if (uri != null) {
					sendPicByUri(uri);
				}
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Shows the bitmap in the view for mode and marks that slot present; any other mode value
	 * changes nothing. Besides setData, this is the only place where a slot becomes present.
	 */
	private void setImage(Bitmap bitmap) {
		switch (mode) {
		case 1:
			doctor_qc_front.setImageBitmap(bitmap);
			hasImageMap.put(1, true);
			break;
		case 2:
			doctor_qc_reverse.setImageBitmap(bitmap);
			hasImageMap.put(2, true);
			break;
		case 3:
			doctor_oc_front.setImageBitmap(bitmap);
			hasImageMap.put(3, true);
			break;
		case 4:
			doctor_oc_reverse.setImageBitmap(bitmap);
			hasImageMap.put(4, true);
			break;
		}
	}

	/**
	 * Checks run in this order: ID number present and passing VerifyCheck, certificate number
	 * present, all four photos present, agreement accepted. The first failure shows a toast and
	 * stops.
	 */
	private void uploadImages() {

		credentialid = ed_text1.getText().toString().trim();
		if (StringUtil.isNullOrEmpty(credentialid)) {
			showToast("请输入身份证号");
			return;
		} else if (!VerifyCheck.isIDCardVerify(credentialid)) {
			showToast("身份证格式不正确");
			return;
		}

		credentialids = ed_text2.getText().toString().trim();
		if (StringUtil.isNullOrEmpty(credentialids)) {
			showToast("请输入执业证书编号");
			return;
		}

		// Keys 5 and 6 match no case and are skipped. The toast names the first empty slot in the
		// map's iteration order.
		for (Map.Entry<Integer, Boolean> entrys : hasImageMap.entrySet()) {
			switch (entrys.getKey()) {
			case 1:
				if (!entrys.getValue()) {
					showToast("请上传身份证正面");
					return;
				}
				break;
			case 2:
				if (!entrys.getValue()) {
					showToast("请上传身份证反面");
					return;

				}
				break;
			case 3:
				if (!entrys.getValue()) {
					showToast("请上传医生执业证书首页");
					return;

				}
				break;
			case 4:
				if (!entrys.getValue()) {
					showToast("请上传医生执业证书第二页");
					return;
				}
				break;
			}
		}
		if (!zhuce_xieyi) {
			showToast("请同意医生工作室协议");
			return;
		}
		// The counters are reset so that a retry after a failed or finished chain starts at slot 1
		// with a fresh dialog. Slots 1 and 2 send the ID number, and slots 3 and 4 the certificate
		// number.
		uploadStep = 1;
		uploadCount = 1;
		uploadHeader(accountId, "1144", doctorid, credentialid, picPath1, doctor_qc_front);
	}

	/**
	 * Removes the four hyphens of a random UUID, turning its 8-4-4-4-12 groups into one
	 * 32-character string.
	 */
	public static String getUUID() {
		String uuid = UUID.randomUUID().toString();
		// 去掉“-”符号
		return uuid.substring(0, 8) + uuid.substring(9, 13) + uuid.substring(14, 18) + uuid.substring(19, 23) + uuid.substring(24);
	}

	/**
	 * Writes bitmaps as a JPEG at quality 100 to files, creating Constants.rootFile if it is
	 * absent. It then records files' path in the picPath field for filecode, even when writing
	 * failed. A null bitmap throws inside the try and is only logged.
	 */
	public void getImgPath(File files, Bitmap bitmaps, String filecode) {
		OutputStream fOut = null;
		try {
			File file = null;
			Bitmap bitmap = null;
			file = files;
			bitmap = bitmaps;
			if (!Constants.rootFile.exists()) {
				Constants.rootFile.mkdirs();
			}
			fOut = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			// Closing here and again in finally does no harm, since a second close on a
			// FileOutputStream has no effect.
			fOut.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fOut != null) {
				try {
					fOut.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		if ("1144".equals(filecode)) {
			picPath1 = files.getPath();
			Log.e("anshuai", "picPath1=====" + picPath1);

		}

		if ("1152".equals(filecode)) {
			picPath2 = files.getPath();
			Log.e("anshuai", "picPath2=====" + picPath2);

		}
		if ("1146".equals(filecode)) {
			picPath3 = files.getPath();

			Log.e("anshuai", "picPath3=====" + picPath3);

		}
		if ("1147".equals(filecode)) {
			picPath4 = files.getPath();

			Log.e("anshuai", "picPath4=====" + picPath4);

		}

	}

	/**
	 * 根据Uri获取图片的文件路径并显示
	 */
	private void sendPicByUri(Uri selectedImage) {
		// Looks up the file path of a content URI through the MediaStore DATA column. picturePath
		// is null when no row or no such column comes back, and the literal text null is treated
		// the same way.
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
		if (cursor != null) {
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			String picturePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
			cursor.close();

			if (picturePath == null || picturePath.equals("null")) {
				Toast toast = Toast.makeText(getActivity(), "Can't find pictures", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			setPicToView(picturePath);
			Log.e("anshuai", "picturePath========" + picturePath);
		} else {
			// With no cursor, the URI's own path is taken as a file path.
			File file = new File(selectedImage.getPath());
			if (!file.exists()) {
				Toast toast = Toast.makeText(getActivity(), "Can't find pictures", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			Log.e("anshuai", "file.getAbsolutePath()=========" + file.getAbsolutePath());
			setPicToView(file.getAbsolutePath());
		}

	}

	/**
	 * Stores the path in the picPath field for picPathSlot before decoding, so the path is kept
	 * even if ImageUtil.ParseBitmap returns null. Only a successful decode reaches setImage and
	 * marks the slot present. The 480x320 copy is for display, while the upload reads the file
	 * itself. A slot outside 1 to 4 does nothing.
	 */
	private void setPicToView(String picturePath) {
		switch (picPathSlot) {

		case 3:
			picPath3 = picturePath;
			parseBitmap = ImageUtil.ParseBitmap(picturePath);
			if (parseBitmap != null) {
				Bitmap newBitmap = Bitmap.createScaledBitmap(parseBitmap, 480, 320, true);
				setImage(newBitmap);
			}
			break;

		case 2:
			picPath2 = picturePath;
			parseBitmap = ImageUtil.ParseBitmap(picturePath);
			if (parseBitmap != null) {
				Bitmap newBitmap = Bitmap.createScaledBitmap(parseBitmap, 480, 320, true);
				setImage(newBitmap);
			}
			break;

		case 4:
			picPath4 = picturePath;
			parseBitmap = ImageUtil.ParseBitmap(picturePath);
			if (parseBitmap != null) {
				Bitmap newBitmap = Bitmap.createScaledBitmap(parseBitmap, 480, 320, true);
				setImage(newBitmap);
			}
			break;

		case 1:
			picPath1 = picturePath;
			parseBitmap = ImageUtil.ParseBitmap(picturePath);
			if (parseBitmap != null) {
				Bitmap newBitmap = Bitmap.createScaledBitmap(parseBitmap, 480, 320, true);
				setImage(newBitmap);
			}
			break;
		}

	}

}
