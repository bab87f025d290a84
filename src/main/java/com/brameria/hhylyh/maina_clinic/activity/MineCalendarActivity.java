/*
 * Shows a staff member's schedule as a month calendar grid with a day list below, and lets the
 * user move between months and open a chosen day. The constructor works out today's year, month
 * and day and the default selectDate. dealLogicBeforeInitView builds the CalendarView adapter and
 * the hourly time list, initView wires the grid, month buttons and list, and
 * dealLogicAfterInitView fetches the current month's schedule. Each month change rebuilds calV
 * with a new jumpMonth offset and refetches that month as "yyyy-MM". A tapped day within 90 days
 * opens the detail screen, and an OK result from it refetches the month.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.brameria.hhylyh.util.StringUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.main.adapter.CalendarView;
import com.brameria.hhylyh.maina_clinic.adapter.RichenDetailAdapter;
import com.brameria.hhylyh.maina_clinic.bean.MineArrange;
import com.brameria.hhylyh.maina_clinic.bean.MineSchedule;
import com.brameria.hhylyh.maina_clinic.response.CurrentRiChengResponse;
import com.brameria.hhylyh.maina_clinic.response.MineCalendarResponse;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.util.Utils;
import com.brameria.hhylyh.widget.ChooseServerTimeDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements OnItemClickListener for xListView, the day list under the grid; the grid uses its own
 * anonymous listener.
 */
