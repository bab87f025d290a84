/*
 * Lists the private doctor's consultation orders for one status, with pull-to-refresh and paging.
 * The fragment maps its argument to an order status and posts a page request for it. On the reply
 * it replaces or appends rows in CommonTuwenOrderListAdapter and opens or closes paging. For
 * in-progress orders it also sums the IM group unread counts. Taps open the group chat, first
 * fetching the remaining time for in-progress orders, or open the diagnosis input screen.
 */
package com.brameria.hhylyh.tuwen.ui.selfDoctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.tuwen.activity.DiseaseResultActivity;
import com.brameria.hhylyh.tuwen.bean.ChatTimeBean;
import com.brameria.hhylyh.tuwen.domain.TuWenOderBean;
import com.brameria.hhylyh.tuwen.ui.CommonTuwenOrderListAdapter;
import com.brameria.hhylyh.tuwen.ui.tencentIM.TUIGroupChatActivity1;
import com.brameria.hhylyh.util.NoDoubleClickUtils;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.utils.GsonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.NetExecutor;
import com.network.netmanager.common.NetResponseListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListFilter;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 私人医生的咨询订单列表：状态编号 1 为进行中、2 为已完成（图文咨询订单状态 20、30）。
 * 列表与图文咨询订单列表相同（同一接口、同一行布局）；进行中的未读数交给 SelfDoctorOrderListActivity。
 */
public class SelfDoctorOrderListFragment extends BaseFragment {
    private RecyclerView rlvList;
    private SmartRefreshLayout srlTuwen;
    /**
     * The default 20 is replaced in onCreateView from the arguments and again by refreshList;
     * requestData sends whatever value it holds.
     */
    private int orderStatus = 20;
    private List<TuWenOderBean.DataBean.ListBean> orderList = new ArrayList<>();
    /**
     * 10 rows per page, raised to 100 for in-progress orders in onCreateView; a page shorter than
     * this turns paging off.
     */
    private int pageSize = 10;
    /**
     * Counts from 1; load-more advances it before the request, and finishLoading steps it back
     * when that request fails.
     */
    private int pageNum = 1;
    /**
     * The reply handlers read this to choose between append and replace, so it must be set before
     * requestData runs.
     */
    private int refreshOrLoadmore = 0; //0:刷新 1:加载更多
    private CommonTuwenOrderListAdapter adapter;

