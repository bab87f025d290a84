/*
 * Shows one patient's health record: a web page listing nurse records, basic health data with
 * status arrows, and a paged menu of record categories. dealLogicBeforeInitView builds the page
 * URL into webInfo from the server address, the saved user token and the intent extras, and
 * setWebView later loads that URL. Each onResume sends two requests, one for the basic data and
 * one for the menu, so both refresh whenever the screen comes back. The menu is split into
 * fragments of ten items each in a ViewPager, and a row of dots follows the selected page through
 * the shared circlePointList.
 */
package com.brameria.hhylyh.healthrecord.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.healthrecord.adapter.HealthRecordMenuPagerAdapter;
import com.brameria.hhylyh.healthrecord.bean.BasicalPersonHealthDataBean;
import com.brameria.hhylyh.healthrecord.bean.HealthRecordMenuBean;
import com.brameria.hhylyh.healthrecord.fragment.HealthRecordMenuFragment;
import com.brameria.hhylyh.healthrecord.response.BasicalPersonHealthDataResponse;
import com.brameria.hhylyh.healthrecord.response.HealthRecordMenuResponse;
import com.brameria.hhylyh.maina_clinic.activity.WebActivity2;
import com.brameria.hhylyh.widget.MyWebView;

import java.util.ArrayList;

/**
 * 我的健康档案
 */
public class MyHealthRecordActivity extends BaseActivity {