public class MineCalendarActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	
	/**
	 * Both lists are handed to every new CalendarView; mMineSchedules is also scanned by
	 * judeCanClickDate.
	 */
	public ArrayList<MineArrange> mineArranges;
	public ArrayList<MineSchedule> mMineSchedules;
	/**
	 * Backs xListView item clicks; it stays null until getCurrentScheduleRequest succeeds.
	 */
	public List<MineSchedule> currentmMineSchedules;
	private RichenDetailAdapter mAdapter;
	private ImageView mRightIv;
	private XListView xListView;
	/**
	 * Two-digit, zero-padded month and day strings, so month 3 and day 7 become "03" and "07".
	 */
	private String yue,ri;
	/**
	 * Always in padded form such as "...-03-07", so it can be parsed with the "yyyy-MM-dd" pattern
	 * and compared by string equality.
	 */
	private String selectDate;
	
	
	private TextView topText = null;
	private CalendarView calV = null;
	private GridView gridView = null;
	/**
	 * Month offset from today passed to CalendarView: -1 shows last month, +2 the month after
	 * next; jumpYear is never changed here.
	 */
	private int jumpMonth = 0;
	private int jumpYear = 0;
	private int year_c = 0;
	private int month_c = 0;
	private int day_c = 0;
	private String currentDate = "";
	private Button next;
	private Button previous;
	private Dialog mPromptDialog;
	
	private Spinner sp_begintime //服务开始时间
	,sp_endtime;//服务结束时间
	private TextView tv_begintime
					,tv_endtime;
	
	public MineCalendarActivity(){
		Date date = new Date();
		// The sdf field at its declaration has no initializer, so this assignment survives
		// construction; the unpadded "yyyy-M-d" pattern is why the split parts need padding below.
		sdf = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
		currentDate = sdf.format(date); // 当期日期
		year_c = Integer.parseInt(currentDate.split("-")[0]);
		month_c = Integer.parseInt(currentDate.split("-")[1]);
		day_c = Integer.parseInt(currentDate.split("-")[2]);
		
		if(month_c<10){
			yue = "0"+month_c;
		}else{
			yue = String.valueOf(month_c);
		}
		
		if(day_c<10){
			ri = "0"+day_c;
		}else{
			ri = String.valueOf(day_c);
		}
		selectDate = year_c+"-"+yue+"-"+ri;
	}
	private SimpleDateFormat sdf;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_minecalendar);
		findViewById(R.id.ll_right2).setVisibility(View.VISIBLE);
	}

	@Override
	public void dealLogicBeforeInitView() {
		
		// Must run before initView, which sets calV on the grid and reads its year and month for
		// the title; the schedule lists are passed as they stand and filled later through
		// setRiChenList.
		calV = new CalendarView(MineCalendarActivity.this,getResources(), jumpMonth, jumpYear,year_c, month_c, day_c ,mineArranges,mMineSchedules);
		dealBack(this);
		setMyTitle(this, true, true, true, true, 0, "", "排班管理", "", R.drawable.add_calendar);
		//初始固定的生成的服务时间列表
			serverTimeList = new ArrayList<String>();

			serverTimeList.add("00:00:00");
			serverTimeList.add("01:00:00");
			serverTimeList.add("02:00:00");
			serverTimeList.add("03:00:00");
			serverTimeList.add("04:00:00");
			serverTimeList.add("05:00:00");
			serverTimeList.add("06:00:00");
			serverTimeList.add("07:00:00");
			serverTimeList.add("08:00:00");
			serverTimeList.add("09:00:00");
			serverTimeList.add("10:00:00");
			serverTimeList.add("11:00:00");
			serverTimeList.add("12:00:00");
			serverTimeList.add("13:00:00");
			serverTimeList.add("14:00:00");
			serverTimeList.add("15:00:00");
			serverTimeList.add("16:00:00");
			serverTimeList.add("17:00:00");
			serverTimeList.add("18:00:00");
			serverTimeList.add("19:00:00");
			serverTimeList.add("20:00:00");
			serverTimeList.add("21:00:00");
			serverTimeList.add("22:00:00");
			serverTimeList.add("23:00:00");
			serverTimeList.add("24:00:00");
	}
	
	/**
	 * 点击上一月 同时刷新日历上的本月排班信息
	 */
	private void getPreviousMonth() {
		// Clears the day list first, so xListView does not keep showing items from the month being
		// left.
		jumpMonth--;
		// The null check covers the case where no day request has completed yet; mAdapter is
		// created in initView, so this must not run earlier.
		if(currentmMineSchedules != null){
			currentmMineSchedules.clear();
			mAdapter.notifyDataSetChanged();
		}
		calV = new CalendarView(this, getResources(), jumpMonth,
				jumpYear, year_c, month_c, day_c,mineArranges,mMineSchedules);
		gridView.setAdapter(calV);
		// The request month is padded to two digits, so a shown month "9" is requested as
		// "...-09", matching the format used in dealLogicAfterInitView.
		getScheduleList(calV.getShowYear()+"-"+(calV.getShowMonth().length()>1?calV.getShowMonth():"0"+calV.getShowMonth()));
		addTextToTopTextView(topText);
		
	}

	private int getNewInt(String string) {
		// Throws NumberFormatException if the text is not a plain integer, which would end the
		// grid click handler.
		int num =Integer.parseInt(string);
		return num;
	}

	/**
	 * 点击下一月 同时刷新日历上的本月排班信息
	 */
	private void getNextMonth() {
		jumpMonth++;
		if(currentmMineSchedules != null){
			currentmMineSchedules.clear();
			mAdapter.notifyDataSetChanged();
		}
		
		calV = new CalendarView(this, getResources(), jumpMonth,
				jumpYear, year_c, month_c, day_c,mineArranges,mMineSchedules);
		gridView.setAdapter(calV);
		addTextToTopTextView(topText);
		getScheduleList(calV.getShowYear()+"-"+(calV.getShowMonth().length()>1?calV.getShowMonth():"0"+calV.getShowMonth()));
	}
	
	/**
	 * 设置标题显示的年，月
	 * @param view
	 */
	private void addTextToTopTextView(TextView view) {
		// The month is shown unpadded, for example a shown month "9" gives the year followed by
		// "年9月".
		String datestr = calV.getShowYear() + "年" + calV.getShowMonth() + "月";
		view.setText(datestr);
		view.setTextColor(resources.getColor(R.color.holo_orange_light));//设置标题的颜色
		view.setTypeface(Typeface.DEFAULT_BOLD);//设置样式为粗体
	}

	@Override
	public void initView() {
		findViewById(R.id.ll_right).setVisibility(View.VISIBLE);
		xListView = (XListView)findViewById(R.id.xListView);
		// Both pull gestures are off, so the list only changes through mAdapter.setItemList.
		xListView.setPullLoadEnable(false);
		xListView.setPullRefreshEnable(false);
		xListView.setOnItemClickListener(this);
		mAdapter = new RichenDetailAdapter(this);
		xListView.setAdapter(mAdapter);
		mRightIv = (ImageView) findViewById(R.id.iv_right);
		mRightIv.setVisibility(View.GONE);
		gridView = (GridView) findViewById(R.id.gridView1);
		gridView.setVerticalSpacing(1);
		gridView.setHorizontalSpacing(1);
		gridView.setBackgroundResource(R.color.white);
		gridView.setPadding(1, 1, 1, 1);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// split takes a regex, so the dot is escaped; the day number is the part before
				// the first ".".
				String scheduleDay = calV.getDateByClickItem(position).split("\\.")[0]; // 这一天的阳历
				String titleYear = calV.getShowYear();
				String titleMonth = calV.getShowMonth();
				int startPosition = calV.getStartPositon(); // 开始的格子标记
				int endPosition = calV.getEndPosition(); // 结束的格子标记
				// Cells before the start or after the end marker belong to the neighbouring
				// months, and tapping them pages the calendar instead of selecting a day.
				if (position < startPosition || position > endPosition) {
					if (position < startPosition) { 
						getPreviousMonth();// 点击左边的无效区域，跳到上一月
					} else if (position > endPosition) { 
						getNextMonth();// 点击右边的无效区域，跳到下一月
					}else{
						Toast.makeText(MineCalendarActivity.this, "No", Toast.LENGTH_LONG).show();
					}
				} else { // 点击中间的有效区域
					
					Calendar selectedDate = Calendar.getInstance();
					selectedDate.set(getNewInt(titleYear),
							getNewInt(titleMonth) - 1,
							getNewInt(scheduleDay));
					Calendar currentDate = Calendar.getInstance(); // 当前日期
					
					// The icon stays hidden in both branches; only its enabled state follows
					// whether the tapped day is before now.
					if (selectedDate.before(currentDate)) {
						mRightIv.setVisibility(View.GONE);
						mRightIv.setEnabled(false);
					}else{
						mRightIv.setVisibility(View.GONE);
						mRightIv.setEnabled(true);
					}
					
					if(Integer.parseInt(titleMonth)<10){
						yue="0"+titleMonth;
					}else{
						yue = titleMonth;
					}
					
					if(Integer.parseInt(scheduleDay)<10){
						ri = "0"+scheduleDay;
					}else{
						ri = scheduleDay;
					}
					selectDate = titleYear+"-"+yue+"-"+ri;
					Calendar calendar = Calendar.getInstance();
					calendar.set(Integer.parseInt(titleYear), Integer.parseInt(titleMonth)-1, Integer.parseInt(scheduleDay));
					
					calV.setCurrentFlag(position+1);
					calV.notifyDataSetChanged();
					
					// This local pattern pads month and day, so the fixed substrings 0-4, 5-7 and
					// 8-end below are the year, month and day.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
					String nowtime = sdf.format(new Date()); // 当期日期
					
					int nowtimeyear=Integer.parseInt(nowtime.substring(0, 4));
					int nowtimeMonth = Integer.parseInt(nowtime.substring(5, 7));
					int nowtimeDay = Integer.parseInt(nowtime.substring(8, nowtime.length()));
					
					// False when a loaded schedule with status "1" is on the selected date; the
					// flag is passed on to the detail screen, not used to block the tap.
					boolean canClickDate = judeCanClickDate(selectDate);
					
					int times =0;
					try {
						// If parsing fails, times stays 0 and the 90-day limit check below passes.
						times = daysOfTwo(sdf.parse(nowtime),sdf.parse(selectDate));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					
					
					// A day 91 days ahead gives times 91 and the limit toast; past days give
					// negative values and fall through to the date checks below.
					if(times<=90){//最多可以选择90天以内的日期
						// Today or later is accepted by any of three tests. With today in month 5
						// on day 20, tapping month 6 day 3 fails the first test (3 < 20) but
						// passes the second (6 > 5); a later year passes the third.
						if(Integer.parseInt(titleYear)>= nowtimeyear && Integer.parseInt(yue)>= nowtimeMonth && Integer.parseInt(ri)>= nowtimeDay){
							turnToActivity(selectDate,canClickDate);
						}else if(Integer.parseInt(titleYear)>= nowtimeyear && Integer.parseInt(yue)> nowtimeMonth ){
							turnToActivity(selectDate,canClickDate);
						}else if(Integer.parseInt(titleYear)> nowtimeyear ){
							turnToActivity(selectDate,canClickDate);
						}else{
							showToast("您选择的日期已过期");
						}
					}else{
						showToast("可以选择排班的日期最长为3个月");
					}
				}
			}
		});
		// Uses the calV built in dealLogicBeforeInitView.
		gridView.setAdapter(calV);
		previous = (Button) findViewById(R.id.previous);
		next = (Button) findViewById(R.id.next);
		topText = (TextView) findViewById(R.id.toptext);

		addTextToTopTextView(topText);

		previous.setOnClickListener(new View.OnClickListener() {//点击左边的“上月”按钮事件

			public void onClick(View v) {
				getPreviousMonth();
			}
		});
		next.setOnClickListener(new View.OnClickListener() {//点击右边的“下月”按钮事件

			public void onClick(View v) {
				getNextMonth();
			}
		});
		setListener();
	}
	
	/**
	 * 计算两个日期之间的天数
	 * @param currentDate
	 * @param selectDate
	 * @return
	 */
	public int daysOfTwo(Date currentDate, Date selectDate) {  
	    // Rounding absorbs 23- or 25-hour days: a 23-hour gap is 0.958 days and becomes 1.
	    // Midnight-based dates give whole numbers otherwise.
	    long diff = selectDate.getTime() - currentDate.getTime();  
	    // 四舍五入以消除夏令时造成的误差
	    return (int) Math.round(diff / (24.0 * 60 * 60 * 1000));  
	}

	/**
	 * 点击事件日期跳转方法
	 * @param selectDate 选中日期
	 * @param canClickDate 能够排班的日期真假判断
	 */
	protected void turnToActivity(String selectDate,boolean canClickDate) {
		 // Request code 3 is the one onActivityResult answers with a refetch of the shown month.
		 Intent intent = new Intent(this, SetWorkDayDetialActivity.class);
		    intent.putExtra("selectDate", selectDate);
		    intent.putExtra("canClickDate", canClickDate);
		    startActivityForResult(intent, 3);
	 }
	
	private boolean judeCanClickDate(String selectDate){
		boolean canClickDate = true;
		// With nothing loaded, every date counts as allowed.
		if (mMineSchedules == null) {
			return canClickDate;
		}
		for (MineSchedule shijian : mMineSchedules) {
			// A plain string comparison, so serivcedate must use exactly the padded format of
			// selectDate to match.
			if(shijian.status.equals("1") && shijian.serivcedate.equals(selectDate)){
				canClickDate = false;
				break;
			}
		}
		return canClickDate;
	}
	@Override
	public void dealLogicAfterInitView() {
		mRightIv.setOnClickListener(this);
		// The first fetch is for today's month, using the padded yue set in the constructor.
		getScheduleList(year_c+"-"+yue);
	}

	/**
	 * 服务开始时间和结束时间
	 */
	private void showServerTimeDialog() {
		ChooseServerTimeDialog servertimedailog = new ChooseServerTimeDialog(MineCalendarActivity.this, new ChooseServerTimeDialog.ChooseServerTimeDialogclickLitener(){
            @Override
            public void onOkButtonClick(View view) {
            	// One callback serves the whole dialog and dispatches on the clicked view id: OK
            	// validates and submits, and each time row sets up its spinner.
            	switch (view.getId()) {
				case R.id.ok:
					checkOk();
					break;
				case R.id.rl_begintime://开始时间
					showBeginTime(view);
					break;
				case R.id.rl_endtime://结束时间
					showEndTime(view);
					break;
				}
            }
        });
		servertimedailog.show();
	
	 }
	
	private String begintime,endtime;
	private void addScheulForStaff() {
		// Sends the current selectDate with the begin and end times picked in the dialog.
		Request request=RequestMaker.getInstance().getAddScheulForStaffRequest(Utils.getStaffid(),  "1006", selectDate,begintime,endtime);
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
			@Override
			public void onComplete(SubBaseResponse result, String error) {
				// A null result gets no toast, so a failed request gives no feedback here.
				if (result != null) {
					if (result.code == 0) {
						showToast("添加成功");
					} else {
						showToast(result.msg);
					}
				} 
			}
	});
	}
	/**
	 * 提交服务时间
	 */
	private void checkOk() {
		if(StringUtil.isNullOrEmpty(begintime)){
			showToast("请选择开始时间");
		}else if(StringUtil.isNullOrEmpty(endtime)){
			showToast("请选择结束时间");
		}else if(Integer.parseInt(begintime.substring(0, 2).toString()) >= Integer.parseInt(endtime.substring(0, 2).toString())){
			showToast("结束时间不能小于或等于开始时间");
		}else{
			addScheulForStaff();
		}
	}

	private MyAdapter adapter;

	/**
	 * 开始时间列表
	 * @param v
	 */
	private void showBeginTime(View v) {
		// The spinner and label are looked up inside the clicked view, and each call builds a new
		// adapter that replaces the shared adapter field.
		sp_begintime=(Spinner)v.findViewById(R.id.sp_begintime);
		tv_begintime = (TextView)v.findViewById(R.id.tv_begintime);
		adapter = new MyAdapter(this, serverTimeList);
		sp_begintime.setAdapter(adapter);
		sp_begintime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// begintime is taken from the adapter item, shown in the label and then read back
				// from the label, so the two stay the same.
				begintime = (String) parent.getAdapter().getItem(
						position);
				tv_begintime.setText(begintime);
				begintime = (String) tv_begintime.getText();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
			
		});
	}

	/**
	 * 结束时间列表
	 * @param v
	 */
	private void showEndTime(View v) {
		sp_endtime=(Spinner)v.findViewById(R.id.sp_endtime);
		tv_endtime = (TextView)v.findViewById(R.id.tv_endtime);
		adapter = new MyAdapter(this, serverTimeList);
		sp_endtime.setAdapter(adapter);
		sp_endtime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Same flow as the begin-time spinner; checkOk reads endtime only when OK is
				// pressed.
				endtime = (String) parent.getAdapter().getItem(
						position);
				tv_endtime.setText(endtime);
				endtime = (String) tv_endtime.getText();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
			
		});
	}
	public List<String> serverTimeList;// 服务时间列表
	/**
	 * Spinner adapter over the shared time strings; BaseAdapter's drop-down view comes from
	 * getView, so the closed spinner and its list use the same row layout.
	 */
	public class MyAdapter extends BaseAdapter {
		private Context mContext;
		private List<String> mList;

		public MyAdapter(Context pContext, List<String> pList) {
			mContext = pContext;
			mList = pList;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, since the strings have no ids of their own.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A new row is inflated on every call and convertView is not reused; the row's title
			// shows the time string.
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.spinner_servertime_layout, null);
			if (view != null) {
				TextView titleTextView = (TextView) view
						.findViewById(R.id.title);
				titleTextView.setText(mList.get(position));
			}
			return view;
		}

	}

	/**
	 * On success with a non-null dateScheduleList, it replaces mMineSchedules and pushes it into
	 * calV. An error code or a null list leaves the previous month's data in place without a
	 * message.
	 */
	private void getScheduleList(String requestDate) {
		if (!NetUtil.isNetDeviceAvailable(softApplication)){
			showToast(R.string.network_is_not_available);
		}else{
			showProgressDialog();
			Request request = RequestMaker.getInstance().getAvailyDateForStatff(Utils.getStaffid(), "1005", requestDate);
			getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<MineCalendarResponse>() {
				@Override
				public void onComplete(MineCalendarResponse result, String error) {
					dismissProgressDialog();
					if(result!= null && result.code==0 ){
						if(result.dateScheduleList!=null){
							mMineSchedules = result.dateScheduleList;
							calV.setRiChenList(mMineSchedules);
							calV.notifyDataSetChanged();
						}
					}
				}
		});
		}
	}
	
	/**
	 * Fetches by account id rather than by month and sets both the arrange and schedule lists on
	 * calV, with a toast for an error code or a null result.
	 */
	private void getScheduleListOld() {
		if (!NetUtil.isNetDeviceAvailable(softApplication)) {
			showToast(R.string.network_is_not_available);
		} else {
			showProgressDialog();
			Request request = RequestMaker.getInstance().getScheduleListRequest(SoftApplication.softApplication.getUserInfo().accountid);
			getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<MineCalendarResponse>() {
				@Override
				public void onComplete(MineCalendarResponse result, String error) {
					dismissProgressDialog();
					if (result != null) {
						if (result.code == 0) {
							mineArranges = result.mineArranges;
							mMineSchedules = result.mineSchedules;
							calV.setRiChenList(mMineSchedules);
							calV.setPaiBanList(mineArranges);
							calV.notifyDataSetChanged();
						} else {
							showToast(result.msg);
						}
					} else {
						showToast(R.string.minecalendar_get_minecalendar_error);
					}
				}
			});
		}
	}

	private void setListener() {
		
	}
	
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.iv_right:// 排班
			// Passes the currently selected date to the add screen under request code 1, which
			// onActivityResult does not handle, so no refetch follows it.
			Bundle b = new Bundle();
			b.putString("selectDate", selectDate);
			Intent toAddCalendarIntent = new Intent(MineCalendarActivity.this,AddCalendarActivity.class);
			toAddCalendarIntent.putExtras(b);
			startActivityForResult(toAddCalendarIntent,1);
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only code 3, from turnToActivity, with RESULT_OK refetches the month shown in calV.
		switch (requestCode) {
			case 3:
				if (resultCode == RESULT_OK) {
					getScheduleList(calV.getShowYear()+"-"+(calV.getShowMonth().length()>1?calV.getShowMonth():"0"+calV.getShowMonth()));
				}
				break; 
		}	
	}

		private void getCurrentScheduleRequest(String agendatime) {
			if (!NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
				showToast(R.string.network_is_not_available);
			} else {
				showProgressDialog();
				Request request = RequestMaker.getInstance().getCurrentScheduleRequest(Utils.getStaffid(),softApplication.getUserInfo().accountid,agendatime);
				getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<CurrentRiChengResponse>() {
					@Override
					public void onComplete(CurrentRiChengResponse result, String error) {
						dismissProgressDialog();
						if (result != null) {
							if (result.code == 0) {
								// The same list becomes both the click source and the adapter
								// data, so positions in xListView line up with
								// currentmMineSchedules.
								currentmMineSchedules = result.riChengList;
								mAdapter.setItemList(result.riChengList);
								mAdapter.notifyDataSetChanged();
							} else {
								showToast(result.msg);
							}
						} else {
							showToast(R.string.wuricheng);
						}
					}
				});
			}
		}
	
	/**
	 * 确定
	 * @param view
	 */
	public void doConfirm(View view) {

	}

	/**
	 * 取消
	 * @param view
	 */
	public void doCancel(View view) {
		mPromptDialog.dismiss();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list position counts one row ahead of the items, so position 1 maps to index 0 of
		// currentmMineSchedules.
		MineSchedule mineSchedule = currentmMineSchedules.get(position-1);
		Intent intent = new Intent(MineCalendarActivity.this,RiChenDetialActivity.class);
		Bundle b = new Bundle();
		b.putSerializable("mineSchedule", mineSchedule);
		intent.putExtras(b);
		startActivityForResult(intent, 2);
	}
}
