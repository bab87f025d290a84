/*
 * Lets a doctor pick a hospital to add to their account, either from hospitals grouped for an area
 * or from a live name filter over those same hospitals. On start it reverse-geocodes the stored
 * latitude and longitude with Baidu's GeoCoder, reduces the address to a city or district name,
 * asks the server for that area's code, and then loads the hospital groups for that code. The user
 * can instead pick an area in HospitalAreaListActivity, whose result starts the same group load.
 * Each successful group load refills the expandable list and also rebuilds SearchHospitalList, the
 * flat list that the text watcher filters. Tapping a hospital in either list calls
 * addDoctorHospital, which closes the screen on success.
 */
package com.brameria.hhylyh.login.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.widget.ClearEditText;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.login.activity.adapter.HospitalGroupsExpendListAdapter;
import com.brameria.hhylyh.login.activity.adapter.SearchHospitalAdapter;
import com.brameria.hhylyh.login.bean.FirstLevelDeptByClinicBean;
import com.brameria.hhylyh.login.bean.HospitalGroupBean;
import com.brameria.hhylyh.login.bean.HospitalGroupChildBean;
import com.brameria.hhylyh.login.response.CityCodeResponse;
import com.brameria.hhylyh.login.response.HospitalGroupResponse;

import java.util.ArrayList;
import java.util.List;

public class HospitalGroupsActivityforSetHospital extends BaseActivity {

