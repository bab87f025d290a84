/*
 * Shows one private-doctor order, identified by the order_no intent extra, and lets the doctor
 * accept it, open a reject web page, chat with the patient or dial a fixed number after
 * confirmation. Two requests run after view setup and again on every resume. One returns a
 * remaining-time value that is split into hour, minute and second fields and counted down each
 * second by a Timer whose ticks are posted to the UI thread. The other returns the order bean,
 * which is kept in a field for the click handlers and drives the status-specific visibility and
 * the patient, payment and picture views. Accepting posts an EventBus event, reloads both requests
 * and sends an IM text message to the patient, while onPause and onDestroy tear the timer down so
 * the next resume can start a new one.
 */
package com.brameria.hhylyh.myshequ.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pridatec.im.base.BaseApplication;
import com.pridatec.im.util.IMUtil;
import com.pridatec.im.vo.IntoChatVo;
import com.brameria.hhylyh.util.StringUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.im.activity.PrivateDoctorChatActivityWithVoice;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.myhuizhen.adapter.PopWinViewPagerAdapter;
import com.brameria.hhylyh.myshequ.adapter.PrivateDoctorInfoImageAdapter;
import com.brameria.hhylyh.myshequ.bean.AcceptBean;
import com.brameria.hhylyh.myshequ.bean.PrivateDoctorOrderDetailBean;
import com.brameria.hhylyh.myshequ.response.AcceptResponse;
import com.brameria.hhylyh.myshequ.response.PrivateDoctorDetailResponse;
import com.brameria.hhylyh.myshequ.response.PrivateDoctorGetOrderTimeResponse;
import com.brameria.hhylyh.permission.JudgeCodeUtils;
import com.brameria.hhylyh.util.PhoneCallUtil;
import com.brameria.hhylyh.utils.DisplayUtil;
import com.brameria.hhylyh.utils.TimeUtils;
import com.brameria.hhylyh.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;

/**
 * 私人医生订单详情
 */
public class PrivateDotorOrderDetailsActivity extends BaseActivity {

