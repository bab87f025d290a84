/*
 * Shows a paged list of orders that can be grabbed. The list can be narrowed by home-care type,
 * booking date and a sort condition. dealLogicAfterInitView starts two requests: an
 * authorization-status lookup and an unfiltered first load. The first load goes through
 * getDetailData, and its setDetail builds the type buttons, the date strip and the sort list from
 * the response. Every later filter tap, pull-to-refresh and load-more goes through
 * getDetailDataForList, which reads the shared fields homeCareType, bookDate, srotCode and page,
 * so these must hold the current filter before each call. Tapping a row opens the detail screen
 * only for an authorized account, and a reported grab triggers a reload when the screen resumes.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.maina_clinic.adapter.RobOrderDerailAdapter;
import com.brameria.hhylyh.maina_clinic.adapter.RobOrderSortAdapter;
import com.brameria.hhylyh.maina_clinic.adapter.RobOrderTimeAdapter;
import com.brameria.hhylyh.maina_clinic.bean.RobOrderDetailBean;
import com.brameria.hhylyh.maina_clinic.response.ClinicManageResponse;
import com.brameria.hhylyh.maina_clinic.response.RobOrderDetailResponse;
import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.util.DialogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/*
* @说明   抢单页面
* */
public class RobOrderActivity extends BaseActivity implements XListView.IXListViewListener {
    private XListView listView;
    private TextView tv_sort_name;
    private GridView horizontialListView;
    private LinearLayout ll_type;
    private LinearLayout ll_share_close, ll_share;
    private TextView tv_share;
    private TextView tv_type_all;
    private TextView tv_type_1;
    private TextView tv_type_2;
    private TextView tv_type_3;
    private LinearLayout ll_empty;
    private TextView tv_number_person;
    private HorizontalScrollView hscv;
    private ListView lv_sort;
    private RobOrderDerailAdapter mAdapter;
    private ImageView iv_jiantou;
    /**
     * Index into the date strip taken from the launching intent; setDetail clamps it to 0..6
     * before using it as a list index and to compute the strip's scroll offset.
     */
    int bookdatenum;
    /**
     * When true, the first load selects the date at bookdatenum and issues a filtered query
     * instead of showing the unfiltered rows.
     */
    boolean isJpush;
    /**
     * These four lists are cached from the first response and only replaced when a later
     * getDetailData response carries a non-null value, so a missing list keeps the earlier one.
     */
    List<RobOrderDetailBean.ConditionsBean> conditions;
    List<RobOrderDetailBean.DateStrListBean> dateStrList;
    List<RobOrderDetailBean.NurseHomecareListBean> nurseHomecareList;
    List<RobOrderDetailBean.DataListBean> dataList;
    /**
     * Current sort code, booking date and home-care type sent with every filtered request; an
     * empty string means that filter is not applied.
     */
    String srotCode = "";
    String bookDate = "";
    String homeCareType = "";
    /**
     * One-based page number for the 10-row pages; filter changes and refresh reset it to 1,
     * load-more increments it, and a failed load on a later page steps it back.
     */
    int page = 1;
    /**
     * Link from the response's ad entry, opened by the share bar; it stays empty until a response
     * supplies one.
     */
    String url = "";
    /**
     * True while the sort list is hidden; the sort bar and a sort-item tap both flip it together
     * with the arrow image.
     */
    boolean sortState = true;
    /**
     * Set from the detail screen's result and checked on every onResume; nothing in this class
     * sets it back to false, so once true each later resume reloads.
     */
    private boolean isRefresh = false;
    private String accountid;
    private String doctorid;
    /**
     * Parsed authorization status; it is 0 until getStatus answers, and any value other than 1026
     * makes a row tap show the register dialog instead.
     */
    private int authStatus;
    private SharedPrefHelper sharedp;
    private RobOrderTimeAdapter timeAdapter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_rob_order);
    }

    @Override
    public void dealLogicBeforeInitView() {
        dealBack(this);
        showTitle(this, "抢单");
        // bookdatenum is only read for push launches; otherwise it keeps its default 0.
        isJpush = getIntent().getBooleanExtra("isJpush", false);
        if (isJpush) {
            bookdatenum = getIntent().getIntExtra("bookdatenum", 0);
        }
        // The adapter must exist before initView, which attaches it to the list.
        mAdapter = new RobOrderDerailAdapter(this);
    }

    @Override
    public void initView() {
        tv_sort_name = (TextView) findViewById(R.id.tv_sort_name);//状态条件
        horizontialListView = (GridView) findViewById(R.id.girdView_horizontal_workhome);
        hscv = (HorizontalScrollView) findViewById(R.id.hscv);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        ll_type = (LinearLayout) findViewById(R.id.ll_type);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        ll_share.setOnClickListener(this);
        ll_share_close = (LinearLayout) findViewById(R.id.ll_share_close);
        LinearLayout ll_sort = (LinearLayout) findViewById(R.id.ll_sort);
        ll_sort.setOnClickListener(this);
        ImageView iv_close_share = (ImageView) findViewById(R.id.iv_close_share);
        iv_close_share.setOnClickListener(this);
        tv_type_all = (TextView) findViewById(R.id.tv_type_all);
        tv_type_all.setOnClickListener(this);
        tv_type_1 = (TextView) findViewById(R.id.tv_type_1);
        tv_type_1.setOnClickListener(this);
        tv_type_2 = (TextView) findViewById(R.id.tv_type_2);
        tv_type_2.setOnClickListener(this);
        tv_type_3 = (TextView) findViewById(R.id.tv_type_3);
        tv_type_3.setOnClickListener(this);
        tv_number_person = (TextView) findViewById(R.id.tv_number_person);
        lv_sort = (ListView) findViewById(R.id.lv_sort);
        // A sort tap takes the code at the tapped position, shows its label, and reloads from page
        // 1 with the current type and date.
        lv_sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // conditions stays null until the first response, so taps before that do nothing.
                if (conditions != null) {
                    srotCode = conditions.get(i).getCode();
                    page = 1;
                    String value = conditions.get(i).getValue();
                    tv_sort_name.setText("" + value);
                    getDetailDataForList(homeCareType, bookDate, "" + conditions.get(i).getCode());
                    lv_sort.setVisibility(View.GONE);
                    // Hiding the list and restoring the closed arrow here keeps sortState in step
                    // with the toggle in onClickEvent.
                    iv_jiantou.setImageDrawable(getResources().getDrawable(R.drawable.hihh));
                    sortState = true;
                }
            }
        });
        listView = (XListView) findViewById(R.id.listView);
        listView.setXListViewListener(this);
        // Both pull gestures start enabled; the load handlers later switch load-more off whenever
        // a page has fewer than 10 rows.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row bean comes from the adapter the list view reports, and the null check
                // skips rows that carry no bean.
                RobOrderDetailBean.DataListBean item = (RobOrderDetailBean.DataListBean) adapterView.getAdapter().getItem(i);
                if (item != null) {
                    // Only status 1026 opens the detail screen; every other value, including 0
                    // while the status request is still pending, is passed to the register dialog.
                    if (authStatus != 1026) {
                        DialogUtil.showRegisterDialog(RobOrderActivity.this, authStatus);
                    } else {
                        Intent intent = new Intent(RobOrderActivity.this, NewOrderDetailActivity.class);
                        i = i - 1;
                        intent.putExtra("bookid", "" + item.getBookedid());
                        // An issendout of "1" sends flagRob "2" to the detail screen; any other
                        // value, including null, sends "1".
                        if ("1".equals(item.getIssendout())) {
                            intent.putExtra("flagRob", "2");
                        } else {
                            intent.putExtra("flagRob", "1");
                        }
                        // Request code 100 must match onActivityResult, which reloads the page
                        // after the detail page took the order.
                        startActivityForResult(intent, 100);
                    }
                }
            }
        });
        // A date tap marks only the tapped entry as selected and clears the rest; for example,
        // tapping position 2 of seven leaves entries 0, 1 and 3 to 6 false. It stores the date and
        // reloads page 1 with the current type and sort.
        horizontialListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (dateStrList != null) {
                    for (int i = 0; i < dateStrList.size(); i++) {
                        if (i == position) {
                            dateStrList.get(i).state = true;
                            bookDate = dateStrList.get(i).getDateStr();
                            page = 1;
                            getDetailDataForList(homeCareType, dateStrList.get(i).getDateStr(), srotCode);
                        } else {
                            dateStrList.get(i).state = false;
                        }
                    }
                    // Redraws the strip so the new selection shows. timeAdapter is created in
                    // setDetail, so the strip has no cells to tap before the first response.
                    timeAdapter.notifyDataSetChanged();
                }
            }
        });
        tv_share = (TextView) findViewById(R.id.tv_share);
        iv_jiantou = (ImageView) findViewById(R.id.tv_jiantou);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The status lookup and the first data load run independently; either may answer first,
        // and each dismisses the progress dialog when it completes.
        doctorid = SoftApplication.softApplication.getUserInfo().doctorid;
        accountid = SoftApplication.softApplication.getUserInfo().accountid;
        getStatus(accountid, softApplication.getAccountInfo().stafftype);
        getDetailData();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_share:
                String accountid = softApplication.getUserInfo().accountid;
                String webUrl;
                // The account id and type are joined with "&" when the link already has a query
                // string and with "?" otherwise; for example, "page?x=1" becomes
                // "page?x=1&accountid=…&type=1005".
                if (url.contains("?")) {
                    webUrl = url + "&accountid=" + accountid + "&type=1005";
                } else {
                    webUrl = url + "?accountid=" + accountid + "&type=1005";
                }
                Intent intent = new Intent(this, WebActivityForHome.class);
                intent.putExtra("webInfo", webUrl);
                intent.putExtra("ifNavigation", "0");
                startActivity(intent);
                break;
            case R.id.iv_close_share:
                ll_share_close.setVisibility(View.GONE);
                break;
            // The request is only sent once the type list has loaded, but the highlight moves to
            // the tapped button either way.
            case R.id.tv_type_all:
                if (nurseHomecareList != null) {
                    homeCareType = "";
                    page = 1;
                    getDetailDataForList("", bookDate, srotCode);
                }
                tv_type_all.setTextColor(getResources().getColor(R.color.white));
                tv_type_1.setTextColor(getResources().getColor(R.color.color_666666));
                tv_type_2.setTextColor(getResources().getColor(R.color.color_666666));
                tv_type_3.setTextColor(getResources().getColor(R.color.color_666666));
                tv_type_all.setBackgroundResource(R.drawable.a_a_book_button_cycle_textview_blue2);
                tv_type_1.setBackgroundResource(R.drawable.textborder_gay1);
                tv_type_2.setBackgroundResource(R.drawable.textborder_gay1);
                tv_type_3.setBackgroundResource(R.drawable.textborder_gay1);
                break;
            case R.id.tv_type_1:
                if (nurseHomecareList != null) {
                    // Button 1 maps to entry 1 of nurseHomecareList, matching setDetail, which
                    // labels the "all" button with entry 0 and buttons 1 to 3 with entries 1 to 3.
                    homeCareType = "" + nurseHomecareList.get(1).getId();
                    page = 1;
                    getDetailDataForList("" + nurseHomecareList.get(1).getId(), bookDate, srotCode);
                }
                tv_type_1.setTextColor(getResources().getColor(R.color.white));
                tv_type_all.setTextColor(getResources().getColor(R.color.color_666666));
                tv_type_2.setTextColor(getResources().getColor(R.color.color_666666));
                tv_type_3.setTextColor(getResources().getColor(R.color.color_666666));
                tv_type_1.setBackgroundResource(R.drawable.a_a_book_button_cycle_textview_blue2);
                tv_type_all.setBackgroundResource(R.drawable.textborder_gay1);
                tv_type_2.setBackgroundResource(R.drawable.textborder_gay1);
                tv_type_3.setBackgroundResource(R.drawable.textborder_gay1);
                break;
            case R.id.tv_type_2:
                if (nurseHomecareList != null) {
                    homeCareType = "" + nurseHomecareList.get(2).getId();
                    page = 1;
                    getDetailDataForList("" + nurseHomecareList.get(2).getId(), bookDate, srotCode);
                }
                tv_type_2.setTextColor(getResources().getColor(R.color.white));
                tv_type_all.setTextColor(getResources().getColor(R.color.color_666666));
                tv_type_1.setTextColor(getResources().getColor(R.color.color_666666));
                tv_type_3.setTextColor(getResources().getColor(R.color.color_666666));
                tv_type_2.setBackgroundResource(R.drawable.a_a_book_button_cycle_textview_blue2);
                tv_type_all.setBackgroundResource(R.drawable.textborder_gay1);
                tv_type_1.setBackgroundResource(R.drawable.textborder_gay1);
                tv_type_3.setBackgroundResource(R.drawable.textborder_gay1);
                break;
            case R.id.tv_type_3:
                if (nurseHomecareList != null) {
                    homeCareType = "" + nurseHomecareList.get(3).getId();
                    page = 1;
                    getDetailDataForList("" + nurseHomecareList.get(3).getId(), bookDate, srotCode);
                }
                tv_type_3.setTextColor(getResources().getColor(R.color.white));
                tv_type_all.setTextColor(getResources().getColor(R.color.color_666666));
                tv_type_1.setTextColor(getResources().getColor(R.color.color_666666));
                tv_type_2.setTextColor(getResources().getColor(R.color.color_666666));
                tv_type_3.setBackgroundResource(R.drawable.a_a_book_button_cycle_textview_blue2);
                tv_type_all.setBackgroundResource(R.drawable.textborder_gay1);
                tv_type_1.setBackgroundResource(R.drawable.textborder_gay1);
                tv_type_2.setBackgroundResource(R.drawable.textborder_gay1);
                break;
            // Toggles the sort list between shown and hidden and swaps the arrow image to match.
            case R.id.ll_sort:
                if (sortState) {
                    lv_sort.setVisibility(View.VISIBLE);
                    Drawable drawable = getResources().getDrawable(R.drawable.uiyuyi);
                    iv_jiantou.setImageDrawable(drawable);
                    sortState = false;
                } else {
                    lv_sort.setVisibility(View.GONE);
                    iv_jiantou.setImageDrawable(getResources().getDrawable(R.drawable.hihh));
                    sortState = true;
                }
                break;
        }
    }

    //抢单详情页
    private void getDetailData() {
        // Stored coordinates are compared as strings; only the exact text "0.000000" is replaced
        // by the default value.
        String latitude = SharedPrefHelper.getInstance().getLatitude();
        String longitud = SharedPrefHelper.getInstance().getLongitude();
        if (latitude.equals("0.000000")) {
            //未定位时使用默认坐标
            latitude = "39.999763";
        }
        if (longitud.equals("0.000000")) {
            longitud = "116.402359";
        }
        // The first load always asks for today's date in yyyy-MM-dd form, with no type or sort
        // filter, page size 10 and the current page.
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String time = dateFormat.format(now);
        Request request = RequestMaker.getInstance().getRobOrderDetail(doctorid, "" + page, "" + 10, latitude, longitud, "", time, "");
        showProgressDialog();
        this.getNetWorkDate(request,
                new HttpRequestAsyncTask.OnCompleteListener<RobOrderDetailResponse>() {
                    @Override
                    public void onComplete(RobOrderDetailResponse result, String resultString) {
                        dismissProgressDialog();
                        // On success the cached lists are updated and setDetail rebuilds every
                        // filter widget; a non-zero code shows the server's message, and a null
                        // result shows a generic error.
                        if (result != null) {
                            if (result.code == 0 && result.data != null) {
                                if (result.data.getAdMap() != null && result.data.getAdMap().getUrl() != null) {
                                    url = result.data.getAdMap().getUrl();
                                }
                                if (result.data.getDataList() != null) {
                                    dataList = result.data.getDataList();

                                }
                                if (result.data.getConditions() != null) {
                                    conditions = result.data.getConditions();
                                }
                                if (result.data.getDateStrList() != null) {
                                    dateStrList = result.data.getDateStrList();
                                }
                                if (result.data.getNurseHomecareList() != null) {
                                    nurseHomecareList = result.data.getNurseHomecareList();
                                }
                                setDetail(result.data);
                            } else
                                showToast(result.msg);
                        } else {
                            showToast("服务器异常");
                        }
                        // Runs on every outcome so the pull header and footer never stay spinning.
                        stopOnloadMoreOrOnRefresh();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //接单后刷新页面
        if (requestCode == 100 && resultCode == 1001) {
            // Only a result with request code 100 and result code 1001 is read; other results
            // leave isRefresh unchanged.
            isRefresh = data.getBooleanExtra("isRefresh", false);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        // The reload starts again at page 1 and is sent before super.onResume.
        if (isRefresh) {
            page = 1;
            // The reload goes through getDetailData, which sends today's date with no type or sort
            // filter and rebuilds the filter widgets from the new response.
            getDetailData();
        }
        super.onResume();
    }

    //根据条件查询数据
    private void getDetailDataForList(String homecaretypes, String bookeddate, String ordertype) {
        String latitude = SharedPrefHelper.getInstance().getLatitude();
        String longitud = SharedPrefHelper.getInstance().getLongitude();
        if (latitude.equals("0.000000")) {
            //未定位时使用默认坐标
            latitude = "39.999763";
        }
        if (longitud.equals("0.000000")) {
            longitud = "116.402359";
        }
        // The arguments are type, date and sort code, in that order, and empty strings leave a
        // filter unset; the page size is fixed at 10.
        Request request = RequestMaker.getInstance().getRobOrderDetailForList(doctorid, "" + page, "" + 10, latitude, longitud, homecaretypes, bookeddate, ordertype);
        showProgressDialog();
        this.getNetWorkDate(request,
                new HttpRequestAsyncTask.OnCompleteListener<RobOrderDetailResponse>() {
                    @Override
                    public void onComplete(RobOrderDetailResponse result, String resultString) {
                        dismissProgressDialog();
                        if (result != null) {
                            if (result.code == 0 && result.data != null) {
                                // Page 1 replaces the adapter's rows, and later pages append to
                                // them.
                                if (page == 1) {
                                    if (result.data.getDataList() != null && result.data.getDataList().size() > 0) {
                                        mAdapter.setList(result.data.getDataList());
                                        listView.setVisibility(View.VISIBLE);
                                        ll_empty.setVisibility(View.GONE);
                                    } else {
                                        // An empty first page also drops the earlier rows and turns
                                        // off load more.
                                        mAdapter.getList().clear();
                                        listView.setPullLoadEnable(false);
                                        ll_empty.setVisibility(View.VISIBLE);
                                        listView.setVisibility(View.GONE);
                                    }
                                } else {
                                    // An empty later page still counts as loaded; the empty view
                                    // appears only if no rows have been collected at all.
                                    if (result.data.getDataList() != null && mAdapter != null) {
                                        mAdapter.getList().addAll(result.data.getDataList());
                                        if (mAdapter.getList().size() == 0) {
                                            ll_empty.setVisibility(View.VISIBLE);
                                            listView.setVisibility(View.GONE);
                                        } else {
                                            listView.setVisibility(View.VISIBLE);
                                            ll_empty.setVisibility(View.GONE);
                                        }
                                    }
                                }

                                // A page with fewer than 10 rows is taken as the last page. For
                                // example, 10 rows keeps load-more on, while 7 rows, no rows or a
                                // missing list turns it off.
                                if (result.data.getDataList() == null || result.data.getDataList().size() < 10) {
                                    listView.setPullLoadEnable(false);
                                } else {
                                    listView.setPullLoadEnable(true);
                                }
                                listView.updateBack();
                                mAdapter.notifyDataSetChanged();
                                // The counter shows how many rows have been loaded so far. The
                                // doubled plus is a unary plus on the size, so the text is just
                                // the number.
                                if (mAdapter.getList().size() < 1) {
                                    tv_number_person.setText("0");
                                } else {
                                    tv_number_person.setText("" + +mAdapter.getList().size());
                                }
                            } else {
                                // This page did not load, so the next load more asks for it again.
                                if (page > 1) {
                                    page = page - 1;
                                }
                                showToast(result.msg);
                            }
                        } else {
                            // A null result also steps the page back, so a failed load-more can be
                            // retried with the same page number.
                            if (page > 1) {
                                page = page - 1;
                            }
                            showToast("服务器异常");
                        }
                        stopOnloadMoreOrOnRefresh();
                    }
                });
    }

    /**
     * 停止刷新
     */
    private void stopOnloadMoreOrOnRefresh() {
        // Both the footer and the header are stopped because callers don't track which gesture
        // started the load, and the header's time label is set to now.
        listView.stopLoadMore();
        listView.stopRefresh();
        listView.setRefreshTime(DateUtil.getStringDateFromMilliseconds(System
                .currentTimeMillis()));

    }

    //设置picker和gridview是数据
    private void setDetail(RobOrderDetailBean data) {
        // The share bar is shown again on every first load, even if the user closed it earlier.
        ll_share_close.setVisibility(View.VISIBLE);
        if (data.getAdMap() != null && data.getAdMap().getComment() != null) {
            tv_share.setText(data.getAdMap().getComment());
        }
        // Fills up to four type buttons from entries 0 to 3 and shows only those with an entry;
        // entries after index 3 get no button.
        if (data.getNurseHomecareList() != null && data.getNurseHomecareList().size() > 0) {
            ll_type.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.getNurseHomecareList().size(); i++) {
                if (i == 0) {
                    tv_type_all.setText(data.getNurseHomecareList().get(i).getName());
                    tv_type_all.setVisibility(View.VISIBLE);
                }
                if (i == 1) {
                    tv_type_1.setText(data.getNurseHomecareList().get(i).getName());
                    tv_type_1.setVisibility(View.VISIBLE);
                }
                if (i == 2) {
                    tv_type_2.setText(data.getNurseHomecareList().get(i).getName());
                    tv_type_2.setVisibility(View.VISIBLE);
                }
                if (i == 3) {
                    tv_type_3.setText(data.getNurseHomecareList().get(i).getName());
                    tv_type_3.setVisibility(View.VISIBLE);
                }
            }
        }
        if (data.getDateStrList() != null) {
            // Push launches clamp the index first; for example, a bookdatenum of 9 or -1 becomes
            // 0. They then mark that date, store it as bookDate, and replace the list with a query
            // for that date only.
            if (isJpush) {
                if (bookdatenum < 0 || bookdatenum > 6) {
                    bookdatenum = 0;
                }
                data.getDateStrList().get(bookdatenum).state = true;
                bookDate = data.getDateStrList().get(bookdatenum).getDateStr();
                getDetailDataForList("", data.getDateStrList().get(bookdatenum).getDateStr(), "");
            } else {
                // Without a push, the first date is marked and the response's own rows are shown,
                // using the same page-1 and append rules as getDetailDataForList.
                data.getDateStrList().get(0).state = true;
                if (page == 1) {
                    if (data.getDataList() != null && data.getDataList().size() > 0) {
                        mAdapter.setList(data.getDataList());
                        listView.setVisibility(View.VISIBLE);
                        ll_empty.setVisibility(View.GONE);
                    } else {
                        mAdapter.getList().clear();
                        listView.setPullLoadEnable(false);
                        ll_empty.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    if (data.getDataList() != null && mAdapter != null) {
                        mAdapter.getList().addAll(data.getDataList());
                        if (mAdapter.getList().size() == 0) {
                            ll_empty.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                        }
                    }
                }

                // Uses the same 10-row last-page rule as the filtered load.
                if (data.getDataList() == null || data.getDataList().size() < 10) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
                listView.updateBack();
                mAdapter.notifyDataSetChanged();
                if (mAdapter.getList().size() < 1) {
                    tv_number_person.setText("0");
                } else {
                    tv_number_person.setText("" + +mAdapter.getList().size());
                }
            }
            if (isJpush) {
                // The scroll is posted rather than run at once, so it happens after this method
                // has sized the strip and set its adapter; each date is scrolled past as 100
                // pixels.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        hscv.smoothScrollTo(bookdatenum * 100, 0);
                    }
                }, 0);
            }
            // Sizes the strip so all dates sit in one row inside the horizontal scroller. For
            // example, 7 dates at density 2 give a width of 7 × (80 + 4) × 2 = 1176 pixels and a
            // column width of 160 pixels.
            int size = data.getDateStrList().size();
            int length = 80;
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            float density = dm.density;
            int gridviewWidth = (int) (size * (length + 4) * density);
            int itemWidth = (int) (length * density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.FILL_PARENT);
            horizontialListView.setLayoutParams(params);
            horizontialListView.setColumnWidth(itemWidth);
            horizontialListView.setStretchMode(GridView.NO_STRETCH);
            horizontialListView.setHorizontalSpacing(5);
            horizontialListView.setNumColumns(size);

            // A new adapter is built over the response's date list on every first load, so it
            // starts from the selection flags set just above.
            timeAdapter = new RobOrderTimeAdapter(this, data.getDateStrList());
            horizontialListView.setAdapter(timeAdapter);
        }
        if (data.getConditions() != null) {
            // The sort list is rebuilt from the response's conditions; when they are null the
            // previous adapter stays in place.
            RobOrderSortAdapter sortAdapter=new RobOrderSortAdapter(this,data.getConditions());
            lv_sort.setAdapter(sortAdapter);
        }
    }

    /**
     * Replaces the rows with the given list and re-attaches the adapter. A list under 10 rows
     * switches load-more off, but nothing here switches it back on. An empty list shows the empty
     * view and sets the counter to 0.
     */
    public void setHomeCarePerson(List<RobOrderDetailBean.DataListBean> list) {
        if (list.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            mAdapter.setList(list);
            mAdapter.notifyDataSetChanged();
            listView.setAdapter(mAdapter);
            if (list.size() < 10) {
                listView.setPullLoadEnable(false);
            }
        } else {
            listView.setPullLoadEnable(false);
            ll_empty.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        if (list.size() < 1) {
            tv_number_person.setText("0");
        } else {
            tv_number_person.setText("" + +list.size());
        }
    }

    @Override
    public void onRefresh() {
        // Refresh keeps the current type, date and sort and only restarts from page 1.
        page = 1;
        getDetailDataForList(homeCareType, bookDate, srotCode);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; getDetailDataForList steps it back if the load
        // fails.
        page = page + 1;
        getDetailDataForList(homeCareType, bookDate, srotCode);
    }

    // 获取认证状态
    private void getStatus(String accountid, String stafftype) {
        showProgressDialog();
        Request request = RequestMaker.getInstance().getAuthStatus(accountid, stafftype);
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<ClinicManageResponse>() {

            @Override
            public void onComplete(ClinicManageResponse result, String resultString) {
                dismissProgressDialog();
                if (result != null) {
                    // The server's status string is parsed as a decimal integer; the switch that
                    // follows stores the same value it matched, so authStatus always ends up equal
                    // to the parsed number.
                    authStatus = Integer.parseInt(result.clinicManage.status);
                    switch (authStatus) {
                        case 1032:
                            authStatus = 1032;
                            break;
                        case 1034:
                            authStatus = 1034;
                            break;
                        case 1031:
                            authStatus = 1031;
                            break;
                    }
                } else {
                    // A null result dismisses the dialog a second time and shows the server-error
                    // string, and authStatus keeps its previous value.
                    dismissProgressDialog();
                    showToast(R.string.server_error);
                }
            }

        });
    }

}