    private LinearLayout ll_search;
    private ClearEditText edt_search;
    /**
     * Holds the filtered hits shown in ls_search_result. It is the same list object on every
     * keystroke and is cleared before each filter run.
     */
    public List<HospitalGroupChildBean> searchList;
    /**
     * Holds every clinic from the latest group load, flattened across all groups. It is empty
     * until getHospitalGroup succeeds, so typing before then shows an empty result list.
     */
    protected List<HospitalGroupChildBean> SearchHospitalList;
    public SearchHospitalAdapter searchHospitalAdapter;
    private ListView ls_search_result;
    private ExpandableListView expandlistView;
    private LinearLayout ll_choose_area;
    private LinearLayout ll_hospital;
    private TextView tv_area;
    private String areacode;
    /**
     * Stays null until the first successful group load. Children exist to be clicked only after it
     * is set.
     */
    private HospitalGroupsExpendListAdapter groupsExpendListAdapter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_hospital_group_for_set_hospital);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void initView() {
        showTitle(this, "选择医院");
        dealBack(this);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        ll_hospital = (LinearLayout) findViewById(R.id.ll_hospital);
        edt_search = (ClearEditText) findViewById(R.id.edt_search);
        edt_search.addTextChangedListener(mVarValueTextWatcher);

        searchList = new ArrayList<>();
        SearchHospitalList = new ArrayList<>();
        searchHospitalAdapter = new SearchHospitalAdapter(this);
        ls_search_result = (ListView) findViewById(R.id.ls_search_result);
        expandlistView = (ExpandableListView) findViewById(R.id.ex_list);

        ll_choose_area = (LinearLayout) findViewById(R.id.ll_choose_area);
        tv_area = (TextView) findViewById(R.id.tv_area);

        ll_choose_area.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        // This call must come after expandlistView is looked up, because it configures that view.
        initExpandListView();
        // 点击某个医院
        expandlistView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {

                final HospitalGroupChildBean bean = (HospitalGroupChildBean) groupsExpendListAdapter
                        .getChild(groupPosition, childPosition);
                // Sends the clinicid of the tapped child from the current adapter. Returning false
                // leaves the default click handling in place.
                addDoctorHospital(softApplication.getUserInfo().doctorid, bean.clinicid);
                return false;
            }
        });
        ls_search_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Reads the item from the list's own adapter, which holds searchList, so the
                // position indexes the filtered hits and not the full hospital list.
                HospitalGroupChildBean bean = (HospitalGroupChildBean) arg0.getAdapter().getItem(arg2);
                addDoctorHospital(softApplication.getUserInfo().doctorid, bean.clinicid);
            }
        });
    }

    /**
     * Shows a progress dialog and dismisses it in every callback branch. Code 0 shows a toast and
     * finishes the activity. A non-zero code shows the server's msg, and a null result shows a
     * generic server error; in both cases the screen stays open for another try.
     */
    private void addDoctorHospital(String doctorid, String clinicid) {
        Request request = RequestMaker.getInstance().addDoctorHospitalRequest(doctorid, clinicid);
        showProgressDialog();
        getNetWorkDate(request,
                new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

                    @Override
                    public void onComplete(SubBaseResponse result, String resultString) {
                        dismissProgressDialog();
                        if (result != null) {
                            if (result.code == 0) {
                                showToast("上传成功");
                                finish();
                            } else {
                                showToast(result.msg);
                            }
                        } else {
                            showToast("服务器异常");
                        }
                    }
                });
    }

    @Override
    public void dealLogicAfterInitView() {
        // The lookup starts only after initView, because the geocoder callback writes to tv_area.
        getLocation();// 当前位置
    }

    /**
     * Non-empty text filters only while the field has focus; without focus nothing changes. Empty
     * text hides the results and shows the grouped panel again.
     */
    TextWatcher mVarValueTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (!StringUtil.isNullOrEmpty(s.toString())) {
                if (edt_search.hasFocus()) {
                    // 显示搜索结果
                    searchList.clear();
                    searchHospitalAdapter.setItemList(searchList);
                    ls_search_result.setAdapter(searchHospitalAdapter);
                    // The match is String.contains on the name, so it is a case-sensitive
                    // substring test. For example, typing 人民 keeps every hospital whose name
                    // contains 人民.
                    for (HospitalGroupChildBean bean : SearchHospitalList) {
                        // 模糊查询是否包含
                        if (bean.name.contains(s.toString())) {
                            searchList.add(bean);
                        }
                    }
                    // Swaps the grouped panel for the result list. An empty searchList still shows
                    // the empty list.
                    ls_search_result.setVisibility(View.VISIBLE);
                    ll_hospital.setVisibility(View.GONE);
                    searchHospitalAdapter.setItemList(searchList);
                    ls_search_result.setAdapter(searchHospitalAdapter);

                }
            } else {
                // 显示搜索前的界面
                ls_search_result.setVisibility(View.GONE);
                ll_hospital.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable arg0) {
        }
    };
    /**
     * Created in getLocation and released in onDestroy.
     */
    private GeoCoder mSearch;

    /**
     * Sets the waiting label and registers the listener, then starts a lookup only when both
     * stored coordinates are non-empty and parse as doubles. Otherwise the label keeps its waiting
     * text and no hospitals load until the user picks an area.
     */
    private void getLocation() {

        tv_area.setText("定位中...");
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A null or failed result takes no action, so the label keeps its waiting text.
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    String addr = result.getAddress();
                    if (!StringUtil.isNullOrEmpty(addr)) {
                        // The address is split on its first 省, 市 and 区. With no 省, indexOf gives
                        // -1, so province is empty and city starts at 0. For example "广东省广州市天河区…"
                        // gives "广东省", "广州市", "天河区", and "北京市朝阳区…" gives "", "北京市", "朝阳区". If 市 or
                        // 区 is missing or comes out of order, substring throws for 市, and the
                        // district is left empty for 区. A throw ends the lookup in the catch, so
                        // the label keeps "定位中..." and no hospitals load.
                        try {
                            // 省
                            String province = addr.substring(0, addr.indexOf("省") + 1);
                            // 市
                            String city = addr.substring(addr.indexOf("省") + 1, addr.indexOf("市") + 1);
                            // 区县
                            String district = addr.indexOf("区") > addr.indexOf("市")
                                    ? addr.substring(addr.indexOf("市") + 1, addr.indexOf("区") + 1) : "";
                            getAreaCode(province, city, district);

                        } catch (Exception e) {

                        }

                    } else {
                        // 当前地址不明确，直接定位到北京 朝阳区
                        tv_area.setText("北京市 朝阳区");
                        // An empty address falls back to a fixed district, looked up at level 2
                        // like the other lookups.
                        getCityCode("朝阳区", 2);
                    }
                }
            }

            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {
                    // 详细地址编码失败
                }
            }
        });

        // Both coordinates are stored as strings and parsed below.
        String latitude = sharedp.getLatitude();
        String longitude = sharedp.getLongitude();
        if (!StringUtil.isNullOrEmpty(longitude) && !StringUtil.isNullOrEmpty(latitude)) {
            try {
                LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                // The request is asynchronous, and its result arrives in the listener registered
                // above, which must be set before this call.
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSearch != null) {
            // mSearch is null only when the activity ends before dealLogicAfterInitView has run
            // getLocation.
            mSearch.destroy();
        }
    }

    /**
     * An empty city takes no action. For the four listed municipalities the district is the lookup
     * key; for example 北京市 with 朝阳区 looks up 朝阳区 with the label "北京市 朝阳区". For any other city the
     * city itself is looked up, and the province goes on the label. An empty district for a
     * municipality is still sent as the key.
     */
    private void getAreaCode(String province, String city, String district) {
        if (!StringUtil.isNullOrEmpty(city)) {
            // 4 个直辖市，传区县
            if (city.equals("北京市") || city.equals("上海市") || city.equals("天津市")
                    || city.equals("重庆市")) {
                tv_area.setText(city + " " + district);
                getCityCode(district, 2);
            } else {
                tv_area.setText(province + " " + city);
                getCityCode(city, 2);
            }
        }
    }

    /**
     * Only code 0 goes on to load hospitals. A failed or null response ends silently, with no
     * toast and no progress dialog. The "" + areacode concatenation turns the code into a string
     * whatever its field type.
     */
    private void getCityCode(String city, int level) {
        Request request = RequestMaker.getInstance().getCityCode(city, level);
        getNetWorkDate(request,
                new HttpRequestAsyncTask.OnCompleteListener<CityCodeResponse>() {

                    @Override
                    public void onComplete(CityCodeResponse result, String resultString) {

                        if (result != null) {
                            if (result.code == 0) {
                                // 城市code
                                getHospitalGroup("" + result.areacode);
                            }
                        }
                    }
                });
    }

    @Override
    public void onClickEvent(View view) {
        // Only the area row is handled here; clicks on ll_search fall through to default.
        switch (view.getId()) {
            case R.id.ll_choose_area:
                Intent intent2 = new Intent(this, HospitalAreaListActivity.class);
                intent2.putExtra("flag", "1");
                // Request code 101 is the one matched in onActivityResult.
                startActivityForResult(intent2, 101);
                break;

            default:
                break;
        }

    }

    private void getHospitalGroup(String areacode) {
        // The second argument is always "1" here.
        Request request = RequestMaker.getInstance().getHospitalGroupRequest(areacode, "1");
        showProgressDialog();
        getNetWorkDate(request,
                new HttpRequestAsyncTask.OnCompleteListener<HospitalGroupResponse>() {

                    @Override
                    public void onComplete(HospitalGroupResponse result, String resultString) {
                        dismissProgressDialog();
                        if (result != null) {
                            if (result.code == 0) {
                                // A new adapter replaces the old one on every load, and
                                // SearchHospitalList is rebuilt from the same response. Search
                                // therefore covers only the area loaded last, while hits already
                                // on screen stay until the next keystroke.
                                initExpendListData(result.hospitalList);
                                // 填充搜索结果集(把所有的医院放到搜索列表中)
                                SearchHospitalList.clear();
                                for (int i = 0; i < result.hospitalList.size(); i++) {
                                    List<HospitalGroupChildBean> clinics = result.hospitalList.get(i).clinics;
                                    for (HospitalGroupChildBean bean : clinics) {
                                        SearchHospitalList.add(bean);
                                    }
                                }

                            } else {
                                showToast(result.msg);
                            }
                        } else {
                            showToast("服务器异常");
                        }
                    }
                });
    }

    /**
     * 关闭分组指示器和分隔线
     */
    private void initExpandListView() {
        expandlistView.setGroupIndicator(null);
        // Runs before any adapter is attached.
        expandlistView.setSelection(0);// 设置默认选中项
        expandlistView.setDivider(null);
    }

    /**
     * 分组填充数据
     */
    private void initExpendListData(List<HospitalGroupBean> groupinfo) {
        groupsExpendListAdapter = new HospitalGroupsExpendListAdapter(this, groupinfo, expandlistView);
        expandlistView.setAdapter(groupsExpendListAdapter);
    }

    /**
     * startActivityForResult 执行的回调
     */
    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        // Only request 101 with result 1012 is handled. Any other result leaves the current area
        // and lists as they are.
        if (arg0 == 101) {
            switch (arg1) {
                case 1012:
                    // Hospitals load by the second bean's areacode, and the label joins the first
                    // and second area names.
                    FirstLevelDeptByClinicBean choosSecondAreaBean = (FirstLevelDeptByClinicBean) arg2.getSerializableExtra("choosSecondAreaBean");
                    FirstLevelDeptByClinicBean choosFirstAreaBean = (FirstLevelDeptByClinicBean) arg2.getSerializableExtra("choosFirstAreaBean");
                    // 获取医院数据
                    getHospitalGroup(choosSecondAreaBean.areacode);
                    // The label changes as soon as the request is sent, before its response
                    // arrives.
                    tv_area.setText(choosFirstAreaBean.areaname + " " + choosSecondAreaBean.areaname);
                    break;

                default:
                    break;
            }
        }
    }
}
