/*
 * Shows the signed-in account's appointment records (YuYueBean) in a pull-to-refresh XListView,
 * loaded 20 per page. onRefresh, onLoadMore and onActivityResult all go through requestDataTwo,
 * which either replaces or appends the adapter's items and turns load-more on or off from the page
 * size. Tapping a row opens YuYuedetailActivity for a result, and any return reloads page 1. The
 * adapter's return-visit callback starts a three-step chain: getData fetches the appointment's
 * begintime, requestData fetches the customer's phone and name, and hf either opens a chat or
 * sends the user to LoginActivity. The fields bebs, begintime and page carry state between these
 * asynchronous steps.
 */
package com.brameria.hhylyh.zlfw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.login.activity.LoginActivity;
import com.brameria.hhylyh.maina_clinic.activity.YuYuedetailActivity;
import com.brameria.hhylyh.maina_clinic.bean.YuYueBean;
import com.brameria.hhylyh.maina_clinic.response.YuYueResponse;
import com.brameria.hhylyh.maina_clinic.response.YuYueResponseHuiFu;
import com.brameria.hhylyh.mainc_community.bean.Cust;
import com.brameria.hhylyh.mainc_community.response.ChengYuanLieBiaoBingLi;
import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.util.Utils;
import com.brameria.hhylyh.utils.TurnToActivityUtils;
import com.brameria.hhylyh.zlfw.adapter.ZhenLiaoOneAdapterTwo;