	private TextView tv_jujue;
	private TextView tv_jujue_reason;
	private String order_no;
	private TextView tv_jieshou, tv_connection_service;
	private TextView tv_state_private_doctor_details;
	private TextView tv_deadline_private_doctor_details;
	private TextView tv_name_patient_private_doctor_details;
	private TextView tv_sex_patient_private_doctor_details;
	private TextView tv_age_patient_private_doctor_details;
	private TextView tv_location_patient_private_doctor_details;
	private TextView tv_phone_patient_private_doctor_details;
	private TextView tv_order_no;
	private TextView tv_create_time;
	private TextView tv_pay_money;
	private TextView tv_pay_money_time;
	private TextView tv_health_problem_content;
	private GridViewForScrollView gv_huizhen_zongjie_msg;
	private TextView tv_miaoshu;
	private LinearLayout ll_huanzhe_info;
	private LinearLayout ll_orderDetail2_left;
	private LinearLayout linearLayout_connection_patient;
	private TextView tv_hour, tv_min;
	private RelativeLayout rl_indent;
	/**
	 * Order bean from the latest details response. The reject, chat and accept paths dereference
	 * it, so they require a details load to have finished first.
	 */
	private PrivateDoctorOrderDetailBean privateDoctorOrderDetailBean;
	private TextView tv_service_time;
	private PopWinForImage popWinForImage;
	/**
	 * Copy of the current order's picture URLs, rebuilt on each details load that has pictures;
	 * the grid tap handler copies it into the list below.
	 */
	private List<String> imageListForPopWin2 = new ArrayList<String>();
	/**
	 * List handed to the image popup by reference. It is cleared and refilled on each grid tap, so
	 * a popup sees whatever the latest tap put there.
	 */
	private List<String> imageListForPopWIn = new ArrayList<String>();
	private TextView tv_reception_time;
	private LinearLayout ll_guanbi;
	private TextView tv_zhuangtai;
	private TextView tv_zhuangtai_g;
	private LinearLayout ll_jujue;
	/**
	 * Countdown state in seconds, minutes and hours left. It is seeded by the remaining-time
	 * callback and decremented by computeTime inside a runnable posted to the UI thread.
	 */
	private int mSecond;
	private int min;
	private int hour;// 时
	private AcceptBean acceptBeans;
	/**
	 * Timer and its task. A non-null timerTask makes startRun do nothing, and onPause and
	 * onDestroy cancel the timer and clear both fields so a later startRun schedules a new one.
	 */
	private Timer timer;
	private TimerTask timerTask;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_private_dotor_order_details);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// When this extra is null or empty, no request is ever sent and the views keep their
		// layout defaults.
		order_no = getIntent().getStringExtra("order_no");
	}

	@Override
	public void initView() {
		rl_indent = (RelativeLayout) findViewById(R.id.rl_indent);
		tv_jujue = (TextView) findViewById(R.id.tv_jujue);
		// Every listener registered here is this activity, so all these clicks arrive in
		// onClickEvent keyed by view id.
		tv_jujue.setOnClickListener(this);
		tv_jieshou = (TextView) findViewById(R.id.tv_jieshou);
		tv_connection_service = (TextView) findViewById(R.id.tv_connection_service);
		tv_connection_service.setOnClickListener(this);
		tv_jieshou.setOnClickListener(this);
		ll_orderDetail2_left = (LinearLayout) findViewById(R.id.ll_orderDetail2_left);

		linearLayout_connection_patient = (LinearLayout) findViewById(R.id.linearLayout_connection_patient);

		linearLayout_connection_patient.setOnClickListener(this);

		ll_orderDetail2_left.setOnClickListener(this);
		tv_state_private_doctor_details = (TextView) findViewById(R.id.tv_state_private_doctor_details);
		tv_service_time = (TextView) findViewById(R.id.tv_service_time);
		tv_reception_time = (TextView) findViewById(R.id.tv_reception_time);
		tv_deadline_private_doctor_details = (TextView) findViewById(R.id.tv_deadline_private_doctor_details);
		tv_name_patient_private_doctor_details = (TextView) findViewById(R.id.tv_name_patient_private_doctor_details);
		tv_sex_patient_private_doctor_details = (TextView) findViewById(R.id.tv_sex_patient_private_doctor_details);
		tv_age_patient_private_doctor_details = (TextView) findViewById(R.id.tv_age_patient_private_doctor_details);
		tv_location_patient_private_doctor_details = (TextView) findViewById(R.id.tv_location_patient_private_doctor_details);
		tv_phone_patient_private_doctor_details = (TextView) findViewById(R.id.tv_phone_patient_private_doctor_details);
		tv_order_no = (TextView) findViewById(R.id.tv_order_no);
		tv_create_time = (TextView) findViewById(R.id.tv_create_time);
		tv_pay_money = (TextView) findViewById(R.id.tv_pay_money);
		tv_pay_money_time = (TextView) findViewById(R.id.tv_pay_money_time);
		tv_health_problem_content = (TextView) findViewById(R.id.tv_health_problem_content);
		gv_huizhen_zongjie_msg = (GridViewForScrollView) findViewById(R.id.gv_huizhen_zongjie_msg);
		tv_miaoshu = (TextView) findViewById(R.id.tv_miaoshu);

		ll_huanzhe_info = (LinearLayout) findViewById(R.id.ll_huanzhe_info);
		ll_guanbi = (LinearLayout) this.findViewById(R.id.ll_guanbi);

		tv_hour = (TextView) findViewById(R.id.tv_hour);
		tv_min = (TextView) findViewById(R.id.tv_min);
		tv_zhuangtai = (TextView) findViewById(R.id.tv_zhuangtai);
		tv_zhuangtai_g = (TextView) findViewById(R.id.tv_zhuangtai_g);

		ll_huanzhe_info.setOnClickListener(this);
		ll_jujue = (LinearLayout) findViewById(R.id.ll_jujue);
		tv_jujue_reason = (TextView) findViewById(R.id.tv_jujue_reason);

	}

	@Override
	public void dealLogicAfterInitView() {
		// The two requests are independent and their callbacks can finish in either order; the
		// time callback touches only the countdown views, the details callback the rest.
		if (!TextUtils.isEmpty(order_no)) {
			getPrivateGetOrderTime(order_no);
			getPrivateOrderDetails(order_no);
		}

	}

	// 重新加载剩余时间和订单详情
	@Override
	protected void onResume() {
		super.onResume();

		// Re-running both requests here is what refreshes the screen after returning from the
		// reject web page, the chat or another screen.
		if (!TextUtils.isEmpty(order_no)) {
			getPrivateGetOrderTime(order_no);
			getPrivateOrderDetails(order_no);
		}
	}

	/**
	 * 私人医生,剩余时间
	 * 
	 * @param order_no
	 */
	private void getPrivateGetOrderTime(String order_no) {
		// The dialog is dismissed at the start of the callback whether or not a result arrived.
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getOrderTime(order_no), new HttpRequestAsyncTask.OnCompleteListener<PrivateDoctorGetOrderTimeResponse>() {

			@Override
			public void onComplete(PrivateDoctorGetOrderTimeResponse result, String error_msg) {
				dismissProgressDialog();
				// A null result, a null value or the literal string "0" leaves the countdown views
				// untouched and starts no timer. Any other value goes through Integer.parseInt, so
				// it must be a plain decimal integer or the callback throws NumberFormatException.
				if (result != null && result.privateDoctorGetOrderTimeBean != null && !result.privateDoctorGetOrderTimeBean.equals("0")) {
					String privateDoctorGetOrderTimeBean = result.privateDoctorGetOrderTimeBean;
					// The same integer is passed to each TimeUtils helper: the String forms fill
					// the two labels at once, and the int forms seed hour, min and mSecond for the
					// timer to count down.
					tv_hour.setText(TimeUtils.toTimeStrHour(Integer.parseInt(privateDoctorGetOrderTimeBean)));
					tv_min.setText(TimeUtils.toTimeStrMin(Integer.parseInt(privateDoctorGetOrderTimeBean)));
					min = TimeUtils.toTimeIntMin(Integer.parseInt(privateDoctorGetOrderTimeBean));
					hour = TimeUtils.toTimeIntHour(Integer.parseInt(privateDoctorGetOrderTimeBean));

					mSecond = TimeUtils.toTimeStrSecond(Integer.parseInt(privateDoctorGetOrderTimeBean));
					// If a task already exists, startRun returns at once, so a second response
					// while the timer runs only reseeds the three fields and the running task
					// continues from the new values.
					startRun();

				}

			}
		});

	}

	/**
	 * 显示剩余的时间
	 */
	private void startRun() {
		// Guarding on timerTask keeps repeated calls from onResume reloads or the accept path on
		// one timer instead of stacking several that would each decrement the fields.
		if (null == timerTask) {
			timer = new Timer();
			timerTask = new TimerTask() {
				// TimerTask.run executes on the Timer's own background thread; the body is posted
				// with runOnUiThread because TextViews must be updated on the main thread.
				public void run() {
					PrivateDotorOrderDetailsActivity.this.runOnUiThread(new Runnable() {

						public void run() {
							computeTime();
							// After the first tick the labels show the plain ints without padding,
							// and seconds are counted but never displayed.
							tv_hour.setText(hour + "");
							tv_min.setText(min + "");

							if (hour == 0) {
								if (min == 0) {

								}
							}

						}
					});

				}
			};
			// First tick after one second, then every second. A cancelled Timer cannot be
			// rescheduled, which is why the teardown code also sets timer to null.
			timer.schedule(timerTask, 1000, 1000);
		}
	}

	// 计算时间的方法
	private void computeTime() {
		// Once all three fields reach zero each tick returns here, so the timer keeps running but
		// the labels stay at 0.
		if (hour == 0 && min == 0 && mSecond == 0) {
			return;
		}
		// Borrow example: hour 1, min 0, mSecond 0 gives mSecond -1, then min -1 with mSecond 59,
		// then min 59 with hour 0, i.e. 0:59:59.
		mSecond--;

		if (mSecond < 0) {

			min--;
			mSecond = 59;

			if (min < 0) {

				min = 59;
				hour--;
				// The clamp is reached only when hour is already 0 and the zero check above did
				// not match, e.g. hour 0, min 0, mSecond -3 ends as 0:59:59.
				if (hour < 0) {
					hour = 0;
				}
			}

		}

		Log.e("时间秒啊", mSecond + "");
	}

	// 离开界面时销毁计时器
	@Override
	protected void onPause() {
		// Stopping here halts ticks while the screen is hidden; the countdown resumes from fresh
		// server values because onResume refetches the remaining time and startRun builds a new
		// timer.
		super.onPause();
		if (null != timer) {
			timer.cancel();
			timer = null;
		}
		if (null != timerTask) {
			timerTask = null;
		}

	}

	@Override
	protected void onDestroy() {
		// Repeats the onPause teardown; the null checks make it a no-op when onPause has already
		// cleared both fields.
		super.onDestroy();
		if (null != timer) {
			timer.cancel();
			timer = null;
		}
		if (null != timerTask) {
			timerTask = null;
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_jujue: // 拒绝私人医生服务申请
			// The reject page URL is the configured doctororder_address, a fixed path and the
			// order number as the ordernum query parameter; building it requires
			// privateDoctorOrderDetailBean to be loaded.
			String url = softApplication.getAppInfo().doctororder_address + "personaldoctor/html/rejectApply.html" + "?ordernum="
					+ privateDoctorOrderDetailBean.getOrder_no();
			Intent intent = new Intent(PrivateDotorOrderDetailsActivity.this, WebActivityForHome.class);
			intent.putExtra("webInfo", url);
			intent.putExtra("ifNavigation", "0");
			startActivity(intent);

			break;
		case R.id.tv_jieshou: // 接受私人医生服务申请
			// The confirmation dialog comes from JudgeCodeUtils; in the callbacks given here
			// doConfirm has an empty body and the accept request is sent from doCancel.
			if (order_no != null) {
				JudgeCodeUtils.initDiologContent(PrivateDotorOrderDetailsActivity.this, "接受该患者的私人医生服务申请", new JudgeCodeUtils.ClickListenerInterface() {
					@Override
					public void doConfirm() {

					}

					@Override
					public void doCancel() {
						new Thread(new Runnable() {
							@Override
							public void run() {

							}
						}).start();
						// getAccept shows its own progress dialog and, when a result arrives,
						// reloads both the remaining time and the order details.
						getAccept(order_no);

					}
				});
			}

			break;

		case R.id.ll_orderDetail2_left:
			finish();
			break;
		case R.id.linearLayout_connection_patient:
			// Opens the chat with the doctor's stored IM account and password, targeting the
			// patient's user_info mobile plus the suffix "_1007", and passes names and avatars for
			// both sides; user_info must be present in the loaded bean.
			String hxPwd = SharedPrefHelper.getInstance().getCurrenthxpassword();
			intoChartActivity(this, SharedPrefHelper.getInstance().getCurrenthxaccount(), hxPwd, privateDoctorOrderDetailBean.getUser_info().getMobile()
					+ "_1007", SharedPrefHelper.getInstance().getHeadUrl(), SoftApplication.softApplication.getUserInfo().name, privateDoctorOrderDetailBean.getUser_info()
					.getName(), SoftApplication.softApplication.getUserInfo().accountid, privateDoctorOrderDetailBean.getUser_info().getIconpath(),
					privateDoctorOrderDetailBean.getUser_info().getMobile());
			break;
		case R.id.tv_connection_service: // 联系客服
			showCallPhoneDialog("4000000000");
			break;

		}
	}

	/**
	 * Builds a confirmation dialog that ignores outside touches; textView3 only dismisses it,
	 * textView4 dismisses it and then dials. The dialog_call_phone layout must contain textView1,
	 * textView3 and textView4, since each lookup is used without a null check.
	 */
	public void showCallPhoneDialog(final String phone) {
		final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.dialog_call_phone);

		Window window = dialog.getWindow(); // 得到dialog的窗体
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = DisplayUtil.getScreenWidth(this) * 5 / 6; // 设置宽度为屏幕宽度的5/6
		window.setAttributes(wl);

		final TextView tvCancle = (TextView) dialog.findViewById(R.id.textView3);
		TextView tvPhone = (TextView) dialog.findViewById(R.id.textView1);

		tvPhone.setText("您确定要拨打 " + phone + " 吗？");

		tvCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();

			}
		});
		TextView textView4 = (TextView) dialog.findViewById(R.id.textView4);
		textView4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

				// The call is skipped for a null or empty number, and any exception thrown by
				// PhoneCallUtil.call is caught and printed so the tap does not crash the activity.
				try {
					if (!StringUtil.isNullOrEmpty(phone)) {
						PhoneCallUtil.call(PrivateDotorOrderDetailsActivity.this, phone);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		dialog.show();
	}
	
	/**
	 * Static, so it depends only on its arguments and SharedPrefHelper. It sets the private-doctor
	 * voice flag to "2" before starting PrivateDoctorChatActivityWithVoice, passing the IntoChatVo
	 * under key "IntoChatVo" and the mobile under "mobile"; the last IntoChatVo argument is an
	 * empty string.
	 */
	private static void intoChartActivity(Activity act, String currentUsername, String currentPassword, String objUserName, String avatar, String ename,
			String objEname, String cid, String objavatar, String mobile) {

		SharedPrefHelper.getInstance().setPrivateDoctorVoice("2");
		IntoChatVo vo = new IntoChatVo(currentUsername, currentPassword, objUserName, avatar, ename, objEname, cid, objavatar, "");
		Intent intent = new Intent(act, PrivateDoctorChatActivityWithVoice.class);
		intent.putExtra("IntoChatVo", vo);
		intent.putExtra("mobile", mobile);
		act.startActivity(intent);
	}
	
	/**
	 * Sends the accept request for order_no; a null result only closes the progress dialog and
	 * logs.
	 */
	private void getAccept(final String order_no) {
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getAccept(order_no), new HttpRequestAsyncTask.OnCompleteListener<AcceptResponse>() {

			@Override
			public void onComplete(AcceptResponse result, String error_msg) {
				// On a result, posts the Boolean true under tag "acceptRefush" so subscribers
				// registered for that tag can refresh, and it is posted before the reload calls
				// below start.
				if (result != null) {
					// 这里发送消息
					EventBus.getDefault().post(true,
							"acceptRefush");
					if (!TextUtils.isEmpty(order_no)) {
						getPrivateGetOrderTime(order_no);
						getPrivateOrderDetails(order_no);
					}
					// The toast text is result.error, so the server's message is shown on this
					// path as well.
					dismissProgressDialog();
					showToast(result.error);
					// acceptBean and its user info are dereferenced for the message attributes
					// below, so a response without them throws inside this callback.
					acceptBeans = result.acceptBean;

					// The greeting text carries avatar and display-name attributes for both sides
					// plus a type from IMUtil.getType; the + "" concatenations turn null values
					// into the text "null" rather than null attributes.
					EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
					EMTextMessageBody body = new EMTextMessageBody("我是您的私人医生" + softApplication.getUserInfo().name + "服务期限内,我将竭诚为您服务");
					message.addBody(body);
					message.setAttribute("avatar", SharedPrefHelper.getInstance().getHeadUrl() + "");
					message.setAttribute("ename", softApplication.getUserInfo().name + "");
					message.setAttribute("objavatar", result.acceptBean.getUserInfo().getIconpath() + "");
					message.setAttribute("objename", result.acceptBean.getUserInfo().getName() + "");
					message.setAttribute("type", IMUtil.getType(BaseApplication.packages));

					// The recipient is the disease record's mobile plus "_1007", read from the
					// bean of the previous details load, because the reload started above is
					// asynchronous and has not replaced it yet.
					message.setTo(privateDoctorOrderDetailBean.getDisease().getMobile() + "_1007");
					EMClient.getInstance().chatManager().sendMessage(message);

				} else {
					dismissProgressDialog();
					Log.e("22", "22222");
				}
			}
		});

	}

	/**
	 * Fetches the order bean, stores it in the field, then fills the status, patient, payment,
	 * service and picture views from it.
	 */
	private void getPrivateOrderDetails(String order_no) {
		showProgressDialog();
		if (!TextUtils.isEmpty(order_no)) {
			getNetWorkDate(RequestMaker.getInstance().getPrivateDoctorOrderDetails(order_no),
					new HttpRequestAsyncTask.OnCompleteListener<PrivateDoctorDetailResponse>() {

						@Override
						public void onComplete(PrivateDoctorDetailResponse t, String error_msg) {
							dismissProgressDialog();
							if (t != null) {
								// The field and this local both point at the response bean; the
								// field is what the click handlers and getAccept read later.
								privateDoctorOrderDetailBean = t.privateDoctorOrderDetailBean;
								PrivateDoctorOrderDetailBean privateDoctorOrderDetailBean = t.privateDoctorOrderDetailBean;
								if (privateDoctorOrderDetailBean != null) {

									// An empty status, or a value other than "0" to "7", skips all
									// visibility changes and leaves the views as the layout or the
									// previous load set them.
									if (!TextUtils.isEmpty(t.privateDoctorOrderDetailBean.getOrder_status())) {
										// 订单状态：0待付款，1待处理，2服务中，3已拒绝，4已结束，5已过期，6退款中，7已退款

										Log.e("order_status", t.privateDoctorOrderDetailBean.getOrder_status() + "");
										// Branches set visibility explicitly, so a reload after
										// accepting (status "1" to "2") hides rl_indent and
										// ll_guanbi and shows the patient contact row.
										if (t.privateDoctorOrderDetailBean.getOrder_status().equals("0")) {// 申请待付款
											tv_reception_time.setVisibility(View.GONE);
											tv_state_private_doctor_details.setText("待付款");
											linearLayout_connection_patient.setVisibility(View.GONE);
											ll_jujue.setVisibility(View.GONE);
											tv_miaoshu.setVisibility(View.GONE);
											// Status "0" reuses the countdown views as a closing
											// countdown and recolours both numbers with ARGB 255,
											// 0, 205, 114.
											tv_zhuangtai.setText("剩余");
											tv_zhuangtai_g.setText("分，自动关闭");
											tv_hour.setTextColor(Color.argb(255, 0, 205, 114));
											tv_min.setTextColor(Color.argb(255, 0, 205, 114));
											rl_indent.setVisibility(View.GONE);
											tv_deadline_private_doctor_details.setVisibility(View.GONE);
											ll_guanbi.setVisibility(View.VISIBLE);
										} else if (t.privateDoctorOrderDetailBean.getOrder_status().equals(
												"1")) {// 1待处理
											tv_reception_time.setVisibility(View.GONE);
											tv_state_private_doctor_details.setText("待处理");
											linearLayout_connection_patient.setVisibility(View.GONE);
											// Status "1" is the only branch that makes rl_indent
											// visible; every other listed status sets it to GONE.
											rl_indent.setVisibility(View.VISIBLE);
											tv_miaoshu.setVisibility(View.GONE);
											ll_jujue.setVisibility(View.GONE);
											tv_deadline_private_doctor_details.setVisibility(View.GONE);

											ll_guanbi.setVisibility(View.VISIBLE);
										} else if (t.privateDoctorOrderDetailBean.getOrder_status().equals("2")) {// 2 服务中
											tv_state_private_doctor_details.setText("服务中");
											linearLayout_connection_patient.setVisibility(View.VISIBLE);
											tv_reception_time.setVisibility(View.VISIBLE);
											ll_jujue.setVisibility(View.GONE);
											// The start time is shown as received; a null start
											// time leaves the label's previous text.
											if (t.privateDoctorOrderDetailBean.getStarttime() != null) {
												tv_reception_time.setText("接诊时间：" + t.privateDoctorOrderDetailBean.getStarttime());
											}
											
											rl_indent.setVisibility(View.GONE);
											tv_deadline_private_doctor_details.setVisibility(View.GONE);
											ll_guanbi.setVisibility(View.GONE);
										} else if (t.privateDoctorOrderDetailBean.getOrder_status().equals("3")) {// 3 已拒绝
											tv_reception_time.setVisibility(View.GONE);
											linearLayout_connection_patient.setVisibility(View.GONE);
											rl_indent.setVisibility(View.GONE);
											tv_state_private_doctor_details.setText("已拒绝");
											tv_deadline_private_doctor_details.setVisibility(View.VISIBLE);
											ll_guanbi.setVisibility(View.GONE);
											// Status "3" is the only branch that shows ll_jujue,
											// whose tv_jujue_reason is filled from refuse_reason
											// further down.
											ll_jujue.setVisibility(View.VISIBLE);
											tv_deadline_private_doctor_details.setText("医生拒绝私人医生申请");
										}else if (t.privateDoctorOrderDetailBean.getOrder_status().equals("4")) {// 4 已结束
											linearLayout_connection_patient.setVisibility(View.GONE);
											rl_indent.setVisibility(View.GONE);
											tv_state_private_doctor_details.setText("已结束");
											ll_jujue.setVisibility(View.GONE);
											tv_miaoshu.setVisibility(View.VISIBLE);
											if (privateDoctorOrderDetailBean.getStarttime() != null && privateDoctorOrderDetailBean.getEndtime() != null) {
												// substring(0, 10) keeps the first ten characters of
												// each time string; both strings must be at least
												// ten characters long or
												// StringIndexOutOfBoundsException is thrown.
												tv_miaoshu.setText("服务期限: " + privateDoctorOrderDetailBean.getStarttime().substring(0, 10) + "至"
														+ privateDoctorOrderDetailBean.getEndtime().substring(0, 10));
											}
				
											tv_deadline_private_doctor_details.setVisibility(View.GONE);
											ll_guanbi.setVisibility(View.GONE);
											
											tv_reception_time.setVisibility(View.VISIBLE);
											if (t.privateDoctorOrderDetailBean.getStarttime() != null) {
												tv_reception_time.setText("接诊时间：" + t.privateDoctorOrderDetailBean.getStarttime());
											}
											
										} else if (t.privateDoctorOrderDetailBean.getOrder_status().equals("5")) {// 5 已过期
											tv_reception_time.setVisibility(View.GONE);
											linearLayout_connection_patient.setVisibility(View.GONE);
											rl_indent.setVisibility(View.GONE);
											tv_state_private_doctor_details.setText("已过期");
											ll_jujue.setVisibility(View.GONE);
											tv_deadline_private_doctor_details.setVisibility(View.GONE);
											ll_guanbi.setVisibility(View.GONE);
										} else if (t.privateDoctorOrderDetailBean.getOrder_status().equals("6")) {// 6
																												// 退款中
											tv_reception_time.setVisibility(View.GONE);
											linearLayout_connection_patient.setVisibility(View.GONE);
											rl_indent.setVisibility(View.GONE);
											tv_state_private_doctor_details.setText("退款中");
											ll_jujue.setVisibility(View.GONE);
											tv_deadline_private_doctor_details.setVisibility(View.GONE);
											ll_guanbi.setVisibility(View.GONE);
										} else if (t.privateDoctorOrderDetailBean.getOrder_status().equals("7")) {// 7
																												// 已退款
											tv_reception_time.setVisibility(View.GONE);
											linearLayout_connection_patient.setVisibility(View.GONE);
											rl_indent.setVisibility(View.GONE);
											tv_state_private_doctor_details.setText("已退款");
											ll_jujue.setVisibility(View.GONE);
											ll_guanbi.setVisibility(View.GONE);

											tv_deadline_private_doctor_details.setVisibility(View.VISIBLE);
											tv_deadline_private_doctor_details.setText("医生超过24小时未接受申请，自动退款");
										}

									}
								}

								// The refuse reason is written whenever present, whatever the
								// status, but it is visible only after status "3" has shown
								// ll_jujue.
								if (t.privateDoctorOrderDetailBean != null && t.privateDoctorOrderDetailBean.getRefuse_reason() != null) {
									tv_jujue_reason.setText(t.privateDoctorOrderDetailBean.getRefuse_reason());
								}

								// Pictures are set only when the disease record has a non-empty
								// patient name and at least one picture; otherwise the grid keeps
								// any earlier adapter and imageListForPopWin2 keeps its earlier
								// contents.
								if (t.privateDoctorOrderDetailBean != null && t.privateDoctorOrderDetailBean.getDisease() != null
										&& !TextUtils.isEmpty(t.privateDoctorOrderDetailBean.getDisease().getPatientname())) {
									if (privateDoctorOrderDetailBean.getDisease().getPictures() != null
											&& privateDoctorOrderDetailBean.getDisease().getPictures().size() > 0) {
										PrivateDoctorInfoImageAdapter privateDoctorInfoImageAdapter = new PrivateDoctorInfoImageAdapter(
												PrivateDotorOrderDetailsActivity.this);
										// calGridViewWidthAndHeigh reads the adapter back from the
										// grid, so it must run after setAdapter and setList.
										gv_huizhen_zongjie_msg.setAdapter(privateDoctorInfoImageAdapter);
										privateDoctorInfoImageAdapter.setList(privateDoctorOrderDetailBean.getDisease().getPictures());
										imageListForPopWin2.clear();
										for (int m = 0; m < privateDoctorOrderDetailBean.getDisease().getPictures().size(); m++) {
											imageListForPopWin2.add(privateDoctorOrderDetailBean.getDisease().getPictures().get(m));
										}
										// The 4 must equal the number of columns the grid lays
										// out, or the computed height will not cover every row.
										calGridViewWidthAndHeigh(4, gv_huizhen_zongjie_msg);
									}
								}

								// The listener is set again on every non-null response; a tap
								// opens the popup at the tapped index over a copy of the current
								// picture list.
								gv_huizhen_zongjie_msg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

									@Override
									public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
										imageListForPopWIn.clear();
										imageListForPopWIn.addAll(imageListForPopWin2);
										popWinForImage = new PopWinForImage(PrivateDotorOrderDetailsActivity.this, position, imageListForPopWIn);
										popWinForImage.setFocusable(true);
										// The popup is centred with no offset in the window of
										// tv_health_problem_content; being MATCH_PARENT both ways,
										// it uses the anchor only for that window.
										popWinForImage.showAtLocation((View) findViewById(R.id.tv_health_problem_content), Gravity.CENTER, 0, 0);
									}
								});

								if (t.privateDoctorOrderDetailBean != null && t.privateDoctorOrderDetailBean.getDisease() != null
										&& !TextUtils.isEmpty(t.privateDoctorOrderDetailBean.getDisease().getPatientname())) {
									tv_name_patient_private_doctor_details.setText(t.privateDoctorOrderDetailBean.getDisease().getPatientname());
								}

								if (t.privateDoctorOrderDetailBean != null && t.privateDoctorOrderDetailBean.getDisease() != null
										&& !TextUtils.isEmpty(t.privateDoctorOrderDetailBean.getDisease().getAge())) {
									tv_age_patient_private_doctor_details.setText(t.privateDoctorOrderDetailBean.getDisease().getAge() + "岁");
								}

								if (t.privateDoctorOrderDetailBean != null && t.privateDoctorOrderDetailBean.getDisease() != null
										&& !TextUtils.isEmpty(t.privateDoctorOrderDetailBean.getDisease().getSex())) {
									// Sex codes: "1001" shows 男 and "1002" shows 女; any other code
									// leaves the previous text.
									if (t.privateDoctorOrderDetailBean.getDisease().getSex().equals("1001")) {
										tv_sex_patient_private_doctor_details.setText("男");
									} else if (t.privateDoctorOrderDetailBean.getDisease().getSex().equals("1002")) {
										tv_sex_patient_private_doctor_details.setText("女");
									}
								}

								if (t.privateDoctorOrderDetailBean != null && t.privateDoctorOrderDetailBean.getDisease() != null
										&& !TextUtils.isEmpty(t.privateDoctorOrderDetailBean.getDisease().getCity())) {

									// Province, city and area are joined without separators; city
									// must be non-empty to get here, while a null province or area
									// appears as "null" through string concatenation.
									tv_location_patient_private_doctor_details.setText(t.privateDoctorOrderDetailBean.getDisease().getProvice()
											+ t.privateDoctorOrderDetailBean.getDisease().getCity() + t.privateDoctorOrderDetailBean.getDisease().getArea());

								}

								if (t.privateDoctorOrderDetailBean != null && t.privateDoctorOrderDetailBean.getDisease() != null
										&& !TextUtils.isEmpty(t.privateDoctorOrderDetailBean.getDisease().getMobile())) {
									tv_phone_patient_private_doctor_details.setText(t.privateDoctorOrderDetailBean.getDisease().getMobile());
								}
								if (t.privateDoctorOrderDetailBean != null && t.privateDoctorOrderDetailBean.getDisease() != null
										&& !TextUtils.isEmpty(t.privateDoctorOrderDetailBean.getOrder_no())) {
									tv_order_no.setText("订单编号：" + t.privateDoctorOrderDetailBean.getOrder_no());
								}

								if (t.privateDoctorOrderDetailBean != null && t.privateDoctorOrderDetailBean.getCtime() != null
										&& !TextUtils.isEmpty(t.privateDoctorOrderDetailBean.getCtime())) {
									tv_create_time.setText("下单时间：" + t.privateDoctorOrderDetailBean.getCtime());
								}

								if (t.privateDoctorOrderDetailBean != null && t.privateDoctorOrderDetailBean.getPrice() != null
										&& !TextUtils.isEmpty(t.privateDoctorOrderDetailBean.getPrice())) {
									tv_pay_money.setText("支付金额：" + t.privateDoctorOrderDetailBean.getPrice() + "元");
								}
								if (t.privateDoctorOrderDetailBean != null) {
									// Service types outside "1" to "4" leave tv_service_time
									// unchanged.
									if (t.privateDoctorOrderDetailBean.getService_type() != null) {
										// 服务期限 ( 1一个月，2三个月，3半年，4一年)

										if (t.privateDoctorOrderDetailBean.getService_type().equals("1")) {

											tv_service_time.setText("服务时间：一个月");

										} else if (t.privateDoctorOrderDetailBean.getService_type().equals("2")) {

											tv_service_time.setText("服务时间：三个月");
										} else if (t.privateDoctorOrderDetailBean.getService_type().equals("3")) {

											tv_service_time.setText("服务时间：半年");
										} else if (t.privateDoctorOrderDetailBean.getService_type().equals("4")) {

											tv_service_time.setText("服务时间：一年");
										}
									}

								}

								if (t.privateDoctorOrderDetailBean != null && t.privateDoctorOrderDetailBean.getPay_time() != null
										&& !TextUtils.isEmpty(t.privateDoctorOrderDetailBean.getPay_time())) {
									tv_pay_money_time.setText("支付时间：" + t.privateDoctorOrderDetailBean.getPay_time());
								}

								if (t.privateDoctorOrderDetailBean != null && t.privateDoctorOrderDetailBean.getDisease() != null
										&& !TextUtils.isEmpty(t.privateDoctorOrderDetailBean.getDisease().getCity())) {

									tv_location_patient_private_doctor_details.setText(t.privateDoctorOrderDetailBean.getDisease().getProvice()
											+ t.privateDoctorOrderDetailBean.getDisease().getCity() + t.privateDoctorOrderDetailBean.getDisease().getArea());
								}
								if (t.privateDoctorOrderDetailBean != null && t.privateDoctorOrderDetailBean.getDisease() != null
										&& !TextUtils.isEmpty(t.privateDoctorOrderDetailBean.getDisease().getMobile())) {
									tv_phone_patient_private_doctor_details.setText(t.privateDoctorOrderDetailBean.getDisease().getMobile());
								}

								if (t.privateDoctorOrderDetailBean != null && t.privateDoctorOrderDetailBean.getDisease() != null
										&& !TextUtils.isEmpty(t.privateDoctorOrderDetailBean.getOrder_no())) {
									tv_order_no.setText("订单编号：" + t.privateDoctorOrderDetailBean.getOrder_no());
								}

								if (t.privateDoctorOrderDetailBean != null && t.privateDoctorOrderDetailBean.getCtime() != null
										&& !TextUtils.isEmpty(t.privateDoctorOrderDetailBean.getCtime())) {
									tv_create_time.setText("下单时间：" + t.privateDoctorOrderDetailBean.getCtime());
								}

								if (t.privateDoctorOrderDetailBean != null && t.privateDoctorOrderDetailBean.getPrice() != null
										&& !TextUtils.isEmpty(t.privateDoctorOrderDetailBean.getPrice())) {
									tv_pay_money.setText("支付金额：" + t.privateDoctorOrderDetailBean.getPrice() + "元");
								}

								if (t.privateDoctorOrderDetailBean != null && t.privateDoctorOrderDetailBean.getPay_time() != null
										&& !TextUtils.isEmpty(t.privateDoctorOrderDetailBean.getPay_time())) {
									tv_pay_money_time.setText("支付时间：" + t.privateDoctorOrderDetailBean.getPay_time());
								}

								if (t.privateDoctorOrderDetailBean != null && t.privateDoctorOrderDetailBean.getDisease() != null) {
									// Description, duration, visit flag and situation are joined
									// into one sentence whenever the disease record exists; any
									// null part appears as "null" in the text.
									tv_health_problem_content.setText(t.privateDoctorOrderDetailBean.getDisease().getDescription() + "。病程"
											+ t.privateDoctorOrderDetailBean.getDisease().getDuration() + ",医院就诊"
											+ t.privateDoctorOrderDetailBean.getDisease().getIs_visited() + ",病情变化为"
											+ t.privateDoctorOrderDetailBean.getDisease().getSituation());
								}

							}

						}
					});
		}
	}

	/**
	 * Sets the grid's height to the sum of its row heights so it can sit fully expanded inside a
	 * scrolling parent. An adapter-less grid is left unchanged, an empty adapter gives height 0,
	 * and numColumns must be positive because count % 0 throws ArithmeticException.
	 */
	public static void calGridViewWidthAndHeigh(int numColumns, GridView gridView) {
		// 获取gridview的适配器
		ListAdapter listAdapter = gridView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;// 总列高
		int allCount = listAdapter.getCount();// 总个数
		int count = 0;
		for (int i = 0; i < allCount; i++) {// 逐个添加子项的列高，即每个item的高
			// Each item comes from the adapter with no recycled view, and measure(0, 0) passes
			// MeasureSpec.UNSPECIFIED for both sizes, so each height is the item's natural height
			// rather than its height at the grid's column width.
			View listItem = listAdapter.getView(i, null, gridView);
			listItem.measure(0, 0); // 计算子项宽高
			count++;// i为数组的角标，count是i的实际个数
			// Only the item that closes a row adds a height, so each row is taken to be as tall as
			// its last item; vertical spacing and padding are not added.
			if (count % numColumns == 0) {
				totalHeight += listItem.getMeasuredHeight(); // 每满一行累加一行的高度
			}
			// With 6 items and 4 columns, count 4 adds one row and count 6 (6 % 4 = 2) adds the
			// partial row, giving two rows; with 8 items counts 4 and 8 add rows and this branch
			// is skipped.
			if (count == allCount && count % numColumns != 0) {
				totalHeight += listItem.getMeasuredHeight(); // 处理计数结束时还不满一行时，最后一行高度
			}
		}
		// 获取gridview的布局参数
		android.view.ViewGroup.LayoutParams params = gridView.getLayoutParams();
		// 设置高度
		params.height = totalHeight;
		// 设置参数
		gridView.setLayoutParams(params);

	}

	/**
	 * Full-screen popup showing pictures in a ViewPager with a one-based position counter. The
	 * constructor does all setup, so callers only set focus and call showAtLocation.
	 */
	class PopWinForImage extends PopupWindow {
		private View popView;
		private Context context;
		private int position;
		private TextView popWin_textView;
		private ViewPager viewPager;
		private PopWinViewPagerAdapter popWinViewPagerAdapter;
		private ImageView imageViewForPopWin;
		private String urlForImage;

		/**
		 * Replaced by the constructor argument, so the popup shares the caller's list rather than
		 * copying it, and later changes to that list change what the counter reports.
		 */
		private List<String> imageList = new ArrayList<>();

		public PopWinForImage(Activity mContext, int position, List<String> imageList) {
			// 通过上下文对象拿到系统的布局加载器，把布局文件变成一个view对象
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with a null parent, so the root's XML layout params are not applied; the
			// popup's size comes from setWidth and setHeight in initPopData.
			popView = inflater.inflate(R.layout.popwin_phoneorder_write2, null);
			context = mContext;
			this.position = position;

			this.imageList = imageList;
			// initPopView must run first because initPopData uses viewPager and popWin_textView.
			initPopView();
			initPopData();

		}

		private void initPopView() {
			viewPager = (ViewPager) popView.findViewById(R.id.popWin_orderDetail_vp);
			popWin_textView = (TextView) popView.findViewById(R.id.popWin_orderDetail_count);
		}

		/**
		 * 初始化页面上数据
		 */
		private void initPopData() {
			setContentView(popView);
			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			setFocusable(true);
			setAnimationStyle(R.style.PopupAnimation);
			// A non-null background lets the focusable PopupWindow be dismissed with the back key,
			// in addition to the page tap handled below.
			ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.gerenxinxi4b4b4b));
			setBackgroundDrawable(dw);

			popWinViewPagerAdapter = new PopWinViewPagerAdapter(context, imageList);

			popWinViewPagerAdapter.notifyDataSetChanged();
			viewPager.setAdapter(popWinViewPagerAdapter);
			// The counter starts at the tapped index plus one, e.g. tapping the third of five
			// pictures shows "3/5".
			viewPager.setCurrentItem(position);
			popWin_textView.setText((position + 1) + "/" + imageList.size());

			// Tapping any page in the adapter closes the popup.
			popWinViewPagerAdapter.setOnClickListener(new PopWinViewPagerAdapter.setOnClickListener() {
				@Override
				public void setOnClickListener(int position) {

					PopWinForImage.this.dismiss();

				}
			});
			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int arg0) {
				}

				// The first argument is the index of the leftmost page being shown, so while
				// dragging forward the counter keeps the old number until the new page becomes
				// leftmost.
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
					// 滑动

					popWin_textView.setText((arg0 + 1) + "/" + imageList.size());
				}

				@Override
				public void onPageScrollStateChanged(int arg0) {

				}
			});

		}
	}

}
