/*
 * Shows a booking's bill, lets the client choose a service card and a coupon, recomputes the cash
 * still owed, and submits the payment. The intent extras are read first, the views are bound next,
 * and then two requests start. The card response preselects the first card and writes the first
 * cash figure, while the coupon response only fills couponList. Both picker dialogs share one
 * Dialog and the fields totalprice, chargemoney and couponprice2. The confirm click reads the cash
 * back from the tv_money_cash label and sends it with the chosen card and coupon ids.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maina_clinic.adapter.CouponInfoListAdapter;
import com.brameria.hhylyh.maina_clinic.adapter.ServiceCardInfoListAdapter;
import com.brameria.hhylyh.maina_clinic.bean.CouponInfo;
import com.brameria.hhylyh.maina_clinic.bean.ServiceCardInfo;
import com.brameria.hhylyh.maina_clinic.response.CouponInfoResponse;
import com.brameria.hhylyh.maina_clinic.response.ServiceCardInfoResponse;

import java.util.ArrayList;

/**
 * 确认服务费详情
 * 
 */
public class BookedDetailActivity extends BaseActivity {
	private String orderid;
	/** 护士ID */
	private String homecareid;
	private String accountid;
	private View ll_service_card;
	private View ll_coupon;
	private TextView tv_servicecard;// 服务卡
	private TextView tv_coupon;// 优惠券
	private TextView tv_coupon_price;// 抵扣优惠券金额
	private TextView tv_confirm;
	private TextView tv_card_limit_content;// 服务卡提示
	/** 优惠券/服务卡选择框 */
	private Dialog dialog;
	private ServiceCardInfoListAdapter serviceCardAdapter;
	private CouponInfoListAdapter couponadapter;
	private ArrayList<CouponInfo> couponList = new ArrayList<CouponInfo>();
	/**优惠券id*/
	protected String couponid="";
	/**服务卡id*/
	protected String clubcardid;
	/**服务卡余额*/
	private String balance;
	/**服务卡抵扣金额*/
	private double chargemoney=0;
	private ArrayList<ServiceCardInfo> serviceCardList = new ArrayList<ServiceCardInfo>();
	private String total;
	private String supplies;
	private TextView tv_bookmoney;
	private String crash;
	/**实际支付金额*/
	private TextView tv_money_cash;
	/**总价格*/
	private double totalprice;
	private String couponPrice;
	protected String clubcardtype;
	private double couponprice2;
	private String serviceprice;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_booked_detail);
	}

	@Override
	public void dealLogicBeforeInitView() {
		orderid = getIntent().getStringExtra("bookedid");
		homecareid = getIntent().getStringExtra("homecareid");
		accountid = getIntent().getStringExtra("accountid");
		total = getIntent().getStringExtra("total");
		supplies = getIntent().getStringExtra("supplies");
		serviceprice = getIntent().getStringExtra("serviceprice");
		// parseDouble throws here if the "total" extra is missing or not numeric, so callers must
		// always pass it.
		totalprice = Double.parseDouble(total);
	}

	@Override
	public void initView() {
		dealBack(this);
		showTitle(this, "账单详情");
		ll_service_card = findViewById(R.id.ll_service_card);
		ll_coupon = findViewById(R.id.ll_coupon);
		tv_bookmoney =  (TextView) findViewById(R.id.tv_bookmoney);
		tv_servicecard = (TextView) findViewById(R.id.tv_servicecard);
		tv_coupon = (TextView) findViewById(R.id.tv_coupon);
		tv_coupon_price = (TextView) findViewById(R.id.tv_coupon_price);
		tv_money_cash = (TextView) findViewById(R.id.tv_money_cash);
		tv_confirm = (TextView) findViewById(R.id.tv_confirm);
		tv_card_limit_content = (TextView)findViewById(R.id.tv_card_limit_content);
		ll_service_card.setOnClickListener(this);
		ll_coupon.setOnClickListener(this);
		tv_confirm.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		// The bill label is only written when total has text, prefixed with "¥" like every amount
		// label here.
		if(!StringUtil.isNullOrEmpty(total)){
			tv_bookmoney.setText("¥" + total);
		}
		// 服务卡
		getServiceCardForClient(accountid, homecareid);
		// 优惠券
		getCouponInfo(orderid);
	}

	@Override
	public void onClickEvent(View v) {
		// The back arrow closes the screen, the two rows open their pickers, and confirm starts
		// payment.
		switch (v.getId()) {
		case R.id.ll_left_img:
			this.finish();
			break;
		// 服务卡
		case R.id.ll_service_card:
			initServiceCardDialog();
			break;
		// 优惠券
		case R.id.ll_coupon:
			initCouponDialog();
			break;
		// 确认支付
		case R.id.tv_confirm:
			try {
			// Every text written to tv_money_cash starts with "¥", and substring(1) strips it. If
			// the label is still empty, the exception is caught and no payment is sent.
			crash = tv_money_cash.getText().toString().substring(1);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			// Disabling confirm blocks a second payment while the request is pending; only the
			// failure paths of getServicePayForNurseClient enable it again.
			tv_confirm.setClickable(false);
			// clubcardid and clubcardtype stay null if no card was ever loaded; the pay method
			// supplies a default type, and no inviter code is sent.
			getServicePayForNurseClient(accountid, orderid, clubcardid, clubcardtype, crash, couponid, "");
			break;
			
		default:
			break;
		}
	}


	/**
	 * 优惠券列表
	 */
	public void initCouponDialog() {
		// couponList stays empty until getCouponInfo succeeds, so a tap before then, or after a
		// failed load, only shows the toast.
		if (couponList.size() > 0) {
			View view = LayoutInflater.from(this).inflate(
					R.layout.dialog_coupon_info, null);
			// The Dialog is created once and shared with the card picker; each opening swaps in a
			// freshly inflated content view.
			if (dialog == null) {
				dialog = new Dialog(this, R.style.dialog);
			}
			dialog.setCanceledOnTouchOutside(true);
			dialog.setContentView(view);
			Window dialogWindow = dialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
			// Both sizes come from the screen width: on a 1080 px wide screen the dialog is 864 by
			// 648 px.
			lp.width = getResources().getDisplayMetrics().widthPixels * 4 / 5; // 宽度

			lp.height = getResources().getDisplayMetrics().widthPixels * 3 / 5; // 高度

			dialogWindow.setAttributes(lp);

			dialogWindow.setGravity(Gravity.CENTER);
			ListView lv_dialog_coupon = (ListView) view.findViewById(R.id.lv_dialog_coupon);
			lv_dialog_coupon.setAdapter(couponadapter = new CouponInfoListAdapter(this, couponList));
			dialog.show();
			lv_dialog_coupon
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							tv_coupon.setText(couponList.get(position).name);
							// The "-" prefix matters: the card picker later reads this label and
							// strips its first character to recover the coupon amount.
							tv_coupon_price.setText("-"+couponList.get(position).amount);
							couponid = couponList.get(position).id;
							couponprice2 = Double.parseDouble(couponList.get(position).amount);
							// Cash is total minus card deduction minus coupon, floored at zero;
							// total 200, card 150, coupon 30 shows "¥20.0" because a double is
							// concatenated.
							if(totalprice-chargemoney-couponprice2>0){
								tv_money_cash.setText("¥"+(totalprice-chargemoney-couponprice2));
							}else{
								tv_money_cash.setText("¥0");
							}
							dialog.dismiss();
						}
					});
		} else {
			showToast("您暂时没有优惠券");
		}
	}

	/**
	 * 服务卡列表
	 */
	public void initServiceCardDialog() {
		if (serviceCardList.size() > 0) {
			View view = LayoutInflater.from(this).inflate(
					R.layout.dialog_coupon_info, null);
			if (dialog == null) {
				dialog = new Dialog(this, R.style.dialog);
			}
			dialog.setCanceledOnTouchOutside(true);
			dialog.setContentView(view);
			Window dialogWindow = dialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
			lp.width = getResources().getDisplayMetrics().widthPixels * 4 / 5; // 宽度
			// Unlike the coupon picker, the height follows the list content.
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
			dialogWindow.setAttributes(lp);
			dialogWindow.setGravity(Gravity.CENTER);
			ListView lv_dialog_coupon = (ListView) view.findViewById(R.id.lv_dialog_coupon);
			lv_dialog_coupon.setAdapter(serviceCardAdapter = new ServiceCardInfoListAdapter(this, serviceCardList));
			dialog.show();
			lv_dialog_coupon
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							tv_servicecard.setText(serviceCardList.get(position).cardname);
							// The coupon amount is taken from the label, not a field, so it holds
							// "-amount" after a coupon was picked or is empty otherwise.
							couponPrice = tv_coupon_price.getText().toString();
							clubcardtype = serviceCardList.get(position).chargetype;
							clubcardid = serviceCardList.get(position).cardno;
							// Reset first so an empty label counts as no coupon; "-30" becomes 30
							// after the leading sign is cut off.
							couponprice2 = 0;
							if(!StringUtil.isNullOrEmpty(couponPrice)){
								couponprice2 =  Double.parseDouble(couponPrice.substring(1,couponPrice.length()));
							}
							// Cards that allow coupons reattach the coupon row's listener, which
							// the other branch removes.
							if(serviceCardList.get(position).isUseCoupon){
								ll_coupon.setOnClickListener(BookedDetailActivity.this);
								try {
									// The balance's last character is dropped before parsing; a
									// parse failure lands in the catch and leaves the cash label
									// unchanged.
									balance = serviceCardList.get(position).balance.substring(0,serviceCardList.get(position).balance.length()-1);
									chargemoney = Double.parseDouble(balance);
									// Card balance plus coupon covering the total gives zero cash,
									// otherwise the remainder is shown.
									if(chargemoney+couponprice2-totalprice>=0){
										tv_money_cash.setText("¥0");
									}else{
										tv_money_cash.setText("¥"+(totalprice-couponprice2-chargemoney));
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}else{
								// Cards that forbid coupons detach the coupon row and clear the
								// chosen coupon so no couponid is sent with the payment.
								ll_coupon.setOnClickListener(null);
								tv_coupon.setText("");
								tv_coupon_price.setText("");
								couponid = "";
								try {
									// With such a card, cash is the supplies amount if the balance
									// is positive and the full total if it is zero or less.
									double card = Double.parseDouble(serviceCardList.get(position).balance.substring(0,serviceCardList.get(position).balance.length()-1));
									if(card>0){
										tv_money_cash.setText("¥"+supplies);
									}else{
										tv_money_cash.setText("¥"+total);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							dialog.dismiss();
						}
					});
		} else {
			showToast("您暂时没有服务卡");
		}
	}
	/**
	 * 获取优惠券列表
	 * 
	 */
	private void getCouponInfo(String orderid) {
		// The progress dialog is dismissed in the callback whatever the result.
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getCouponInfoRequest(
				softApplication.getUserInfo().customerid, orderid),
				new HttpRequestAsyncTask.OnCompleteListener<CouponInfoResponse>() {

					@Override
					public void onComplete(CouponInfoResponse result,
							String msg) {
						dismissProgressDialog();
						if (result != null) {
							// Success needs code 0 and a list; otherwise the server's message is
							// shown and couponList keeps its previous contents.
							if (result.code == 0 && result.dataList != null) {
								// The list is replaced, not merged, and is only read when the
								// coupon picker opens.
								couponList = (ArrayList<CouponInfo>) result.dataList;
								
							} else {
								showToast(result.msg);
							}
						} else {
							showToast("服务器异常,请稍后再试");
						}
					}
				});
	}
	/**
	 * 获取服务卡列表
	 */
	public void getServiceCardForClient(String accountid,String homecareid) {
		// This request shows no progress dialog, so the screen stays usable while cards load.
		getNetWorkDate(RequestMaker.getInstance().getServiceCardForClientRequest(accountid,homecareid), new HttpRequestAsyncTask.OnCompleteListener<ServiceCardInfoResponse>() {
			@Override
			public void onComplete(ServiceCardInfoResponse result, String resultString) {
				// A null result and a non-zero code both give the same generic toast, and the cash
				// label stays empty, so confirm will not pay.
				if (result != null && result.code == 0) {
					tv_card_limit_content.setText(result.cardruledesc);
					serviceCardList = (ArrayList<ServiceCardInfo>) result.data;
					if (serviceCardList.size() > 0) {
						// The first card is preselected with the same rules as the picker, but
						// with no coupon yet, since none can have been chosen.
						clubcardtype = serviceCardList.get(0).chargetype;
						clubcardid = serviceCardList.get(0).cardno;
						tv_servicecard.setText(serviceCardList.get(0).cardname);
						if(serviceCardList.get(0).isUseCoupon){
							ll_coupon.setOnClickListener(BookedDetailActivity.this);
							try {
								balance = serviceCardList.get(0).balance.substring(0,serviceCardList.get(0).balance.length()-1);
								chargemoney =Double.parseDouble(balance);
								// totalprice is parsed again from total, resetting any earlier
								// value before the first cash figure is computed.
								totalprice = Double.parseDouble(total);
								// Balance 150 on a total of 200 shows "¥50.0"; a balance of 250
								// shows "¥0".
								if(chargemoney-totalprice>=0){
									tv_money_cash.setText("¥"+0);
								}else{
									tv_money_cash.setText("¥"+(totalprice-chargemoney));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}else{
							ll_coupon.setOnClickListener(null);
							try {
								double card = Double.parseDouble(serviceCardList.get(0).balance.substring(0,serviceCardList.get(0).balance.length()-1));
								if(card>0){
									tv_money_cash.setText("¥"+supplies);
								}else{
									tv_money_cash.setText("¥"+total);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}else{
						// With no cards the client pays the full total, and clubcardid stays null.
						tv_money_cash.setText("¥"+total);
					}
				} else {
					showToast("服务器异常,请稍后再试");
				}
			}
		});
	}

	/**
	 * 确认支付
	 */
	public void getServicePayForNurseClient(String accountid,String orderid,
			String clubcardid, String clubcardtype, String crash,
			String couponid, String invitercode) {
		// A null or empty card type is sent as the fixed code "1140".
		String cardType = StringUtil.isNullOrEmpty(clubcardtype) ? "1140" : clubcardtype;
		Request request = RequestMaker.getInstance().getServicePayForNurseClientRequest(accountid,orderid,clubcardid,cardType,crash,couponid,invitercode);
		showProgressDialog();
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
			@Override
			public void onComplete(SubBaseResponse result, String msg) {
				// Only code 0 sets RESULT_OK and closes the screen; both failure paths enable
				// confirm again so the client can retry.
				if (result != null) {
					if (result.code == 0) {
						dismissProgressDialog();
						setResult(RESULT_OK);
						showToast(result.msg);
						finish();
					} else {
						dismissProgressDialog();
						tv_confirm.setClickable(true);
						showToast(result.msg);
					}
				} else {
					dismissProgressDialog();
					tv_confirm.setClickable(true);
					showToast("服务器异常,请稍后再试");
				}
			}
		});
	}
	
}
