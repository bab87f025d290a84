/*
 * Shows two notification-state labels and a close action, and offers the close action only while
 * the wechat flag is on. initView binds the labels and hides the close action, and
 * dealLogicAfterInitView then queries the switch. showSwitch is the only place that changes the
 * labels, and it is fed by that query or by a successful close. Both requests show a progress
 * dialog that each callback dismisses first, and responses are parsed from the response's extra
 * string.
 */
package com.brameria.hhylyh.login.activity;

import android.view.View;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.main.bean.WXMessageNotifyBean;
import com.brameria.hhylyh.service.ApiService;
import com.brameria.hhylyh.utils.GsonUtil;
import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.NetResponseListener;

/**
 * 消息提醒设置：显示微信消息提醒（微信、公众号）是否已开启；已开启时可以关闭。
 * 开启需要在微信中关注公众号完成，本页只提示，不提供开启操作。
 */
public class SetMessageNotifyActivity extends BaseActivity {

	private TextView tv_wx_notify_status;
	private TextView tv_official_accounts_status;
	private TextView tv_close_notify;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_set_message_notify);
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
		showTitle(this, "消息提醒");
		dealBack(this);
		tv_wx_notify_status = (TextView) findViewById(R.id.tv_wx_notify_status);
		tv_official_accounts_status = (TextView) findViewById(R.id.tv_official_accounts_status);
		tv_close_notify = (TextView) findViewById(R.id.tv_close_notify);
		tv_close_notify.setOnClickListener(this);
		// Hidden until a query reports the wechat flag as 1, so close is offered only when there
		// is something to close.
		tv_close_notify.setVisibility(View.GONE);
	}

	@Override
	public void dealLogicAfterInitView() {
		getNotifySwitch();
	}

	@Override
	public void onClickEvent(View view) {
		if (view.getId() == R.id.tv_close_notify) {
			closeNotify();
		}
	}

	/**
	 * 查询开关状态。code 不为 0 时提示服务端的 message，状态保持不变。
	 */
	private void getNotifySwitch() {
		showProgressDialog();
		ApiService.getWXMessageNotifySwitch(new NetResponseListener() {
			@Override
			public void onNetResponse(BaseNetResponse response) {
				dismissProgressDialog();
				WXMessageNotifyBean bean = parse(response);
				if (bean == null) {
					return;
				}
				// Code 0 with a null data block changes nothing on screen, and the labels keep
				// whatever text the layout set.
				if (bean.code == 0) {
					if (bean.data != null) {
						// Only the value 1 counts as on, and any other number shows the off text.
						// Example: isWechat 1 and isOfficialAccounts 0 give 已开启 and 未关注 and show
						// the close action.
						showSwitch(bean.data.isWechat == 1, bean.data.isOfficialAccounts == 1);
					}
				} else {
					showToast(bean.message);
				}
			}

			@Override
			public void onNetError(BaseNetResponse response) {
				dismissProgressDialog();
				showToast("网络异常，请稍后重试");
			}
		});
	}

	/**
	 * 关闭微信消息提醒，成功后两项都显示为未开启。
	 */
	private void closeNotify() {
		showProgressDialog();
		ApiService.colseWXMessageNotify(new NetResponseListener() {
			@Override
			public void onNetResponse(BaseNetResponse response) {
				dismissProgressDialog();
				WXMessageNotifyBean bean = parse(response);
				if (bean == null) {
					return;
				}
				if (bean.code == 0) {
					showToast("已关闭消息提醒");
					// Sets both labels locally instead of querying again, which also hides the
					// close action.
					showSwitch(false, false);
				} else {
					showToast(bean.message);
				}
			}

			@Override
			public void onNetError(BaseNetResponse response) {
				dismissProgressDialog();
				showToast("网络异常，请稍后重试");
			}
		});
	}

	/**
	 * Returns null for a missing response or extra, and the callers then return silently with the
	 * dialog already dismissed. The extra is cast to String before Gson parses it.
	 */
	private WXMessageNotifyBean parse(BaseNetResponse response) {
		if (response == null || response.getExtra() == null) {
			return null;
		}
		return GsonUtil.getGsonInfo().fromJson((String) response.getExtra(), WXMessageNotifyBean.class);
	}

	private void showSwitch(boolean wechatOn, boolean officialAccountsOn) {
		tv_wx_notify_status.setText(wechatOn ? "已开启" : "未开启");
		tv_official_accounts_status.setText(officialAccountsOn ? "已关注" : "未关注");
		// Visibility follows only the wechat flag, not the follow state.
		tv_close_notify.setVisibility(wechatOn ? View.VISIBLE : View.GONE);
	}
}
