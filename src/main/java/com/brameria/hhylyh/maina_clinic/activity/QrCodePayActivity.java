/*
 * Shows the Alipay and WeChat payment QR codes for one booking, whose bookedid comes from the
 * launching intent. A flag extra picks the title and whether the intro section shows. After
 * layout, the two image URLs are requested, and each is displayed only when the response code is
 * "0" and that URL is present.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maina_clinic.response.GetAliWxpictureResponse;

/**
 * 微信支付宝二维码支付界面
 * 
 */
public class QrCodePayActivity extends BaseActivity {

	private String title;
	private TextView tv_title;
	private ImageView iv_qr_ali;
	private ImageView iv_qr_wx;
	private int flag;
	/**
	 * Sent unchanged to getAliWXpicture, so a missing extra is passed as null.
	 */
	private String bookedid;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_qr_code_pay);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// A flag of 1 means payment mode: the title is "支付" and the intro section is hidden. Any
		// other value, including a missing extra (0), means order submission. The callers put it as a string.
		flag = "1".equals(getIntent().getStringExtra("flag")) ? 1 : 0;
		bookedid=getIntent().getStringExtra("bookedid");
		if (1 == flag) {
			title = "支付";
		} else {
			title="订单提交";
		}
		showTitle(this, title);
	}

	@Override
	public void initView() {
		// The back area is made visible and routed to onClickEvent, which just finishes the
		// screen.
		findViewById(R.id.ll_left).setVisibility(View.VISIBLE);
		findViewById(R.id.ll_left).setOnClickListener(this);
		LinearLayout ll_introduce = (LinearLayout) findViewById(R.id.ll_introduce);
		iv_qr_wx = (ImageView) findViewById(R.id.iv_qr_wx);
		iv_qr_ali = (ImageView) findViewById(R.id.iv_qr_ali);
		if (1 == flag) {
			ll_introduce.setVisibility(View.GONE);
		}
	}

	@Override
	public void dealLogicAfterInitView() {
		getAliWXPayPictur();
	}

	/**
	 * 获取微信、支付宝支付二维码图片
	 */
	public void getAliWXPayPictur() {
		getNetWorkDate(RequestMaker.getInstance().getAliWXpicture(bookedid),
				new HttpRequestAsyncTask.OnCompleteListener<GetAliWxpictureResponse>() {

					@Override
					public void onComplete(GetAliWxpictureResponse result, String msg) {
						if (result != null) {
							// A response with any other code shows nothing and no message; only a
							// null result produces the server-error toast.
							if ("0".equals(result.code)) {
								if (result.imgurlAli!=null) {
									RoundBitmapUtil.getInstance().displayImageNormal(result.imgurlAli,iv_qr_ali,
											QrCodePayActivity.this);
								}
								if (result.imgurlWx!=null) {
									RoundBitmapUtil.getInstance().displayImageNormal(result.imgurlWx,iv_qr_wx,
											QrCodePayActivity.this);
								}
							}
						} else {
							showToast("服务器异常");
						}
					}
				});
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_left:
				finish();
			break;
		default:
			break;
		}
	}

}
