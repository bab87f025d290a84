/*
 * Shows a month calendar of the staff member's booked schedule and, below it, the service orders
 * for one chosen day, and opens an order's detail screen when a row is tapped. A CalendarView
 * adapter backs the grid. Moving to another month rebuilds that adapter with a new month offset
 * and requests that month's schedule, and the reply is pushed into the current adapter. Tapping a
 * day of the shown month builds a zero-padded yyyy-MM-dd date and, if it is no more than 90 days
 * ahead, loads that day's orders into the list, whose height is then stretched to fit every row.
 * Order loading is gated by the cached authorization status, which is read from shared preferences
 * at creation and on resume, and is refreshed from the server when it is not 1026.
 */
package com.brameria.hhylyh.zlfw.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.brameria.hhylyh.util.ToastUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.main.bean.AccountAllInfo;
import com.brameria.hhylyh.maina_clinic.activity.NewOrderDetailActivity;
import com.brameria.hhylyh.maina_clinic.bean.MineArrange;
import com.brameria.hhylyh.maina_clinic.bean.MineSchedule;
import com.brameria.hhylyh.maina_clinic.bean.NurseServiceOrderInfoBean;
import com.brameria.hhylyh.maina_clinic.response.MineCalendarResponse;
import com.brameria.hhylyh.maina_clinic.response.NurseServiceOrderInfoResponse;
import com.brameria.hhylyh.util.BuryingPointUtil;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.util.Utils;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.utils.GsonUtil;
import com.brameria.hhylyh.utils.TurnToActivityUtils;
import com.brameria.hhylyh.main.adapter.CalendarView;
import com.brameria.hhylyh.zlfw.adapter.BookListFragmentCalenderAdapter;
import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.NetExecutor;
import com.network.netmanager.common.NetResponseListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BookListCalendarFragment extends BaseFragment implements AdapterView.OnItemClickListener,
		View.OnClickListener {

	private View view;

	private XListView xListView;
	private BookListFragmentCalenderAdapter mAdapter;
	private String doctorid;

	private TextView topText = null;
	private Button previous ,next;



	private CalendarView calV = null;
	private GridView gridView = null;

	/**
	 * Offset in months from the current month that the calendar shows; previous and next change it
	 * by one and the adapter is rebuilt from it. jumpYear is passed along with it but never
	 * changed here.
	 */
	private int jumpMonth = 0;
	private int jumpYear = 0;
	/**
	 * Today's year, month and day as numbers, parsed once in the constructor; every rebuilt
	 * adapter is given these together with the offset.
	 */
	private int year_c = 0;
	private int month_c = 0;
	private int day_c = 0;
	private String currentDate = "";

	private ImageView mRightIv;
	private SoftApplication softApplication;

	public List<MineSchedule> currentmMineSchedules;

	/**
	 * Today as yyyy-MM-dd, used for the first order request when the view is created.
	 */
	public String initialValue = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());

	/**
	 * Schedule list from the last successful month request; it stays set when the month changes,
	 * so a rebuilt adapter starts with the previous reply until the new one arrives.
	 */
	public ArrayList<MineSchedule> mMineSchedules;

	public ArrayList<MineArrange> mineArranges;
	private SharedPrefHelper sharedp;
	private int authStatus = 0;
	private String accountid;//账号id
	private Dialog mPromptDialog;//对话框

	private SimpleDateFormat sdf;
	/**
	 * Two-digit month and day strings and the yyyy-MM-dd date built from them; the constructor
	 * sets them to today and each tap on a day of the shown month overwrites them.
	 */
	private String yue;
	private String ri;
	private String selectDate;

	public BookListCalendarFragment() {
		Date date = new Date();
		// The unpadded pattern lets split("-") yield plain numbers; month 3 and day 7 are then
		// padded below to "03" and "07" for selectDate.
		sdf = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
		currentDate = sdf.format(date); // 当期日期
		year_c = Integer.parseInt(currentDate.split("-")[0]);
		month_c = Integer.parseInt(currentDate.split("-")[1]);
		day_c = Integer.parseInt(currentDate.split("-")[2]);

		if(month_c<10){
			yue = "0"+month_c;
		}else {
			yue =String.valueOf(month_c);
		}
		if(day_c<10){
			ri ="0"+day_c;
		}else {
			ri = String.valueOf(day_c);
		}
		selectDate = year_c+"-"+yue+"-"+ri;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The staff id keys the order request; the account id belongs to the status request.
		this.softApplication= SoftApplication.softApplication;
		doctorid = softApplication.getUserInfo().staffid;
		accountid = softApplication.getUserInfo().accountid;//获取账户id


		view = View.inflate(getActivity(), R.layout.book_fragment_calendar, null);

		// Order matters: the adapter built first is needed by initView for the grid and the title,
		// and the requests in the last step fill views found by initView.
		dealLogicBeforeInitView();
		initView(view);
		dealLogicAfterInitView();

		return view;

	}

	public void dealLogicBeforeInitView() {
		// The adapter must exist before initView, which attaches it to the grid and reads its
		// shown year and month for the title.
		calV = new CalendarView(getActivity(), getResources(), jumpMonth,
				jumpYear, year_c, month_c, day_c,mineArranges,mMineSchedules);
		sharedp=SharedPrefHelper.getInstance();
		// Cached authorization status; it decides whether orders may be requested.
		authStatus = sharedp.getAuthStatus();
	}

	public void initView(View view) {
		BuryingPointUtil.setBuryingPoint("日历");
		xListView = (XListView) view.findViewById(R.id.xListView);
		// 是否可以加载更多
		xListView.setPullLoadEnable(false);
		xListView.setPullRefreshEnable(false);
		xListView.setOnItemClickListener(this);
		// The adapter is only attached to the list once an order reply arrives.
		mAdapter = new BookListFragmentCalenderAdapter(getActivity());
		mRightIv=(ImageView)view.findViewById(R.id.iv_right);
		mRightIv.setVisibility(View.GONE);

		gridView = (GridView) view.findViewById(R.id.gridView1);
		gridView.setVerticalSpacing(1);
		gridView.setHorizontalSpacing(1);
		gridView.setBackgroundResource(R.color.white);
		gridView.setPadding(1,1,1,1);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
									long arg3) {
				String scheduleDay;
				String scheduleYear;
				String scheduleMonth;
				// The part of the cell text before the first dot is taken as the day number; year
				// and month come from the month the adapter shows.
				String s =calV.getDateByClickItem(position);
				String[] ss = s.split("\\.");
				scheduleDay = ss[0];
				scheduleYear = calV.getShowYear();
				scheduleMonth = calV.getShowMonth();
				int startPositon = calV.getStartPositon();
				int endPosition = calV.getEndPosition();
				// Cells from the start to the end position belong to the shown month; cells before
				// or after them belong to the neighbouring months and switch the calendar instead.
				if (position >= startPositon
						&& position <= endPosition
						){

					Calendar calendar =Calendar.getInstance();
					calendar.set(getNewInt(scheduleYear),
							getNewInt(scheduleMonth)-1,
							getNewInt(scheduleDay));
					// Both branches keep the icon hidden and only change whether it is enabled,
					// depending on whether the tapped day is before now.
					if(calendar.before(Calendar.getInstance())){
						mRightIv.setVisibility(View.GONE);
						mRightIv.setEnabled(false);

					}else {
						mRightIv.setVisibility(View.GONE);
						mRightIv.setEnabled(true);
					}

					// Pad month and day, e.g. month "9" becomes "09", so selectDate matches the
					// yyyy-MM-dd pattern parsed below.
					if(Integer.parseInt(scheduleMonth)<10){
						yue ="0"+scheduleMonth;
					}else{
						yue= scheduleMonth;
					}
					if(Integer.parseInt(scheduleDay)<10){
						ri = "0"+scheduleDay;
					}else {
						ri = scheduleDay;
					}
					selectDate = scheduleYear+"-"+yue+"-"+ri;

					Calendar aCalendar = Calendar.getInstance();
					aCalendar.set(Integer.parseInt(scheduleYear), Integer.parseInt(scheduleMonth) - 1,
							Integer.parseInt(scheduleDay));



					// The adapter is given the position plus one and redrawn.
					calV.setCurrentFlag(position + 1);
					calV.notifyDataSetChanged();
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);//日期格式化
					String currentTime = sdf.format(new Date());
					int currentyear =Integer.parseInt(currentTime.substring(0,4));//获取当前年
					int currentmonth = Integer.parseInt(currentTime.substring(5,7));//获取当前月
					int currentday = Integer.parseInt(currentTime.substring(8,currentTime.length()));//获取当前日
					// If either date fails to parse, the difference stays 0 and the request still
					// goes ahead.
					int daysFromToday = 0;
					try {
						daysFromToday = daysOfTwo(sdf.parse(currentTime),sdf.parse(selectDate));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					// Difference in whole days from today; e.g. a day 91 days ahead gives 91 and
					// only shows the three-month toast. Every inner branch makes the same request,
					// so any day up to 90 days ahead, and past days with a negative difference,
					// load that day's orders.
					if (daysFromToday <= 90){
						if ( Integer.parseInt(scheduleYear) >= currentyear && Integer.parseInt(yue) >= currentmonth && Integer.parseInt(ri) >= currentday){
							//所选日期在当前日期之后，或是同一天
							getDoctorServiceOrderInfo(selectDate);
						}else if (Integer.parseInt(scheduleYear) >= currentyear && Integer.parseInt(yue) > currentmonth){
							//所选日期在当前日期之后，月份超过当前月
							getDoctorServiceOrderInfo(selectDate);
						}else if (Integer.parseInt(scheduleYear) > currentyear){
							//所选日期在当前日期之后，年份超过当前年
							getDoctorServiceOrderInfo(selectDate);
						}else {
							getDoctorServiceOrderInfo(selectDate);
						}
					}else {
						showToast("可以选择的日期最长为3个月");
					}
				} else if (position < startPositon) {
					// Tapping a leading or trailing cell of a neighbouring month moves one month
					// back or forward.
					getPreviousMonth();
				} else if (position > endPosition) {
					getNextMonth();
				} else {
					Toast.makeText(getActivity(), "No",
							Toast.LENGTH_LONG).show();
				}
			}
		});
		gridView.setAdapter(calV);
		previous = (Button) view.findViewById(R.id.previous);
		next = (Button) view.findViewById(R.id.next);
		topText = (TextView)view.findViewById(R.id.toptext);
		addTextToTopTextView(topText);
		previous.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getPreviousMonth();
			}
		});
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getNextMonth();
			}
		});

	}

	public void dealLogicAfterInitView() {
		mRightIv.setOnClickListener(BookListCalendarFragment.this);
		// The status request is asynchronous, so the order request just below still checks the
		// status read from preferences.
		if(authStatus != 1026){
			getStatus(accountid,SoftApplication.softApplication.getUserInfo().stafftype);//获取认证状态
		}
		// Load the current month's schedule, with the month as two digits, and then today's
		// orders.
		getBookedCalenderList(year_c+"-"+yue);
		getDoctorServiceOrderInfo(initialValue);

	}


	private void getPreviousMonth() {
		// Step the offset, empty the order list so it no longer shows a day of the old month, then
		// build a fresh adapter for the new month.
		jumpMonth--;
		if (mAdapter.getItemList() != null) {
			mAdapter.getItemList().clear();
			mAdapter.notifyDataSetChanged();
		}

		calV = new CalendarView(getActivity(), getResources(), jumpMonth,
				jumpYear, year_c, month_c, day_c,mineArranges,mMineSchedules);
		gridView.setAdapter(calV);
		// Request that month's schedule as the year plus a two-digit month, e.g. shown month "4"
		// is sent as "04".
		getBookedCalenderList( calV.getShowYear()+ "-"+ (calV.getShowMonth().length()>1 ? calV.getShowMonth():"0"+calV.getShowMonth()));
		addTextToTopTextView(topText);
	}

	private int getNewInt(String s) {
		return Integer.parseInt(s);
	}
	private void getNextMonth() {
		jumpMonth++;
		if (mAdapter.getItemList() != null) {
			mAdapter.getItemList().clear();
			mAdapter.notifyDataSetChanged();
		}

		calV = new CalendarView(getActivity(), getResources(), jumpMonth,
				jumpYear, year_c, month_c, day_c,mineArranges,mMineSchedules);
		gridView.setAdapter(calV);
		addTextToTopTextView(topText);
		getBookedCalenderList(calV.getShowYear()+"-"+(calV.getShowMonth().length()>1 ? calV.getShowMonth():"0"+calV.getShowMonth()));
	}

	private void addTextToTopTextView(TextView view) {
		// Reads calV, so it must be called after the adapter for the wanted month is set.
		view.setText(calV.getShowYear() + "年" + calV.getShowMonth()
				+ "月");
		view.setTextColor(getResources().getColor(R.color.blue_new));
		view.setTypeface(Typeface.DEFAULT_BOLD);
	}

	/* 比较两个日期相差的天数 */
	public int daysOfTwo(Date fDate, Date oDate) {
		// The millisecond difference is divided by one day's length and rounded, so a 23- or
		// 25-hour gap still counts as one day; e.g. 36 hours gives 1.5, which rounds to 2. The
		// result is positive when oDate is later.
		return (int) Math.round((oDate.getTime() - fDate.getTime()) / (24.0 * 60 * 60 * 1000));

	}

	private void getBookedCalenderList(String dateString) {
		// Without a network the request is skipped and only a toast is shown.
		if (!NetUtil.isNetDeviceAvailable(softApplication)) {
			showToast(R.string.network_is_not_available);
			return;
		}
		// 开启对话框
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getBookedCalender(Utils.getStaffid(), dateString),
				new HttpRequestAsyncTask.OnCompleteListener<MineCalendarResponse>() {

					@Override
					public void onComplete(MineCalendarResponse result,
										   String resultString) {
						// 关闭对话框
						dismissProgressDialog();

						// Only a reply with code 0 updates the schedule; any other reply just
						// closes the progress dialog.
						if (result != null && result.code == 0) {
							// Kept in the field so the next rebuilt adapter receives it too.
							mMineSchedules = result.dateScheduleList;
							//接受数据，准备进行和列表数据进行时间对比
							calV.setRiChenList(mMineSchedules);
							calV.notifyDataSetChanged();

						}
					}

				});
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {

		// Only taps on the order list open the detail screen, passing the booking id and the
		// service id of the tapped order.
		if(parent.getId() == R.id.xListView){
			NurseServiceOrderInfoBean orderInfoBean = (NurseServiceOrderInfoBean) parent.getAdapter()
					.getItem(position);
			Intent intent = new Intent();
			intent.putExtra("bookid",orderInfoBean.bookedid);
			intent.putExtra("serviceid",orderInfoBean.serviceid);
			TurnToActivityUtils.turnToActivty(this.getActivity(),intent,NewOrderDetailActivity.class);
		}


	}

	/**
	 * 服务器端获取用户认证状态
	 */
	private void getStatus(String  accountId, String staffType){
		String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/snapshot/staffSimpleInfo";
		try {

			//请求参数
			Map<String, String> params = new HashMap<String, String>();
			// The parameters come from the application's user info rather than from the method's
			// arguments.
			params.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
			params.put("staffType",SoftApplication.softApplication.getUserInfo().stafftype);
			NetExecutor.getInstance().formRequest(0, url, null, params,
					0, "", null, new NetResponseListener() {
						@Override
						public void onNetResponse(BaseNetResponse response) {
							DialogUtil.dismissDialog();
							if (response != null && response.getExtra() != null) {
								String str = (String) response.getExtra();
								AccountAllInfo info = GsonUtil.getGsonInfo().fromJson(str,AccountAllInfo.class);
								// Code 0 stores the returned status both in the field and in
								// shared preferences, where onResume reads it back; any other code
								// shows the server's message.
								if(info.code == 0){
										authStatus =info.data.status;
										sharedp.setAuthStatus(authStatus);
								}else {
									ToastUtil.showToast(getActivity(),info.message);
								}
							}
						}

						@Override
						public void onNetError(BaseNetResponse response) {
							DialogUtil.dismissDialog();
							Toast.makeText(getActivity(),"服务器异常",Toast.LENGTH_SHORT).show();
						}
					});
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取订单列表
	 */
	private void getDoctorServiceOrderInfo(String bookeddate) {
		// Any status other than 1026 shows the registration dialog instead of requesting orders.
		if(authStatus != 1026){
			DialogUtil.showRegisterDialog(getActivity(),authStatus,SoftApplication.softApplication.getUserInfo().stafftype);
			return;
		}
		// The one-argument request parses into NurseNoServiceOrderInfoResponse; the dated form
		// gives the NurseServiceOrderInfoResponse this listener takes, for the chosen day.
		getNetWorkDate( RequestMaker.getInstance().getDcotorServiceOrderInfoRequest(doctorid, null, null, null, null, null, bookeddate), new HttpRequestAsyncTask.OnCompleteListener<NurseServiceOrderInfoResponse>() {
			@Override
			public void onComplete(NurseServiceOrderInfoResponse result, String resultString) {
				// A null reply or a nonzero code leaves the list unchanged and shows a server
				// error toast.
				if (result == null || result.code != 0) {
					showToast(R.string.server_error);
				} else{
					// A non-empty list replaces the adapter's rows; an empty or missing one clears
					// them, so the list does not keep the previous day's orders.
					if (result != null && result.dataList != null && result.dataList.size() > 0) {
						mAdapter.setItemList(result.dataList);
					} else {
						if (mAdapter.getItemList() != null)
							mAdapter.getItemList().clear();
					}
					// The adapter is attached on every reply, and the height is then recomputed
					// for the new row count.
					xListView.setAdapter(mAdapter);
					mAdapter.notifyDataSetChanged();
					setListViewHeightBasedOnChildren(xListView);
				}
			}

		});

	}
	/**
	 * Sets the list's height to the sum of its rows' heights plus the dividers between them, so
	 * all rows show at once; e.g. three rows of 100 px with a 2 px divider give 304 px.
	 */
	public void setListViewHeightBasedOnChildren(XListView listView) {

		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			// Each row is built fresh and measured with unspecified size specs, so its natural
			// height is used.
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Picks up a status stored by the status request while the fragment was paused; sharedp is
		// set in onCreateView, which runs before onResume.
		authStatus = sharedp.getAuthStatus();
	}
}
