/*
 * Lets a nurse enter an ID card number and a practising certificate number, attach six document
 * photos and submit them for certification. On creation it fetches any earlier submission. For
 * each returned file code it downloads the image into a local file, shows it in the matching slot
 * and prefills the numbers. Tapping a slot records its number in mode and picPathSlot, then a
 * dialog opens the gallery or camera; onActivityResult resolves the chosen file and setPicToView
 * stores its path and shows it. Submitting checks the text fields, the slot flags and the
 * agreement checkbox, then uploads the six files one at a time through chained success callbacks
 * before opening ExpectTiJiao.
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
import com.brameria.hhylyh.login.response.AuthDateResponse;
import com.brameria.hhylyh.maind_manage.activity.StatementActivity;
import com.brameria.hhylyh.utils.DisplayUtil;
import com.brameria.hhylyh.utils.ImageUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.util.VerifyCheck;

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
import java.util.UUID;

/**
 * 护士类型艺师认证
 * 
 */
public class NurseAuthFragment extends BaseFragment implements View.OnClickListener {
	private LinearLayout back_button;
	private final static String TAG = "callback";
	/**
	 * Root of the inflated layout; initView and uploadImages both look up child views from it, so
	 * it must be set before either runs.
	 */
	private View view;
	Dialog bottomDialog;
	private ImageView doctor_qc_front, doctor_oc_front, doctor_oc_reverse,
			doctor_qc_reverse, doctor_oc_reverse2, doctor_oc_reverse3;
	/**
	 * hasImageMap holds, for slots 1 to 6, whether the slot already has an image, set by setData
	 * for server records or by setImage for a picked photo; uploadImages reads it to block
	 * submission. judgeImageMap is set true for the current mode when an upload starts and false
	 * when one fails.
	 */
	private HashMap<Integer, Boolean> judgeImageMap, hasImageMap;
	private Bitmap parseBitmap;
	/**
	 * Read from the logged-in user in onCreateView and sent with the auth data request and with
	 * every upload.
	 */
	private String accountId, nurseid;
	// 1: 身份证正面, 2:身份证反面 3:执业证书内页封面 4:执业证书内页信息 5:执业证书内页有效期 6:资格证内页封面
	public int mode;
	private String picpath;
	/**
	 * Set when the camera option is chosen and read back when the result for request code 2
	 * arrives.
	 */
	private File cameraFile;// 图片缓存文件
 
	public static final int TO_SELECT_PHOTO = 3;
	private EditText ed_text1;
	private EditText ed_text2;
	private TextView occupation_certificate_text;
	private TextView qualification_certificate_text;
	private CheckBox xieyi_queding;
	private TextView xieyi_jiemian;
	private boolean isSubBtn = false;
	/**
	 * Mirrors the agreement checkbox; it starts true so the box starts checked, and uploadImages
	 * refuses to submit while it is false.
	 */
	private boolean zhuce_xieyi = true;
	private List<AuthDataBean> mAuthDataList;
	protected static final int TO_UPLOAD_FILE = 1;
	protected static final int UPLOAD_FILE_DONE = 2;
	/**
	 * Local file paths for slots 1 to 6, the files uploadHeader actually reads. They are filled by
	 * getImgPath after a server image is downloaded or by setPicToView after a pick. Being static,
	 * they belong to the class, not to one fragment instance.
	 */
	private static String picPath1, picPath2, picPath3, picPath4, picPath5,
			picPath6;