	/**
	 * Holds the WebView, which is added here only after its first page finishes loading rather
	 * than when it is created.
	 */
	private LinearLayout webview_container;
	private MyWebView webView;
	private TextView tv_name2, tv_sex2, tv_birthday2, tv_height2, tv_contact2, tv_mobile2, tv_idcard2, tv_mobile4,
			tv_blood2, tv_blood_pressure2, tv_temperature2, tv_blood_glucose2, tv_pulse2, tv_breathing2, tv_weight2;
	private TextView tv_update_time;
	/**
	 * Text colors from the layout, captured in initView before any status changes them, so that
	 * status "1" can restore them after the colorline color was applied.
	 */
	private ColorStateList temperatureColors, bloodSugarColors, pressureColors, pulseColors, breathColors;
	private ViewPager vp_menu;
	private String accountid;
	private String customerid;
	private String flag;
	private ArrayList<HealthRecordMenuBean> healthRecordMenuList;
	private ArrayList<Fragment> fragmentList;
	/**
	 * Read from the intent, then used in the web URL, the basic-data request and every menu
	 * fragment.
	 */
	public String patientid;
	private ImageView iv_temperature_jiantou, iv_blood_jiantou, iv_blood_jiantou1, iv_blood_jiantou3,iv_blood_jiantou4,iv_blood_jiantou5;
	/**
	 * One dot per menu page; MyOnPageChangeListener indexes it by page position.
	 */
	private ArrayList<View> circlePointList;
	private LinearLayout ll_circle_dot;
	private Resources mResources;
	private TextView tv_age2;
	/**
	 * Built once in dealLogicBeforeInitView and handed to setWebView; it is not rebuilt on resume.
	 */
	private String webInfo;
	private ImageView iv_right;
	private String isAll;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_health_report);
		showTitle(this, "健康档案");
		dealBack(this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// A missing extra stays null, and string concatenation then writes the text "null" into
		// the URL query.
		patientid = getIntent().getStringExtra("patientid");
		customerid = getIntent().getStringExtra("customerid");
		accountid = getIntent().getStringExtra("accountid");
		mResources = getResources();

		String serveraddress = softApplication.getAppInfo().serverAddress;
		String url = serveraddress;
		if(url.endsWith(":8443")){
			url = url + "/";
		}
		String userToken = SharedPrefHelper.getInstance().getUserToken();
		// The tokenStr parameter is added only when a token is saved; otherwise the query carries
		// just accountid, patientid and nurseid.
		if (!TextUtils.isEmpty(userToken)) {
			webInfo = url + "honghclient/ermNurse/getEmrNurseMainList?accountid=" + accountid+"&tokenStr="+userToken+"&patientid="+patientid+"&nurseid="+softApplication.getUserInfo().nurseid;
		} else {
			webInfo = url + "honghclient/ermNurse/getEmrNurseMainList?accountid=" + accountid+"&patientid="+patientid+"&nurseid="+softApplication.getUserInfo().nurseid;
		}
	}

	@Override
	public void initView() {
		tv_name2 = (TextView) findViewById(R.id.tv_name2);
		tv_sex2 = (TextView) findViewById(R.id.tv_sex2);
		tv_birthday2 = (TextView) findViewById(R.id.tv_birthday2);
		tv_height2 = (TextView) findViewById(R.id.tv_height2);
		tv_contact2 = (TextView) findViewById(R.id.tv_contact2);
		tv_mobile2 = (TextView) findViewById(R.id.tv_mobile2);
		tv_age2 = (TextView) findViewById(R.id.tv_age2);
		tv_idcard2 = (TextView) findViewById(R.id.tv_idcard2);
		tv_mobile4 = (TextView) findViewById(R.id.tv_mobile4);
		tv_blood2 = (TextView) findViewById(R.id.tv_blood2);
		tv_blood_pressure2 = (TextView) findViewById(R.id.tv_blood_pressure2);
		tv_temperature2 = (TextView) findViewById(R.id.tv_temperature2);
		tv_blood_glucose2 = (TextView) findViewById(R.id.tv_blood_glucose2);
		tv_pulse2 = (TextView) findViewById(R.id.tv_pulse2);
		tv_breathing2 = (TextView) findViewById(R.id.tv_breathing2);
		tv_weight2 = (TextView) findViewById(R.id.tv_weight2);
		tv_update_time = (TextView) findViewById(R.id.tv_update_time);
		// Read before setPersonData ever calls setTextColor, so these hold the layout's own
		// colors.
		temperatureColors = tv_temperature2.getTextColors();
		bloodSugarColors = tv_blood_glucose2.getTextColors();
		pressureColors = tv_blood_pressure2.getTextColors();
		pulseColors = tv_pulse2.getTextColors();
		breathColors = tv_breathing2.getTextColors();
		webview_container = (LinearLayout) findViewById(R.id.webview_container);
		vp_menu = (ViewPager) findViewById(R.id.vp_menu);
		iv_temperature_jiantou = (ImageView) findViewById(R.id.iv_temperature_jiantou);
		
		iv_blood_jiantou = (ImageView) findViewById(R.id.iv_blood_jiantou);
		iv_blood_jiantou1 = (ImageView) findViewById(R.id.iv_blood_jiantou1);
		iv_blood_jiantou3 = (ImageView) findViewById(R.id.iv_blood_jiantou3);
		iv_blood_jiantou4 = (ImageView) findViewById(R.id.iv_blood_jiantou4);
		iv_blood_jiantou5 = (ImageView) findViewById(R.id.iv_blood_jiantou5);
	
		// The title bar's right icon is swapped to a plus image, made visible and given the
		// activity as its click listener.
		iv_right=(ImageView)findViewById(R.id.iv_right);
		iv_right.setImageResource(R.drawable.plus1);
		iv_right.setVisibility(View.VISIBLE);
		iv_right.setOnClickListener(this);
		ll_circle_dot = (LinearLayout) findViewById(R.id.ll_circle_point);
	}

	@Override
	public void dealLogicAfterInitView() {
		// Depends on webInfo already being set by dealLogicBeforeInitView.
		setWebView(webInfo);
	}

	@Override
	public void onClickEvent(View v) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both requests run again on every resume, and each one shows and dismisses its own
		// progress dialog.
		getBasicalPersonInfo(patientid);
		getHealthRecordMenu();
	}

	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating; for example 10 dp at density
	 * 2.75 gives 27.5 + 0.5 = 28.
	 */
	protected static int dpToPx(Context context, int dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}

	private void setWebView(String webInfo) {
		// A new WebView is created on each call, so calling this again replaces the field and
		// leaves the earlier view wherever it was attached.
		webView = new MyWebView(MyHealthRecordActivity.this);
		WebSettings webSettings = webView.getSettings();
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);// 设置WebView支持JavaScript
		webSettings.setAppCacheEnabled(true);// 设置支持应用构建缓存
		webSettings.setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT); // 设置缓存模式

		webSettings.setPluginState(WebSettings.PluginState.ON);
		webView.loadUrl(webInfo);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);

			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// A link whose text contains either record path opens in WebActivity2; every other
				// link loads in this same view. Returning true in both cases means the WebView
				// never navigates by itself.
				if (url.contains("honghclient/ermNurse/getRecordByRecordid")
						|| url.contains("honghclient/ermNurse/getErmByDocidMessage")) {
					WebActivity2.jumpWebActivity(MyHealthRecordActivity.this, url, true);
				} else {
					view.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
				super.onReceivedHttpAuthRequest(view, handler, host, realm);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// 固定webview大小
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// onPageFinished fires for every page load, so the layout params are reset each
				// time, but the getParent check lets the view be added to the container only once.
				webView.setLayoutParams(params);
				if (webView.getParent() == null) {
					webview_container.addView(webView);
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

			}
		});

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);

			}
		});
	}

	// 获取健康档案目录
	private void getHealthRecordMenu() {
		// The dialog is dismissed in the callback whatever the result, including a null result.
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getHealthRecordMenuList(),
				new HttpRequestAsyncTask.OnCompleteListener<HealthRecordMenuResponse>() {
					@Override
					public void onComplete(HealthRecordMenuResponse result, String msg) {
						dismissProgressDialog();
						// A code of 0 with an empty list leaves any earlier pager untouched;
						// dataList is read without a null check, so a successful response has to
						// carry a list.
						if (result != null && result.code == 0 && result.dataList.size() > 0)
							setMenuViewPager(result.dataList);
					}
				});
	}

	private void setMenuViewPager(ArrayList<HealthRecordMenuBean> dataList) {
		this.fragmentList = new ArrayList<Fragment>();
		this.healthRecordMenuList = new ArrayList<HealthRecordMenuBean>();
		ArrayList<HealthRecordMenuBean> newDataList = new ArrayList<HealthRecordMenuBean>();
		HealthRecordMenuFragment menuFragment;

		// For ten items or fewer, all of them go into a single fragment, the same result the
		// chunking loop below would give.
		if (dataList.size() <= 10) {
			for (int i = 1; i <= dataList.size(); i++) {
				newDataList.add(dataList.get(i - 1));
			}
			menuFragment = HealthRecordMenuFragment.getInstance(newDataList, patientid, accountid, customerid);
			this.fragmentList.add(menuFragment);
		} else {
			// The loop cuts the list into chunks of ten: 23 items produce fragments at i = 10, 20
			// and 23, holding 10, 10 and 3 items.
			for (int i = 1; i <= dataList.size(); i++) {
				newDataList.add(dataList.get(i - 1));
				if (i % 10 == 0 || i == dataList.size()) {
					// 每产生10个或者最后就创建一个fragment
					ArrayList<HealthRecordMenuBean> newList = new ArrayList<HealthRecordMenuBean>();
					// The chunk is copied because newDataList is cleared right after, and handing
					// it over directly would leave the fragment with an emptied list.
					newList.addAll(newDataList);
					menuFragment = HealthRecordMenuFragment.getInstance(newList, patientid, accountid, customerid);
					this.fragmentList.add(menuFragment);
					newDataList.clear();
				}
			}
		}

		HealthRecordMenuPagerAdapter menuPagerAdapter = new HealthRecordMenuPagerAdapter(getSupportFragmentManager(),
				this.fragmentList);
		vp_menu.setAdapter(menuPagerAdapter);
		vp_menu.setCurrentItem(0);
		// A new listener, with oldPosition reset to 0, replaces the old one on each reload; this
		// matches setCirclePoint focusing the first dot again.
		vp_menu.setOnPageChangeListener(new MyOnPageChangeListener());

		// The dots are counted from the item count using the same groups of ten, so there is one
		// dot per fragment.
		this.setCirclePoint(dataList);
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Starts at 0 because setCirclePoint always draws the first dot as focused.
		 */
		private int oldPosition = 0;

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// 取消点原来状态
			circlePointList.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
			// 设置新状态
			circlePointList.get(position).setBackgroundResource(R.drawable.dot_focused_blue);
			oldPosition = position;
		}
	}

	/** 给轮播图下面的点设置状态 */
	private void setCirclePoint(ArrayList<HealthRecordMenuBean> menuList) {
		// Old dots are removed before the empty check, so an empty or null list leaves no dots.
		ll_circle_dot.removeAllViews();
		if (menuList == null || menuList.size() == 0) {
			return;
		}

		fragmentList = new ArrayList<Fragment>();
		// 每页10个，向上取整
		int pageSize = (menuList.size() - 1) / 10 + 1;

		circlePointList = new ArrayList<View>();
		for (int i = 0; i < pageSize; i++) {
			View dotView = new View(this);
			circlePointList.add(dotView);
			// 设置状态
			if (i == 0) {
				// 默认第一页选中
				dotView.setBackgroundResource(R.drawable.dot_focused_blue);
			} else {
				dotView.setBackgroundResource(R.drawable.dot_normal);
			}

			// 加点
			ll_circle_dot.addView(dotView);
			// 重新设置宽高，让小点的大小合适
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					mResources.getDimensionPixelSize(R.dimen.px15), mResources.getDimensionPixelSize(R.dimen.px15),
					1.0f);
			params.setMargins(mResources.getDimensionPixelSize(R.dimen.px12), 0,
					mResources.getDimensionPixelSize(R.dimen.px12), 0);
			dotView.setLayoutParams(params);
		}
	}

	/** 基本健康信息 */
	private void getBasicalPersonInfo(String patientid) {
		showProgressDialog();
		// patientid comes from the parameter, while accountid is read from the field.
		getNetWorkDate(RequestMaker.getInstance().getBasicalPersonHealthData(patientid, accountid),
				new HttpRequestAsyncTask.OnCompleteListener<BasicalPersonHealthDataResponse>() {
					@Override
					public void onComplete(BasicalPersonHealthDataResponse result, String msg) {
						dismissProgressDialog();
						// The views are filled only on code 0 with data present; otherwise the
						// previous values stay on screen.
						if (result != null && result.code == 0 && result.data != null) {
							setPersonData(result.data);
						}
					}
				});
	}

	protected void setPersonData(final BasicalPersonHealthDataBean data) {
		this.tv_name2.setText(data.name);
		this.tv_sex2.setText(data.sex);
		// Dashes become dots, so "2000-01-02" shows as "2000.01.02"; birthday must be non-null
		// here, unlike the status fields, which are checked.
		this.tv_birthday2.setText(data.birthday.replace("-", "."));
		this.tv_height2.setText(data.height);
		this.tv_blood2.setText(data.bloodtype);
		this.tv_blood_pressure2.setText(data.pressure);
		this.tv_temperature2.setText(data.temperature);
		this.tv_blood_glucose2.setText(data.bloodSugar);
		this.tv_pulse2.setText(data.pulse);
		this.tv_breathing2.setText(data.breath);
		this.tv_weight2.setText(data.weight);
		this.tv_update_time.setText(data.updatetime);
		this.tv_contact2.setText(data.ecname);
		this.tv_mobile2.setText(data.ecmobile);
		this.tv_mobile4.setText(data.mobile);
		this.tv_idcard2.setText(data.idcard);
		this.tv_age2.setText(data.age);
		// Each status works the same way: "0" shows the down arrow, "1" hides the arrow, and any
		// other non-null value shows the up arrow; "1" also restores the layout's text color. A null
		// status leaves that arrow and text color as they were.
		if(data.temperatureStatus != null){
			if(data.temperatureStatus.equals("0")){//偏低
				this.iv_temperature_jiantou.setVisibility(View.VISIBLE);
				// The arrow image is set as the view's background, not as its image source.
				this.iv_temperature_jiantou.setBackgroundResource(R.drawable.xiangxia);
				tv_temperature2.setTextColor(getResources().getColor(R.color.colorline));
			}else if(data.temperatureStatus.equals("1")){//正常
				this.iv_temperature_jiantou.setVisibility(View.INVISIBLE);
				tv_temperature2.setTextColor(temperatureColors);
			}else{//偏高
				tv_temperature2.setTextColor(getResources().getColor(R.color.colorline));
				this.iv_temperature_jiantou.setVisibility(View.VISIBLE);
				this.iv_temperature_jiantou.setBackgroundResource(R.drawable.jiantou);
			}
		}
		
		// Blood sugar's arrow is iv_blood_jiantou.
		if(data.bloodSugaStatus != null){
			if(data.bloodSugaStatus.equals("0")){
				this.iv_blood_jiantou.setVisibility(View.VISIBLE);
				this.iv_blood_jiantou.setBackgroundResource(R.drawable.xiangxia);
				tv_blood_glucose2.setTextColor(getResources().getColor(R.color.colorline));
			}else if(data.bloodSugaStatus.equals("1")){
				this.iv_blood_jiantou.setVisibility(View.INVISIBLE);
				tv_blood_glucose2.setTextColor(bloodSugarColors);
			}else{
				tv_blood_glucose2.setTextColor(getResources().getColor(R.color.colorline));
				this.iv_blood_jiantou.setBackgroundResource(R.drawable.jiantou);
				this.iv_blood_jiantou.setVisibility(View.VISIBLE);
			}
		}
		
		// Blood pressure's arrow is iv_blood_jiantou1.
		if(data.pressureStatus != null){
			if(data.pressureStatus.equals("0")){
				this.iv_blood_jiantou1.setVisibility(View.VISIBLE);
				this.iv_blood_jiantou1.setBackgroundResource(R.drawable.xiangxia);
				tv_blood_pressure2.setTextColor(getResources().getColor(R.color.colorline));
			}else if(data.pressureStatus.equals("1")){
				this.iv_blood_jiantou1.setVisibility(View.INVISIBLE);
				tv_blood_pressure2.setTextColor(pressureColors);
			}else{
				tv_blood_pressure2.setTextColor(getResources().getColor(R.color.colorline));
				this.iv_blood_jiantou1.setBackgroundResource(R.drawable.jiantou);
				this.iv_blood_jiantou1.setVisibility(View.VISIBLE);
			}
		}
		
		// Pulse's arrow is iv_blood_jiantou3.
		if(data.pulseStatus != null){
			if(data.pulseStatus.equals("0")){
				this.iv_blood_jiantou3.setVisibility(View.VISIBLE);
				this.iv_blood_jiantou3.setBackgroundResource(R.drawable.xiangxia);
				tv_pulse2.setTextColor(getResources().getColor(R.color.colorline));
			}else if(data.pulseStatus.equals("1")){
				this.iv_blood_jiantou3.setVisibility(View.INVISIBLE);
				tv_pulse2.setTextColor(pulseColors);
			}else{
				tv_pulse2.setTextColor(getResources().getColor(R.color.colorline));
				this.iv_blood_jiantou3.setBackgroundResource(R.drawable.jiantou);
				this.iv_blood_jiantou3.setVisibility(View.VISIBLE);
			}
		}
		
		// Breathing's arrow is iv_blood_jiantou4; weight has no status branch, so tv_weight2
		// always keeps its layout color.
		if(data.breathStatus != null){
			if(data.breathStatus.equals("0")){
				this.iv_blood_jiantou4.setVisibility(View.VISIBLE);
				this.iv_blood_jiantou4.setBackgroundResource(R.drawable.xiangxia);
				tv_breathing2.setTextColor(getResources().getColor(R.color.colorline));
			}else if(data.breathStatus.equals("1")){
				this.iv_blood_jiantou4.setVisibility(View.INVISIBLE);
				tv_breathing2.setTextColor(breathColors);
			}else{
				tv_breathing2.setTextColor(getResources().getColor(R.color.colorline));
				this.iv_blood_jiantou4.setBackgroundResource(R.drawable.jiantou);
				this.iv_blood_jiantou4.setVisibility(View.VISIBLE);
			}
		}
	}
}
