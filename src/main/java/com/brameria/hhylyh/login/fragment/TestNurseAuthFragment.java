/*
 * Collects identity and certificate photos plus two ID numbers for a nurse account, and submits
 * them to the server. When the view is created, it fetches any stored records, fills the six image
 * slots and both text fields from them, and caches each downloaded image in that slot's fixed
 * local file. Tapping a slot offers gallery or camera. The picture then passes through a crop
 * activity, is written to the slot's file and is marked present in hasImageMap. Submitting
 * validates the inputs and then uploads the local files in a fixed order, one at a time. Each
 * success callback starts the next upload, uploadStep and uploadCount track the chain, and the
 * last success opens ExpectTiJiao.
 */
package com.brameria.hhylyh.login.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.contant.Constants;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.uploadimage.FormFile;
import com.brameria.hhylyh.framework.uploadimage.UpLoadImageHelper;
import com.brameria.hhylyh.framework.uploadimage.UpLoadingImageResponse;
import com.brameria.hhylyh.login.activity.ExpectTiJiao;
import com.brameria.hhylyh.login.bean.AuthDataBean;
import com.brameria.hhylyh.login.response.AuthDateResponse;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.utils.DisplayUtil;
import com.brameria.hhylyh.util.VerifyCheck;
import com.brameria.hhylyh.utils.XiuGaiTouXiangUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 护士注册审核
 */
public class TestNurseAuthFragment extends BaseFragment implements View.OnClickListener {
	private static final String TAG = "callback";
	/**
	 * Request code for the gallery pick. The camera request uses the literal 2 and the crop uses
	 * TO_SELECT_PHOTO, so onActivityResult can tell the three results apart.
	 */
	protected static final int TO_UPLOAD_FILE = 1;
	protected static final int UPLOAD_FILE_DONE = 2;
	public static final int TO_SELECT_PHOTO = 3;
	private View view ;
	private String accountId ;
	private ImageView doctor_qc_front ;
	private ImageView doctor_qc_reverse ;
	private ImageView doctor_oc_front ;
	private ImageView doctor_oc_reverse ;
	private ImageView doctor_oc_reverse2 ;
	private ImageView doctor_oc_reverse3 ;
	private LinearLayout back_button ;
	/**
	 * Per-slot flags with keys 1 to 6. An upload sets the entry for the current mode to true, and
	 * a failed upload sets it back to false. imageAuthSucc reads these flags.
	 */
	private HashMap<Integer,Boolean> judgeImageMap ;
	/**
	 * Per-slot flags with keys 1 to 6. A slot becomes true once it has a server record or a
	 * cropped picture. setImages requires every slot except 5, and the upload chain skips 1197
	 * when slot 5 is false.
	 */
	private HashMap<Integer,Boolean> hasImageMap ;
	private List<AuthDataBean> mAuthDataList ; 
	/**
	 * Both hold the slot (1 to 6) of the image last tapped. They must still hold it when the crop
	 * result arrives, because setPicToView and setImage read them then.
	 */
	public int mode;
	public int picPathSlot;
	private String nurseid ;
	/**
	 * Latest non-null monbile from an upload response. It is handed to ExpectTiJiao as the extra
	 * "monblie".
	 */
	private String monblie;
	private boolean isSubBtn = false ; 
	private EditText ed_text1,ed_text2 ;
	private String picPath = null;
	private File file,files;
	/**
	 * credentialid is the ID number, sent with 1151 and 1153. credentialids is the certificate
	 * number, sent with the other codes. Both come from server records and are overwritten from
	 * the text fields on submit.
	 */
	private String credentialid,credentialids;
	/**
	 * uploadStep is the chain position of the file whose success is being handled. uploadCount
	 * counts uploadHeader calls in the current chain, starting from 1.
	 */
	int uploadStep=1;
	int uploadCount=1;
	private TextView occupation_certificate_text ;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = View.inflate(getActivity(), R.layout.activity_idauth_doctor_bak, null);
		// Read once per view creation. Every fetch and upload uses these two ids.
		accountId = SoftApplication.softApplication.getUserInfo().accountid;
		nurseid = SoftApplication.softApplication.getUserInfo().nurseid ;
		Log.e("wk",accountId);
		
