/*
 * Loads one system message by message id and account id, then shows its icon, content and time and
 * reveals the detail container. Only after a detail arrives does it request the account's unread
 * count. That count is stored in shared preferences, and a "com.broadcast.boxin" broadcast is sent
 * to this package so a receiver can refresh. If the detail load fails, the unread refresh does not
 * run.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.maina_clinic.response.MySysMsgDetailResponse;
import com.brameria.hhylyh.maina_clinic.response.MyUnReadSysMsgResponse;
import com.brameria.hhylyh.util.StringUtil;

/**
 * 系统消息详情页面
 * 
 */
public class SysMsgDetailActivity extends BaseActivity {

	// 系统消息详情图片
	private ImageView ivSysMsgImg;
	// 系统消息详情内容
	private TextView tvSysMsgDetailContent;
	// 系统消息详情id
	private String id;
	// 系统消息详情accountid
	private String accountid;

	private LinearLayout ll_sys_message_detail;
	protected TextView tv_message_time;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_sysmessage_detail);
		dealBack(this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		id = getIntent().getStringExtra("id");
		// The extra key is "accountId" with a capital I, unlike the field name. Callers must use
		// that exact key.
		accountid = getIntent().getStringExtra("accountId");
	}

	@Override
	public void initView() {
		showTitle(this, "消息详情");
		dealBack(this);
		ivSysMsgImg = (ImageView) findViewById(R.id.iv_sysmsg_detailimg);
		tvSysMsgDetailContent = (TextView) findViewById(R.id.tv_sysmsg_detailcontent);
		ll_sys_message_detail = (LinearLayout) findViewById(R.id.ll_sys_message_detail);
		tv_message_time = (TextView) findViewById(R.id.tv_message_time);
	}

	@Override
	public void dealLogicAfterInitView() {
		getSysMsgDetail();
	}

	private void getSysMsgDetail() {
		// 查看消息
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getSysMsgDetailRequest(accountid, id),
				new HttpRequestAsyncTask.OnCompleteListener<MySysMsgDetailResponse>() {

					@Override
					public void onComplete(MySysMsgDetailResponse result, String resultString) {
						dismissProgressDialog();
						// A null result or a null sysMsg only closes the dialog. The container
						// stays as the layout left it, and the unread count is not refreshed.
						if (result != null && result.sysMsg != null) {
							// The icon loads only for a non-empty typeicon, so a message without
							// one keeps the layout's default image.
							if (StringUtil.isNotNull(result.sysMsg.typeicon)) {
								RoundBitmapUtil.getInstance().displayImageByNo(result.sysMsg.typeicon, ivSysMsgImg,
										SysMsgDetailActivity.this);
							}
							if (result.sysMsg.content != null) {
								// Prefixing "" turns the value into a String for setText.
								tvSysMsgDetailContent.setText("" + result.sysMsg.content);
							}
							if (result.sysMsg.createtime != null) {
								tv_message_time.setText("" + result.sysMsg.createtime);
							}
							// The container is made visible only on this success path.
							ll_sys_message_detail.setVisibility(View.VISIBLE);
							// 查看消息后，再次调用接口去进行未读消息
							getMyUnReadSysMsg();
						}
					}
				});
	}

	private void getMyUnReadSysMsg() {
		getNetWorkDate(RequestMaker.getInstance().getMyUnReadSysMsgRequest(accountid),
				new HttpRequestAsyncTask.OnCompleteListener<MyUnReadSysMsgResponse>() {

					@Override
					public void onComplete(MyUnReadSysMsgResponse result, String resultString) {
						// A failed or empty reply leaves the stored count and receivers untouched.
						if (result == null || result.data == null) {
							return;
						}
						// data must be a plain decimal integer such as "3", which stores 3. Any
						// other text makes Integer.parseInt throw NumberFormatException.
						SharedPrefHelper.getInstance().setUnReadMessageCount2(Integer.parseInt(result.data));
						Intent intent = new Intent();
						intent.setAction("com.broadcast.boxin");// 识别tag
						intent.setPackage(getPackageName());// 清单里的 BoxinReceiver 只收本应用指定包名的广播
						sendBroadcast(intent);// 广播出去
					}
				});
	}

	@Override
	public void onClickEvent(View v) {

	}
}
