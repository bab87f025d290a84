/*
 * Lets a nurse build a service address and either save it to the server or hand a chosen province
 * back to the calling screen. The province, city and district are picked one after another from
 * popup lists. Each list is fetched from the server using the area code of the level above. A
 * Baidu POI search driven by the detail-address field offers suggestions, and picking one fills in
 * coordinates. When the launching intent carries a non-null "type" extra, the commit button
 * returns the province name and code with result code 1001 instead of calling saveRegularLocation.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maina_clinic.adapter.NurseCityListAdapter;
import com.brameria.hhylyh.maina_clinic.adapter.SearchAdapter;
import com.brameria.hhylyh.maina_clinic.bean.NurseCityBean;
import com.brameria.hhylyh.maina_clinic.response.GetNurseCityResponse;
import com.brameria.hhylyh.mainc_community.image.ArrayListAdapter;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.widget.DialogWriteOrder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置护士经常服务地址
 * 
 */
public class SetCommonLocationActivity extends BaseActivity{

	/**
	 * Hold the chosen POI's coordinates as five-decimal strings. Every edit of the detail field
	 * resets them to "", so they are only non-empty when a suggestion was picked after the last
	 * edit.
	 */
	private String longitude;
	private String latitute;
	private RelativeLayout rl_city;
	private RelativeLayout rl_provice;
	private RelativeLayout rl_district;
	private TextView tv_city_name;
	private TextView tv_district_name;
	private TextView tv_provice_name;
	private TextView tv_commit;
	private NurseCityListAdapter adapter;
	private PopupWindow cityPopupWindow;
	private View popupView;
	private PopupWindow pop;
	private String stafftype;
	private EditText detail_address;
	private RelativeLayout rl_detail_address;
	private String accountid;
	private String id;
	private String detailedaddress;
	private List<NurseCityBean> newList;
	private String provincebymap;
	private String citybymap;
	private String districtbymap;
	private String type;
	/**
	 * Static so that the static setListViewHeightBasedOnChildren can use it as the divider of the
	 * suggestion list. It is assigned in dealLogicBeforeInitView.
	 */
	private static Drawable drawable;
	/**
	 * The pattern gives exactly five decimals and no forced integer digit, e.g. 116.4 formats as
	 * "116.40000" and 0.5 as ".50000".
	 */
	private DecimalFormat df = new DecimalFormat("###.00000");
	private ListView listview;
	/**
	 * Records which picker (1 province, 2 city, 3 district) opened the shared popup last. Item
	 * clicks check it so one adapter and one PopupWindow can serve all three levels.
	 */
	private int level;
	//分开地区相关
	private boolean provinceLevel = true;
	/**
	 * Each flag is set when its picker opens and cleared once a value at that level is chosen.
	 * Together with level, this decides which fields a popup click updates.
	 */
	private boolean cityLevel = false;
	private boolean districtLevel = false;

	/**
	 * Code sent when asking for the top-level (province) list.
	 */
	private String provinceParentCode = "0" ;   //上一级code

	/**
	 * Set to the chosen province's area code. It is the parent for the city request and is also
	 * returned as "provinceCode" in type mode.
	 */
	private String cityParentCode;

	/**
	 * Set to the chosen city's area code. It is nulled whenever a new province is chosen, so the
	 * district picker refuses until a city is picked again.
	 */
	private String districtParentCode;