		initView();
		return view;
	}
	 @Override
     public void onActivityCreated(Bundle savedInstanceState) {
         super.onActivityCreated(savedInstanceState);
     }

	//初始化视图
	private void initView() {
		doctor_qc_front = (ImageView) view.findViewById(R.id.doctor_qc_front);
		doctor_qc_reverse = (ImageView) view.findViewById(R.id.doctor_qc_reverse);
		doctor_oc_front = (ImageView) view.findViewById(R.id.doctor_oc_front);
		doctor_oc_reverse = (ImageView) view.findViewById(R.id.doctor_oc_reverse);
		doctor_oc_reverse2 = (ImageView) view.findViewById(R.id.doctor_oc_reverse2);
		doctor_oc_reverse3 = (ImageView) view.findViewById(R.id.doctor_oc_reverse3);
		occupation_certificate_text = (TextView) view
				.findViewById(R.id.occupation_certificate_text);
		occupation_certificate_text.setText(R.string.nurse_occupation_certificate);
		ed_text1 = (EditText) view.findViewById(R.id.ed_text1);
		ed_text2= (EditText) view.findViewById(R.id.ed_text2);
		back_button =(LinearLayout)view.findViewById(R.id.back_button);
		back_button.setOnClickListener(this);
		doctor_qc_front.setOnClickListener(this);
		doctor_qc_reverse.setOnClickListener(this);
		doctor_oc_front.setOnClickListener(this);
		doctor_oc_reverse.setOnClickListener(this);
		doctor_oc_reverse2.setOnClickListener(this);
		doctor_oc_reverse3.setOnClickListener(this);
		view.findViewById(R.id.tv_register).setOnClickListener(this);
		//存放图片上传成功与否
		judgeImageMap = new HashMap<Integer, Boolean>() ;
		hasImageMap = new HashMap<Integer, Boolean>() ;
		// Both maps start with keys 1 to 6 set to false. This lets setImages see every slot and
		// lets hasImageMap.get(5) in the upload chain unbox without a missing key.
		for(int i=0;i<6;i++){
			judgeImageMap.put(i+1, false) ;
			hasImageMap.put(i+1, false) ;
		}
		// Runs last, because setData writes into the views and into hasImageMap, which must
		// already exist.
		initData();
	}
	
	
	//初始化数据
	private void initData() {
		mAuthDataList = new ArrayList<AuthDataBean>() ;
		getAuthDataList(accountId, nurseid) ;
	}
	//加载用户filecode
	private void getAuthDataList(String accountid,String nurseid){
		Request request = RequestMaker.getInstance().getAuthDataRequest(accountid, nurseid) ;
		showProgressDialog() ;
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<AuthDateResponse>() {
			
			@Override
			public void onComplete(AuthDateResponse result, String resultString) {
				// The dialog closes on every outcome. A null result, a nonzero code or a null list
				// leaves the screen empty and shows no message.
				dismissProgressDialog() ;
				if(result != null){
					if(result.code == 0){
						mAuthDataList =  result.authDataList ;
						if(mAuthDataList != null){
							setData() ;
						}
					}
				}
			}
		});
	}
	//刷新界面
	private void setData(){
		// Matches each record to a slot by filecode and ignores any other codes. A later record
		// with the same code overwrites the earlier one's image and text. Example: a record with
		// filecode "1196" and a filepath flags slot 4, loads into doctor_oc_reverse, caches to
		// imagePath4 and puts its credentialid in ed_text2.
		for(AuthDataBean authDataBean : mAuthDataList){
			if("1151".equals(authDataBean.filecode)){//身份证正面
				// The flag is set as soon as the record exists. This holds even when its image
				// never loads, so setImages will accept the slot.
				hasImageMap.put(1, true) ;
				setImageInfo(authDataBean.filepath,doctor_qc_front,Constants.imagePath1) ;
				if(StringUtil.isNotNull(authDataBean.credentialid)){
					credentialid =  authDataBean.credentialid;
					ed_text1.setText(credentialid) ;
				}
			}if("1153".equals(authDataBean.filecode)){//身份证反面
				hasImageMap.put(2, true) ;
				if(StringUtil.isNotNull(authDataBean.filepath)){
					setImageInfo(authDataBean.filepath,doctor_qc_reverse,Constants.imagePath2) ;
				}
				if(StringUtil.isNotNull(authDataBean.credentialid)){
					credentialid = authDataBean.credentialid;
					ed_text1.setText(credentialid) ;
				}
			}if("1149".equals(authDataBean.filecode)){//执业证书首页
				hasImageMap.put(3, true) ;
				if(StringUtil.isNotNull(authDataBean.filepath)){
					setImageInfo(authDataBean.filepath,doctor_oc_front,Constants.imagePath3) ;
				}
				if(StringUtil.isNotNull(authDataBean.credentialid)){
					credentialids = authDataBean.credentialid;
					ed_text2.setText(credentialids) ;
				}
			}if("1196".equals(authDataBean.filecode)){//执业证书注册页
				hasImageMap.put(4, true) ;
				if(StringUtil.isNotNull(authDataBean.filepath)){
					setImageInfo(authDataBean.filepath,doctor_oc_reverse,Constants.imagePath4) ;
				}
				if(StringUtil.isNotNull(authDataBean.credentialid)){
					credentialids = authDataBean.credentialid;
					ed_text2.setText(credentialids) ;
				}
				
			}if("1197".equals(authDataBean.filecode)){
				hasImageMap.put(5, true) ;
				if(StringUtil.isNotNull(authDataBean.filepath)){
					setImageInfo(authDataBean.filepath,doctor_oc_reverse2,Constants.imagePath6) ;
				}
				if(StringUtil.isNotNull(authDataBean.credentialid)){
					credentialids = authDataBean.credentialid;
					ed_text2.setText(credentialids) ;
				}
			}if("1150".equals(authDataBean.filecode)){//资格证书首页
				hasImageMap.put(6, true) ;
				if(StringUtil.isNotNull(authDataBean.filepath)){
					setImageInfo(authDataBean.filepath,doctor_oc_reverse3,Constants.imagePath7) ;
				}
				if(StringUtil.isNotNull(authDataBean.credentialid)){
					credentialids = authDataBean.credentialid;
					ed_text2.setText(credentialids) ;
				}
			}
		}
	}
	
	/**
	 * 从服务器加载图片并显示，同时保存到本地
	 * @param urlPath 图片地址
	 * @param imgView 需要显示的图片控件
	 * @param filename 本地存储的图片文件
	 */
	@SuppressWarnings("deprecation")
	private void setImageInfo(String urlPath ,final ImageView imgView,final File filename){
		// Loading is asynchronous. Only a completed load changes anything, and a failure or cancel
		// leaves both the view and the local file as they were.
		ImageLoader.getInstance().loadImage(urlPath, new ImageLoadingListener() {
			
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				
			}
			
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				imgView.setImageBitmap(loadedImage);
				// Saving the server image into the slot's Constants file lets a later submit
				// upload it without a new photo.
				getImgPath(filename, loadedImage);
			}
			
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		// An image tap only records the slot and opens the chooser. The picture itself arrives
		// later through onActivityResult.
		switch (v.getId()) {
		case R.id.doctor_qc_front://身份证正面
			mode = 1;
			picPathSlot = 1;
			ShowPickDialog();
			break;
		case R.id.doctor_qc_reverse://身份证反面
			mode = 2;
			picPathSlot = 2;
			ShowPickDialog();
			break;
		case R.id.doctor_oc_front:// 执业证书首页
			mode = 3;
			picPathSlot = 3;
			ShowPickDialog();
			break;
		case R.id.doctor_oc_reverse:// 执业证书注册页
			mode = 4;
			picPathSlot = 4;
			ShowPickDialog();
			break;
		case R.id.doctor_oc_reverse2:
			mode = 5;
			picPathSlot =5;
			ShowPickDialog();
			break;
		case R.id.doctor_oc_reverse3:// 资格证书首页
			mode = 6;
			picPathSlot = 6;
			ShowPickDialog();
			break;
		case R.id.tv_register:
			subAuth();
			break;
		case R.id.back_button:
			getActivity().finish();
			break;
		default:
			break;
		}

	}
	
	
	//提交认证
	private void subAuth() {
			setImages() ;
	}
	
	/**
	 * 
	 * @param accountid 用户accountid
	 * @param filecode 图片编码 1151：身份证A面  1153：身份证B面   1149：执业证书首页  1196：执业证书注册页
	 * @param staffid 个人编码
	 * @param credentialid 证件编号
	 * @param path 图片路径
	 */
	public void uploadHeader(String accountid,String filecode,String staffid,String credentialid,String path,ImageView image){
		judgeImageMap.put(mode, true) ;
		Request request = RequestMaker.getInstance().getUploadAuthInfoRequest(accountid, filecode, staffid, credentialid,"");
		InputStream in = null ;
		try {
			// With a null or empty path, the stream stays null. A path with no file makes
			// FileInputStream throw, and the catch below ends the chain.
			if(StringUtil.isNotNull(path)){
				in = new FileInputStream(path) ;			
			}
			// The file name sent is the current thread's CPU time in milliseconds plus ".jpg".
			FormFile formFile = new FormFile("file", in, SystemClock.currentThreadTimeMillis() + ".jpg");
			// uploadCount starts at 1 and rises on every call, so the progress dialog appears only once,
			// for the first file of the chain. It is dismissed, and uploadCount reset, after the last
			// success, a failed upload or a file that cannot be opened.
			if(uploadCount ==1 ){
				showProgressDialog() ;
			}
			uploadCount++;
			UpLoadImageHelper.getInstance(getActivity()).upLoadingImage(request, formFile, new UpLoadImageHelper.OnUploadImageCompleteListener() {

				@Override
				public void onUploadImageSuccess(UpLoadingImageResponse response) {
					//上传成功后依次上传下一张图片
					if(response != null){
						if(response.monbile != null){
							monblie = response.monbile;
						}
					}
					// Each success starts the next upload, so the files go one at a time in a fixed
					// order: 1151, 1153, 1149, 1196, 1197 (skipped when slot 5 is empty), 1150. uploadStep counts how many have
					// finished. When the sixth succeeds, the dialog closes, ExpectTiJiao opens and
					// uploadStep goes back to 1 for a later submit.
					if(uploadStep == 1){
						uploadStep = uploadStep + 1 ;
						picPath = Constants.imagePath2.getPath();
						uploadHeader(accountId, "1153", nurseid,credentialid,picPath,doctor_qc_reverse);
					}else if(uploadStep == 2){
						uploadStep = uploadStep + 1 ;
						picPath = Constants.imagePath3.getPath();
						uploadHeader(accountId, "1149", nurseid,credentialids,picPath,doctor_oc_front);
					}else if(uploadStep == 3){
						uploadStep = uploadStep + 1 ;
						picPath = Constants.imagePath4.getPath();
						uploadHeader(accountId, "1196", nurseid,credentialids,picPath,doctor_oc_reverse);
					}else if(uploadStep == 4 && !hasImageMap.get(5)){
						uploadStep = uploadStep + 2 ;
						picPath = Constants.imagePath7.getPath();
						uploadHeader(accountId, "1150", nurseid,credentialids,picPath,doctor_oc_reverse3);
					}else if(uploadStep == 4){
						uploadStep = uploadStep + 1 ;
						picPath = Constants.imagePath6.getPath();
						uploadHeader(accountId, "1197", nurseid,credentialids,picPath,doctor_oc_reverse2);
					}else if(uploadStep == 5){
						uploadStep = uploadStep + 1 ;
						picPath = Constants.imagePath7.getPath();
						uploadHeader(accountId, "1150", nurseid,credentialids,picPath,doctor_oc_reverse3);
					}else if(uploadStep == 6){
						dismissProgressDialog() ;
						Intent intent = new Intent(getActivity(),ExpectTiJiao.class);
						if(response != null){
							if(response.monbile != null){
								intent.putExtra("monblie", monblie);
							}
						}

						getActivity().startActivity(intent);
						// Resetting both counters lets a later submit start a fresh chain, with
						// the dialog shown again.
						uploadStep = 1 ;
						uploadCount = 1 ;
					}
				}

				@Override
				public void onUploadImageFailed() {
					// The chain stops here. Files already uploaded stay on the server, and the
					// next submit restarts from 1151.
					judgeImageMap.put(mode, false) ;
					dismissProgressDialog() ;
					uploadStep = 1 ;
					uploadCount = 1 ;
					showToast("文件上传失败，请检查网络") ;
				}
			});
		} catch (Exception e) {
			// Covers only errors thrown while opening the file or starting the upload. Failures
			// reported later arrive through onUploadImageFailed instead.
			dismissProgressDialog() ;
			uploadStep = 1 ;
			uploadCount = 1 ;
			showToast("上传的文件路径不存在") ;
			e.printStackTrace();
		}
	}
	
	private void ShowPickDialog() {
		final Dialog dialog = new Dialog(getActivity(), R.style.Theme_dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.dialog);
		// 设置界面的标题和内容
		((TextView) dialog.findViewById(R.id.textView2)).setText("提示");

		((TextView) dialog.findViewById(R.id.textView1))
				.setText("请选择上传方式");
		// 设置弹窗的宽度
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// The dialog is five-sixths of the screen width; for example, 1080 px gives 900 px.
		// Multiplying before dividing keeps integer precision.
		lp.width = DisplayUtil.getScreenWidth(getActivity()) * 5 / 6;
		window.setAttributes(lp);
		// 相册按钮
		TextView btu_cancel = (TextView) dialog
				.findViewById(R.id.textView3);
		btu_cancel.setText("相册");
		btu_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, TO_UPLOAD_FILE);
			}
		});
		// 拍照按钮
		TextView btu_affirm = (TextView) dialog
				.findViewById(R.id.textView4);
		btu_affirm.setText("照相");
		btu_affirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent_camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// No output URI is supplied, so the camera returns its picture as a small bitmap
				// in the "data" extra, which getUri handles.
				startActivityForResult(intent_camera, 2);
			}
		});
		dialog.show();
	}
	
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// A cancelled pick, photo or crop changes nothing.
    	if(resultCode !=Activity.RESULT_CANCELED){
        switch (requestCode) {
             case TO_UPLOAD_FILE://从相册选取照片
              //获得图片的uri
                 Uri uri = getUri(data);
                 
                 //将uri传递给裁剪方法进行裁剪
                 startPhotoZoom(uri);
                 break;
             case 2://直接拍照
            	 Uri uri_pz = getUri(data);
                 startPhotoZoom(uri_pz);
                 break;
             case TO_SELECT_PHOTO://裁剪后设置图片
                 if (data != null) {
                     setPicToView(data);
                 }
                 break;
        }
        // super is reached only for results that were not cancelled.
        super.onActivityResult(requestCode, resultCode, data);
    }
    }
    private Uri getUri(Intent data) {
    	// The folder must exist before a camera thumbnail can be written into it.
    	if (!XiuGaiTouXiangUtil.PHOTO_DIR.exists()){
    		XiuGaiTouXiangUtil.PHOTO_DIR.mkdirs();
    	}
        // A gallery pick returns a content URI. When no URI comes back, the bitmap from the "data"
        // extra is saved as JPEG at quality 100 under a random name, and that file's URI is
        // returned.
        Uri uri = data.getData();
        if (uri == null) {//未返回uri时，将返回的图片保存到本地
        	// getUUID gives 32 hex characters, so each capture gets its own file.
        	File imgFile = new File(XiuGaiTouXiangUtil.PHOTO_DIR, getUUID() + ".jpg");
    		Bitmap photo = (Bitmap) data.getExtras().get("data");
    		FileOutputStream fos = null;
    		try {
    			fos = new FileOutputStream(imgFile);
    			photo.compress(Bitmap.CompressFormat.JPEG, 100, fos);
    		} catch (Exception e) {
    			e.printStackTrace();
    		} finally {
    			try {
    				if (fos != null) {
    					fos.flush();
    					fos.close();
    				}
    			} catch (IOException e) {
    				e.printStackTrace();
    			}
    		}
            uri = Uri.fromFile(imgFile);
        }
        return uri;
    }
	 /** 
     * 裁剪图片方法实现 
     *  
     * @param uri 
     */  
	public void startPhotoZoom(Uri uri) {
		
		// The result comes back under TO_SELECT_PHOTO. "return-data" true asks for the cropped
		// bitmap in the "data" extra, which setPicToView reads.
		Intent intent = new Intent("com.android.camera.action.CROP");  
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例  
		intent.putExtra("aspectX", 1);  
		intent.putExtra("aspectY", 1);
		// Requests a 376 by 246 pixel output bitmap.
		intent.putExtra("outputX", 376); 
		intent.putExtra("outputY", 246);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, TO_SELECT_PHOTO);  
	}
	
	private void setPicToView(Intent picdata) {
		 Bundle extras = picdata.getExtras();
		// picPathSlot picks the local file and mode picks the ImageView. onClick always sets both to the
		// same slot. Slots 5 and 6 use imagePath6 and imagePath7, the same files the upload chain
		// reads for 1197 and 1150.
		switch (picPathSlot) {
		case 1:
			file = Constants.imagePath1;
			break;
		case 2:
			file = Constants.imagePath2;
			break;
		case 3:
			file = Constants.imagePath3;
			break;
		case 4:
			file = Constants.imagePath4;
			break;
		case 5:
			file = Constants.imagePath6;
			break;
		case 6:
			file = Constants.imagePath7;
			break;

		default:
			break;
		}
		 
		// Without extras, nothing is saved and the slot stays unmarked.
		if (extras != null) { 
			Bitmap photo = (Bitmap) extras.get("data");
			OutputStream out;
			try {
				// Constants.rootFile is created before the slot's file is opened for writing.
				if (!Constants.rootFile.exists()) {
					Constants.rootFile.mkdirs();
				}
				out = new FileOutputStream(file);
				photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Runs even when writing the file threw, so the view and flag still update. The upload
			// chain later reads whatever that file holds.
			setImage(photo);
		}
	}
	private void setImage(Bitmap photo) {
		// A mode outside 1 to 6 changes no view or flag.
		switch (mode) {
		case 1:
			doctor_qc_front.setImageBitmap(photo);
			hasImageMap.put(1, true) ;//证件照正面标记
			break;
		case 2:
			doctor_qc_reverse.setImageBitmap(photo);
			hasImageMap.put(2, true) ;// 证件照反面标志
			break;
		case 3:
			doctor_oc_front.setImageBitmap(photo);
			hasImageMap.put(3, true) ;// 执业证书首页标志
			break;
		case 4:
			doctor_oc_reverse.setImageBitmap(photo);
			hasImageMap.put(4, true) ;// 执业证书注册页标志
			break;
		case 5:
			doctor_oc_reverse2.setImageBitmap(photo);
			hasImageMap.put(5, true) ;
			break;
		case 6:
			doctor_oc_reverse3.setImageBitmap(photo);
			hasImageMap.put(6, true) ;// 资格证书首页标志
			break;

		default:
			break;
		}
	}
	/**
	 * Checks in order: ID number present, ID number format, certificate number present, then slot
	 * flags. The first failure shows its toast and returns before any upload.
	 */
	private void setImages() {
		//判断是否提交了所有的图片
		picPath = Constants.imagePath1.getPath();
		Log.i(TAG, picPath);
			credentialid = ed_text1.getText().toString().trim();
			if(StringUtil.isNullOrEmpty(credentialid)){
				showToast("请输入身份证号") ;
				return ;
			}else if(!VerifyCheck.isIDCardVerify(credentialid)){
				showToast("身份证格式不正确") ;
				return ;
			}
			credentialids = ed_text2.getText().toString().trim();
			if(!StringUtil.isNullOrEmpty(credentialids)){
				//判断证件照是否已经拍照
				Iterator<Map.Entry<Integer, Boolean>> it = hasImageMap.entrySet().iterator() ;
				Map.Entry<Integer, Boolean> entry = null ;
				// The first false flag found stops the check with its toast. Slot 5's branch shows
				// nothing, so that photo is optional.
				while(it.hasNext()){
					entry = it.next() ;
					switch (entry.getKey()) {
					case 1:
						if(!entry.getValue()){
							showToast("请上传身份证正面") ;return ;
						}
						break;
					case 2:
						if(!entry.getValue()){
							showToast("请上传身份证反面") ;return ;
						}
						break;
					case 3:
						if(!entry.getValue()){
							showToast("请上传护士执业证书首页") ;return ;
						}
						break;
					case 4:
						if(!entry.getValue()){
							showToast("请上传护士执业证书首次注册页") ;return ;
						}
						break;
					case 5:
						if(!entry.getValue()){
						}
						break;
					
					case 6:
						if(!entry.getValue()){
							showToast("请上传资格证书首页") ;return ;
						}
						break;
					default:
						break;
					}
				}
				// Uploading begins with the ID front (1151). The others follow from the
				// success callback in uploadHeader, each read from its fixed Constants file.
				uploadHeader(accountId, "1151", nurseid,credentialid,picPath,doctor_qc_front);

			}else{
				showToast("请输入执业证书编号") ;
				return ;
			}
	
			
			
	}
	
	/**
	 * Returns true when at least one slot's flag is true, and false when all six are false.
	 */
	private boolean imageAuthSucc(){
		boolean isSucc = false ;
		Iterator<Map.Entry<Integer, Boolean>> it = judgeImageMap.entrySet().iterator() ;
		Map.Entry<Integer, Boolean> entry = null ;
		while(it.hasNext()){
			entry = it.next() ;
			//判断证件照的认证状态
			if(entry.getValue()){
				isSucc = true ;
				break ;
			}
		}
		return isSucc ;
	}
	
	
	/****************************************获得uuid****************************************/
	/**
	 * 获得32位uuid
	 * @return
	 */
	public static String getUUID(){
        String uuid = UUID.randomUUID().toString();
        // Drops the four hyphens at indices 8, 13, 18 and 23 of the 36-character UUID string,
        // leaving 32 hex characters.
        return uuid.substring(0,8)+uuid.substring(9,13)+uuid.substring(14,18)+uuid.substring(19,23)+uuid.substring(24);
    }
	
	/**
	 * 将图片保存到本地文件
	 * @param file 路径
	 * @param bitmap 图片
	 */
	public void getImgPath(File file,Bitmap bitmap){
		// Writes the bitmap as JPEG at quality 100, replacing the file's contents. Errors are only
		// printed.
		OutputStream out;
		try {
			if (!Constants.rootFile.exists()) {
				Constants.rootFile.mkdirs();
			}
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
