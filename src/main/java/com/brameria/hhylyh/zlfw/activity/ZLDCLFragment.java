/*
 * Lists items that are fetched page by page into a pull-to-refresh XListView, and lets each row
 * open a detail screen or send a status-change request. onRefresh and onLoadMore set the shared
 * page counter and call requestData. Its callback replaces or appends the adapter items and turns
 * paging on or off, depending on whether a full page of 20 came back. The adapter calls back into
 * onQR, which goes through queXiaoYuYue and updates the tapped row in place when the server
 * answers with code 0. onCreateView sends no request; loading starts from an onRefresh call.
 */
package com.brameria.hhylyh.zlfw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maina_clinic.activity.YuYuedetailActivity;
import com.brameria.hhylyh.maina_clinic.bean.YuYueBean;
import com.brameria.hhylyh.maina_clinic.response.YuYueResponse;
import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.util.Utils;
import com.brameria.hhylyh.zlfw.adapter.ZhenLiaoAdapter;

/**
 * 已开通待处理
 */
public class ZLDCLFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener, ZhenLiaoAdapter.onQrClick {
    private XListView list;
    private ZhenLiaoAdapter zhenliaoadapter;
    protected SoftApplication softApplication;
    public View v;
    /**
     * The page number is 1-based and shared by onRefresh, onLoadMore and requestData. onLoadMore
     * raises it before its request, and a failed load-more lowers it again, so after a failure it
     * names the last page that loaded.
     */
    public int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        softApplication = (SoftApplication) getActivity().getApplicationContext();
        v = View.inflate(getActivity(), R.layout.layout_huifu, null);

        v.findViewById(R.id.mineearing_title).setVisibility(View.GONE);

        list = (XListView) v.findViewById(R.id.list);
        zhenliaoadapter = new ZhenLiaoAdapter(getActivity());
        list.setAdapter(zhenliaoadapter);
        list.setXListViewListener(this);
        list.setOnItemClickListener(this);
        list.setPullLoadEnable(true);
        list.setPullRefreshEnable(true);
        setAdapter(zhenliaoadapter);
        setListView(list);

        list.setOnItemClickListener(this);
        zhenliaoadapter.setClick(this);
        return v;
    }


    /**
     * On code 0 the row is patched in place rather than reloaded: the button text and colour
     * change, and the bean at pos gets status 3201, which later taps and onItemClick then pass on.
     * A null result or any other code leaves the row as it was and shows no message. pos must
     * still index the adapter's list when the answer arrives.
     */
    public void queXiaoYuYue(String preorderid, String accountid, String actiontype, String status, final TextView yuyue_ok, final int pos) {
        Request request = RequestMaker.getInstance().getQuXiaoYuYueRequest(preorderid, accountid, actiontype, status);
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

            @Override
            public void onComplete(SubBaseResponse result, String resultString) {
                if (result != null) {
                    if (result.code == 0) {
                        yuyue_ok.setText("待护理");
                        zhenliaoadapter.getItemList().get(pos).status = "3201";
                        yuyue_ok.setTextColor(getResources().getColor(R.color.red));
                        yuyue_ok.setBackgroundResource(getResources().getColor(R.color.transparent));
                    }
                }
            }
        });
    }


    /**
     * With isfirst true the adapter's items are replaced by the response, and with false they are
     * appended. The page size is fixed at 20. A reply of 20 items keeps load-more on, and fewer
     * turns it off; for example, 20 and then 7 items give 27 rows and no further load-more. A null
     * or empty result list clears the rows on a first load, and in either case turns off load-more
     * and asks for the empty view.
     */
    public void requestData(final boolean isfirst) {

        Request request = RequestMaker.getInstance().getMineApponitRequest("1105", Utils.getStaffid(), SoftApplication.softApplication.getUserInfo().accountid, String.valueOf(page), String.valueOf(20));
        getNetWorkDate2(request, new HttpRequestAsyncTask.OnCompleteListener<YuYueResponse>() {

            @Override
            public void onComplete(YuYueResponse result, String resultString) {

                // Both spinners are stopped before the result is checked, so the list does not
                // stay in a loading state on error.
                stopOnloadMoreOrOnRefresh();
                if (result != null && result.code == 0) { // 请求成功
                    if (result != null && result.result != null && result.result.size() > 0) {
                        if (isfirst) {
                            if (zhenliaoadapter.getItemList() != null) {
                                zhenliaoadapter.getItemList().clear();
                            }
                            hideEmputyView();
                            zhenliaoadapter.setItemList(result.result);// 设置数据源
                        } else {
                            zhenliaoadapter.getItemList().addAll(result.result);
                        }
                        zhenliaoadapter.notifyDataSetChanged();
                        if (result.result.size() < 20) {
                            list.setPullLoadEnable(false);
                            list.setPullRefreshEnable(true);
                        } else {
                            list.setPullLoadEnable(true);
                            list.setPullRefreshEnable(true);
                        }
                    } else {// 没有更多数据
                        if (isfirst && zhenliaoadapter.getItemList() != null) {
                            zhenliaoadapter.getItemList().clear();
                            zhenliaoadapter.notifyDataSetChanged();
                        }
                        list.setPullLoadEnable(false);
                        list.setPullRefreshEnable(true);
                        isShowEmputyView(null);
                    }
                } else {
                    // Undoing onLoadMore's increment makes the next pull ask for the same page
                    // again. A failed refresh leaves page at 1.
                    if (!isfirst) {
                        page = page - 1;
                    }
                    showToast(R.string.server_error);
                }
            }
        });
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read through the parent's adapter rather than zhenliaoadapter, so a header
        // added to the list does not shift the position.
        YuYueBean bean = (YuYueBean) parent.getAdapter().getItem(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bookid", bean.preorderid);
        bundle.putString("status", bean.status);
        bundle.putString("customerid", bean.customerid);
        bundle.putBoolean("isKeHu", true);
        bundle.putInt("key", 1);
        Intent intent = new Intent(getActivity(), YuYuedetailActivity.class);
        intent.putExtras(bundle);
        Log.i("result", "jump************");
        // Request code 1 is delivered to the hosting activity, because the start goes through
        // getActivity().
        getActivity().startActivityForResult(intent, 1);
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestData(true);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; requestData rolls it back if the request fails.
        page = page + 1;
        requestData(false);
    }

    /**
     * 停止刷新或加载更多
     */
    private void stopOnloadMoreOrOnRefresh() {
        Log.i("result", "stopOnloadMoreOrOnRefresh");
        list.stopLoadMore();
        list.stopRefresh();
        // The current time becomes the last-refresh label shown by the list.
        list.setRefreshTime(DateUtil.getStringDateFromMilliseconds(System
                .currentTimeMillis()));
    }

    /**
     * Adapter callback: it passes the current user's account id, the fixed action type 1 and
     * status 32 to queXiaoYuYue, together with the button and row index so the reply can update
     * that row.
     */
    public void onQR(TextView yuyue_ok, YuYueBean bean, int pos) {
        queXiaoYuYue(bean.preorderid, softApplication.getUserInfo().accountid, "1", "32", yuyue_ok, pos);
    }


}