	/**
	 * credentialid is the ID card number sent with codes 1151 and 1153, credentialids the
	 * certificate number sent with the other four, and monblie the last non-null value returned by
	 * an upload.
	 */
	private String credentialid, credentialids, monblie;
 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = View.inflate(getActivity(),
				R.layout.activity_idauth_doctor_bak, null);
		// Read before initView because initView calls initData, which sends these ids in the auth
		// data request.
		accountId = SoftApplication.softApplication.getUserInfo().accountid;
		nurseid = SoftApplication.softApplication.getUserInfo().nurseid;
		initView();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void initView() {

		xieyi_queding = (CheckBox) view.findViewById(R.id.xieyi_queding);
		xieyi_queding
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						zhuce_xieyi = isChecked;
					}
				});
		// Applies the initial true value so the box and the flag agree before the user touches it.
		xieyi_queding.setChecked(zhuce_xieyi);
		xieyi_jiemian = (TextView) view.findViewById(R.id.xieyi_jiemian);
		xieyi_jiemian.setOnClickListener(this);

		((TextView) view.findViewById(R.id.tv_title)).setText("上传证件");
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
		doctor_qc_reverse = (ImageView) view
				.findViewById(R.id.doctor_qc_reverse);
		doctor_oc_front = (ImageView) view.findViewById(R.id.doctor_oc_front);
		doctor_oc_reverse = (ImageView) view
				.findViewById(R.id.doctor_oc_reverse);
		doctor_oc_reverse2 = (ImageView) view
				.findViewById(R.id.doctor_oc_reverse2);
		doctor_oc_reverse3 = (ImageView) view
				.findViewById(R.id.doctor_oc_reverse3);
		occupation_certificate_text = (TextView) view.findViewById(R.id.occupation_certificate_text);
		occupation_certificate_text.setText(R.string.nurse_occupation_certificate);
		ed_text1 = (EditText) view.findViewById(R.id.ed_text1);
		ed_text2 = (EditText) view.findViewById(R.id.ed_text2);
		doctor_qc_front.setOnClickListener(this);
		doctor_qc_reverse.setOnClickListener(this);
		doctor_oc_front.setOnClickListener(this);
		doctor_oc_reverse.setOnClickListener(this);
		doctor_oc_reverse2.setOnClickListener(this);
		doctor_oc_reverse3.setOnClickListener(this);
		// The register button starts the submit path through uploadImages.
		view.findViewById(R.id.tv_register).setOnClickListener(this);
		judgeImageMap = new HashMap<Integer, Boolean>();
		hasImageMap = new HashMap<Integer, Boolean>();
		// Keys 1 to 6 match the slot numbers used by mode and picPathSlot. Every slot starts as "no
		// image".
		for (int i = 0; i < 6; i++) {
			// 判断图片 上传结果map
			judgeImageMap.put(i + 1, false);
			// 判断当前用户有没有上传图片map
			hasImageMap.put(i + 1, false);
		}

		// Runs last so the maps and views exist before the response handler's setData touches
		// them.
		initData();
	}

	private void initData() {
		mAuthDataList = new ArrayList<AuthDataBean>();
		getAuthDataList(accountId, nurseid);
	}

	private void getAuthDataList(String accountid, String nurseid) {
		Request request = RequestMaker.getInstance().getAuthDataRequest(
				accountid, nurseid);
		showProgressDialog();
		// Only a non-null response with code 0 and a non-null list fills the slots; any other
		// outcome just closes the dialog and leaves every slot empty.
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<AuthDateResponse>() {

			@Override
			public void onComplete(AuthDateResponse result, String resultString) {
				dismissProgressDialog();
				if (result != null && result.code == 0) {
					mAuthDataList = result.authDataList;

					if (mAuthDataList != null) {
						setData();
					}
				}
			}
		});
	}

	/**
	 * Each record's filecode picks one slot: 1151 to slot 1, 1153 to 2, 1149 to 3, 1196 to 4, 1197
	 * to 5, 1150 to 6. A record with any other code is ignored, and the slot is marked present
	 * even when its filepath is empty.
	 */
	private void setData() {
		for (AuthDataBean authDataBean : mAuthDataList) {
			if ("1151".equals(authDataBean.filecode)) {// 1151身份证正面
				hasImageMap.put(1, true);
				setImageInfo(authDataBean.filepath, doctor_qc_front,
						Constants.imagePath1, "1151");

				// Either ID card record can carry the ID number; if several do, the last one in
				// the list decides what ed_text1 shows.
				if (StringUtil.isNotNull(authDataBean.credentialid)) {// 身份证号
					credentialid = authDataBean.credentialid;
					ed_text1.setText(credentialid);// 设置身份证号码
				}

			}
			if ("1153".equals(authDataBean.filecode)) {// 1153身份证反面有效期
				hasImageMap.put(2, true);
				if (StringUtil.isNotNull(authDataBean.filepath)) {
					setImageInfo(authDataBean.filepath, doctor_qc_reverse,
							Constants.imagePath2, "1153");
				}
				if (StringUtil.isNotNull(authDataBean.credentialid)) {// 身份证号
					credentialid = authDataBean.credentialid;
					ed_text1.setText(credentialid);
				}

			}

			if ("1149".equals(authDataBean.filecode)) {// 1149执业证书内页封面
				hasImageMap.put(3, true);
				if (StringUtil.isNotNull(authDataBean.filepath)) {
					setImageInfo(authDataBean.filepath, doctor_oc_front,
							Constants.imagePath3, "1149");
					
				}

				// Any of the four certificate records can carry the certificate number, and the
				// last one with a value wins in ed_text2.
				if (StringUtil.isNotNull(authDataBean.credentialid)) {// 执业证编号
					credentialids = authDataBean.credentialid;
					ed_text2.setText(credentialids);// 设置执业证书编号
				}

			}
			if ("1196".equals(authDataBean.filecode)) {// 1196执业证内页信息
				hasImageMap.put(4, true);
				if (StringUtil.isNotNull(authDataBean.filepath)) {
					setImageInfo(authDataBean.filepath, doctor_oc_reverse,
							Constants.imagePath4, "1196");
					
				}

				if (StringUtil.isNotNull(authDataBean.credentialid)) {// 执业证编号
					credentialids = authDataBean.credentialid;
					ed_text2.setText(credentialids);
				}

			}
			if ("1197".equals(authDataBean.filecode)) {// 1197执业证内页有效期
				hasImageMap.put(5, true);
				if (StringUtil.isNotNull(authDataBean.filepath)) {
					// Slot 5 saves to Constants.imagePath6 and slot 6 to Constants.imagePath7, so
					// the local file names do not follow the slot numbers.
					setImageInfo(authDataBean.filepath, doctor_oc_reverse2,
							Constants.imagePath6, "1197");
					
				}
				if (StringUtil.isNotNull(authDataBean.credentialid)) {// 执业证编号
					credentialids = authDataBean.credentialid;
					ed_text2.setText(credentialids);
				}
			}

			if ("1150".equals(authDataBean.filecode)) {// 1150资格证内页信息
				hasImageMap.put(6, true);
				if (StringUtil.isNotNull(authDataBean.filepath)) {
					setImageInfo(authDataBean.filepath, doctor_oc_reverse3,
							Constants.imagePath7, "1150");
					
				}

				if (StringUtil.isNotNull(authDataBean.credentialid)) {// 执业证编号
					credentialids = authDataBean.credentialid;
					ed_text2.setText(credentialids);
				}

			}
		}
	}

	private void setImageInfo(final String urlPath, final ImageView imgView, final File filename, final String file_type) {
		String url = urlPath;
		
		System.out.println(url);
		DownPicHttpRequestAsyncTask.requestNetWork(getActivity(), url,
				new DownPicHttpRequestAsyncTask.OnDownCompleteListener() {
					@Override
					public void onDownComplete(Bitmap result) {
						// Saves the full-size download to the local file and points the matching
						// picPathN at it first, so a later submit re-uploads that copy even if the
						// user picks nothing new; only the on-screen copy is scaled to 480x320.
						getImgPath(filename, result, file_type);
						Bitmap mBitmap=Bitmap.createScaledBitmap(result, 480, 320, true);
						imgView.setImageBitmap(mBitmap);
					}
				});
	}

	/**
	 * Slot whose picPathN setPicToView overwrites when the next pick result arrives.
	 */
	public int picPathSlot;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.doctor_qc_front:
			// mode selects the ImageView and hasImageMap slot in setImage. picPathSlot selects which
			// picPathN setPicToView overwrites. Both must be set to the same slot before the
			// picker opens.
			mode = 1;
			picPathSlot = 1;
			ShowPickDialog();
			break;
		case R.id.doctor_qc_reverse:
			mode = 2;
			picPathSlot = 2;
			ShowPickDialog();
			break;
		case R.id.doctor_oc_front:
			mode = 3;
			picPathSlot = 3;
			ShowPickDialog();
			break;
		case R.id.doctor_oc_reverse:
			mode = 4;
			picPathSlot = 4;
			ShowPickDialog();
			break;
		case R.id.doctor_oc_reverse2:
			mode = 5;
			picPathSlot = 5;
			ShowPickDialog();
			break;
		case R.id.doctor_oc_reverse3:
			mode = 6;
			picPathSlot = 6;
			ShowPickDialog();
			break;
		case R.id.xieyi_jiemian:
			Intent toStatementIntent = new Intent(getActivity(),
					StatementActivity.class);
			toStatementIntent.putExtra("declareid", "302");
			startActivity(toStatementIntent);
			break;
		case R.id.tv_register:
			uploadImages(); 
			break;
		case R.id.back_button:
			getActivity().finish();
			break;
		default:
			break;
		}
	}

	/**
	 * uploadStep is the 1-based position of the upload in flight within the six-file chain;
	 * uploadCount counts calls made in the current chain. Both return to 1 after the chain
	 * finishes or fails.
	 */
	int uploadStep = 1;
	int uploadCount = 1;

	/**
	 * 上传图片
	 */
	public void uploadHeader(String accountid, String filecode, String staffid,
			String credentialid, String path, ImageView image) {
		// Builds a multipart request for one file and hands it to UpLoadImageHelper; the success
		// callback calls this method again for the next file code, so one call from uploadImages
		// drives the whole chain.
		judgeImageMap.put(mode, true);
		Request request = RequestMaker.getInstance()
				.getUploadAuthInfoRequest(accountid, filecode, staffid,
						credentialid, "");
		InputStream in = null;
		try {
			// With an empty path the stream stays null; a path that cannot be opened makes
			// FileInputStream throw, which lands in the catch below.
			if (StringUtil.isNotNull(path)) {
				in = new FileInputStream(path);
			}
			// The upload name is SystemClock.currentThreadTimeMillis() plus ".jpg", not the local
			// file name.
			FormFile formFile = new FormFile("file", in,
					SystemClock.currentThreadTimeMillis() + ".jpg");

			// uploadCount makes only the first call of a submit chain show the progress dialog. The
			// chained calls reuse it, and the sixth success or any failure dismisses it.
			if (uploadCount == 1) {
				showProgressDialog();
			}
			uploadCount++;
			UpLoadImageHelper.getInstance(getActivity()).upLoadingImage(
					request, formFile,
					new UpLoadImageHelper.OnUploadImageCompleteListener() {

						@Override
						public void onUploadImageSuccess(
								UpLoadingImageResponse response) {
							// Only a non-null value replaces monblie, so a later response without
							// it keeps the earlier value.
							if (response != null && response.monbile != null) {
								monblie = response.monbile;
							}

							// Each successful upload starts the next one, so the six files always
							// go one at a time in a fixed order: 1151, 1153, 1149, 1196, 1197,
							// 1150. Only after the sixth succeeds does the flow move on to
							// ExpectTiJiao and reset uploadStep and uploadCount to 1 for a later submit.
							if (uploadStep == 1) {
								uploadStep++;
								uploadHeader(accountId, "1153", nurseid,
										credentialid, picPath2, doctor_qc_reverse);
							} else if (uploadStep == 2) {
								uploadStep++;
								uploadHeader(accountId, "1149", nurseid,
										credentialids, picPath3,
										doctor_oc_front);
							} else if (uploadStep == 3) {
								uploadStep++;
								uploadHeader(accountId, "1196", nurseid,
										credentialids, picPath4,
										doctor_oc_reverse);
							} else if (uploadStep == 4) {
								uploadStep++;
								uploadHeader(accountId, "1197", nurseid,
										credentialids, picPath5,
										doctor_oc_reverse2);
							} else if (uploadStep == 5) {
								uploadStep++;
								uploadHeader(accountId, "1150", nurseid,
										credentialids, picPath6,
										doctor_oc_reverse3);
							} else if (uploadStep == 6) {
								// The sixth success ends the chain: it closes the dialog, opens
								// ExpectTiJiao and resets both counters so a new submit starts
								// again at 1151.
								dismissProgressDialog();
								Intent intent = new Intent(getActivity(),
										ExpectTiJiao.class);
								// The extra is added only when this final response itself carries
								// monbile.
								if(response!=null && response.monbile!=null){
									intent.putExtra("monblie", monblie);
								}
								getActivity().startActivity(intent);
								uploadStep = 1;
								uploadCount = 1;
							}
						}

						@Override
						public void onUploadImageFailed() {
							// No retry is made; resetting both counters makes the next submit
							// start from the first file and show the dialog again.
							judgeImageMap.put(mode, false);
							// 重新提交时从第一张开始上传
							uploadStep = 1;
							uploadCount = 1;
							showToast("文件上传失败，请检查网络");
							dismissProgressDialog();
						}
					});
		} catch (Exception e) {
			// Reached when the file for the current step cannot be opened or anything else throws
			// while setting up the upload; it resets the chain the same way as a failed upload.
			uploadStep = 1;
			uploadCount = 1;
			showToast("上传的文件路径不存在");
			dismissProgressDialog();
			e.printStackTrace();

		}
	}

	/**
	 * 上传头像对话框 选择照片或者拍照
	 */
	private void ShowPickDialog() {

		final Dialog dialog = new Dialog(getActivity(), R.style.Theme_dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.dialog);
		TextView textView2 = (TextView) dialog.findViewById(R.id.textView2);
		textView2.setText("提示");
		TextView textView1 = (TextView) dialog.findViewById(R.id.textView1);
		textView1.setText("请选择上传方式");

		WindowManager.LayoutParams lp = dialog.getWindow()
				.getAttributes();
		// The dialog is five sixths of the screen width; on a 1080-pixel-wide screen that is 1080
		// * 5 / 6 = 900 pixels.
		lp.width = DisplayUtil.getScreenWidth(getActivity()) * 5 / 6;
		dialog.getWindow().setAttributes(lp);

		TextView textView3 = (TextView) dialog.findViewById(R.id.textView3);
		textView3.setText("相册");
		textView3.setOnClickListener(new View.OnClickListener() {
			// 从相册获取
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent;
				// Below KitKat a generic image content picker is used; from KitKat on, the media
				// store picker is used, whose result sendPicByUri can resolve through the DATA
				// column.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
					intent = new Intent(Intent.ACTION_GET_CONTENT);
					intent.setType("image/*");
				} else {
					intent = new Intent(Intent.ACTION_PICK,
							android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				}
				// TO_UPLOAD_FILE routes the result to the gallery branch of onActivityResult.
				startActivityForResult(intent, TO_UPLOAD_FILE);
			}
		});

		TextView textView4 = (TextView) dialog.findViewById(R.id.textView4);
		textView4.setText("照相");
		textView4.setOnClickListener(new View.OnClickListener() {
			// 从相机获取
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// 指定调用相机拍照后照片的储存路径
				cameraFile = new File(Constants.rootFile, System
						.currentTimeMillis()
						+ ".jpg");
				// The folder is created first so the camera app has a place to write the file.
				cameraFile.getParentFile().mkdirs();
				// EXTRA_OUTPUT makes the camera write the full image to cameraFile, and the
				// literal request code 2 matches the camera case in onActivityResult.
				startActivityForResult(new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
						MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)),
						2);
			}
		});

		dialog.show();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or capture leaves every slot and path as it was.
		if (resultCode == Activity.RESULT_CANCELED) {
			return;
		}
		switch (requestCode) {
		case TO_UPLOAD_FILE:
			if (data != null) {
				Uri selectedImage = data.getData();
				if (selectedImage != null) {
					sendPicByUri(selectedImage);
				}
			}
			break;
		case 2:
			// 设置文件保存路径这里放在跟目录下
			if (cameraFile != null && cameraFile.exists()) {
				picpath = cameraFile.getAbsolutePath();

			}
			// If the camera file is missing, picpath keeps whatever value it held before and that
			// value is what setPicToView receives.
			setPicToView(picpath);
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Uses mode, set when the slot was tapped, to choose the ImageView and mark that slot present;
	 * any mode outside 1 to 6 changes nothing.
	 */
	private void setImage(Bitmap photo) {
		switch (mode) {
		case 1:
			doctor_qc_front.setImageBitmap(photo);
			hasImageMap.put(1, true);
			break;
		case 2:
			doctor_qc_reverse.setImageBitmap(photo);
			hasImageMap.put(2, true);
			break;
		case 3:
			doctor_oc_front.setImageBitmap(photo);
			hasImageMap.put(3, true);
			break;
		case 4:
			doctor_oc_reverse.setImageBitmap(photo);
			hasImageMap.put(4, true);
			break;
		case 5:
			doctor_oc_reverse2.setImageBitmap(photo);
			hasImageMap.put(5, true);
			break;
		case 6:
			doctor_oc_reverse3.setImageBitmap(photo);
			hasImageMap.put(6, true);
			break;
		default:
			break;
		}

	}

	/**
	 * 判断所有图片是否都有上传成功
	 */
	private void uploadImages() {
		// The checks run in a fixed order: ID number present and accepted by VerifyCheck,
		// certificate number present, image slots, then the agreement. The first failure shows its
		// toast and returns without uploading.
		credentialid = ((EditText) view.findViewById(R.id.ed_text1)).getText()
				.toString().trim();
		if (StringUtil.isNullOrEmpty(credentialid)) {
			showToast("请输入身份证号");
			return;
		} else {
			if (!VerifyCheck.isIDCardVerify(credentialid)) {// 如果验证身份证失败
				showToast("身份证格式不正确");
				return;
			}
		}
		credentialids = ((EditText) view.findViewById(R.id.ed_text2))
				.getText().toString().trim();
		if (StringUtil.isNullOrEmpty(credentialids)) {
			showToast("请输入执业证书编号");
			return;
		}

		// The first slot found with a false flag during this iteration produces its toast and
		// stops the submit.
		Iterator<Map.Entry<Integer, Boolean>> iterator = hasImageMap.entrySet()
				.iterator();

		while (iterator.hasNext()) {
			Map.Entry<Integer, Boolean> entry = iterator.next();// 1.通过entrySet()方法获取每一项
			switch (entry.getKey()) {
			case 1:
				if (entry.getValue() == false) {
					showToast("请上传身份证正面");
					return;
				}
				break;
			case 2:
				if (entry.getValue() == false) {
					showToast("请上传身份证反面");
					return;
				}
				break;
			case 3:
				if (entry.getValue() == false) {
					showToast("请上传护士执业证书首页");
					return;
				}
				break;
			case 4:
				if (entry.getValue() == false) {
					showToast("请上传护士执业证书首次注册页");
					return;
				}
				break;
			case 5:
				if (entry.getValue() == false) {
				}
				break;
			case 6:
				if (entry.getValue() == false) {
					showToast("请上传资格证书首页");
					return;
				}
				break;
			}

		}
		// The agreement is checked only after the numbers and images pass.
		if( !zhuce_xieyi ){
			showToast("请同意护士工作室协议");
			return;
		}
		
		// Starts the chain with slot 1; the remaining five uploads are started by the success
		// callback in uploadHeader.
		uploadHeader(accountId, "1151", nurseid, credentialid, picPath1,
				doctor_qc_front);
	}

	/**
	 * 创建一个唯一的uuid字符串(去掉连字符)
	 */
	public static String getUUID() {
		// UUID.toString gives 36 characters with hyphens at indexes 8, 13, 18 and 23; the five
		// substrings skip those four indexes, leaving 32 hex characters.
		UUID uuid = UUID.randomUUID();
		String str = uuid.toString();
		String uuidStr = str.substring(0, 8) + str.substring(9, 13)
				+ str.substring(14, 18) + str.substring(19, 23)
				+ str.substring(24);

		return uuidStr;
	}

	/**
	 * Writes the bitmap as a JPEG at quality 100 into the given file, then points the picPathN for
	 * the file code at that file. If writing throws, the stack trace is printed and the path is
	 * still assigned.
	 */
	public void getImgPath(File file, Bitmap bitmap, String type) {

		try {
			OutputStream out = new FileOutputStream(file);
			if (!Constants.rootFile.exists()) {
				Constants.rootFile.mkdirs();
			}
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Uses the same file code to slot mapping as setData.
		if ("1151".equals(type)) {
			picPath1 = file.getPath();
			Log.e("anshuai", "picPath1=====" + picPath1);
		}
		if ("1153".equals(type)) {
			picPath2 = file.getPath();
			Log.e("anshuai", "picPath2=====" + picPath2);
		}
		if ("1149".equals(type)) {
			picPath3 = file.getPath();
			Log.e("anshuai", "picPath3=====" + picPath3);
		}
		if ("1196".equals(type)) {
			picPath4 = file.getPath();
			Log.e("anshuai", "picPath4=====" + picPath4);
		}
		if ("1197".equals(type)) {
			picPath5 = file.getPath();
			Log.e("anshuai", "picPath5=====" + picPath5);
		}
		if ("1150".equals(type)) {
			picPath6 = file.getPath();
			Log.e("anshuai", "picPath6=====" + picPath6);
		}

	}

	private void sendPicByUri(Uri selectedImage) {
		// Asks the content resolver for the media store DATA column, the file system path of the
		// picked image.
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		Cursor cursor = getActivity().getContentResolver().query(
				selectedImage, filePathColumn, null, null, null);
		if (cursor != null) {
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			// The path is null when the cursor has no rows or the column is absent.
			String picturePath = cursor.moveToFirst() && columnIndex >= 0
					? cursor.getString(columnIndex) : null;
			cursor.close();
			// A null path or the literal text "null" is treated as no picture: a centred toast is
			// shown and no slot changes.
			if (picturePath == null || picturePath.equals("null")) {
				Toast toast = Toast
						.makeText(getActivity(), "Can't find pictures",
								Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			setPicToView(picturePath);
			Log.e("anshuai", "picturePath========" + picturePath);
		} else {
			// 返回的是null时 通过imageFile.getPath()方式处理
			File file = new File(selectedImage.getPath());
			if (!file.exists()) {
				Toast toast = Toast
						.makeText(getActivity(), "Can't find pictures",
								Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			Log.e("anshuai", "file.getAbsolutePath()========="
					+ file.getAbsolutePath());
			setPicToView(file.getAbsolutePath());

		}
	}

	/**
	 * 显示 选择或者拍照 上传的图片
	 * 
	 * @param picpath
	 */
	private void setPicToView(String picpath) {
		// 1: 身份证正面, 2:身份证反面 3:执业证书内页封面 4:执业证书内页信息 5:执业证书内页有效期 6:资格证内页封面
		switch (picPathSlot) {
		// Each case stores the path in its slot even when decoding fails. The decoded bitmap is
		// stretched to exactly 480x320, ignoring its aspect ratio, before setImage shows it.
		// setImage picks its slot from mode, so the slot is marked present only when the bitmap
		// decodes.
		case 1:
			picPath1 = picpath;
			parseBitmap = ImageUtil.ParseBitmap(picpath);
			if (parseBitmap != null) {
				Bitmap mBitmap=Bitmap.createScaledBitmap(parseBitmap, 480, 320, true);
				setImage(mBitmap);
			}
			break;
		case 2:
			picPath2 = picpath;
			parseBitmap = ImageUtil.ParseBitmap(picpath);
			if (parseBitmap != null) {
				Bitmap mBitmap=Bitmap.createScaledBitmap(parseBitmap, 480, 320, true);
				setImage(mBitmap);
			}
			break;
		case 3:
			picPath3 = picpath;
			parseBitmap = ImageUtil.ParseBitmap(picpath);
			if (parseBitmap != null) {
				Bitmap mBitmap=Bitmap.createScaledBitmap(parseBitmap, 480, 320, true);
				setImage(mBitmap);
			}
			break;
		case 4:
			picPath4 = picpath;
			parseBitmap = ImageUtil.ParseBitmap(picpath);
			if (parseBitmap != null) {
				Bitmap mBitmap=Bitmap.createScaledBitmap(parseBitmap, 480, 320, true);
				setImage(mBitmap);
			}
			break;
		case 5:
			picPath5 = picpath;
			parseBitmap = ImageUtil.ParseBitmap(picpath);
			if (parseBitmap != null) {
				Bitmap mBitmap=Bitmap.createScaledBitmap(parseBitmap, 480, 320, true);
				setImage(mBitmap);
			}
			break;
		case 6:
			picPath6 = picpath;
			parseBitmap = ImageUtil.ParseBitmap(picpath);
			if (parseBitmap != null) {
				Bitmap mBitmap=Bitmap.createScaledBitmap(parseBitmap, 480, 320, true);
				setImage(mBitmap);
			}
			break;
		}

	}


}
