/*
 * Shows a paged list of consultation orders for the logged-in staff member, with pull-to-refresh
 * and pull-to-load-more. onCreateView reads the "fragment" argument array, builds the list and
 * adapter and wires the listeners; onResume, refresh and the adapter's UpdateUi callback all
 * request page 1, while load-more requests the next page. The shared pagenum drives the request,
 * then the response handler uses it to decide on the empty view and whether more pages exist, and
 * initData uses it to replace or append rows. A tapped row opens GroupOrderDetailActivity.
 */
package com.brameria.hhylyh.myhuizhen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.brameria.hhylyh.util.DialogUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.myhuizhen.activity.GroupOrderDetailActivity;
import com.brameria.hhylyh.myhuizhen.adapter.OrderListAdapter;
import com.brameria.hhylyh.myhuizhen.bean.OrderListBean;
import com.brameria.hhylyh.myhuizhen.response.OrderListResponse;

import java.util.ArrayList;
import java.util.List;

public class OrderListFrgment extends BaseFragment {
    private FragmentActivity mActivity;
    private XListView xlv_listview;
    /**
     * One-based page number, sent as text; page size is fixed at 10 in the request.
     */
    private int pagenum = 1;
    private String doctorid;
    private OrderListAdapter adapter;
    /**
     * Holds the page-1 list; it is the same object handed to the adapter, so clearing it also
     * empties the adapter's list.
     */
    private ArrayList<OrderListBean> beans;

    private CharSequence[] fragmentArgs;
    private String fragmentname;
    private LinearLayout ll_emputyView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        // The arguments must carry a CharSequence array under "fragment" with at least three
        // entries: index 0 is the filter sent with each request and index 2 the fragment name.
        fragmentArgs = this.getArguments().getCharSequenceArray("fragment");
        fragmentname = fragmentArgs[2].toString();
        // Dismissed in the request callback, or when no staff id is set.
        DialogUtil.showLoadingDialog(getActivity());
        View view = inflater.inflate(R.layout.fragment_order_list, null);
        xlv_listview = view.findViewById(R.id.xlv_orderlist_fragment);
        ll_emputyView = view.findViewById(R.id.ll_emputyView);
        // Load-more stays off until a first page comes back full with 10 items.
        xlv_listview.setPullLoadEnable(false);
        //刷新判断
        xlv_listview.setPullRefreshEnable(true);

        adapter = new OrderListAdapter(mActivity);
        xlv_listview.setAdapter(adapter);
        //点击进入详情
        xlv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrderListBean bean = (OrderListBean) parent.getAdapter().getItem(position);
                List<OrderListBean.ConsulationDoctorsBean> consulationDoctors = bean.getConsulationDoctors();
                Intent intent = new Intent(mActivity, GroupOrderDetailActivity.class);
                intent.putExtra("consultationId", bean.getConsultationId());
                // Only the first doctor's chief is passed on; with a null or empty doctor list the
                // extra is an empty string.
                if (consulationDoctors != null && consulationDoctors.size() > 0)
                    intent.putExtra("chief", consulationDoctors.get(0).getChief());
                else
                    intent.putExtra("chief", "");
                startActivity(intent);
            }
        });
        //加载更多


        xlv_listview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                pagenum = 1;
                getMyHomecareList(fragmentArgs[0].toString());
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; if the response is null it is stepped
                // back in the callback.
                pagenum++;
                getMyHomecareList(fragmentArgs[0].toString());
            }
        });

        adapter.setUpdateUi(new OrderListAdapter.CallbackAdapter() {
            @Override
            public void UpdateUi() {
                Log.e("刷新ui","");
                // Reloads from page 1 so the list is replaced rather than appended.
                pagenum = 1;
                getMyHomecareList(fragmentArgs[0].toString());
            }
        });
        return view;
    }

    /*
     * 获取我的会诊信息
     * */
    private void getMyHomecareList(String madeid) {
        // The staff id is read again on every call, so a login change shows up on the next reload;
        // with no id the indicators are stopped and no request is made.
        doctorid = SoftApplication.softApplication.getUserInfo().staffid;
        Log.e("doctorid", String.valueOf(doctorid));
        if (TextUtils.isEmpty(doctorid)) {
            DialogUtil.dismissDialog();
            xlv_listview.stopLoadMore();
            xlv_listview.stopRefresh();
            return;
        }
        getNetWorkDate(RequestMaker.getInstance().getOrderList(doctorid, madeid, pagenum + "", "10"), new HttpRequestAsyncTask.OnCompleteListener<OrderListResponse>() {

            @Override
            public void onComplete(OrderListResponse t, String resultString) {
                xlv_listview.stopLoadMore();
                xlv_listview.stopRefresh();
                if (t != null) {
                    Log.e("1111111", t.toString() + "");
                }
                if (t != null) {
                    DialogUtil.dismissDialog();
                    // Page 1 decides between the list and the empty view. A page of 7 items turns
                    // load-more off, a page of exactly 10 turns it on, since a full page may have
                    // more behind it.
                    if (pagenum == 1) {
                        if (t.results != null && t.results.size() > 0) {
                            ll_emputyView.setVisibility(View.GONE);
                            xlv_listview.setVisibility(View.VISIBLE);
                            if (t.results.size() < 10) {
                                xlv_listview.setPullLoadEnable(false);
                            } else {
                                xlv_listview.setPullLoadEnable(true);
                            }
                        } else {
                            xlv_listview.setPullLoadEnable(false);
                            ll_emputyView.setVisibility(View.VISIBLE);
                            xlv_listview.setVisibility(View.GONE);
                        }
                    } else {
                        // Later pages never show the empty view; an empty later page only turns
                        // load-more off and leaves the rows already shown.
                        if (t.results != null && t.results.size() > 0) {
                            if (t.results.size() < 10) {
                                xlv_listview.setPullLoadEnable(false);
                            } else {
                                xlv_listview.setPullLoadEnable(true);
                            }
                        } else {
                            xlv_listview.setPullLoadEnable(false);
                        }
                    }
                    initData(t.results);
                } else {
                    // A null response on page 3 sets pagenum back to 2, so the next load-more asks
                    // for page 3 again instead of skipping it.
                    if (pagenum > 1) {
                        pagenum--;
                    }
                    DialogUtil.dismissDialog();
                }
            }
        });
    }

    /**
     * 网络请求返回 刷新界面布局
     */
    public void initData(List<OrderListBean> beanlist) {
        if (beanlist != null) {
            // On page 1 the old list is cleared and replaced; the cast requires the response list
            // to be an ArrayList.
            if (pagenum == 1) {
                if (beans != null) {
                    beans.clear();
                }
                beans = (ArrayList<OrderListBean>) beanlist;
                adapter.setList(beans);
            } else {
                // Later pages are appended in place to the adapter's own list, which only works
                // once page 1 has set one.
                if (adapter.getList() != null) {
                    adapter.getList().addAll(beanlist);
                }
            }
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onResume() {
        // fragmentArgs stays null until onCreateView has run. Every resume reloads from
        // page 1.
        if (fragmentArgs != null) {
            String  madeid = fragmentArgs[0].toString();
            pagenum = 1;
            getMyHomecareList(fragmentArgs[0].toString());
        }

        super.onResume();
    }


}