	private List<NurseCityBean> cityList = null;//服务地址列表集合
	private String districtAreacode;
	/**
	 * City name passed to the POI search; may be "" when no city is known.
	 */
	private String cityStr = "";
	private PoiSearch poiSearch;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.common_location_settings);
		dealBack(this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		type = getIntent().getStringExtra("type");
		drawable = getResources().getDrawable(R.color.text_c8c8c8);
		// Without logged-in user info, the account id comes from shared preferences and the staff
		// type defaults to "0".
		if (SoftApplication.softApplication.getUserInfo()!=null) {
			stafftype = SoftApplication.softApplication.getUserInfo().stafftype;
		}else {
			accountid = sharedp.getAccountId();
			stafftype = "0";
		}
	}

	@Override
	public void initView() {
		rl_detail_address = (RelativeLayout) findViewById(R.id.rl_detail_address);
		detail_address = (EditText) findViewById(R.id.et_detail_address);
		tv_city_name = (TextView) findViewById(R.id.tv_city_name);
		tv_district_name = (TextView) findViewById(R.id.tv_district_name);
		tv_provice_name = (TextView) findViewById(R.id.tv_provice_name);
		rl_city = (RelativeLayout) findViewById(R.id.rl_city);
		rl_provice = (RelativeLayout) findViewById(R.id.rl_provice);
		rl_district = (RelativeLayout) findViewById(R.id.rl_district);
		listview = (ListView) findViewById(R.id.listview);
		detail_address.addTextChangedListener(detailAddressTextWatcher);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				PoiInfo item =(PoiInfo) parent.getAdapter().getItem(position);
				if (item!=null) {
					// setText fires the text watcher, which clears the coordinates and, while the
					// field has focus, starts a fresh search. The coordinates are therefore
					// assigned only after this call.
					detail_address.setText(item.name);
					detailedaddress = item.name;
					detail_address.setSelection(detailedaddress.toString().length());
					if (item.location!=null) {
						// The list is hidden and the button turned blue only when the POI has a
						// location, so a suggestion without one leaves the list open and the
						// coordinates empty.
						longitude = df.format(item.location.longitude)+"";
						latitute = df.format(item.location.latitude)+"";
						listview.setVisibility(View.GONE);
						setButtonBlue(tv_commit);
					}
				}
			}
		});
		rl_city.setOnClickListener(this);
		rl_provice.setOnClickListener(this);
		rl_district.setOnClickListener(this);
		detail_address.setOnClickListener(this);
		tv_commit = (TextView) findViewById(R.id.tv_commit);
		tv_commit.setOnClickListener(this);
		adapter = new NurseCityListAdapter(this);
		// Inflated once and reused. Every level's picker shows this same window and view, with
		// only the adapter contents and item listener replaced.
		popupView = getLayoutInflater().inflate(R.layout.pop_city, null);
		pop = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
	}

	@Override
	public void dealLogicAfterInitView() {
		if (StringUtil.isNotNull(type)) {
			if (type.equals("1")) {
				setButtonBlue(tv_commit);
				rl_detail_address.setVisibility(View.GONE);
				rl_city.setVisibility(View.GONE);
				rl_district.setVisibility(View.GONE);
				showTitle(this, "执业注册地址");
				// In type "1" mode only the province row stays visible. The intent pre-fills the
				// province name and code, and the commit button starts blue even with an empty
				// detail field.
				cityParentCode=getIntent().getStringExtra("provinceCode");
				provincebymap=getIntent().getStringExtra("provincebymap");
				tv_provice_name.setText(provincebymap);
			}else {
				showTitle(this, "常用服务地址");
			}
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.rl_provice:
			showProvince(v);
			break;
		case R.id.rl_city:
			showCity(v);
			break;
		case R.id.rl_district:
			showDistrict(v);
			break;
		case R.id.tv_commit:
			// Any non-null type returns the province and finishes without saving. Only type "1"
			// first requires a province name.
			if (StringUtil.isNotNull(type)) {
				if(type.equals("1")){
					if (!StringUtil.isNotNull(provincebymap)) {
						ToastUtil.showToast(this, "请选择省位置");
						return ;
					}
				}
				Intent intent = new Intent();
				intent.putExtra("provincebymap", provincebymap);
				intent.putExtra("provinceCode", cityParentCode);
				setResult(1001, intent);
				finish();
				return;
			}
			updateLocation();
			break;
		case R.id.et_detail_address:
			detail_address.requestFocus();
			break;
		default:
			break;
		}		
	}

	private void updateLocation(){
		// A missing record id is sent as "0".
		if (StringUtil.isNullOrEmpty(id)) {
			id = "0";
		}
		if (SoftApplication.softApplication.getUserInfo()!=null) {
			accountid = SoftApplication.softApplication.getUserInfo().accountid;
		}else {
			accountid = sharedp.getAccountId();
		}
		detailedaddress = detail_address.getText().toString();
		// All three area names and the typed detail text must be non-empty before the confirm
		// dialog appears. The coordinates are not checked and may be sent as "".
		if (StringUtil.isNullOrEmpty(provincebymap) || StringUtil.isNullOrEmpty(citybymap) || StringUtil.isNullOrEmpty(districtbymap)
				||StringUtil.isNullOrEmpty(detailedaddress)) {
			showToast("请完善地址信息");
			return;
		}
		final DialogWriteOrder dialogWriteOrder = new DialogWriteOrder(this);
		dialogWriteOrder.setContent(provincebymap+citybymap+districtbymap+detailedaddress);
		dialogWriteOrder.showAddressDialog("请确认地址");
		dialogWriteOrder.setOnPositiveListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogWriteOrder.dismiss();

				Request request = RequestMaker.getInstance().saveRegularLocation(id, accountid, provincebymap, citybymap, districtbymap, longitude, latitute, detailedaddress, stafftype);
				getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
					@Override
					public void onComplete(SubBaseResponse result, String msg) {
						// A null result also dismisses the progress dialog; a non-zero code only
						// shows a toast and keeps the screen open.
						if (result != null) {
							if (result.code == 0) {
								showToast("保存成功");
								setResult(Activity.RESULT_OK);
								finish();
							}else {
								showToast("上传失败");
							}
						}else {
							dismissProgressDialog();
							showToast("服务器异常");
						}
					}
				});
			}
		});
		dialogWriteOrder.setOnNegativeListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogWriteOrder.dismiss();
			}
		});
		dialogWriteOrder.show();
	}

	/**
	 * 显示省
	 * 
	 * @param v
	 */
	private void showProvince(View v) {
		// Reopening the province picker re-arms provinceLevel, so a later click can replace the
		// province and reset the levels below it.
		provinceLevel = true;
		level = 1;
		Request request = RequestMaker.getInstance().getNurseProvice(provinceParentCode);
		getListData(v, request);
	}

	private void showCity(View v) {
		// The city list needs the province's area code, so the picker refuses until a province has
		// been chosen (or supplied in type mode).
		if(StringUtil.isNullOrEmpty(cityParentCode)){
			showToast("请先选择省位置");
			return;
		}
		cityLevel = true;
		level = 2;
		Request request = RequestMaker.getInstance().getNurseCity(cityParentCode);
		getListData(v, request);
	}

	private void showDistrict(View v) {
		if(StringUtil.isNullOrEmpty(districtParentCode)){
			showToast("请先选择省市位置");
			return;
		}
		districtLevel = true;
		level = 3;
		Request request = RequestMaker.getInstance().getNurseDistrict(districtParentCode);
		getListData(v, request);
	}

	
	/**
	 * Fetches one level's area list and shows it in the shared popup anchored under v. A null
	 * response or a non-zero code only closes the progress dialog and shows nothing.
	 */
	private void getListData(final View v, Request request){
		showProgressDialog();
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<GetNurseCityResponse>() {
			@Override
			public void onComplete(final GetNurseCityResponse result, String msg) {
				dismissProgressDialog();
				if (result != null && result.code == 0) {
					if(result.data.size() > 0){
						cityList = result.data;
						newList = new ArrayList<NurseCityBean>();
						newList.addAll(cityList);
						adapter.setList(newList);
						adapter.notifyDataSetChanged();
						// No popup is shown once the activity is finishing, since there is no live
						// window left to anchor it to.
						if(isFinishing()){
							return;
						}
						cityPopupWindow = createPop(v, null, null,SetCommonLocationActivity.this, new AdapterView.OnItemClickListener() {
							
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								NurseCityBean bean = (NurseCityBean) parent.getAdapter().getItem(position);
								// Choosing a province clears the city and district names and
								// district parent code. This forces the lower levels to be picked
								// again under the new province.
								if(provinceLevel && level == 1){
									tv_provice_name.setText(bean.areaname);
									provincebymap = bean.areaname;
									tv_city_name.setText("");
									citybymap = "" ;
									tv_district_name.setText("");
									districtbymap = "" ;
									cityParentCode = bean.areacode ;
									districtParentCode = null ;
									provinceLevel = false;
								}
								if(cityLevel && level == 2){
									tv_city_name.setText(bean.areaname);
									citybymap = bean.areaname;
									tv_district_name.setText("");
									districtbymap = "" ;
									districtParentCode = bean.areacode ;
									cityLevel = false;
								}
								if(districtLevel && level == 3){
									tv_district_name.setText(bean.areaname);
									districtbymap = bean.areaname;
									districtLevel = false;
									districtAreacode = bean.areacode;
								}
								cityPopupWindow.dismiss();
							}
						}, new PopupWindow.OnDismissListener() {
							
							@Override
							public void onDismiss() {}
						}, adapter, 0);
					}else{
						// An empty list is replaced by a single "市区" entry with code "0". Its
						// click handler only acts at district level, filling the district name
						// without setting districtAreacode.
						newList = new ArrayList<NurseCityBean>();
						NurseCityBean nb=new NurseCityBean();
						nb.areaname="市区";
						nb.areacode="0";
						newList.add(nb);
						adapter.setList(newList);
						adapter.notifyDataSetChanged();
						if(isFinishing()){
							return;
						}
						cityPopupWindow = createPop(v, null, null,SetCommonLocationActivity.this, new AdapterView.OnItemClickListener() {
							
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								NurseCityBean bean = (NurseCityBean) parent.getAdapter().getItem(position);
								if(districtLevel && level == 3){
									tv_district_name.setText(bean.areaname);
									districtbymap = bean.areaname;
									districtLevel = false;
								}
								cityPopupWindow.dismiss();
							}
						}, new PopupWindow.OnDismissListener() {
							
							@Override
							public void onDismiss() {}
						}, adapter, 0);
					}
				}
			}
		});
	}

	/**
	 * 创建PopupWindow
	 * 
	 * @param anchor
	 *            popwindow绑定的控件
	 * @param headView
	 *            头view
	 * @param headString
	 *            头标题内容
	 * @param con
	 *            上下文
	 * @param listener
	 * @param dismissListener
	 * @param adapter
	 * @param resId
	 *            动画资源文件
	 * @return
	 */
	private <T> PopupWindow createPop(View anchor, View headView,
			String headString, Context con,
			AdapterView.OnItemClickListener listener,
			PopupWindow.OnDismissListener dismissListener,
			ArrayListAdapter<T> adapter, int resId) {
		// A background drawable is set, here fully transparent, so that outside touches can
		// dismiss the window.
		ColorDrawable cd = new ColorDrawable(0x0000);
		pop.setBackgroundDrawable(cd);
		pop.setOutsideTouchable(true);
		// Zero means "no custom animation style"; both callers in this class pass 0.
		if (resId != 0) {
			pop.setAnimationStyle(resId);
		}
		XListView xListView1 = (XListView) popupView
				.findViewById(R.id.xListView1);
		xListView1.setOnItemClickListener(listener);
		xListView1.setPullLoadEnable(false);
		xListView1.setPullRefreshEnable(false);
		xListView1.setAdapter(adapter);
		if (headView != null) {
			xListView1.addHeaderView(headView);
			TextView tv = (TextView) headView.findViewById(R.id.textView2);
			tv.setText(headString);
		}
		// Tapping the popup's own background area also closes it.
		popupView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				pop.dismiss();
			}
		});
		pop.showAsDropDown(anchor);// 设置pop显示的位置
		pop.setOnDismissListener(dismissListener);
		pop.update();
		AnimationSet animation = (AnimationSet) AnimationUtils.loadAnimation(con,
				R.anim.pop_open);
		popupView.setAnimation(animation);
		return pop;

	}
	//搜索百度地址详细信息
	public void getBaiduPoiSearch(CharSequence s,String cityStr,final ListView listview,final Context context,final Drawable d){
		// A blank or whitespace-only key hides the suggestion list and starts no search.
		String key = s.toString().trim();
		if (!StringUtil.isNullOrEmpty(key)) {
			listview.setVisibility(View.VISIBLE);
			// 初始化POI检索，注册检索结果监听
			
			if (poiSearch != null) {
				// Only one search object is kept: the previous one is destroyed before each new
				// query, and onDestroy releases the last one.
				poiSearch.destroy();
			}
			poiSearch = PoiSearch.newInstance();
			PoiCitySearchOption poiCitySearchOption = new PoiCitySearchOption();
			poiCitySearchOption.city(cityStr);
			poiCitySearchOption.keyword(key);
			poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
				SearchAdapter adapter;
				// These lists belong to this one listener. Each keystroke builds a new listener,
				// so results from different keystrokes are not merged.
				List<PoiInfo> listString=new ArrayList<PoiInfo>();
				List<String> listAddress=new ArrayList<String>();
				@Override
				public void onGetPoiResult(PoiResult result) {
					if (result!=null && result.getAllPoi() != null) {
						for (PoiInfo ac:result.getAllPoi()) {
							listString.add(ac);
							//ac.address可以获取搜索到的地址
							adapter=new SearchAdapter(context, listString);
							listview.setAdapter(adapter);
							adapter.notifyDataSetChanged();
							setListViewHeightBasedOnChildren(listview);
						}
					}
				}
				@Override
				public void onGetPoiDetailResult(PoiDetailResult result) {
					// Collected detail addresses are stored here but not displayed by this class.
					listAddress.add(result.getAddress());
				}
				@Override
				public void onGetPoiDetailResult(PoiDetailSearchResult arg0) {}
				@Override
				public void onGetPoiIndoorResult(PoiIndoorResult arg0) {}
			});
			poiSearch.searchInCity(poiCitySearchOption);
		} else {
			listview.setVisibility(View.GONE);
		}
	}
	public static void setListViewHeightBasedOnChildren(ListView listView) {  
        if (listView == null) {
            return;
        }
        //获取ListView对应的Adapter  
        ListAdapter listAdapter = listView.getAdapter();   
        if (listAdapter == null) {  
            return;  
        }  
  
        // Sums each row's height measured with unspecified constraints, so the list can be sized
        // to show every row without scrolling.
        int totalHeight = 0;  
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { //listAdapter.getCount()返回数据项的数目  
            View listItem = listAdapter.getView(i, null, listView);  
            listItem.measure(0, 0);  //计算子项View 的宽高  
            totalHeight += listItem.getMeasuredHeight();  //统计所有子项的总高度  
        }  
  
        ViewGroup.LayoutParams params = listView.getLayoutParams();  
        // The gaps use the divider height in effect before it is reset to 1 below. For example, 3
        // rows of 40 px with a 1 px divider give 120 + 1 × 2 = 122.
        params.height = totalHeight + ((listView.getDividerHeight()) * (listAdapter.getCount()-1));  
        //listView.getDividerHeight()获取子项间分隔符占用的高度  
        //params.height最后得到整个ListView完整显示需要的高度  
        listView.setDivider(drawable);
        listView.setDividerHeight(1);
        listView.setLayoutParams(params);  
    }  

	
	TextWatcher detailAddressTextWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {		
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {		
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// The commit listener is removed while the field is empty, so an empty detail address
			// cannot be submitted with the button.
			if (StringUtil.isNotNull(s.toString())) {
				setButtonBlue(tv_commit);
				tv_commit.setOnClickListener(SetCommonLocationActivity.this);
			}else {
				setButtonGray(tv_commit);
				tv_commit.setOnClickListener(null);
			}
			// Any edit invalidates previously picked coordinates, since the text may no longer
			// match that POI.
			latitute = "";
			longitude = "";
			if (detail_address.hasFocus()) {
				// The search city is the chosen city name. For the four municipalities the
				// province name is used instead, e.g. province "上海" searches in "上海" whatever the
				// city row shows.
				cityStr = (String) tv_city_name.getText();
				if (tv_provice_name.getText().equals("北京")) {
					cityStr = "北京";
				}
				if (tv_provice_name.getText().equals("天津")) {
					cityStr = "天津";
				}
				if (tv_provice_name.getText().equals("上海")) {
					cityStr = "上海";
				}
				if (tv_provice_name.getText().equals("重庆")) {
					cityStr = "重庆";
				}
				if (!StringUtil.isNotNull(cityStr)) {
					cityStr = "";
				}
				// Searches run only while the field has focus. Text set programmatically without
				// focus therefore only resets the button and coordinates.
				getBaiduPoiSearch(s, cityStr,listview,getApplicationContext(),drawable);
			}
		}
	};

	private void setButtonGray(TextView tv) {
		tv.setBackgroundColor(Color.parseColor("#646464"));
	}
	private void setButtonBlue(TextView tv) {
		tv.setBackgroundColor(Color.parseColor("#00a9e0"));
	}

	@Override
	protected void onDestroy() {
		// Releases the last Baidu search object before the activity is torn down.
		if (poiSearch != null) {
			poiSearch.destroy();
			poiSearch = null;
		}
		super.onDestroy();
	}
}