public class ZLYCLFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    /**
     * Set by getData from the appointment-detail response and later copied into Cust.userage by
     * hf. It only holds a value after a successful getData.
     */
    public String begintime;
    public View v;
    /**
     * 1-based page index shared by the load methods. onRefresh sets it to 1, onLoadMore increments
     * it before requesting, and a failed load-more decrements it again. For example, page 3, then
     * load-more makes 4, then a server error brings it back to 3.
     */
    public int page = 1;
    protected SoftApplication softApplication;
    /**
     * The record whose return-visit action was triggered. getData reads its status and preorderid,
     * and the response handler reads its customerid.
     */
    public YuYueBean bebs;
    private XListView list;
    private ZhenLiaoOneAdapterTwo zhenliaoadapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        softApplication = (SoftApplication) getActivity()
                .getApplicationContext();
        // The layout is inflated without a parent, and its title bar is hidden in this fragment.
        v = View.inflate(getActivity(), R.layout.layout_huifu, null);
        v.findViewById(R.id.mineearing_title).setVisibility(View.GONE);
        list = (XListView) v.findViewById(R.id.list);
        zhenliaoadapter = new ZhenLiaoOneAdapterTwo(getActivity());
        list.setAdapter(zhenliaoadapter);
        list.setXListViewListener(this);
        list.setOnItemClickListener(this);
        list.setPullLoadEnable(true);
        list.setPullRefreshEnable(true);
        // Passes the same adapter and list to BaseFragment.
        setAdapter(zhenliaoadapter);
        setListView(list);
        list.setOnItemClickListener(this);
        // Installs the return-visit callback only when the adapter has none, so an existing one is
        // kept.
        if (zhenliaoadapter.getReturnVisit() == null) {
            zhenliaoadapter.setReturnvisit(new ZhenLiaoOneAdapterTwo.ReturnVisit() {
                @Override
                public void huiFang(YuYueBean bebs) {
                    // Stores the bean before calling getData, because getData and its completion
                    // handler read it from this field rather than from a parameter.
                    ZLYCLFragment.this.bebs = bebs;
                    getData();
                }
            });
        }
        return v;
    }

    /**
     * First step of the return-visit chain. A progress dialog stays up until the response arrives.
     */
    private void getData() {
        Request request = RequestMaker.getInstance()
                .getMineApponitRequestMessage(bebs.status, bebs.preorderid);
        showProgressDialog();
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<YuYueResponseHuiFu>() {
            @Override
            public void onComplete(YuYueResponseHuiFu result, String resultString) {
                ZLYCLFragment.this.dismissProgressDialog();
                // A null result or a non-zero code ends the chain quietly: the dialog is dismissed
                // and no toast appears.
                if (result != null) {
                    if (result.code == 0) {
                        begintime = result.result.begintime;
                        requestData(bebs.customerid);
                    }
                }
            }
        });
    }

    /**
     * Loads page `page` with a page size of 20. When isfirst is true the adapter's items are
     * replaced, and when it is false the results are appended. The first argument, null, is passed
     * as-is.
     */
    private void requestDataTwo(final boolean isfirst) {
        Request request = RequestMaker.getInstance()
                .getMineApponitRequest(null, Utils.getStaffid(),
                        SoftApplication.softApplication.getUserInfo().accountid,
                        String.valueOf(page), String.valueOf(20));
        getNetWorkDate2(request, new HttpRequestAsyncTask.OnCompleteListener<YuYueResponse>() {
            @Override
            public void onComplete(YuYueResponse result, String resultString) {
                // Runs first on every response, so the refresh and load-more indicators stop
                // whether the call succeeds or fails.
                stopOnloadMoreOrOnRefresh();
                if (result != null && result.code == 0) {
                    if (result != null && result.result != null
                            && result.result.size() > 0) {
                        if (isfirst) {
                            if (zhenliaoadapter.getItemList() != null) {
                                zhenliaoadapter.getItemList().clear();
                            }
                            hideEmputyView();
                            zhenliaoadapter.setItemList(result.result);
                        } else {
                            zhenliaoadapter.getItemList().addAll(result.result);
                        }
                        zhenliaoadapter.notifyDataSetChanged();
                        // A short page means there is nothing further to load. For example, 13
                        // items disables load-more, and exactly 20 keeps it on.
                        if (result.result.size() < 20) {
                            list.setPullLoadEnable(false);
                            list.setPullRefreshEnable(true);
                        } else {
                            list.setPullLoadEnable(true);
                            list.setPullRefreshEnable(true);
                        }
                    } else {
                        // An empty page clears stale items only on a first load. An empty
                        // load-more keeps the rows already shown, but load-more is still disabled
                        // and the empty view is requested.
                        if (isfirst && zhenliaoadapter.getItemList() != null) {
                            zhenliaoadapter.getItemList().clear();
                            zhenliaoadapter.notifyDataSetChanged();
                        }
                        list.setPullLoadEnable(false);
                        list.setPullRefreshEnable(true);
                        isShowEmputyView(null);
                    }
                } else {
                    // Rolls back the increment made by onLoadMore, so the next load-more asks for
                    // the same page again.
                    if (!isfirst) {
                        page = page - 1;
                    }
                    showToast(R.string.server_error);
                }
            }
        });
    }

    /**
     * Second step of the chain. It fetches the customer's record and continues only when the phone
     * and name are both present.
     */
    private void requestData(String customerid) {
        showProgressDialog();
        Request request = RequestMaker.getInstance().getChengYuanBingLiRequest(
                customerid);
        getNetWorkDate(request,
                new HttpRequestAsyncTask.OnCompleteListener<ChengYuanLieBiaoBingLi>() {
                    @Override
                    public void onComplete(ChengYuanLieBiaoBingLi result, String resultString) {
                        dismissProgressDialog();
                        if (result != null) {
                            if (result.code == 0 && result.customer != null && result.customer.phone != null && result.customer.name != null) {
                                hf(result.customer.phone, result.customer.name);
                            } else {
                                // Covers a non-zero code and also a success that is missing the
                                // customer, phone or name. Each of these shows the server's msg.
                                showToast(result.msg);
                            }
                        } else {
                            showToast(R.string.server_error);
                        }
                    }
                });
    }

    /**
     * Last step of the chain. It builds a Cust from the fetched name and begintime. Accounts whose
     * stafftype is "1005" are sent to LoginActivity with a message telling them to sign in on the
     * doctor side. Everyone else opens a chat with the phone, the name, true, and c.userhead,
     * which is left at Cust's default here.
     */
    public void hf(String phone, String name) {
        Cust c = new Cust();
        c.userage = begintime;
        c.name = name;
        if (SoftApplication.softApplication.getAccountInfo().stafftype.equals("1005")) {
            Intent LoginActivityIntent = new Intent(getActivity(), LoginActivity.class);
            startActivity(LoginActivityIntent);
            showToast("您的身份是医生，请您登陆医生端，谢谢！");
        } else {
            c.usermobile = phone;
            TurnToActivityUtils.turnToLiaoTianActivty(getActivity(), c.usermobile, c.name, true, c.userhead);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Bundle bundle = new Bundle();
        // The item is read through the parent's adapter, so the position is resolved against what
        // the list actually displays.
        YuYueBean bean = (YuYueBean) parent.getAdapter().getItem(position);
        if (bean != null) {
            // Extras for the detail screen: the booking id, status and customer id, with isKeHu
            // always true.
            bundle.putSerializable("bookid", bean.preorderid);
            bundle.putString("status", bean.status);
            bundle.putString("customerid", bean.customerid);
            bundle.putBoolean("isKeHu", true);
            Intent intent = new Intent(getActivity(), YuYuedetailActivity.class);
            intent.putExtras(bundle);
            // Request code 1. onActivityResult ignores both codes and reloads from page 1 after
            // any return.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1 and replaces the list.
        page = 1;
        requestDataTwo(true);
    }

    @Override
    public void onLoadMore() {
        // Advances the page before the request; requestDataTwo undoes this on failure.
        page++;
        requestDataTwo(false);
    }

    /**
     * Called from every requestDataTwo response. It stops both indicators and stamps the current
     * time as the refresh time.
     */
    private void stopOnloadMoreOrOnRefresh() {
        list.stopLoadMore();
        list.stopRefresh();
        list.setRefreshTime(DateUtil
                .getStringDateFromMilliseconds(System.currentTimeMillis()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads regardless of requestCode, resultCode or data, so returning from the detail
        // screen always shows fresh data.
        page = 1;
        requestDataTwo(true);
    }

}
