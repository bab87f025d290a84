/*
 * Binds each consultation order to a list row and drives the actions a row offers. getView maps
 * the order's consultation status to an index. For some statuses it then checks the order's first
 * doctor and picks one of three button actions: none, opening the summary input screen, or
 * confirming the summary in a dialog. Tapping the fee area fetches the consultation progress and
 * lists it in a dialog through ConsulationProgressAdapter. Network calls go through
 * getNetWorkDate, and a confirmed summary is reported through the CallbackAdapter set with
 * setUpdateUi.
 */
package com.brameria.hhylyh.myhuizhen.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.adapter.ArrayListAdapter;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.myhuizhen.activity.InputConsultationCommentActivity;
import com.brameria.hhylyh.myhuizhen.bean.ConsulationProgressBean;
import com.brameria.hhylyh.myhuizhen.bean.OrderListBean;
import com.brameria.hhylyh.myhuizhen.response.ConsulationProgressResponse;
import com.brameria.hhylyh.myhuizhen.response.PassSummarizeResponse;
import com.brameria.hhylyh.util.NetUtil;

import java.util.List;

public class OrderListAdapter extends ArrayListAdapter<OrderListBean> {
	private Activity context;
	/**
	 * Holder of the row bound by the latest getView call; it is reassigned on every call, so it
	 * only refers to the row currently being bound.
	 */
	ViewHolder holder = null;
	private CallbackAdapter callbackAdapter;
	/**
	 * City code read once in the constructor from SharedPrefHelper and sent with every progress
	 * request.
	 */
	private final String areaId;
	private String fragmentid = "0";

	public OrderListAdapter(Activity context) {
		super(context);
		this.context = context;
		areaId = SharedPrefHelper.getInstance().getCityCode();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_orderlist_lv, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
			holder.tv_homecare_name = (TextView) convertView.findViewById(R.id.tv_homecare_name);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			holder.tv_button = (TextView) convertView.findViewById(R.id.tv_button);
			holder.ll_main = (LinearLayout) convertView.findViewById(R.id.ll_main);
			holder.rl_fee = (RelativeLayout) convertView.findViewById(R.id.rl_fee);
			holder.tv_min = (TextView) convertView.findViewById(R.id.tv_min);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_way = (TextView) convertView.findViewById(R.id.tv_way);
			holder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);
			holder.tv_bianhao = (TextView) convertView.findViewById(R.id.tv_bianhao);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final OrderListBean orderListBean = (OrderListBean) getItem(position);
		holder.tv_bianhao.setText("订单编号：" + orderListBean.getOrderId());
		holder.tv_status.setText(orderListBean.getStatusForApp());
		holder.tv_homecare_name.setText(orderListBean.getCustomerName());
		holder.tv_time.setText(orderListBean.getCreateTime());
		if (orderListBean.getConsultationModeStr().equals("")) {
			holder.tv_address.setText("");
		} else {
			holder.tv_address.setText(orderListBean.getConsultationModeStr());
		}
		// A non-empty update time must have at least 16 characters: characters 5 to 10 go to
		// tv_date and 11 to 15 to tv_min. An empty or null value clears both, so a recycled row
		// keeps no old values.
		String cStatusupdateTime = orderListBean.getCStatusUpdatetime();
		if (!TextUtils.isEmpty(cStatusupdateTime)) {
			holder.tv_date.setText(cStatusupdateTime.substring(5, 11));
			holder.tv_min.setText(cStatusupdateTime.substring(11, 16));
		} else {
			holder.tv_date.setText("");
			holder.tv_min.setText("");
		}

		if (orderListBean.getConsultationModeStr().equals("")) {
			holder.tv_address.setText("");
		} else {
			holder.tv_address.setText(orderListBean.getConsultationModeStr());
		}

		holder.tv_way.setText(orderListBean.getConsultationStatusStr());

		// A switch on a String throws NullPointerException when the value is null, so every order
		// needs a status.
		String consultationStatus = orderListBean.getConsultationStatus();

		int index;
		// Maps the status to an index from 0 to 6; for example, WAITTYPING gives 5. An unknown
		// status gives -1, which falls to the default branch below and hides the button.
		switch (consultationStatus) {
			case CONSULTATIONSCHEME:
				index = 0;
				break;
			case "WAITCONFIRMSUM":
				index = 1;
				break;
			case CONSULTATIONSTART:
				index = 2;
				break;
			case HASCONSULTATIONPRICE:
				index = 3;
				break;
			case WAITCONSULTATIONPRICE:
				index = 4;
				break;
			case "WAITTYPING":
				index = 5;
				break;
			case CONSULTATIONFINOSH:
				index = 6;
				break;
			default:
				index = -1;
				break;
		}

