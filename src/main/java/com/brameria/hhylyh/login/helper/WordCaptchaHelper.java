/*
 * Drives a click-word image captcha in a WordCaptchaDialog for one phone number. getImageCaptcha
 * stores the number and shows the dialog. The dialog asks for an image through its load listener,
 * and loadCaptcha fetches it and keeps the returned token and secret key. Tapped points go to
 * checkCaptcha, which encrypts them with that key and passes the verdict to the dialog. Any failed
 * check loads a fresh image. The caller gets the outcome through the listener given to
 * setOnResultListener.
 */
package com.brameria.hhylyh.login.helper;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brameria.hhylyh.login.response.ImageCaptchaGetResponse;
import com.brameria.hhylyh.service.ApiService;
import com.brameria.hhylyh.utils.GsonUtil;
import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.NetResponseListener;
import com.oasis.imagecaptcha.listener.CaptchaListener;
import com.oasis.imagecaptcha.model.Point;
import com.oasis.imagecaptcha.utils.AESUtil;
import com.oasis.imagecaptcha.widget.WordCaptchaDialog;
import com.oasis.imagecaptcha.widget.WordImageView;

import java.util.List;

public class WordCaptchaHelper {
	private Context mContext;
	private WordCaptchaDialog wordCaptchaDialog;
	private String mobile;

	// 验证图token
	private String token;
	// 验证图秘钥
	private String key;
	/**
	 * Built with the no-argument constructor, so it binds to the looper of the thread that
	 * constructs this helper; the helper must therefore be created on a looper thread such as the
	 * main thread.
	 */
	private Handler handler = new Handler();
	// 网络错误后是否已自动重试过一次
	private boolean loadRetried;

	public WordCaptchaHelper(Context activity) {
		this.mContext = activity;
		wordCaptchaDialog = new WordCaptchaDialog(activity);
		wordCaptchaDialog.initEvent(new WordImageView.WordListenner() {
			@Override
			public void onWord(List<Point> listPointWordReceive) {
				// This plain JSON of the tapped points is what checkCaptcha AES-encodes with the
				// current key.
				String words = new Gson().toJson(listPointWordReceive);
				checkCaptcha(words);
			}
		});
		wordCaptchaDialog.setOnLoadCaptchaListener(new CaptchaListener() {

			@Override
			public void onLoadCaptcha() {
				loadCaptcha();
			}
		});
	}

	// 发送图片验证
	public void getImageCaptcha(TextView et_phone_number) {
		// The text is trimmed, so a field holding only spaces counts as empty and the dialog is
		// not shown.
		final String phoneNumber = et_phone_number.getText().toString().trim();
		if (phoneNumber.equals("")) {
			Toast.makeText(et_phone_number.getContext().getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		setMobile(phoneNumber);
		show();
	}

	// 发送图片验证
	public void getImageCaptcha(String phoneNumber) {
		// Unlike the TextView overload this does not trim: null or "" is rejected, but "  " is
		// stored and the dialog opens.
		if (TextUtils.isEmpty(phoneNumber)) {
			Toast.makeText(mContext.getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		setMobile(phoneNumber);
		show();
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;

	}

	public void setOnResultListener(WordCaptchaDialog.OnResultsListener l) {
		wordCaptchaDialog.setOnResultsListener(l);
	}

	// 下载验证码并显示
	private void loadCaptcha() {
		ApiService.getImageCaptcha(new NetResponseListener() {
			@Override
			public void onNetResponse(BaseNetResponse response) {
				// Any received response clears the flag, even one that fails the checks below, so
				// a later network error gets its one automatic retry again.
				loadRetried = false;
				String result = (String) response.getExtra();
				ImageCaptchaGetResponse captchaGetResponse = GsonUtil.getGsonInfo().fromJson(result, ImageCaptchaGetResponse.class);
				// A usable image needs code 0, repCode "0000" and non-null repData; token and key
				// are kept because checkCaptcha needs both.
				if (captchaGetResponse != null && captchaGetResponse.code == 0 && captchaGetResponse.data!=null && "0000".equals(captchaGetResponse.data.repCode) && captchaGetResponse.data.repData != null) {
					token = captchaGetResponse.data.repData.getToken();
					key = captchaGetResponse.data.repData.getSecretKey();
					wordCaptchaDialog.setSuccessCaptcha(captchaGetResponse.data.repData);
				} else {
					wordCaptchaDialog.setErrorCaptcha();
				}
			}

			@Override
			public void onNetError(BaseNetResponse result) {
				wordCaptchaDialog.setErrorCaptcha();
				// Only one delayed retry per run of errors: the first error retries after 1000 ms;
				// if that also fails, the flag is still true and the dialog stays in its error
				// state.
				if (!loadRetried) {
					loadRetried = true;
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							loadCaptcha();
						}
					}, 1000);
				}
			}

		});
	}

	// 检查图片验证是否正确
	private void checkCaptcha(final String cryptedStr) {
		// Uses the token and key from the latest load, and the point JSON is AES-encoded with that
		// key before sending.
		ApiService.checkImageCaptcha(mobile, "CLICK_WORD", token, AESUtil.encode(cryptedStr, key), new NetResponseListener() {
			@Override
			public void onNetResponse(BaseNetResponse response) {
				String result = (String) response.getExtra();
				ImageCaptchaGetResponse captchaGetResponse = GsonUtil.getGsonInfo().fromJson(result, ImageCaptchaGetResponse.class);
				if (captchaGetResponse != null && captchaGetResponse.code == 0 && captchaGetResponse.data!=null&& "0000".equals(captchaGetResponse.data.repCode) && captchaGetResponse.data.repData != null && captchaGetResponse.data.repData.isResult()) {
					// Success also needs repData.isResult(); the dialog receives the unencrypted
					// point JSON together with the token and key.
					wordCaptchaDialog.checkCaptchaSuccess(null, cryptedStr, token, key);
				} else {
					wordCaptchaDialog.checkCaptchaFailure();
					// A rejected answer reloads at once, which replaces the token and key.
					loadCaptcha();
				}
			}

			@Override
			public void onNetError(BaseNetResponse result) {
				wordCaptchaDialog.checkCaptchaFailure();
				// A network error reloads after 1000 ms without checking loadRetried; that reload
				// still gets loadCaptcha's own single retry.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						loadCaptcha();
					}
				}, 1000);
			}
		});
	}


	public void show(){
		// Exceptions from the dialog are printed and swallowed rather than rethrown; hide does the
		// same for dismiss.
		try {
			wordCaptchaDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void hide(){
		try {
			wordCaptchaDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
