/*
 * Shows the logged-in staff member's balance totals and a paged list of balance flow records,
 * loaded from two GET endpoints through the shared OkHttp client. getIncome fills the three total
 * labels and stores balance, which decides whether the withdraw screen opens. NetWorkDefinite
 * loads page number `page` with 10 records per page, and setDataIncome either replaces the list or
 * appends to it. Refresh callbacks change `page` before both requests run again, and every network
 * callback switches to the UI thread before it touches views. A drop-down popup anchored to the
 * right title icon links to withdrawal records and withdrawal settings.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brameria.hhylyh.util.StringUtil;
import com.pridatec.oasismedical.widget.ObservableScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.main.widget.NoScrollListView;
import com.brameria.hhylyh.maina_clinic.adapter.MineEaringsAdapter;
import com.brameria.hhylyh.maina_clinic.adapter.MineEaringsAdapter1;
import com.brameria.hhylyh.maina_clinic.adapter.MineEaringsAdapter2;
import com.brameria.hhylyh.maina_clinic.bean.Income;
import com.brameria.hhylyh.maina_clinic.bean.IncomeMoneyBean;
import com.brameria.hhylyh.maina_clinic.bean.MyIncome;
import com.brameria.hhylyh.tengxuncallvideo.bussiness.OKHelper2;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.utils.CustomerDatePickerDialog;
import com.brameria.hhylyh.utils.GsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class MineEarningsActivity1 extends BaseActivity {

	private NoScrollListView expandlistView;

	private MineEaringsAdapter incomeMoneyAdapter;

	private ImageView iv_set;
	private PopupWindow pw;
	private CustomerDatePickerDialog mDialog;

	private MineEaringsAdapter1 mea;
	private MineEaringsAdapter2 mineEaringsAdapter2;
	private View ll_right2;
	private PullToRefreshScrollView pullToRefreshScrollView;
	/**
	 * Last balance from the balance endpoint. It stays 0 until a successful code-200 response, and
	 * getSubmit only opens the withdraw screen when it is nonzero.
	 */
	private double balance;
	/**
	 * 1-based page index sent as `current`. A value of 1 makes setDataIncome replace the list, and
	 * any larger value makes it append.
	 */
	private int page = 1;
	private String withdraw;
	private String withDrawButton;
	private Income mIncome;

	private LayoutInflater mInflater;
	private TextView tv_mine_earn_sum, tv_mineearn_ktx, tv_mineearn_ytx;
	private String intentKtx;
	/**
	 * List shown by the adapter. On page 1 this field is pointed at the response's own records
	 * list, and later pages are added to that same list.
	 */
	private List<IncomeMoneyBean.DataBean.RecordsBean> mIncomelList = new ArrayList<IncomeMoneyBean.DataBean.RecordsBean>();
	private View mHeaderView;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_mine_earnings_activity1);
	}

	@Override
	public void dealLogicBeforeInitView() {
		mIncome = new Income();
	}

	@Override
	public void initView() {
		showTitle(this, R.string.mineearnings_title);
		dealBack(this);
		ll_right2 = findViewById(R.id.ll_right2);
		iv_set = (ImageView) findViewById(R.id.iv_right);
		iv_set.setImageResource(R.drawable.mine_earning_set);
		ll_right2.setVisibility(View.VISIBLE);
		iv_set.setVisibility(View.GONE);
		expandlistView = (NoScrollListView) findViewById(R.id.expandlist);
		tv_mine_earn_sum = (TextView) findViewById(R.id.tv_mine_earn_sum);
		tv_mineearn_ktx = (TextView) findViewById(R.id.tv_mineearn_ktx1);
		tv_mineearn_ytx = (TextView) findViewById(R.id.tv_mineearn_ytx1);
		pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.mine_earning_pull);

		findViewById(R.id.earnings_tv_go_withDraw).setOnClickListener(this);
		findViewById(R.id.txl_minearnings).setOnClickListener(this);
		iv_set.setOnClickListener(this);

		// Both init helpers configure views found above, so they must run after the findViewById
		// calls.
		initExpandListView();
		initPopupWindow();


	}


	@Override
	protected void onResume() {
		super.onResume();
		// Scrolls back to the top and reloads the balance on every resume, so totals change after
		// returning from a withdrawal screen.
		pullToRefreshScrollView.setFocusableInTouchMode(true);
		pullToRefreshScrollView.getRefreshableView().fullScroll(ScrollView.FOCUS_UP);
		getIncome();
	}


	@Override
	public void dealLogicAfterInitView() {
		getIncome();
		NetWorkDefinite();
	}


	private void initExpandListView() {
		// Labels are set for both ends, but the mode set here enables only pulling from the start.
		pullToRefreshScrollView.setMode(Mode.PULL_FROM_START);
		pullToRefreshScrollView.setPullLabel("上拉加载更多", Mode.PULL_FROM_END);
		pullToRefreshScrollView.setRefreshingLabel("正在加载...", Mode.PULL_FROM_END);
		pullToRefreshScrollView.setReleaseLabel("松开加载", Mode.PULL_FROM_END);

		pullToRefreshScrollView.setPullLabel("下拉刷新", Mode.PULL_FROM_START);
		pullToRefreshScrollView.setRefreshingLabel("正在刷新...", Mode.PULL_FROM_START);
		pullToRefreshScrollView.setReleaseLabel("松开刷新", Mode.PULL_FROM_START);
		pullToRefreshScrollView.setOnRefreshListener(new OnRefreshListener2<ObservableScrollView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ObservableScrollView> refreshView) {
				// Resetting to page 1 makes setDataIncome discard the old records instead of
				// appending.
				page = 1;
				getIncome();
				NetWorkDefinite();

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ObservableScrollView> refreshView) {
				// Advances to the next 10-record page, whose records setDataIncome appends.
				page++;
				getIncome();
				NetWorkDefinite();
			}
		});

	}


	public void initPopupWindow() {
		View view = getLayoutInflater().inflate(R.layout.activity_minearn_pop, null, false);
		// The final true makes the popup focusable, so it takes touch and key input while shown.
		pw = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				true);
		//设置PopupWindow的背景
		pw.setBackgroundDrawable(new ColorDrawable());
		View lay_minearn_txjl = view.findViewById(R.id.lay_minearn_txjl);
		View lay_minearn_txsz = view.findViewById(R.id.lay_minearn_txsz);
		lay_minearn_txjl.setOnClickListener(this);
		lay_minearn_txsz.setOnClickListener(this);
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (pw != null && pw.isShowing()) {
					pw.dismiss();
				}
				return false;
			}
		});
	}


	@Override
	public void onClickEvent(View v) {
		// The popup rows are routed here as well, because initPopupWindow registers this activity
		// as their listener.
		switch (v.getId()) {
			case R.id.iv_right:
				// Offsets are given in dp. At density 2.0, -100dp becomes (int)(-199.5) = -199px
				// to the left and 15dp becomes 30px down.
				pw.showAsDropDown(iv_set, dpToPx(this, -100), dpToPx(this, 15));
				break;
			case R.id.earnings_tv_go_withDraw:
				startActivity(new Intent().setClass(MineEarningsActivity1.this, WithdrawRecord2Activity.class));
				break;
			case R.id.txl_minearnings:
				getSubmit();
				break;

			case R.id.lay_minearn_txjl:
				Intent intent1 = new Intent(this, WithdrawRecordActivity.class);
				startActivity(intent1);
				break;
			case R.id.lay_minearn_txsz:
				Intent intent2 = new Intent(this, GetMoneySet.class);
				startActivity(intent2);
				break;
		}
	}


	private void getSubmit() {
		if (balance != 0) {
			Intent intent = new Intent().setClass(this, OutMoneyActivity.class);
			// The balance is passed as text, so 12.5 is sent as "12.5".
			intent.putExtra("withdraw", String.valueOf(balance));
			startActivity(intent);
		} else {
			ToastUtil.showToast(this, "没有余额");
		}


	}


	private void showApplyOpenDialog(String msg) {
		View contentView = LayoutInflater.from(MineEarningsActivity1.this).inflate(R.layout.dialog_earning, null);
		final Dialog dialog = new Dialog(MineEarningsActivity1.this, R.style.dialog);
		dialog.setContentView(contentView);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		// The dialog takes 4/5 of the screen width and 2/5 of its height. A 1080x1920 display
		// gives 864x768.
		attributes.width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
		attributes.height = getResources().getDisplayMetrics().heightPixels * 2 / 5;
		window.setAttributes(attributes);
		window.setGravity(Gravity.CENTER);
		TextView tv_tip = (TextView) dialog.findViewById(R.id.dialog_earninng_tv);
		TextView tv_sure = (TextView) dialog.findViewById(R.id.dialog_earninng_confim);
		tv_tip.setText(msg);

		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}


	private void getIncome() {
		// Without a network the refresh indicator is completed at once, so the pull spinner does
		// not hang.
		if (!NetUtil.isNetDeviceAvailable(softApplication)) {
			showToast(R.string.network_is_not_available);
			pullToRefreshScrollView.onRefreshComplete();
			return;
		}
		// The owner type and id come from the application's stored user info, and the base address
		// comes from its app info.
		Request request = new Request.Builder()
				.url(SoftApplication.softApplication.getAppInfo().new_service + "/hisuc/balance" + "?ownerType=" + SoftApplication.softApplication.getUserInfo().stafftype + "&ownerId=" + SoftApplication.softApplication.getUserInfo().staffid)
				.get()
				.build();
		Log.i("earnings", "余额->url: " + request.url().toString());
		// enqueue runs the call asynchronously and invokes the callbacks off the main thread,
		// which is why view updates go through runOnUiThread.
		OKHelper2.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				Log.i("earnings", "----余额-----失败----===" + e.toString());
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Stops the refresh indicator when the balance request fails.
						pullToRefreshScrollView.onRefreshComplete();
					}
				});
			}

			@Override
			public void onResponse(Call call, final Response response) {
				// The body is read here, off the UI thread, because string() performs I/O. It
				// stays null for a non-success status or a read error.
				String body = null;
				if (response.isSuccessful()) {
					try {
						body = response.body().string();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				final String result = body;

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// If parsing or setData throws, the catch still completes the refresh.
						if (response.isSuccessful()) {
							try {

								MyIncome mIncomeBean = GsonUtil.getGsonInfo().fromJson(result,
										MyIncome.class);
								Log.i("earnings", "------余额---成功----===" + result);
								//必须将业务代码写到此处
								setData(mIncomeBean);


							} catch (Exception e) {
								e.printStackTrace();
								pullToRefreshScrollView.onRefreshComplete();
							}
						} else {
							// The body was never read on this path, so closing the response
							// releases its connection.
							response.close();
							ToastUtil.showToast(MineEarningsActivity1.this, "服务器异常");
						}
					}
				});
			}
		});
	}

	private void setData(MyIncome mIncomeBean) {
		// Only code 200 updates the labels and the balance. Any other code shows the server's msg
		// as a toast.
		if (mIncomeBean.code == 200){
			pullToRefreshScrollView.onRefreshComplete();
			tv_mineearn_ktx.setText(mIncomeBean.data.balance+"");
			// Kept for getSubmit, which uses it both as the zero check and as the amount sent to
			// the withdraw screen.
			balance = mIncomeBean.data.balance;
			if (StringUtil.isNullOrEmpty(mIncomeBean.data.enterBalance + "")) {
				tv_mine_earn_sum.setText("0.00 ");
			} else {
				tv_mine_earn_sum.setText(mIncomeBean.data.enterBalance + " ");
			}
			tv_mineearn_ytx.setText(mIncomeBean.data.outBalance + " ");


		}else{
			ToastUtil.showToast(MineEarningsActivity1.this, mIncomeBean.msg);
		}
	}

	public void NetWorkDefinite() {
		// The page size is fixed at 10 and `current` carries the page field, so page 3 sends
		// current=3&size=10.
		Request request = new Request.Builder()
				.url(SoftApplication.softApplication.getAppInfo().new_service + "/hisuc/balance/flow/page" + "?ownerType=" + SoftApplication.softApplication.getUserInfo().stafftype + "&ownerId=" + SoftApplication.softApplication.getUserInfo().staffid+"&current="+page+"&size="+10)
				.get()
				.build();
		Log.i("earnings", "收入明细->url: " + request.url().toString());
		OKHelper2.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				// A failure here is only logged, and no view is updated.
				Log.i("earnings", "----收入明细-----失败----===" + e.toString());
			}

			@Override
			public void onResponse(Call call, final Response response) {
				String body = null;
				if (response.isSuccessful()) {
					try {
						body = response.body().string();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				final String result = body;

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Parse or display errors are printed and leave the current list
						// unchanged.
						if (response.isSuccessful()) {
							try {

								IncomeMoneyBean mIncomeBean = GsonUtil.getGsonInfo().fromJson(result,
										IncomeMoneyBean.class);
								setDataIncome(mIncomeBean);
								Log.i("earnings", "------收入明细---成功----===" + result);


							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							response.close();
							ToastUtil.showToast(MineEarningsActivity1.this, "服务器异常");
						}
					}
				});
			}
		});
	}

	private void setDataIncome(IncomeMoneyBean mIncomeBean) {
		// A response code other than 200 leaves the list and adapter untouched.
		if (mIncomeBean.code == 200) {
			if (page == 1) {
				// The old list is emptied before the field is pointed at the new response list.
				mIncomelList.clear();
				mIncomelList = mIncomeBean.data.records;
				pullToRefreshScrollView.onRefreshComplete();
				// The adapter is created on the first page-1 load and only given the new list
				// after that.
				if (incomeMoneyAdapter == null) {
					incomeMoneyAdapter = new MineEaringsAdapter(this, mIncomelList);
					expandlistView.setAdapter(incomeMoneyAdapter);
				} else {
					incomeMoneyAdapter.setData(mIncomelList);
					incomeMoneyAdapter.notifyDataSetChanged();
				}
				pullToRefreshScrollView.setFocusableInTouchMode(true);


			} else {
				// A null or empty page shows a "no more data" toast and adds nothing. The page
				// counter is not changed here.
				if (mIncomeBean.data.records == null || mIncomeBean.data.records.size() == 0) {
					pullToRefreshScrollView.onRefreshComplete();
					ToastUtil.showToast(this, "没有更多数据啦");
					return;
				}
				// Appending assumes a page-1 load already created incomeMoneyAdapter and set
				// mIncomelList.
				mIncomelList.addAll(mIncomeBean.data.records);
				incomeMoneyAdapter.setData(mIncomelList);
				incomeMoneyAdapter.notifyDataSetChanged();
				pullToRefreshScrollView.onRefreshComplete();
			}

		}
	}

	private static int dpToPx(Context context, int dp) {
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel. At density
		// 3.0, 15dp gives 45.5, which becomes 45.
		return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Dismisses the popup on return, so it is not still open after one of its rows opened
		// another screen.
		if (pw != null && pw.isShowing()) {
			pw.dismiss();
		}
	}
}
