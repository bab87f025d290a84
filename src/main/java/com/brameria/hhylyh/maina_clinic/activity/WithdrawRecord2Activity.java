/*
 * Loads the user's withdrawal records page by page and shows them in a non-scrolling list inside a
 * pull-to-refresh scroll view. Pulling down sets pager back to 1, and pulling up raises it by one;
 * either way NetWorkDiscountRecord then sends a GET for that page through OkHttp. Both callbacks
 * switch to the UI thread before they touch any view. A parsed response goes to setData, which
 * replaces the rows on page 1 and appends them on later pages. Failed loads go to
 * finishFailedLoad, which ends the refresh animation and steps pager back so the same page is
 * asked for again.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.pridatec.oasismedical.widget.ObservableScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.main.widget.NoScrollListView;
import com.brameria.hhylyh.maina_clinic.adapter.MyWithDrawBaseAdapter;
import com.brameria.hhylyh.maina_clinic.bean.DiscountRecordBean;
import com.brameria.hhylyh.tengxuncallvideo.bussiness.OKHelper2;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.utils.GsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class WithdrawRecord2Activity extends BaseActivity {

    private TextView tv_empty_money;
    private NoScrollListView expandlistView;
    private PullToRefreshScrollView pullToRefreshScrollView;
    private MyWithDrawBaseAdapter adapter;
    /**
     * One-based page number sent as the current parameter. Callers change it before calling
     * NetWorkDiscountRecord, because the URL reads it at request time.
     */
    private int pager = 1;
    /**
     * The rows given to the adapter. Page 1 replaces this reference with the server's list, and
     * later pages add to it, so after two full pages of 10 it holds 20 rows.
     */
    private List<DiscountRecordBean.DataBean.RecordsBean> totalList = new ArrayList<DiscountRecordBean.DataBean.RecordsBean>();
    private String nurseid;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_withdraw_record2);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        showTitle(this, "提现记录");
        dealBack(this);
        expandlistView = (NoScrollListView) findViewById(R.id.expandList_withDraw2);
        pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.mine_withDraw_pull);
        tv_empty_money = (TextView) findViewById(R.id.tv_empty_money);
        initExpandListView();
        // The first load runs only after initExpandListView, because the response handlers call
        // onRefreshComplete on pullToRefreshScrollView.
        NetWorkDiscountRecord();
    }

    private void initExpandListView() {
        // BOTH turns on pull-down and pull-up. Each end then gets its own pull, refreshing and
        // release labels: loading for the end, refreshing for the start.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshScrollView.setPullLabel("上拉加载更多", PullToRefreshBase.Mode.PULL_FROM_END);
        pullToRefreshScrollView.setRefreshingLabel("正在加载...", PullToRefreshBase.Mode.PULL_FROM_END);
        pullToRefreshScrollView.setReleaseLabel("松开加载", PullToRefreshBase.Mode.PULL_FROM_END);

        pullToRefreshScrollView.setPullLabel("下拉刷新", PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshScrollView.setRefreshingLabel("正在刷新...", PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshScrollView.setReleaseLabel("松开刷新", PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshScrollView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ObservableScrollView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ObservableScrollView> refreshView) {
                        //直接加载
                        pager = 1;
                        // Going back to page 1 makes setData rebuild the list from scratch rather
                        // than append.
                        NetWorkDiscountRecord();

                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ObservableScrollView> refreshView) {
                        //直接加载
                        pager++;
                        // pager is raised before the request so the URL asks for the next page. If
                        // the load fails or comes back empty, pager is moved back down.
                        NetWorkDiscountRecord();
                    }
                });
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {

    }


    /**
     * 提现记录
     */
    public void NetWorkDiscountRecord() {
        // The URL is the configured service base plus the withdraw path, with ownerType set to
        // stafftype, ownerId set to staffid and a fixed page size of 10. For example, pager 3
        // gives current=3&size=10.
        Request mRequest = new Request.Builder()
                .url(SoftApplication.softApplication.getAppInfo().new_service + "/hisuc/balance/flow/page/withdraw?ownerType=" + SoftApplication.softApplication.getUserInfo().stafftype + "&ownerId=" + SoftApplication.softApplication.getUserInfo().staffid + "&current=" + pager + "&size=10")
                .get()
                .build();
        Log.i("zhuds", "提现记录->url: " + mRequest.url().toString());
        // enqueue returns at once and calls back on an OkHttp worker thread, which is why every
        // view change below is posted with runOnUiThread.
        Call call = OKHelper2.getInstance().okHttpClient.newCall(mRequest);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, final IOException e) {
                Log.i("zhuds", "----提现记录-----失败----===" + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finishFailedLoad();
                    }
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, final Response response) {
                String body = null;
                if (response.isSuccessful()) {
                    try {
                        // The body is read only for a 2xx response, and it is read before close
                        // because close releases the body. If reading throws, body stays null.
                        body = response.body().string();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                response.close();
                final String jsonData = body;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success, any exception thrown while parsing or while setData runs is
                        // caught here and treated as a failed load.
                        if (response.isSuccessful()) {
                            try {
                                DiscountRecordBean mDiscountRecordBean = GsonUtil.getGsonInfo().fromJson(jsonData, DiscountRecordBean.class);
                                setData(mDiscountRecordBean);
                                Log.i("zhuds", "------提现记录---成功----===" + jsonData);
                            } catch (Exception e) {
                                e.printStackTrace();
                                finishFailedLoad();
                            }
                        } else {
                            finishFailedLoad();
                            // A non-2xx status ends the refresh, rolls back pager and also shows a
                            // server error toast.
                            ToastUtil.showToast(WithdrawRecord2Activity.this, "服务器异常");
                        }
                    }
                });
            }
        });
    }

    /**
     * Stops the refresh indicator and undoes a load-more increment. For example, a failed pull-up
     * at pager 4 leaves pager at 3, so the next pull-up asks for page 4 again. Page 1 never goes
     * below 1.
     */
    private void finishFailedLoad() {
        pullToRefreshScrollView.onRefreshComplete();
        if (pager > 1) {
            pager--;
        }
    }

    private void setData(DiscountRecordBean mDiscountRecordBean) {

        // Success is judged by the code field in the JSON body, where 200 means success. Any other
        // code shows the server's msg and leaves the list unchanged.
        if (mDiscountRecordBean.code == 200) {
            expandlistView.setVisibility(View.VISIBLE);
            // An empty, non-null page on a pull-up moves pager back, so the next pull-up retries
            // that page. On page 1 it only shows the no-records toast, and rows already shown stay
            // in place.
            if (mDiscountRecordBean.data.records != null && mDiscountRecordBean.data.records.size() < 1) {
                pullToRefreshScrollView.onRefreshComplete();
                if (pager > 1) {
                    pager--;
                    showToast("没有更多数据啦");
                } else {
                    showToast("暂无提现记录");
                }
            } else {
                // A refresh takes the server's list as totalList and builds a new adapter around
                // it.
                if (pager == 1) {//刷新
                    totalList.clear();
                    totalList = mDiscountRecordBean.data.records;
                    pullToRefreshScrollView.onRefreshComplete();
                    adapter = new MyWithDrawBaseAdapter(WithdrawRecord2Activity.this, totalList);
                    expandlistView.setAdapter(adapter);
                } else {
                    // Later pages are added to the existing rows, and a new adapter is set over
                    // the whole list, so the rows start again from the top of the list.
                    if (mDiscountRecordBean.data.records != null && mDiscountRecordBean.data.records.size() > 0) {
                        totalList.addAll(mDiscountRecordBean.data.records);
                        pullToRefreshScrollView.onRefreshComplete();
                        adapter = new MyWithDrawBaseAdapter(WithdrawRecord2Activity.this, totalList);
                        expandlistView.setAdapter(adapter);
                    } else {
                        pullToRefreshScrollView.onRefreshComplete();
                        showToast("没有更多数据啦");
                    }
                }
            }
        } else {
            showToast(mDiscountRecordBean.msg);
        }
    }
}
