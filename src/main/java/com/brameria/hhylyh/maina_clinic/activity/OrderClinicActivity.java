/*
 * Runs a clinic-room booking screen. The intent supplies the clinic, type and room ids, and each
 * resume fires four independent server requests: start and end time lists, header details with
 * pictures, a calendar of dates for setdate, and the slot ids of the preset periods. The pictures
 * and the calendar each fill a pager whose dot strip is rebuilt from the response, and the
 * calendar is split into pages of seven days. The user either picks a preset period, which copies
 * its server slot ids into sendFlag, or a custom start and end, whose slot numbers from timeMap
 * (flag1, flag2) are expanded into a comma-separated sendFlag. The submit handler checks date,
 * slots and fee, sends one booking request, and flagClick blocks repeat submits until the next
 * resume; an inner wheel dialog replaces setdate and reloads only the calendar.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.Time;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brameria.hhylyh.util.DensityUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.pridatec.oasismedical.widget.MyViewPager;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.login.bean.UserInfo;
import com.brameria.hhylyh.maina_clinic.adapter.OrderClinicBeginTimeAdapter;
import com.brameria.hhylyh.maina_clinic.adapter.OrderClinicTest;
import com.brameria.hhylyh.maina_clinic.adapter.OrderClinicTimeAdapter;
import com.brameria.hhylyh.maina_clinic.adapter.OrderClinicTopPagerAdapter;
import com.brameria.hhylyh.maina_clinic.adapter.OrderClinicViewPagerAdapter;
import com.brameria.hhylyh.maina_clinic.bean.Calendarbean;
import com.brameria.hhylyh.maina_clinic.bean.OrderClinicListTimeBean;
import com.brameria.hhylyh.maina_clinic.bean.OrderClinicStartTimeBean;
import com.brameria.hhylyh.maina_clinic.bean.PicBean;
import com.brameria.hhylyh.maina_clinic.response.OrderClinicDetailResponse;
import com.brameria.hhylyh.maina_clinic.response.OrderClinicTimeResponse;
import com.brameria.hhylyh.maina_clinic.response.RoomDetailResponse;
import com.brameria.hhylyh.myshequ.response.TimeIdsResponse;
import com.brameria.hhylyh.util.DateDialogUtilForOrderClinic;
import com.brameria.hhylyh.util.PhoneCallUtil;
import com.brameria.hhylyh.utils.DisplayUtil;
import com.brameria.hhylyh.widget.wheel.ArrayWheelAdapter;
import com.brameria.hhylyh.widget.wheel.OnVIPWheelChangedListener;
import com.brameria.hhylyh.widget.wheel.VIPWheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OrderClinicActivity extends BaseActivity
{
	/**
	 * Log tag, used when the custom slot list is built.
	 */
	private static final String	TAG										= "OrderClinicActivity";
	private TextView			textView_adress, textView_title, textView_name, textView_beginTime, textView_endTime,
			textView_morning, textView_afternoon, textView_allDay, textView_custom ;
	private EditText			editText;
	private TextView			button, textView_month, textView_time, textView_count, textView_fortest_orderClinic;
	private RelativeLayout		relativeLayout_timeSelect;
	private LinearLayout		relativeLayout_orderClinic;
	private ImageView			imageView_phone, imageView_morning, imageView_afternoon, imageView_allDay,
			imageView_custom, imageView_last, imageView_next;
	private LinearLayout		linearLayout_morning, linearLayout_afternoon, linearLayout_allDay, linearLayout_custom, mLlDot, linearLayout_point, linearLayout_beginTime, linearLayout_endTime, llinearLayout_test_orderClinic, linearLayout_back;
	private MyViewPager			viewPager_auto;
	private ViewPager			viewPager_calendar;
	/**
	 * Pictures for the top pager; replaced by the list in the room detail response, and its size
	 * sets the number of picture dots.
	 */
	private List<PicBean>		listAuto							= new ArrayList<PicBean>();
	private OrderClinicTopPagerAdapter		autoAdapter;
	/**
	 * Clinic phone text from the room detail response, shown and dialed by the call dialog.
	 */
	private String				number;
	private Context				mContext							= this;
	private List<Calendarbean>	calendarList						= new ArrayList<>();
	/**
	 * Days per calendar page; initData divides the calendar by it, while setOvalLayout indexes
	 * pages with a literal 7, so both must agree.
	 */
	private int					pageSize							= 7;
	/**
	 * Index of the highlighted calendar dot, kept so the next page change can clear it; reset to 0
	 * whenever the calendar dots are rebuilt.
	 */
	private int					curIndex							= 0;
	/**
	 * Index of the highlighted picture dot, kept the same way for the picture pager.
	 */
	private int					curIndex1							= 0;
	/**
	 * Static page position read by the previous and next arrows in onClickEvent; this class only
	 * reads it.
	 */
	public static int       	position_viewPager;
	/**
	 * One GridView per calendar week, built by initData and handed to the calendar pager adapter.
	 */
	private List<View>			mPagerList;


	/**
	 * Assigned only in reinItData's response callback, yet initData's callback and setPointLayout
	 * inflate with it, so the calendar callback relies on the header callback having run first.
	 */
	private LayoutInflater		inflater;
	/**
	 * morning, afternoon and all hold the slot id strings from getTimeIdsData that a preset option
	 * copies into sendFlag; fee, ids, idsAfternoon, accountId and the two time strings are
	 * captured when submit is tapped.
	 */
	private String				roomid, clinicid, count, time, typeid, code, msg, morning, afternoon,
			all, fee, ids, idsAfternoon, accountId, beginTimeString, endTimeString, beginFlag;
	/**
	 * setdate is the date sent with both room detail requests, reset to today on resume and
	 * replaced by the wheel dialog; orderClinic_date must be non-empty for the date check on
	 * submit, and the two id fields are copied on submit.
	 */
	public static String		setdate, orderClinic_id_morining, orderClinic_id_afternoon, orderClinic_date;
	/**
	 * price holds the fee parsed on submit; pageCount is the number of seven-day calendar pages
	 * from the last calendar response.
	 */
	private int					showFlag11, price, pageCount, flagClick ;   // flagClick: 1 = submit allowed, 2 = already submitted
	private DateDialogUtilForOrderClinic			dateDialogUtil;
	private DateDialogUtilForOrderClinic1			dateDialogUtilForOrderClinic1;
	private OrderClinicViewPagerAdapter			orderClinicViewPagerAdapter;
	/**
	 * Start times offered by the start dialog; replaced by reloadData's response and empty until
	 * then.
	 */
	private List<OrderClinicStartTimeBean>				beginTime		= new ArrayList<>();
	private OrderClinicBeginTimeAdapter			servicetimeListAdapter2;
	private OrderClinicTimeAdapter servicetimeListAdapter;
	/**
	 * End times offered by the end dialog; replaced by reloadData's response and empty until then.
	 */
	private List<OrderClinicListTimeBean>				endTimeArrayList	= new ArrayList<>() ;
	/**
	 * Slot number text looked up for the chosen end label; null when that label has no entry in
	 * timeMap.
	 */
	private String				endFlag								= "";
	private String				sendFlag							= ""; // time slot ids sent with the booking
	/**
	 * Year and month labels, filled once by loadData.
	 */
	private ArrayList<String> 	getYear								= new ArrayList<>();
	private ArrayList<String> 	getMonth							= new ArrayList<>();
	private OrderClinicTest				calendarPageAdapter;
	/**
	 * Maps a time label to its slot number as text; filled by getTimeIdsData and read when a start
	 * or end is picked, so picks made before that response find nothing.
	 */
	private Map<String, String>	timeMap = new HashMap<>();
	/**
	 * Slot numbers of the chosen start (flag1) and end (flag2); -1 means not picked, and picking a
	 * new start sets flag2 back to -1.
	 */
	private int flag1 = -1, flag2 = -1 ;
	/**
	 * Marks for the selected option and for the unselected ones among morning, afternoon, all day
	 * and custom.
	 */
	private Drawable drawable , drawable2 ;
	@Override
	public void setContentLayout()
	{
		// Layout whose views initView looks up by id.
		setContentView(R.layout.activity_clinic_street);
	}

	@Override
	public void dealLogicBeforeInitView()
	{
		// clinicid and typeid feed every room detail request and the booking; count only fills the
		// room count label; roomid is stored but not sent.
		Intent intent = getIntent();
		roomid = intent.getStringExtra("roomid");
		clinicid = intent.getStringExtra("clinicid");
		count = intent.getStringExtra("count");
		typeid = intent.getStringExtra("typeid");
	}

	@Override
	public void initView()
	{
	 	drawable =  getResources().getDrawable(R.drawable.xuanzhongleee);
		drawable2 = getResources().getDrawable(R.drawable.weixuanzhongee) ;
		textView_adress = (TextView) findViewById(R.id.tv_address_orderClinic);
		textView_title = (TextView) findViewById(R.id.tv_title_orderClinic);
		textView_name = (TextView) findViewById(R.id.tv_name_orderClinic);
		imageView_phone = (ImageView) findViewById(R.id.tv_phone_orderClinic);
		viewPager_auto = (MyViewPager) findViewById(R.id.myViewPager_orderClinic);
		linearLayout_back = (LinearLayout) findViewById(R.id.ll_left_orderClinic);
		editText = (EditText) findViewById(R.id.editText_orderClinic);
		button = (TextView) findViewById(R.id.button_orderClinic);
		viewPager_calendar = (ViewPager) findViewById(R.id.viewPager_orderClinic);
		mLlDot = (LinearLayout) findViewById(R.id.ll_dot);
		imageView_last = (ImageView) findViewById(R.id.item_orderClinic_iv_last);
		imageView_next = (ImageView) findViewById(R.id.item_orderClinic_iv_next);
		textView_time = (TextView) findViewById(R.id.item_orderClinic_tv_time);
		linearLayout_point = (LinearLayout) findViewById(R.id.linearLayout_point_orderClinic);
		textView_count = (TextView) findViewById(R.id.tv_count_orderClinic);
		textView_month = (TextView) findViewById(R.id.textView_orderClinic_choseMonth);
		textView_beginTime = (TextView) findViewById(R.id.editText_orderClinic_beginTime);
		textView_endTime = (TextView) findViewById(R.id.editText_orderClinic_endTime);
		textView_morning = (TextView) findViewById(R.id.textView_orderClinic_morning);
		textView_afternoon = (TextView) findViewById(R.id.textView_orderClinic_afternoon);
		textView_allDay = (TextView) findViewById(R.id.textView_orderClinic_allDay);
		textView_custom = (TextView) findViewById(R.id.textView_orderClinic_custom);
		imageView_morning = (ImageView) findViewById(R.id.imageView_orderClinic_morning);
		imageView_afternoon = (ImageView) findViewById(R.id.imageView_orderClinic_afternoon);
		imageView_allDay = (ImageView) findViewById(R.id.imageView_orderClinic_allDay);
		imageView_custom = (ImageView) findViewById(R.id.imageView_orderClinic_custom);
		linearLayout_morning = (LinearLayout) findViewById(R.id.linearLayout__orderClinic_morning);
		linearLayout_afternoon = (LinearLayout) findViewById(R.id.linearLayout__orderClinic_afternoon);
		linearLayout_allDay = (LinearLayout) findViewById(R.id.linearLayout__orderClinic_allDay);
		linearLayout_custom = (LinearLayout) findViewById(R.id.linearLayout__orderClinic_custom);
		linearLayout_beginTime = (LinearLayout) findViewById(R.id.line_beginTime);
		linearLayout_endTime = (LinearLayout) findViewById(R.id.line_endTime);
		relativeLayout_timeSelect = (RelativeLayout) findViewById(R.id.relativeLayout_orderClinic_time);
		relativeLayout_orderClinic = (LinearLayout) findViewById(R.id.relativeLayout_orderClinic);
		textView_fortest_orderClinic = (TextView) findViewById(R.id.textView_fortest_orderClinic);
		llinearLayout_test_orderClinic = (LinearLayout) findViewById(R.id.llinearLayout_test_orderClinic);
		// Each of these ids has a case in onClickEvent; the submit button gets its own listener in
		// onResume instead.
		linearLayout_morning.setOnClickListener(this);
		linearLayout_afternoon.setOnClickListener(this);
		linearLayout_allDay.setOnClickListener(this);
		linearLayout_custom.setOnClickListener(this);
		textView_month.setOnClickListener(this);
		textView_beginTime.setOnClickListener(this);
		textView_endTime.setOnClickListener(this);
		imageView_phone.setOnClickListener(this);
		linearLayout_back.setOnClickListener(this);
		imageView_last.setOnClickListener(this);
		imageView_next.setOnClickListener(this);
		// One wheel date dialog helper, reused for every tap on the month label; its year and
		// month are fixed when it is created here.
		dateDialogUtilForOrderClinic1 = new DateDialogUtilForOrderClinic1();
		SpannableStringBuilder builder = new SpannableStringBuilder("\u8bf7\u8f93\u5165\u8bca\u7597\u8d39\u7528*");
		// color the trailing "*" red
		ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
		// The hint is eight characters long, so the span from 7 to 8 covers exactly the final
		// asterisk; changing the text means moving both offsets.
		builder.setSpan(redSpan, 7, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		editText.setHint(builder);
	}

	@Override
	public void dealLogicAfterInitView()
	{
		textView_title.setText("\u9884\u7ea6\u8bca\u5ba4");
		textView_count.setText(count+ "\u95f4\u8bca\u5ba4");
		dateDialogUtil =new DateDialogUtilForOrderClinic();
		// Fills the year and month label lists once, when the activity is created rather than on
		// each resume.
		loadData();
	}

	@Override
	protected void onResume()
	{
		// Every resume starts over from today's date, formatted yyyy-MM-dd in the device's default
		// time zone, and re-enables submit, so coming back from the success screen allows a new
		// booking.
		setdate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		flagClick = 1 ;
		textView_month.setText("\u66f4\u6539\u65e5\u671f");
		// The four requests below run asynchronously and may complete in any order; the calendar
		// pager is detached and its list emptied first so stale weeks are not shown while
		// initData's request is pending.
		reloadData();
		viewPager_calendar.setAdapter(null);
		calendarList.clear();
		reinItData() ;
		initData() ;
		getTimeIdsData();
		// A new listener replaces the previous one on each resume; it reads the fields at tap
		// time, not at registration.
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				System.out.println("sendflag=======_" +sendFlag);
				// flagClick is 2 only after a successful booking, so further taps show a
				// repeat-tap toast until the next resume.
				if(flagClick == 1){
					fee = editText.getText().toString();
					ids = orderClinic_id_morining;
					idsAfternoon = orderClinic_id_afternoon;
					UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
					accountId = userInfo.accountid ;
					// The start and end label texts are captured, but the booking request carries
					// the chosen slots through sendFlag.
					beginTimeString = textView_beginTime.getText().toString() ;
					endTimeString = textView_endTime.getText().toString();
					System.out.println("sendflag========="+sendFlag) ;
					// price is parsed only when a booking date exists and the fee field is
					// non-empty; otherwise it keeps the value from the previous tap, 0 at first.
					if(StringUtil.isNullOrEmpty(orderClinic_date)){
						showToast("\u8bf7\u9009\u62e9\u9884\u7ea6\u65f6\u95f4") ;
					}else {
						if(fee == null || fee.length() ==0 ){
							;
						}else {
							try {
								price = Integer.parseInt(fee) ;
							} catch (NumberFormatException e) {
								price = 0 ; // not a whole number, such as "100.5": refused below like a fee under 100
							}
						}
					}
					// An empty sendFlag means no preset option and no complete custom range; the
					// toast names the first missing piece, so flag1 3 with flag2 -1 asks for an
					// end time, and flag1 3 with flag2 2 asks for a booking time.
					if (StringUtil.isNullOrEmpty(sendFlag))
					{
						if(flag1<0){
							showToast("\u8bf7\u9009\u62e9\u5f00\u59cb\u65f6\u95f4") ;
						}else {
							if(flag2 <0){
								showToast("\u8bf7\u9009\u62e9\u7ed3\u675f\u65f6\u95f4") ;
							}else{
								showToast("\u8bf7\u9009\u62e9\u9884\u7ea6\u65f6\u95f4") ;
							}
						}
					}
					else {
						// fee comes from getText().toString(), so it is non-null at this point.
						if(fee.length() == 0){
							showToast("\u8bf7\u8f93\u5165\u8bca\u7597\u8d39\u7528") ;
						}
						else {
							// Only fees below 100, or not whole numbers (price 0), are rejected
							// here; everything else goes straight to the request.
							if(price<100){
								showToast("\u8bca\u8d39\u4ef7\u683c\u5fc5\u987b\u4e3a100\u5143\u2014\u20149999\u5143\u7684\u6574\u6570") ;
							}
							else {
								// The booking carries the date, the comma-separated slot ids and
								// the raw fee text, not the parsed price.
								Request request = RequestMaker.getInstance().getOrderClinicDetail(clinicid, typeid, orderClinic_date, sendFlag, fee, accountId);
								getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<OrderClinicDetailResponse>()
								{
									@Override
									public void onComplete(OrderClinicDetailResponse result, String str1)
									{
										// A null result leaves flagClick at 1, so the user can tap
										// again.
										if (result != null)
										{
											code = result.code + "";
											msg = result.error;
											// Success opens the confirmation screen and locks
											// submit; any other code shows the server's error text
											// in a dialog and leaves submit open.
											if (code.equals("0"))
											{
												Intent intent = new Intent().setClass(mContext, SubOKActivity.class);
												startActivity(intent);
												flagClick = 2 ;
											}
											else
											{
												showFailHint(msg);
												flagClick = 1 ;
											}
										}
									}
								});
							}
						}
					}
				}
				else{
					showToast("\u8bf7\u52ff\u91cd\u590d\u70b9\u51fb") ;
				}
			}
		});
		super.onResume();
	}

	/**
	 * Loads the morning / afternoon / all-day slot ids and maps each time label to its slot id.
	 */
	private void getTimeIdsData()
	{
		Request getTime = RequestMaker.getInstance().getTimeId();
		getNetWorkDate(getTime, new HttpRequestAsyncTask.OnCompleteListener<TimeIdsResponse>()
		{
			@Override
			public void onComplete(TimeIdsResponse result, String str1)
			{
				if(result != null && result.data != null){
					morning = result.data.morning ;
					afternoon = result.data.afternoon ;
					all = result.data.all ;
					// Start labels map to their slot numbers; of the end labels only the last one
					// is added, so any other end time resolves only through a start entry with the
					// same label text.
					for (int i =0 ;i <result.data.starttime.size(); i++) {
						timeMap.put(result.data.starttime.get(i).begintime , result.data.starttime.get(i).aptime+"") ;
					}
					timeMap.put(result.data.endtime.get(result.data.endtime.size()-1).endtime,result.data.endtime.get(result.data.endtime.size()-1).aptime+"") ;
				}
			}
		});
	}

	private void reinItData()
	{
		mLlDot = (LinearLayout) findViewById(R.id.ll_dot);
		linearLayout_point = (LinearLayout) findViewById(R.id.linearLayout_point_orderClinic);
		// Same room detail request as initData; this callback uses only the header fields and
		// pictures.
		Request request3 = RequestMaker.getInstance().getRoomDetail(clinicid, typeid, setdate);
		getNetWorkDate(request3, new HttpRequestAsyncTask.OnCompleteListener<RoomDetailResponse>()
		{
			@Override
			public void onComplete(RoomDetailResponse result, String str1)
			{
				if (result != null && result.dataBean != null)
				{
					textView_adress.setText(result.dataBean.address + "");
					textView_name.setText(result.dataBean.name + "");
					number = result.dataBean.phone + "";
					time = result.dataBean.time ;
					listAuto = result.dataBean.pic;
					// A fresh adapter per response, then the dots are rebuilt to match the new
					// picture count.
					autoAdapter = new OrderClinicTopPagerAdapter(mContext, listAuto);
					viewPager_auto.setAdapter(autoAdapter);
					autoAdapter.notifyDataSetChanged();
					// inflater is first set here; setPointLayout below and initData's callback
					// both inflate with it.
					inflater = LayoutInflater.from(mContext);
					setPointLayout();
				}
			}
		});
	}

	private void loadData()
	{
		// The year comes from the current time in the GMT+8 zone; the labels are this year and the
		// next.
		Time time = new Time("GMT+8");
		time.setToNow();
		int year = time.year;
		getYear.add(year + "\u5e74");
		getYear.add(year + 1 + "\u5e74");
		getMonth.add("1\u6708");
		getMonth.add("2\u6708");
		getMonth.add("3\u6708");
		getMonth.add("3\u6708");
		getMonth.add("4\u6708");
		getMonth.add("5\u6708");
		getMonth.add("6\u6708");
		getMonth.add("7\u6708");
		getMonth.add("8\u6708");
		getMonth.add("9\u6708");
		getMonth.add("10\u6708");
		getMonth.add("11\u6708");
		getMonth.add("12\u6708");
	}

	private void reloadData()
	{
		Request request = RequestMaker.getInstance().getOrderClinicTime();
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<OrderClinicTimeResponse>()
		{
			@Override
			public void onComplete(OrderClinicTimeResponse result, String str)
			{
				if (result != null && result.orderClinicTimeBean != null)
				{
					// Both lists are swapped in only when the bean exists; a failed request keeps
					// the previous lists, which start empty.
					beginTime = result.orderClinicTimeBean.starttime;
					System.out.println(beginTime.size()+"begintime===============endtime");
				 	endTimeArrayList = result.orderClinicTimeBean.endtime;
				}
			}
		});
	}

	/**
	 * Loads the calendar for {@link #setdate} and builds one grid page per week.
	 */
	private void initData()
	{
			// The dot and point containers are looked up again before the request, so the callback
			// works with the current views.
			mLlDot = (LinearLayout) findViewById(R.id.ll_dot);
			linearLayout_point = (LinearLayout) findViewById(R.id.linearLayout_point_orderClinic);
			Request request3 = RequestMaker.getInstance().getRoomDetail(clinicid, typeid, setdate);
			getNetWorkDate(request3, new HttpRequestAsyncTask.OnCompleteListener<RoomDetailResponse>()
			{
				@Override
				public void onComplete(RoomDetailResponse result, String str1)
				{
					if (result != null)
					{
						if (result.dataBean != null && result.dataBean.calendar != null)
						{
							calendarList = result.dataBean.calendar;
							// Pages are ceil(size / 7): 14 days give 2 pages, and 15 give 3 with
							// the last holding one day.
							pageCount = (int) Math.ceil(calendarList.size() * 1.0 / pageSize);
							mPagerList = new ArrayList<View>();
							GridView gridView;
							for (int i = 0; i < pageCount; i++)
							{
					 			gridView = (GridView) inflater.inflate(R.layout.activity_order_gridview, viewPager_calendar, false);
								// Each page adapter gets the whole list plus its page index and
								// page size; calendarPageAdapter ends up as the last page's
								// adapter, which is the one setOvalLayout refreshes on page
								// change.
								calendarPageAdapter = new OrderClinicTest(mContext, calendarList, i, pageSize);
								gridView.setAdapter(calendarPageAdapter);
								mPagerList.add(gridView);
								calendarPageAdapter.setSendFlag(new OrderClinicTest.SendFlag()
								{
									@Override
									public void sendflag(int showFlag)
									{
										// Value 1 reveals the booking form and its companion
										// views; other values change nothing, and nothing here
										// hides them again.
										if (showFlag == 1)
										{
											showFlag11 = showFlag;
											relativeLayout_orderClinic.setVisibility(View.VISIBLE);
											textView_fortest_orderClinic.setVisibility(View.VISIBLE);
											llinearLayout_test_orderClinic.setVisibility(View.VISIBLE);
										}
									}
								});
							}
							// setOvalLayout runs only after the adapter is set, so the date range
							// and dots describe the new pages.
							orderClinicViewPagerAdapter = new OrderClinicViewPagerAdapter(mPagerList, mContext);
							orderClinicViewPagerAdapter.notifyDataSetChanged();
							viewPager_calendar.setAdapter(orderClinicViewPagerAdapter);
							setOvalLayout();
						}
					}
				}
			});
	}

	/**
	 * Builds the page indicator dots for the picture pager.
	 */
	private void setPointLayout()
	{
		// One dot per picture, built after removing the old ones; highlighting child 0 needs at
		// least one picture in the response.
		linearLayout_point.removeAllViews();
		for (int i = 0; i < listAuto.size(); i++)
		{
			linearLayout_point.addView(inflater.inflate(R.layout.dot, null));
		}
		linearLayout_point.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
		viewPager_auto.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrollStateChanged(int arg0)
			{
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2)
			{
			}
			@Override
			public void onPageSelected(int arg0)
			{
				// Clears the dot recorded in curIndex1 before lighting the new page's dot, so only
				// the current page stays highlighted.
				linearLayout_point.getChildAt(curIndex1).findViewById(R.id.v_dot)
						.setBackgroundResource(R.drawable.dot_normal);
				linearLayout_point.getChildAt(arg0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
				curIndex1 = arg0;
				Log.i("", "onPageSelected: 1" + arg0);
			}
		});
	}

	/**
	 * Builds the page indicator dots for the calendar pager and shows the date range of the current week.
	 */
	private void setOvalLayout()
	{
		mLlDot.removeAllViews();
		for (int i = 0; i < pageCount; i++)
		{
			mLlDot.addView(inflater.inflate(R.layout.dot, null));
		}
		// The first header range uses entries 0 and 6, so the calendar must hold at least seven
		// days.
		String dayFirst = calendarList.get(0).setdate;
		String dayLast = calendarList.get(6).setdate;
		// substring(5, 10) of a yyyy-MM-dd date keeps the MM-dd part; the dash becomes the month
		// character and a day character is appended, giving one label for each end of the week.
		String dayFirst1 = dayFirst.substring(5, 10);
		String dayLast1 = dayLast.substring(5, 10);
		String dayFirst2 = dayFirst1.replace("-", "\u6708");
		String dayLast2 = dayLast1.replace("-", "\u6708");
		textView_time.setText(dayFirst2 + "\u65e5" + "-" + dayLast2 + "\u65e5");
		// The dots are rebuilt on every calendar load, so the highlight starts again at page 0.
		mLlDot.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
		curIndex = 0;
		viewPager_calendar.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2)
			{
			}
			@Override
			public void onPageScrollStateChanged(int arg0)
			{
			}
			@Override
			public void onPageSelected(int arg0)
			{
		    	// Page n shows entries 7n to 7n+6, e.g. page 2 spans entries 14 to 20, so every
		    	// page, the last included, needs all seven entries for these lookups.
		    	calendarPageAdapter.notifyDataSetChanged();
				String dayFirst3 = calendarList.get(7 * arg0).setdate;
				String dayLast3 = calendarList.get(7 * arg0 + 6).setdate;
				String dayFirst4 = dayFirst3.substring(5, 10);
				String dayLast4 = dayLast3.substring(5, 10);
				String dayFirst5 = dayFirst4.replace("-", "\u6708");
				String dayLast5 = dayLast4.replace("-", "\u6708");
				textView_time.setText(dayFirst5 + "\u65e5" + "-" + dayLast5 + "\u65e5");
				mLlDot.getChildAt(curIndex).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_normal);
				mLlDot.getChildAt(arg0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
				curIndex = arg0;
			}
		});
	}

	@Override
	public void onClickEvent(View v)
	{
		switch (v.getId())
		{
		// Both arrows work from the static position_viewPager rather than from the pager's own
		// current item.
		case R.id.item_orderClinic_iv_last:
			if (OrderClinicActivity.position_viewPager + 1 == mPagerList.size())
			{
				int currentItem = OrderClinicActivity.position_viewPager;
				viewPager_calendar.setCurrentItem(--currentItem);
			}
			else
			{
				int currentItem = OrderClinicActivity.position_viewPager;
				viewPager_calendar.setCurrentItem(--currentItem - 1);
			}
			break;
		case R.id.item_orderClinic_iv_next:
			if (OrderClinicActivity.position_viewPager == 0)
			{
				viewPager_calendar.setCurrentItem(OrderClinicActivity.position_viewPager + 1);
			}
			else
			{
				viewPager_calendar.setCurrentItem(OrderClinicActivity.position_viewPager);
			}
			break;
		case R.id.tv_phone_orderClinic:
			showCallPhoneDialog();
			break;
		case R.id.ll_left_orderClinic:
			onBackPressed();
			break;
		// The four option rows act as one choice: the tapped row gets the selected mark and the
		// rest get the unselected one.
		case R.id.linearLayout__orderClinic_morning:
			imageView_morning.setImageDrawable(drawable);
			imageView_afternoon.setImageDrawable(drawable2);
		    imageView_allDay.setImageDrawable(drawable2);
			imageView_custom.setImageDrawable(drawable2);
			    // A preset copies the server's slot ids for that period, which stay null until
			    // getTimeIdsData's response arrives, and hides the custom start and end pickers.
			    sendFlag = morning ;
			linearLayout_beginTime.setVisibility(View.GONE);
			linearLayout_endTime.setVisibility(View.GONE);
			relativeLayout_timeSelect.setVisibility(View.GONE);
			break;
		case R.id.linearLayout__orderClinic_afternoon:
			imageView_afternoon.setImageDrawable(drawable);
			imageView_morning.setImageDrawable(drawable2);
			imageView_allDay.setImageDrawable(drawable2);
			imageView_custom.setImageDrawable(drawable2);
		    sendFlag = afternoon ;
			linearLayout_beginTime.setVisibility(View.GONE);
			linearLayout_endTime.setVisibility(View.GONE);
			relativeLayout_timeSelect.setVisibility(View.GONE);
			break;
		case R.id.linearLayout__orderClinic_allDay:
			imageView_allDay.setImageDrawable(drawable);
			imageView_morning.setImageDrawable(drawable2);
			imageView_afternoon.setImageDrawable(drawable2);
			imageView_custom.setImageDrawable(drawable2);
			linearLayout_beginTime.setVisibility(View.GONE);
			linearLayout_endTime.setVisibility(View.GONE);
			relativeLayout_timeSelect.setVisibility(View.GONE);
			sendFlag =all;
			break;
		case R.id.linearLayout__orderClinic_custom:
			// Custom clears sendFlag, so submit refuses until an end time completes a valid range;
			// flag1 and flag2 from earlier picks are kept.
			sendFlag = "" ;
			imageView_custom.setImageDrawable(drawable);
			imageView_morning.setImageDrawable(drawable2);
			imageView_afternoon.setImageDrawable(drawable2);
			imageView_allDay.setImageDrawable(drawable2);
			linearLayout_beginTime.setVisibility(View.VISIBLE);
			linearLayout_endTime.setVisibility(View.VISIBLE);
			relativeLayout_timeSelect.setVisibility(View.VISIBLE);
			break;
		case R.id.textView_orderClinic_choseMonth:
			// The wheel dialog writes the chosen date into the month label and reloads the
			// calendar for it.
			dateDialogUtilForOrderClinic1.initAddressPopupWindowCommunicate(v, OrderClinicActivity.this, textView_month);
			break;
		case R.id.editText_orderClinic_beginTime:
			// Shows whatever reloadData last stored, which may still be the empty initial list.
			showTimeSelectDialog2(1, beginTime);
			System.out.println("beginTime.size============"+beginTime.size());
			break;
		case R.id.editText_orderClinic_endTime:
			 // An end can be picked only after a start has a slot number.
			 if(flag1 <0){
				 showToast("\u8bf7\u9009\u62e9\u5f00\u59cb\u65f6\u95f4") ;
			 }else {
				 showTimeSelectDialog(2, endTimeArrayList);
			 }
			break;
		}
	}

	/**
	 * Shows the booking failure message in a dialog.
	 */
	private void showFailHint(String msg)
	{
		// A dialog sized to four fifths of the screen width and a quarter of its height, closed by
		// its back text.
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_orderclinic, null);
		final Dialog dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams attrParams = dialogWindow.getAttributes();
		attrParams.width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
		attrParams.height = getResources().getDisplayMetrics().heightPixels * 1 / 4;
		dialogWindow.setAttributes(attrParams);
		dialogWindow.setGravity(Gravity.CENTER);
		TextView tv_message = (TextView) dialog.findViewById(R.id.tv_dialog_orderClinic);
		TextView tv_back   = (TextView) dialog.findViewById(R.id.tv_dialog_orderClinic_back);
		tv_message.setText(msg);
		dialog.show();
		tv_back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
	}

	/**
	 * Shows the list of start times to pick from.
	 */
	private void showTimeSelectDialog2(final int flag, List<OrderClinicStartTimeBean>  begintime)
	{
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_servicetime_info, null);
		final Dialog dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams attrParams = dialogWindow.getAttributes();
		attrParams.width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
		attrParams.height = getResources().getDisplayMetrics().heightPixels * 2 / 5;
		dialogWindow.setAttributes(attrParams);
		dialogWindow.setGravity(Gravity.CENTER);
		ListView lv_dialog_servicetime = (ListView) view.findViewById(R.id.lv_dialog_servicetime);
		servicetimeListAdapter2 = new OrderClinicBeginTimeAdapter(this, begintime);
		servicetimeListAdapter2.notifyDataSetChanged();
		lv_dialog_servicetime.setAdapter(servicetimeListAdapter2);
		dialog.show();
		lv_dialog_servicetime.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
			{
				// Only flag 1 is handled; the one caller passes 1.
				if (flag == 1)
				{
					OrderClinicStartTimeBean bean = (OrderClinicStartTimeBean) servicetimeListAdapter2.getItem(position);
					textView_beginTime.setText(bean.begintime);
					// Picking a start clears the end text and flag2, so an end chosen for an older
					// start cannot pair with the new one.
					beginFlag =  timeMap.get(bean.begintime)  ;
					textView_endTime.setText("");
					flag2 = -1 ;
 					// A label with no entry in timeMap leaves flag1 at its old value, which is -1
 					// if no start was matched before.
 					if(beginFlag == null){
						  ;
					}else {
						flag1 = Integer.parseInt(beginFlag) ;
					}
					dialog.dismiss();
				}
			}
		});
	}

	/**
	 * Shows the list of end times to pick from and builds the slot ids between start and end.
	 */
	private void showTimeSelectDialog(final int flag,  List<OrderClinicListTimeBean>  endtime)
	{
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_servicetime_info, null);
		final Dialog dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams attrParams = dialogWindow.getAttributes();
		attrParams.width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
		attrParams.height = getResources().getDisplayMetrics().heightPixels * 2 / 5;
		dialogWindow.setAttributes(attrParams);
		dialogWindow.setGravity(Gravity.CENTER);
		ListView lv_dialog_servicetime = (ListView) view.findViewById(R.id.lv_dialog_servicetime);
		// The adapter is rebuilt from the list passed in on each opening.
		servicetimeListAdapter = new OrderClinicTimeAdapter(this, endtime);
		lv_dialog_servicetime.setAdapter(servicetimeListAdapter);
		dialog.show();
		lv_dialog_servicetime.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
			{
				if (flag == 2)
				{
					OrderClinicListTimeBean bean = (OrderClinicListTimeBean) servicetimeListAdapter.getItem(position);
					textView_endTime.setText(bean.endtime);
					// A label with no entry in timeMap leaves flag2 as it was; right after a new
					// start that is -1, which the range check below refuses.
					endFlag =  timeMap.get(bean.endtime) ;
					if(endFlag == null){
						;
					}else {
						flag2 = Integer.parseInt(endFlag);
					}
					// sendFlag is emptied before the range is rebuilt, so an earlier preset choice
					// is dropped even if the new range is refused.
					if (sendFlag.length() != 0)
					{
						sendFlag ="";
					}
					if(flag1 <0){
						showToast("\u8bf7\u9009\u62e9\u5f00\u59cb\u65f6\u95f4") ;
					}else {
						// The range becomes a comma-separated list of slot numbers, rebuilt from
						// an empty sendFlag. From start 0 it is 1..end (0 to 4 gives "1,2,3,4").
						// Below 7 it is start+1..end (2 to 5 gives "3,4,5"), so adjacent slots
						// give the end (3 to 4 gives "4"); from 7 on they give the start. If end
						// is not after start, the dialog stays open so another end can be picked.
						if(flag2 <= flag1){
							showToast("\u7ed3\u675f\u65f6\u95f4\u5fc5\u987b\u5927\u4e8e\u5f00\u59cb\u65f6\u95f4") ;
						}else {
							// comma-separated slot ids covering the chosen range
							if(flag1 == 0){
								for (int i =1; i <flag2 ; i++){
									sendFlag = sendFlag+i+"," ;
								}
								sendFlag = sendFlag+flag2 ;
								dialog.dismiss() ;
							}else {
								if (flag2 - flag1 == 1){
									sendFlag = "" +(flag2<7 ? flag2 : flag1);
									dialog.dismiss();
								}else {
									if (flag2<7){
										for (int i =flag1+1; i <flag2 ; i++){
											sendFlag = sendFlag+i+"," ;
										}
										sendFlag = sendFlag+flag2 ;
										dialog.dismiss() ;
									}else {
										// From slot 7 on the list runs from the start to the end
										// minus one: 7 to 10 gives "7,8,9", and 5 to 9 gives
										// "5,6,7,8".
										for (int i =flag1; i <flag2-1 ; i++){
											sendFlag = sendFlag+i+"," ;
										}
										sendFlag = sendFlag+(flag2-1) ;
										Log.i(TAG, "onItemClick: ==============="+sendFlag);
										dialog.dismiss() ;
									}
								}
							}
						}
					}
				}
			}
		});
	}

	/**
	 * Asks for confirmation before calling the clinic.
	 */
	@SuppressWarnings("deprecation")
	private void showCallPhoneDialog()
	{
		// The dialog is five sixths of the screen width and ignores taps outside it.
		final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.dialog_call_phone);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams attrParams = dialogWindow.getAttributes();
		attrParams.width = DisplayUtil.getScreenWidth(this) * 5 / 6;
		dialogWindow.setAttributes(attrParams);
		TextView cancle = (TextView) dialog.findViewById(R.id.textView3);
		TextView text1 = (TextView) dialog.findViewById(R.id.textView1);
		// The prompt embeds number as received from room detail; before that response it is null.
		text1.setText("\u60a8\u786e\u5b9a\u8981\u62e8\u6253 " + number + " \u5417\uff1f");
		cancle.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
		TextView enter = (TextView) dialog.findViewById(R.id.textView4);
		enter.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
				try
				{
					// The call is placed only for a non-empty number, and any exception from it is
					// printed instead of propagated.
					if (!StringUtil.isNullOrEmpty(number))
					{
						PhoneCallUtil.call(OrderClinicActivity.this, number);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		dialog.show();
	}


	/**
	 * Year / month / day wheel dialog used to change the calendar start date.
	 */
	private class DateDialogUtilForOrderClinic1
	{
		/**
		 * Holds the labels for the year, month and day wheels; its year and current month are
		 * fixed when the helper is created, while today's day of month is read fresh each time.
		 * The two year labels are this year and the next, filled by getYearData.
		 */
		private String[] yearDataStrings  		= new String[2];
		/**
		 * Sized to the current month count, with labels 1 to that month, for next year; opening the
		 * dialog or picking the current year replaces it with the remaining months.
		 */
		private String[] monthDataStrings 		= new String[Calendar.getInstance().get(Calendar.MONTH) + 1];
		public int currentYear, currentMonth;

		/**
		 * Fills the year labels and the initial month labels; monthDataStrings is already sized by
		 * its field initializer when this runs.
		 */
		public DateDialogUtilForOrderClinic1()
		{
			getYearData();
			getMonthData();
		}

		private void getYearData()
		{
			// currentYear is read once here and used for every date the dialog writes.
			currentYear = Calendar.getInstance().get(Calendar.YEAR);
			for (int i = 0; i < 2; i++)
			{
				yearDataStrings[i] = currentYear + i + " \u5e74";
			}
		}

		private int getDaysByYearMonth(int year, int month)
		{
			// Sets day 1 of the month, then rolls the day back by one, which wraps within the same
			// month to its last day: April gives 30, February of a leap year gives 29.
			Calendar a = Calendar.getInstance();
			a.set(Calendar.YEAR, year);
			a.set(Calendar.MONTH, month - 1);
			a.set(Calendar.DATE, 1);
			a.roll(Calendar.DATE, -1);
			int maxDate = a.get(Calendar.DATE);
			return maxDate;
		}

		private void getMonthData()
		{
			// Labels run from 1 to the array length, so the length decides how many months appear.
			for (int i = 0; i < monthDataStrings.length; i++)
			{
				monthDataStrings[i] = (i + 1) + " \u6708";
			}
		}
		/**
		 * Zero-based current month, fixed when the helper is created.
		 */
		private int currentMonthIndex = Calendar.getInstance().get(Calendar.MONTH);

		private void getRemainingMonthData()
		{
			// Months from the current one to the twelfth: index 9 gives 3 labels, 10 to 12.
			int num = 12 - currentMonthIndex;
			monthDataStrings = new String[num];
			for (int i = 0; i < num; i++)
			{
				monthDataStrings[i] = (i + 1 + currentMonthIndex) + " \u6708";
			}
		}

		/**
		 * Shows the wheel dialog; the picked date is written to {@code tv_birthday} and the calendar is reloaded.
		 */
		public void initAddressPopupWindowCommunicate(View v, final BaseActivity context, final TextView tv_birthday)
		{
			// A full-width dialog at the bottom with three wheels, each a third of the screen
			// width with five rows visible.
			final Dialog dialog = new Dialog(context, R.style.Theme_dialog);
			dialog.setContentView(R.layout.layout_wheel_address);
			Window w = dialog.getWindow();
			w.setGravity(Gravity.BOTTOM);
			WindowManager.LayoutParams wl = w.getAttributes();
			wl.width = DensityUtil.getWidth(context);
			w.setAttributes(wl);
			w.setWindowAnimations(R.style.bottomdialogstyle);
			TextView finishedView = (TextView) dialog.findViewById(R.id.tv_finished_address);
			final VIPWheelView wheel_one = (VIPWheelView) dialog.findViewById(R.id.wheel_address_one);
			final VIPWheelView wheel_two = (VIPWheelView) dialog.findViewById(R.id.wheel_address_two);
			final VIPWheelView wheel_three = (VIPWheelView) dialog.findViewById(R.id.wheel_address_three);
			ViewGroup.LayoutParams params = wheel_three.getLayoutParams();
			params.width = context.getScreenWidth() / 3;
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			wheel_three.setLayoutParams(params);
			wheel_three.setVisibleItems(5);
			params = wheel_one.getLayoutParams();
			params.width = context.getScreenWidth() / 3;
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			wheel_one.setLayoutParams(params);
			wheel_one.setVisibleItems(5);
			params = wheel_two.getLayoutParams();
			params.width =context.getScreenWidth() / 3;
			params.height =  ViewGroup.LayoutParams.WRAP_CONTENT;
			wheel_two.setLayoutParams(params);
			wheel_two.setVisibleItems(5);
			finishedView.setOnClickListener(new View.OnClickListener()
			{
				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v)
				{
					// Year item 0 is the current year and item 1 the next.
					int currentItem0 = wheel_one.getCurrentItem();
					int curMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
 					int currentItem = wheel_three.getCurrentItem();
 					int curDay ;
 					int currentItem1;
					// in the current year the month wheel starts at the current month
					if(currentItem0 == 0){
						currentItem1 = wheel_two.getCurrentItem()+ curMonth -1;
					}else {
						currentItem1 = wheel_two.getCurrentItem();
					}
  					// In the current month the day wheel starts at today, so the day is today plus
  					// the wheel index and %02d pads both parts; with today the 8th, wheel item 3
  					// gives day 11.
  					if (currentItem0 == 0 && curMonth == currentItem1+1){
 						curDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) ;
						tv_birthday.setText(String.format(Locale.US, "%d-%02d-%02d", currentYear + currentItem0, curMonth, curDay + wheel_three.getCurrentItem()));
					}
					else {
						// Other months start the day wheel at 1; the four branches zero-pad month
						// and day below 10 by hand, so month index 2 and day index 4 give
						// "-03-05", keeping the yyyy-MM-dd shape that setOvalLayout's substring(5,
						// 10) expects.
						if(currentItem1+ 1 <10 && currentItem+1<10){
							tv_birthday.setText(currentYear+currentItem0 + "-0" + (currentItem1+ 1) + "-0" + (currentItem+1));
						}else {
							if(currentItem1+ 1 <10 && currentItem+1>=10){
								tv_birthday.setText(currentYear+currentItem0 + "-0" + (currentItem1+ 1) + "-" + (currentItem+1));
							}else {
								if(currentItem1+ 1>=10 && currentItem+1<10){
									tv_birthday.setText(currentYear+currentItem0 + "-" + (currentItem1+ 1) + "-0" + (currentItem+1));
								}else {
									tv_birthday.setText(currentYear+currentItem0 + "-" + (currentItem1+ 1) + "-" + (currentItem+1));
								}
							}
						}

					}
					tv_birthday.setTextColor(context.getResources().getColor(R.color.gerenxinxi4b4b4b));
					// The picked date drives the next room detail request. Dots are cleared here;
					// setOvalLayout rebuilds them after the response.
					setdate = tv_birthday.getText() + "";
					// Emptying the list and detaching the adapter keeps the old weeks off screen
					// while the new request is pending.
					calendarList.clear();
					viewPager_calendar.setAdapter(null);
					mLlDot.removeAllViews();
					initData() ;
					dialog.dismiss();
				}
			});

			// year changed: the current year only offers the remaining months
			wheel_one.addChangingListener(new OnVIPWheelChangedListener()
			{
				@SuppressWarnings("deprecation")
				@Override
				public void onChanged(VIPWheelView wheel, int oldValue, int newValue)
				{
					System.out.println("test1--------------");
					// The current year offers only the remaining months and jumps to the first,
					// the current month; monthString holds the same labels and is only printed.
					if (wheel_one.getCurrentItem() == 0)
					{
						int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
						int num = 12 - currentMonth;
						String[] monthString = new String[num];
						monthDataStrings = new String[num];
						for (int i = 0; i < num; i++)
						{
							monthString[i] = (i + 1 + currentMonth) + " \u6708";
						}
						int index2 = 0;
						while (index2 < num)
						{
							monthDataStrings[index2] = (index2 + 1 + currentMonth)+ " \u6708";
							index2 ++;
						}
						for (int j = 0; j <monthString.length ; j++) {
							System.out.println("monthString==================="+monthString[j]);
						}
						wheel_two.setAdapter(new ArrayWheelAdapter<String>(monthDataStrings));
						wheel_two.setCurrentItem(0);
					}
					else
					{
						// The next year offers months 1 to the current month and keeps the month
						// index where it still fits: index 11 with ten labels becomes 9.
						int monthNum = wheel_two.getCurrentItem();
						monthDataStrings = new String[currentMonthIndex + 1];
						getMonthData();
						wheel_two.setAdapter(new ArrayWheelAdapter<String>(monthDataStrings));
						wheel_two.setCurrentItem(Math.min(monthNum, monthDataStrings.length - 1));
					}
				}
			});

			// month changed: rebuild the day wheel for the chosen month
			wheel_two.addChangingListener(new OnVIPWheelChangedListener()
			{
				@SuppressWarnings("deprecation")
				@Override
				public void onChanged(VIPWheelView wheel, int oldValue, int newValue)
				{
					System.out.println("test2--------------");
					int yearItem = wheel_one.getCurrentItem();
					int monthItem = wheel_two.getCurrentItem();
					// Year and month numbers are parsed back from the labels by stripping their
					// suffixes, so the label format and these replace calls must match.
					String year = yearDataStrings[yearItem];
					String month = monthDataStrings[monthItem];
					try
					{
						int curMonth = Calendar.getInstance().get(Calendar.MONTH);
						int     dayNum = getDaysByYearMonth(Integer.parseInt(year.replace(" \u5e74", "")), Integer.parseInt(month.replace(" \u6708", "")));
						String[] dayStrings = new String[dayNum];
						for (int i = 0; i < dayNum; i++)
						{
							dayStrings[i] = (i + 1) + " \u65e5";
						}
						wheel_three.setAdapter(new ArrayWheelAdapter<String>(dayStrings));
						wheel_three.setCurrentItem(0);
						// Month item 0 of the current year is the current month, so its days run
						// from today to the month's end: today the 20th in a 30-day month gives 11
						// labels, 20 to 30.
						if (yearItem == 0 && monthItem == 0){
							int curDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
							int day = Calendar.getInstance(Locale.CHINA).getActualMaximum(Calendar.DAY_OF_MONTH);
							System.out.println("curday==========" + curDay + "maxDay=======" + day);
							int dayNum1 = day - curDay + 1 ;
							String[] dayStrings1 = new String[dayNum1];
							for (int i = 0; i < dayNum1; i++)
							{
								dayStrings1[i] = (i + curDay) + " \u65e5";
							}
							wheel_three.setAdapter(new ArrayWheelAdapter<String>(dayStrings1));
							wheel_three.setCurrentItem(0);
						}
						// In the next year, the month index equal to the zero-based current month
						// is the last offered month; its days stop at today's day number, e.g. 15
						// labels when today is the 15th.
						if (yearItem == 1 && monthItem == curMonth)
						{
							int curDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
						    int day = Calendar.getInstance(Locale.CHINA).getActualMaximum(Calendar.DAY_OF_MONTH);
							System.out.println("curday======"+curDay+"day-curDay+1"+(day-curDay+1));
						 	String[] dayStrings1 = new String[(curDay)];
							System.out.println("curday======" + curDay + "length" + (curDay));
							for (int i = 0; i < (curDay); i++)
							{
								dayStrings1[i] = (i + 1) + " \u65e5";
								System.out.println("dayStrings1[i]"+(i));
							}
							wheel_three.setAdapter(new ArrayWheelAdapter<String>(dayStrings1));
							wheel_three.setCurrentItem(0);
						}
					}
					catch (Exception e)
					{
						// A label that fails to parse is printed, and the day wheel keeps its
						// previous labels.
						e.printStackTrace();
					}
				}
			});

			// Year labels get a quarter of the screen width; the month wheel then starts with the
			// remaining months of the current year.
			wheel_one.setAdapter(new ArrayWheelAdapter<String>(yearDataStrings,  context.getScreenWidth() / 4));
			wheel_one.setCurrentItem(0);
			wheel_one.setVisibleItems(5);
			getRemainingMonthData();
			wheel_two.setAdapter(new ArrayWheelAdapter<String>(monthDataStrings));
			try
			{
				// The initial day wheel is built for the current month, from today to its last
				// day, until the month wheel changes.
				int curDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
				int dayNum = getDaysByYearMonth(currentYear, currentMonthIndex + 1) - curDay + 1;
				String[] dayStrings = new String[dayNum];
				System.out.println("dayNum=========="+dayNum);
				for (int i = 0; i < dayNum; i++)
				{
					dayStrings[i] = (i + curDay) + " \u65e5";
				}
				wheel_three.setAdapter(new ArrayWheelAdapter<String>(dayStrings));
 				wheel_three.setCurrentItem(0);
				wheel_one.setCurrentItem(0);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			dialog.show();
		}

 	}
}
