/*
 * Lists the signed-in staff member's withdrawal bank cards and opens
 * AddBankCardInformationActivity to add one. Cards are fetched with OkHttp on each onResume from
 * the new_service base URL. The network callback runs off the main thread, so it switches with
 * runOnUiThread before parsing with Gson and touching the list or toasts. The cards list is shared
 * with the ArrayAdapter, whose rows show a masked card number.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.login.bean.UserInfo;
import com.brameria.hhylyh.maina_clinic.bean.AllBankCardBean;
import com.brameria.hhylyh.tengxuncallvideo.bussiness.OKHelper2;
import com.brameria.hhylyh.util.NetUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 提现设置：列出已绑定的提现银行卡，可新增银行卡
 */
public class GetMoneySet extends BaseActivity {

	private ListView lv_bank_card;
	private TextView tv_empty;
	/**
	 * Backing list of the ArrayAdapter, which keeps this same list, so clearing and refilling it
	 * and calling notifyDataSetChanged updates the rows.
	 */
	private final List<AllBankCardBean.DataBean.DatalistBean> cards = new ArrayList<AllBankCardBean.DataBean.DatalistBean>();
	private ArrayAdapter<AllBankCardBean.DataBean.DatalistBean> adapter;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_get_money_set);
		dealBack(this);
		showTitle(this, "提现设置");
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
		lv_bank_card = (ListView) findViewById(R.id.lv_bank_card);
		tv_empty = (TextView) findViewById(R.id.tv_bank_card_empty);
		findViewById(R.id.tv_add_bank_card).setOnClickListener(this);
		adapter = new ArrayAdapter<AllBankCardBean.DataBean.DatalistBean>(this, android.R.layout.simple_list_item_2,
				android.R.id.text1, cards) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// super.getView fills text1 with the item's toString(); both lines are then
				// overwritten with bank name and masked number, and holder name plus region.
				View view = super.getView(position, convertView, parent);
				AllBankCardBean.DataBean.DatalistBean card = getItem(position);
				((TextView) view.findViewById(android.R.id.text1)).setText(card.bankname + "  " + maskCardNo(card.cardno));
				((TextView) view.findViewById(android.R.id.text2)).setText(
						card.personname + "  " + card.provincename + card.cityname + card.districtname);
				return view;
			}
		};
		lv_bank_card.setAdapter(adapter);
		lv_bank_card.setEmptyView(tv_empty);
	}

	@Override
	protected void onResume() {
		// Reloading on every resume picks up a card added in AddBankCardInformationActivity when
		// the user comes back.
		super.onResume();
		getBankCards();
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View v) {
		if (v.getId() == R.id.tv_add_bank_card) {
			startActivity(new Intent(this, AddBankCardInformationActivity.class));
		}
	}

	/** 只露出卡号后四位 */
	static String maskCardNo(String cardno) {
		// Example: "6222020012345678" becomes "**** 5678", "1234" stays "1234" and null becomes
		// "".
		if (cardno == null || cardno.length() <= 4) {
			return cardno == null ? "" : cardno;
		}
		return "**** " + cardno.substring(cardno.length() - 4);
	}

	private void getBankCards() {
		if (!NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
			showToast(R.string.network_is_not_available);
			return;
		}
		// The URL is built from the service base address with the user's staff type and staff id
		// as query parameters.
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		String url = SoftApplication.softApplication.getAppInfo().new_service
				+ "/hisuc/balance/finance-accountwithdraw?staffType=" + userInfo.stafftype + "&staffId=" + userInfo.staffid;
		Request request = new Request.Builder().url(url).get().build();
		OKHelper2.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showToast("网络请求失败");
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				final boolean ok = response.isSuccessful();
				// The body is read here on OkHttp's background thread, and only the resulting
				// string reaches the UI thread; an unsuccessful response is closed unread.
				final String body = ok ? response.body().string() : null;
				if (!ok) {
					response.close();
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!ok) {
							showToast("服务器异常");
							return;
						}
						AllBankCardBean bean = new Gson().fromJson(body, AllBankCardBean.class);
						// Only code 200 replaces the list; a missing data or datalist leaves it
						// empty, and another code shows the server's msg.
						if (bean != null && bean.code == 200) {
							cards.clear();
							if (bean.data != null && bean.data.datalist != null) {
								cards.addAll(bean.data.datalist);
							}
							adapter.notifyDataSetChanged();
						} else if (bean != null) {
							showToast(bean.msg);
						}
					}
				});
			}
		});
	}
}