		// 按钮动作 0：无 1：录入总结 2：确认总结
		int action = 0;
		// Each branch sets the button's visibility itself, because the row may be recycled from
		// one whose button was visible.
		switch (index) {
			case 0:
			case 4:
				holder.tv_button.setVisibility(View.GONE);
				action = 0;
				break;
			// Index 1 shows 立即确认 (action 2) only when the first doctor's chief flag is "false" and
			// its confirmSumm flag is "false"; every other case hides the button. The flags are
			// compared as strings, so a null flag throws.
			case 1: {
				List<OrderListBean.ConsulationDoctorsBean> beanList = orderListBean.getConsulationDoctors();
				if (beanList != null && beanList.size() > 0) {
					if (beanList.get(0).getChief().equals("true")) {
						holder.tv_button.setVisibility(View.GONE);
						action = 0;
					} else if (beanList.get(0).getChief().equals("false")) {
						if (beanList.get(0).getConfirmSumm().equals("false")) {
							holder.tv_button.setText("立即确认");
							holder.tv_button.setVisibility(View.VISIBLE);
							action = 2;
						} else {
							holder.tv_button.setVisibility(View.GONE);
							action = 0;
						}
					} else {
						holder.tv_button.setVisibility(View.GONE);
						action = 0;
					}
				} else {
					holder.tv_button.setVisibility(View.GONE);
					action = 0;
				}
				break;
			}
			case 2:
			// Indexes 2 and 5 show 立即录入 (action 1) only when the first doctor's chief flag is
			// "true". Trace: WAITTYPING gives 5, and chief "true" gives action 1; chief "false"
			// hides the button.
			case 5: {
				List<OrderListBean.ConsulationDoctorsBean> beanList = orderListBean.getConsulationDoctors();
				if (beanList != null && beanList.size() > 0) {
					if (beanList.get(0).getChief().equals("true")) {
						holder.tv_button.setVisibility(View.VISIBLE);
						holder.tv_button.setText("立即录入");
						action = 1;
					} else {
						holder.tv_button.setVisibility(View.GONE);
						action = 0;
					}
				} else {
					holder.tv_button.setVisibility(View.GONE);
					action = 0;
				}
				break;
			}
			case 3:
				holder.tv_button.setVisibility(View.GONE);
				action = 0;
				break;
			case 6:
				holder.tv_button.setVisibility(View.GONE);
				action = 0;
				break;
			default:
				holder.tv_button.setVisibility(View.GONE);
				action = 0;
				break;
		}
		// A final copy is needed for the anonymous listener. The listener is set again on each
		// bind, so a recycled row runs the action of its current order.
		final int finalIndex = action;
		holder.tv_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (finalIndex == 1) {
					// Action 1 opens InputConsultationCommentActivity with flag "1" and the
					// consultation id. Action 0 does nothing here, and the button is hidden in
					// that case.
					Intent intent = new Intent(context, InputConsultationCommentActivity.class);
					intent.putExtra("flag", "1");
					intent.putExtra("consultationId", orderListBean.getConsultationId());
					context.startActivity(intent);
				} else if (finalIndex == 2) {

					showEnsureCommentDialog(orderListBean.getConsultationSummarize(), orderListBean);
				}

			}
		});
		holder.rl_fee.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends the consultation id as a string, together with the stored city code and
				// the order's status; the status is passed on to the progress dialog's adapter.
				getConsulationProcess(orderListBean.getConsultationId() + "", areaId,
						orderListBean.getConsultationStatus());

			}
		});
		return convertView;
	}

	class ViewHolder {
		public TextView tv_name;
		public TextView tv_status;
		public TextView tv_homecare_name;
		public TextView tv_time;
		public TextView tv_address;
		public TextView tv_button;
		private LinearLayout ll_main;

		private RelativeLayout rl_fee;

		private TextView tv_min;
		private TextView tv_date;
		private TextView tv_way;
		private LinearLayout ll_content;

		private TextView tv_bianhao;

	}

	/**
	 * 展示确认总结弹窗
	 */
	private void showEnsureCommentDialog(String str, final OrderListBean orderListBean) {
		// The dialog shows str as its text. Cancel only dismisses it, while confirm sends the
		// pass-summary request with this order's consultation id and the current staff id.
		final Dialog dialog = new Dialog(context, R.style.dialog_cancle_order);
		dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
		View view = View.inflate(context, R.layout.dialog_ensurecomment, null);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.getAttributes();
		TextView textView = (TextView) view.findViewById(R.id.tv_dialog_text);
		textView.setText(str);
		TextView tv_cancle = (TextView) view.findViewById(R.id.tv_dialog_cancle);
		dialog.show();
		tv_cancle.setOnClickListener(new View.OnClickListener() {// 取消
					@Override
					public void onClick(View v) {
						dialog.dismiss();// 关闭dialog
					}
				});
		TextView tv_sure = (TextView) view.findViewById(R.id.tv_dialog_sure);
		tv_sure.setOnClickListener(new View.OnClickListener() {// 确定
					@Override
					public void onClick(View v) {
						final String staffid = SoftApplication.softApplication.getUserInfo().staffid;
						Request request = RequestMaker.getInstance().getPassSummarize(orderListBean.getConsultationId(), staffid);
						// The request only goes out when a network is available; otherwise
						// getNetWorkDate toasts, this listener never runs, and the dialog stays
						// open.
						com.brameria.hhylyh.myhuizhen.adapter.OrderListAdapter.this.getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<PassSummarizeResponse>() {
							@Override
							public void onComplete(PassSummarizeResponse result, String resultString) {
								// Code -10000 counts as success: the dialog closes and
								// callbackAdapter.UpdateUi() runs, so setUpdateUi must have been
								// called first or this throws. Any other code toasts the server
								// message and keeps the dialog open for another try.
								if (result != null) {
									if(result.code == -10000){
										showToast("成功");
										dialog.dismiss();
										callbackAdapter.UpdateUi();
									}else {
										showToast(result.msg);
									}
								} else {
									showToast("2131821977");
								}
							}
						});
					}
				});
	}


	/**
	 * Registers the receiver that is told after a summary is confirmed; call it before any confirm
	 * tap.
	 */
	public void setUpdateUi(CallbackAdapter callbackAdapter) {
		this.callbackAdapter = callbackAdapter;
	}

	/**
	 * Implemented by the host so it can refresh after a summary is confirmed.
	 */
	public interface CallbackAdapter {
		public void UpdateUi();
	}
	/**
	 * Opens a loading dialog before the request when a network is available, and closes it when
	 * the response comes. The progress steps are then shown in a dialog, or the server message is
	 * toasted when there are none.
	 */
	private void getConsulationProcess(String consultationId, String areaId, final String status) {
		final String staffid = SoftApplication.softApplication.getUserInfo().staffid;
		if (NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
			DialogUtil.showLoadingDialog(context);
		}
		Request request = RequestMaker.getInstance().getConsulationProgress(consultationId, areaId, staffid);
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<ConsulationProgressResponse>() {
			@Override
			public void onComplete(ConsulationProgressResponse result, String resultString) {

				// Both branches dismiss the loading dialog first; a null result only writes a log
				// line and shows nothing to the user.
				if (result != null) {
					DialogUtil.dismissDialog();
					if (result.results != null && result.results.size() > 0) {
						showDialog(result.results, status);
					} else {
						ToastUtil.showToast(context, result.message);
					}
				} else {
					DialogUtil.dismissDialog();
					Log.e("22", "22222");
				}
			}
		});
	}

	/**
	 * Sends through SoftApplication.requestNetWork only when NetUtil reports a network. Otherwise
	 * it toasts, and the listener is never called, so callers get no completion in that case.
	 */
	public void getNetWorkDate(Request request, HttpRequestAsyncTask.OnCompleteListener onCompleteListener) {
		if (NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
			SoftApplication.softApplication.requestNetWork(request, onCompleteListener);
		} else {
			showToast("网络不可用，请检查网络连接");
		}
	}

	/**
	 * toast显示
	 *
	 * @param text
	 */
	public void showToast(String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Status strings matched in getView's switch; WAITCONFIRMSUM and WAITTYPING are matched there
	 * as literals.
	 */
	public static final String CONSULTATIONSTART = "CONSULTATIONSTART";
	public static final String CONSULTATIONFINOSH = "CONSULTATIONFINOSH";
	public static final String CONSULTATIONPLAN = "CONSULTATIONPLAN";
	public static final String CONSULTATIONSCHEME = "CONSULTATIONSCHEME";
	public static final String HASCONSULTATIONPRICE = "HASCONSULTATIONPRICE";
	public static final String HASPAYPREPRICE = "HASPAYPREPRICE";
	public static final String WAITPAYPREPRICE = "WAITPAYPREPRICE";
	public static final String WAITCONSULTATIONPRICE = "WAITCONSULTATIONPRICE";
	public static final String FILLBACK = "FILLBACK";
	public static final String DEFAULT = "DEFAULT";

	/**
	 * Lists the progress steps through ConsulationProgressAdapter, passing status on, in a dialog
	 * centred in its window that the close icon dismisses.
	 */
	private void showDialog(List<ConsulationProgressBean> results, String status) {
		final Dialog dialog = new Dialog(context, R.style.dialog_cancle_order);
		View view = View.inflate(context, R.layout.dialog_consulation_process, null);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		ListView listView = (ListView) view.findViewById(R.id.lv_dialog_consulationprocess);
		listView.setAdapter(new ConsulationProgressAdapter(context, results, status));
		ImageView iv_cancle = (ImageView) view.findViewById(R.id.iv_cancle);
		iv_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();

	}

}