    /**
     * 本页状态编号对应的图文咨询订单状态：1 为 20，2 为 30，其他为 10（待处理）
     */
    static int tuwenStatus(int selfDoctorStatus) {
        if (selfDoctorStatus == 1) {
            return 20;
        }
        if (selfDoctorStatus == 2) {
            return 30;
        }
        // Any other value, including the 0 used when the argument is missing, gives 10, the status
        // whose rows show the reject and accept buttons.
        return 10;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.fragment_common_tuwen_order_list, null);
        rlvList = rootView.findViewById(R.id.rlv_list);
        srlTuwen = rootView.findViewById(R.id.srl_tuwen);
        Bundle arguments = getArguments();
        // The argument is read as an int; e.g. 1 becomes 20, which also selects the page size of
        // 100 below.
        orderStatus = tuwenStatus(arguments == null ? 0 : arguments.getInt("tuwen_order_status", 0));
        // setDoingUnread sums only the rows of one reply, so for in-progress orders this size
        // bounds how many orders the unread total covers, e.g. at most 100.
        pageSize = orderStatus == 20 ? 100 : 10;
        rlvList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapter = new CommonTuwenOrderListAdapter(R.layout.item_tuwen_oder_list, orderList, orderStatus);
        rlvList.setAdapter(adapter);
        // The adapter shows this whenever its data is empty, including after setNewData(null) for
        // an empty first page.
        adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_tuwen_empty, null, false));
        srlTuwen.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances first, then requests; if the request fails, finishLoading undoes the
                // step, e.g. a failed page 3 leaves pageNum at 2.
                pageNum = pageNum + 1;
                refreshOrLoadmore = 1;
                requestData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                refreshOrLoadmore = 0;
                requestData();
                // Load-more stays off until the refresh reply or finishLoading turns it back on,
                // so a load-more cannot start on a half-refreshed list.
                srlTuwen.setEnableLoadmore(false);
            }
        });
        // initListener needs the adapter created above; requestData returns early while the
        // adapter is null.
        initListener();
        requestData();
        return rootView;
    }

    /** 位置 1 为进行中，2 为已完成 */
    public void refreshList(int position) {
        // Resets to the first page and to replace mode before the status switches, so the next
        // reply replaces the list instead of appending.
        pageNum = 1;
        refreshOrLoadmore = 0;
        // Checked because this can run before onCreateView has created the views; requestData then
        // returns, since the adapter is still null.
        if (srlTuwen != null) {
            srlTuwen.setEnableLoadmore(true);
        }
        orderStatus = tuwenStatus(position);
        requestData();
    }

    /**
     * Shared failure path: closes whichever spinner is running and, for a load-more, gives the
     * page number back so the next attempt asks for the same page.
     */
    private void finishLoading() {
        if (refreshOrLoadmore == 1) {
            srlTuwen.finishLoadmore();
            // Never goes below 1, the first page.
            if (pageNum > 1) {
                pageNum = pageNum - 1;
            }
        } else {
            srlTuwen.finishRefresh();
            srlTuwen.setEnableLoadmore(true);
        }
    }

    private void requestData() {
        // Before onCreateView there is no adapter to fill, so no request is sent.
        if (adapter == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            // The account, staff id and staff type come from the logged-in user held by the
            // application and tell the server whose orders to list.
            json.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            json.put("staffId", SoftApplication.softApplication.getUserInfo().staffid);
            json.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
            json.put("patientStatus", orderStatus); // 20为进行中，30已完成
            json.put("pageSize", pageSize);
            json.put("pageNum", pageNum);
            // Posts the JSON body to the consultation list path on the configured service base;
            // the reply arrives as a raw string in getExtra.
            String url = SoftApplication.softApplication.getAppInfo().new_service + "/patc/consultationReport/doctors/list";
            NetExecutor.getInstance().jsonRequestPost(url, null, json.toString(), 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse response) {
                    // A reply that arrives after the fragment is destroyed is dropped, since its
                    // views are gone.
                    if (isDestoryed()) return;
                    if (response == null || response.getExtra() == null) {
                        finishLoading();
                        return;
                    }
                    // Parsed from the raw string into TuWenOderBean through GsonUtil.
                    TuWenOderBean bean = GsonUtil.getGsonInfo().fromJson((String) response.getExtra(), TuWenOderBean.class);
                    // A non-zero code counts as failure: the spinner closes, the page is rolled
                    // back and the server message is shown.
                    if (bean.getCode() != 0) {
                        finishLoading();
                        ToastUtil.showToast(getActivity(), bean.getMessage());
                        return;
                    }
                    if (refreshOrLoadmore == 1) {
                        srlTuwen.finishLoadmore();
                    } else {
                        srlTuwen.finishRefresh();
                        srlTuwen.setEnableLoadmore(true);
                    }
                    List<TuWenOderBean.DataBean.ListBean> dataList = bean.getData() == null ? null : bean.getData().getList();
                    // A non-empty page replaces the rows on refresh and is appended on load-more.
                    if (dataList != null && dataList.size() > 0) {
                        if (refreshOrLoadmore == 1) {
                            adapter.addData(dataList);
                        } else {
                            adapter.setNewData(dataList);
                        }
                        // Only for in-progress orders; the unread total covers only the rows of
                        // this reply.
                        if (orderStatus == 20) {
                            setDoingUnread(dataList);
                        }
                        // e.g. with pageSize 10 and 7 rows back, the last page was reached, so
                        // load-more is switched off.
                        if (dataList.size() < pageSize) {
                            srlTuwen.setEnableLoadmore(false);
                        }
                    } else if (refreshOrLoadmore == 0) {
                        adapter.setNewData(null);
                    }
                }

                @Override
                public void onNetError(BaseNetResponse response) {
                    if (isDestoryed()) return;
                    finishLoading();
                    Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Building the JSON or sending can throw; the spinner is still closed so the refresh
            // layout does not stay stuck.
            e.printStackTrace();
            finishLoading();
        }
    }

    /** 进行中订单的群会话未读数之和，交给私人医生订单页显示 */
    private void setDoingUnread(final List<TuWenOderBean.DataBean.ListBean> dataList) {
        V2TIMConversationListFilter filter = new V2TIMConversationListFilter();
        // Only group conversations are fetched, because each order's chat is a group whose id is
        // the order code.
        filter.setConversationType(V2TIMConversation.V2TIM_GROUP);
        // Starts at offset 0 and asks for Integer.MAX_VALUE entries, so one call covers every
        // group conversation.
        V2TIMManager.getConversationManager().getConversationListByFilter(filter, 0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                int unread = 0;
                // For each conversation, adds its unread count once for every row with a matching
                // order code; e.g. orders A and B with 2 and 3 unread give 5.
                for (V2TIMConversation conversation : result.getConversationList()) {
                    for (TuWenOderBean.DataBean.ListBean listBean : dataList) {
                        if (listBean.getOrderCode() != null && listBean.getOrderCode().equals(conversation.getGroupID())) {
                            unread = unread + conversation.getUnreadCount();
                        }
                    }
                }
                // The total is shown only when the host is SelfDoctorOrderListActivity; anywhere
                // else, or when getActivity is null after detaching, it is dropped.
                if (getActivity() instanceof SelfDoctorOrderListActivity) {
                    ((SelfDoctorOrderListActivity) getActivity()).setdoingUnReadView(unread);
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a row, like a tap on any button other than input, goes to openChat.
                openChat((TuWenOderBean.DataBean.ListBean) adapter.getItem(position));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TuWenOderBean.DataBean.ListBean dataBean = (TuWenOderBean.DataBean.ListBean) adapter.getItem(position);
                // Only the input button opens the diagnosis result screen, with type "1" and the
                // order's ids, status and patient name.
                if (view.getId() == R.id.bt_input && dataBean != null) {
                    // A second tap in quick succession is ignored, so the screen is not started
                    // twice.
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    Intent inputIntent = new Intent(getActivity(), DiseaseResultActivity.class);
                    inputIntent.putExtra("type", "1");
                    inputIntent.putExtra("userId", dataBean.getUserHxH5Account());
                    inputIntent.putExtra("graphicId", String.valueOf(dataBean.getId()));  //订单ID
                    inputIntent.putExtra("userAccountId", "" + dataBean.getUserAccountid());  //用户账号ID
                    inputIntent.putExtra("tuwen_order_status", dataBean.getPatientStatus());  //订单状态
                    inputIntent.putExtra("patient_name", dataBean.getPatientName());  //患者姓名
                    startActivity(inputIntent);
                } else {
                    openChat(dataBean);
                }
            }
        });
    }

    /** 进行中的订单先取剩余时间再进聊天；其他订单直接进聊天看详情 */
    private void openChat(final TuWenOderBean.DataBean.ListBean dataBean) {
        // Rows without a chat account cannot open a chat; the double-click check runs last, so it
        // only sees taps that pass the other checks.
        if (dataBean == null || StringUtil.isNull(dataBean.getUserHxH5Account()) || NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        final Intent intent = new Intent(getActivity(), TUIGroupChatActivity1.class);
        intent.putExtra("userId", dataBean.getUserHxH5Account());
        intent.putExtra("graphicId", String.valueOf(dataBean.getId()));  //订单ID
        intent.putExtra("userAccountId", "" + dataBean.getUserAccountid());  //用户账号ID
        intent.putExtra("tuwen_order_status", dataBean.getPatientStatus());  //订单状态
        // True when the order already has an illness abstract.
        intent.putExtra("has_filled_Report", StringUtil.isNotNull(dataBean.getIllnessAbstract()));  //是否填写报告单
        intent.putExtra("patient_name", dataBean.getPatientName());  //患者姓名
        intent.putExtra("group_id", dataBean.getOrderCode());  //群组ID
        intent.putExtra("chatId", dataBean.getOrderCode());   //当前会话ID
        intent.putExtra("chatType", 2);//会话类型 1:单聊 2:群聊
        intent.putExtra("doctor_avatar", SharedPrefHelper.getInstance().getHeadUrl());   //医生头像
        intent.putExtra("patientid", dataBean.getPatientid() + "");
        // The status is compared as text; only "20" needs the remaining time, and every other
        // status opens the chat at once.
        if (!"20".equals(dataBean.getPatientStatus())) {
            startActivity(intent);
            return;
        }
        // The dialog is dismissed on every path of the request below, including a thrown
        // exception.
        showProgressDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", String.valueOf(dataBean.getId()));//订单Id
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/patc/consultationReport/getExpiration";
        try {
            NetExecutor.getInstance().formRequest(0, url, null, map, 0, "", ChatTimeBean.class, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse response) {
                    // Dismissed before the destroyed check, so the dialog never stays up.
                    dismissProgressDialog();
                    if (isDestoryed()) return;
                    if (response != null && response.getExtra() != null) {
                        ChatTimeBean chatTimeBean = (ChatTimeBean) response.getExtra();
                        // The chat opens only with a remaining time; any other reply just closes
                        // the dialog.
                        if (chatTimeBean.code == 0 && chatTimeBean.data != null && chatTimeBean.data.data != null) {
                            // The server value is multiplied by 1000 as seconds to milliseconds,
                            // e.g. 600 becomes 600000.
                            intent.putExtra("countdown_time", chatTimeBean.data.data * 1000L);
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void onNetError(BaseNetResponse response) {
                    dismissProgressDialog();
                    // Uses the application context, since the fragment may already be gone when
                    // the error arrives.
                    Toast.makeText(SoftApplication.softApplication, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }
}
