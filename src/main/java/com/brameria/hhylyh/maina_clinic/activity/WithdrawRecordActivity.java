/*
 * Shows the withdrawal records in an XListView that has pull-to-refresh and load-more. onRefresh
 * sets page to 1 and calls requestData(true), which replaces the rows; onLoadMore raises page and
 * calls requestData(false), which appends them. Each response first stops the dialog and both list
 * indicators. After a response, load-more stays enabled only when a full page of 20 rows came
 * back. Requests are built by RequestMaker and sent through the base activity's getNetWorkDate.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.view.View;
import android.widget.AdapterView;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maina_clinic.adapter.WithdrawRecordAdapter;
import com.brameria.hhylyh.maina_clinic.response.GetWithdrawRecordResponse;
import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.util.ToastUtil;

public class WithdrawRecordActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        XListView.IXListViewListener {

    private XListView list;
    private WithdrawRecordAdapter recordAdapter;
    /**
     * 页码 默认1 获取第几页数据
     */
    public int page = 1;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.layout_huifu);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        showTitle(this, "提现记录");
        dealBack(this);
        list = (XListView) findViewById(R.id.list);
        list.setXListViewListener(this);
        list.setPullRefreshEnable(true);
        // Both pull directions start enabled. Each response then sets load-more again from the
        // size of the page it returned.
        list.setPullLoadEnable(true);
        list.setOnItemClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
        recordAdapter = new WithdrawRecordAdapter(this);
        list.setAdapter(recordAdapter);

        setAdapter(recordAdapter);
        setListView(list);
        // The first load is handled as a refresh, with page still at its default of 1.
        requestData(true);
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * isFirst chooses between replacing the rows and appending them. The request carries staffid,
     * stafftype and the current page as a string.
     */
    public void requestData(final boolean isFirst) {
        RequestMaker rm = RequestMaker.getInstance();
        getNetWorkDate(rm.getWithdrawRecordByStaffid(softApplication.getUserInfo().staffid,SoftApplication.softApplication.getUserInfo().stafftype,String.valueOf(page)),
                new HttpRequestAsyncTask.OnCompleteListener<GetWithdrawRecordResponse>() {

                    @Override
                    public void onComplete(GetWithdrawRecordResponse result, String resultString) {
                        // The dialog and the indicators are stopped before the result is checked,
                        // so they end on every outcome, including a null result.
                        dismissProgressDialog();
                        stopOnloadMoreOrOnRefresh();
                        // Here a code of 0 means success. Any other code, or no result at all,
                        // goes to the server-error branch.
                        if (result != null && result.code == 0) {
                            if (result != null && result.mWithdrawRecord != null && result.mWithdrawRecord.size() > 0) {
                                if (isFirst) {
                                    // The old rows are cleared before the new list is set, so a
                                    // refresh leaves only the first page.
                                    if (recordAdapter.getItemList() != null) {
                                        recordAdapter.getItemList().clear();
                                    }
                                    hideEmputyView();
                                    recordAdapter.setItemList(result.mWithdrawRecord);
                                } else {
                                    // Load-more adds to the list the adapter already holds, and
                                    // notifyDataSetChanged below redraws it.
                                    recordAdapter.getItemList().addAll(result.mWithdrawRecord);
                                }
                                recordAdapter.notifyDataSetChanged();
                                // A page shorter than 20 rows is taken as the last one. For
                                // example, 13 rows turns load-more off, while 20 rows leaves it
                                // on. Pull-to-refresh stays on in both cases.
                                if (result.mWithdrawRecord.size() < 20) {
                                    list.setPullLoadEnable(false);
                                    list.setPullRefreshEnable(true);
                                } else {
                                    list.setPullLoadEnable(true);
                                    list.setPullRefreshEnable(true);
                                }
                            } else {
                                // Runs for both refresh and load-more. A refresh clears any rows
                                // already shown and switches to the empty view; a load-more past the
                                // last page keeps the rows shown.
                                ToastUtil.showToast(WithdrawRecordActivity.this, "暂无提现记录");
                                if (isFirst && recordAdapter != null && recordAdapter.getItemList() != null) {
                                    recordAdapter.getItemList().clear();
                                }
                                list.setPullLoadEnable(false);
                                list.setPullRefreshEnable(true);
                                isShowEmputyView(null);
                            }
                        } else {
                            // This page was not had, so the next load-more asks for it again.
                            if (!isFirst) {
                                page = page - 1;
                            }
                            showToast(R.string.server_error);
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 before requestData(true) makes the request fetch the first page.
        page = 1;
        requestData(true);
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request reads it. The error branch lowers it again if the load
        // fails.
        page++;
        requestData(false);
    }

    /**
     * One helper serves both paths, so it stops both indicators and stamps the current time as the
     * last refresh time.
     */
    private void stopOnloadMoreOrOnRefresh() {
        list.stopLoadMore();
        list.stopRefresh();
        list.setRefreshTime(DateUtil.getStringDateFromMilliseconds(System.currentTimeMillis()));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
