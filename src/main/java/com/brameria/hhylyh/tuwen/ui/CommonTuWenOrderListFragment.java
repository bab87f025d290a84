package com.brameria.hhylyh.tuwen.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.main.bean.CommonBean;
import com.brameria.hhylyh.tuwen.activity.CancleOrderActivity;
import com.brameria.hhylyh.tuwen.activity.DiseaseResultActivity;
import com.brameria.hhylyh.tuwen.bean.ChatTimeBean;
import com.brameria.hhylyh.tuwen.domain.TuWenOderBean;
import com.brameria.hhylyh.tuwen.ui.tencentIM.TUIGroupChatActivity1;
import com.brameria.hhylyh.util.NoDoubleClickUtils;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.utils.GsonUtil;
import com.brameria.hhylyh.utils.StatusBarUtil;
import com.brameria.hhylyh.util.StringUtil;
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

import org.simple.eventbus.EventBus;

/**
 * 类功能描述：医生接单页面
 */
public class CommonTuWenOrderListFragment extends BaseFragment {


    @BindView(R.id.rlv_list)
    RecyclerView rlvList;
    @BindView(R.id.srl_tuwen)
    SmartRefreshLayout srlTuwen;
    private int orderStatus = 10;
    private List<TuWenOderBean.DataBean.ListBean> tuWenOderBeanList = new ArrayList<>();
    private int pageSize = 10;
    private int pageNum = 1;
    private int refreshOrLoadmore = 0; //0:刷新 1:加载更多
    private CommonTuwenOrderListAdapter commonTuwenOrderListAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        StatusBarUtil.setRootViewFitsSystemWindows(getActivity(), true);
        View rootView = View.inflate(getActivity(), R.layout.fragment_common_tuwen_order_list, null);
        ButterKnife.bind(this, rootView);
        //从参数中读取订单状态
        Bundle arguments = getArguments();
        orderStatus = arguments.getInt("tuwen_order_status", 10);
        if (orderStatus == 20) {
            pageSize = 100;
        } else {
            pageSize = 10;
        }
        ininView(rootView);
        //初始化控件事件监听
        initListenner();
        return rootView;
    }

    private void ininView(View rootView) {
        rlvList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        commonTuwenOrderListAdapter = new CommonTuwenOrderListAdapter(R.layout.item_tuwen_oder_list, tuWenOderBeanList, orderStatus);
        rlvList.setAdapter(commonTuwenOrderListAdapter);

        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_tuwen_empty, null, false);
        commonTuwenOrderListAdapter.setEmptyView(inflate);

        srlTuwen.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageNum = pageNum + 1;
                refreshOrLoadmore = 1;
                requestData(orderStatus);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                refreshOrLoadmore = 0;
                requestData(orderStatus);
                srlTuwen.setEnableLoadmore(false);
            }
        });
        requestData(orderStatus);
    }

    /**
     * @param orderStatus 10为待处理，20为进行中，30已完成
     */
    private void requestData(int orderStatus) {
        try {
            JSONObject json = new JSONObject();
            json.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            json.put("staffId", SoftApplication.softApplication.getUserInfo().staffid); // staffid
            json.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype); // stafftype
            json.put("patientStatus", orderStatus); // 10为待处理，20为进行中，30已完成
            json.put("pageSize", pageSize); // 每页数量
            json.put("pageNum", pageNum); // 页码

            String url = SoftApplication.softApplication.getAppInfo().new_service + "/patc/consultationReport/doctors/list";
            NetExecutor.getInstance().jsonRequestPost(url, null, json.toString(), 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse response) {
                    dismissProgressDialog();
                    if (refreshOrLoadmore == 1) {
                        srlTuwen.finishLoadmore();
                    } else {
                        srlTuwen.finishRefresh();
                        srlTuwen.setEnableLoadmore(true);
                    }
                    if (response != null && response.getExtra() != null) {
                        String extra = (String) response.getExtra();
                        TuWenOderBean tuWenOderMsgBean = GsonUtil.getGsonInfo().fromJson(extra, TuWenOderBean.class);
                        if (tuWenOderMsgBean.getCode() == 0) {
                            TuWenOderBean.DataBean data = tuWenOderMsgBean.getData();
                            if (data != null) {
                                if (orderStatus == 10) {
                                    setTodoUnread(data.getTotal());
                                }
                                List<TuWenOderBean.DataBean.ListBean> dataList = data.getList();
                                if (dataList != null && dataList.size() > 0) {
                                    if (refreshOrLoadmore == 1) {
                                        commonTuwenOrderListAdapter.addData(dataList);
                                    } else {
                                        commonTuwenOrderListAdapter.setNewData(dataList);
                                    }
                                    if (orderStatus == 20) {
                                        setdoingUnread(data.getList());
                                    }
                                    if (dataList.size() < pageSize) {
                                        srlTuwen.setEnableLoadmore(false);
                                    }
                                } else {
                                    if (refreshOrLoadmore == 0) {
                                        commonTuwenOrderListAdapter.setNewData(null);
                                    }
                                }
                            }

                        } else {
                            ToastUtil.showToast(getActivity(), tuWenOderMsgBean.getMessage());
                            if (refreshOrLoadmore == 1) {
                                if (pageNum > 1) {
                                    pageNum = pageNum - 1;
                                }
                            }
                        }
                    }
                }

                @Override
                public void onNetError(BaseNetResponse arg0) {
                    if (isDestoryed()) return;
                    dismissProgressDialog();
                    if (refreshOrLoadmore == 1) {
                        srlTuwen.finishLoadmore();
                    } else {
                        srlTuwen.finishRefresh();
                        srlTuwen.setEnableLoadmore(true);
                    }
                    Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
                    if (refreshOrLoadmore == 1) {
                        if (pageNum > 1) {
                            pageNum = pageNum - 1;
                        }
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (refreshOrLoadmore == 1) {
                srlTuwen.finishLoadmore();
            } else {
                srlTuwen.finishRefresh();
                srlTuwen.setEnableLoadmore(true);
            }
            if (refreshOrLoadmore == 1) {
                if (pageNum > 1) {
                    pageNum = pageNum - 1;
                }
            }
            dismissProgressDialog();
        }
    }


    private void setTodoUnread(int Unread) {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        ((TuWenOrderListActivity) getActivity()).setTodoUnReadView(Unread);
    }

    private void setdoingUnread(List<TuWenOderBean.DataBean.ListBean> dataList) {
        //查询群聊会话
        V2TIMConversationListFilter filter = new V2TIMConversationListFilter();
        // 设置要拉取的会话类型为群会话
        filter.setConversationType(V2TIMConversation.V2TIM_GROUP);
        // 获取会话列表
        V2TIMManager.getConversationManager().getConversationListByFilter(filter, 0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                List<V2TIMConversation> conversationList = v2TIMConversationResult.getConversationList();
                int commonUnread = 0;
                Log.d("setdoingUnread", "==========dataList:" + dataList);
                for (V2TIMConversation v2TIMConversation : conversationList) {
                    for (TuWenOderBean.DataBean.ListBean listBean : dataList) {
                        Log.d("setdoingUnread", "==========v2TIMConversation.getGroupID():" + v2TIMConversation.getGroupID());
                        Log.d("setdoingUnread", "==========listBean.getOrderCode():" + listBean.getOrderCode());
                        if (listBean.getOrderCode().equals(v2TIMConversation.getGroupID())) {
                            int unreadCount = v2TIMConversation.getUnreadCount();
                            commonUnread = commonUnread + unreadCount;
                        }
                    }
                }
                ((TuWenOrderListActivity) getActivity()).setdoingUnReadView(commonUnread);

            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private int calculateDoingUnReadNum(List<TuWenOderBean.DataBean.ListBean> dataList) {
        int commonUnread = 0;
        return commonUnread;
    }


    private void initListenner() {
        commonTuwenOrderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TuWenOderBean.DataBean.ListBean dataBean = (TuWenOderBean.DataBean.ListBean) adapter.getItem(position);
                if (dataBean == null) {
                    return;
                }
                String graphicId = String.valueOf(dataBean.getId());
                String userHxH5Account = dataBean.getUserHxH5Account();
                String patientStatus = dataBean.getPatientStatus();
                String patientName = dataBean.getPatientName();
                String user_account_id = "" + dataBean.getUserAccountid();
                String orderCode = dataBean.getOrderCode();
                if (StringUtil.isNull(userHxH5Account)) {
                    return;
                }
                switch (view.getId()) {
                    //拒绝
                    case R.id.bt_reject:
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        Intent CancleOrderActivintent = new Intent(getActivity(), CancleOrderActivity.class);
                        CancleOrderActivintent.putExtra("type", "1");
                        CancleOrderActivintent.putExtra("graphicId", graphicId);
                        startActivity(CancleOrderActivintent);
                        break;
                    //接受
                    case R.id.bt_accept:
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        Intent userintentOne = new Intent(getActivity(), TUIGroupChatActivity1.class);
                        userintentOne.putExtra("userId", userHxH5Account);
                        userintentOne.putExtra("graphicId", graphicId);  //订单ID
                        userintentOne.putExtra("userAccountId", user_account_id);  //用户账号ID
                        userintentOne.putExtra("tuwen_order_status", "10");  //订单状态
                        userintentOne.putExtra("patient_name", patientName);  //患者姓名
                        userintentOne.putExtra("group_id", orderCode);  //群组ID
                        userintentOne.putExtra("chatId", orderCode);   //当前会话ID
                        userintentOne.putExtra("chatType", 2);//会话类型 1:单聊 2:群聊
                        userintentOne.putExtra("doctor_avatar", SharedPrefHelper.getInstance().getHeadUrl());   //医生头像
                        startActivity(userintentOne);
                        break;
                    case R.id.bt_input:
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        Intent inputIntent = new Intent(getActivity(), DiseaseResultActivity.class);
                        inputIntent.putExtra("type", "1");
                        inputIntent.putExtra("userId", userHxH5Account);
                        inputIntent.putExtra("graphicId", graphicId);  //订单ID
                        inputIntent.putExtra("tuwen_order_status", patientStatus);  //订单状态
                        inputIntent.putExtra("patient_name", patientName);  //患者姓名
                        startActivity(inputIntent);
                        break;
                    case R.id.bt_detail:
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        Intent userintentTwo = new Intent(getActivity(), TUIGroupChatActivity1.class);
                        userintentTwo.putExtra("userId", userHxH5Account);
                        userintentTwo.putExtra("graphicId", graphicId);  //订单ID
                        userintentTwo.putExtra("userAccountId", user_account_id);  //用户账号ID
                        userintentTwo.putExtra("tuwen_order_status", patientStatus);  //订单状态
                        userintentTwo.putExtra("has_filled_Report", StringUtil.isNotNull(dataBean.getIllnessAbstract()));  //是否填写报告单
                        userintentTwo.putExtra("patient_name", patientName);  //患者姓名
                        userintentTwo.putExtra("group_id", orderCode);  //群组ID
                        userintentTwo.putExtra("chatId", orderCode);   //当前会话ID
                        userintentTwo.putExtra("chatType", 2);//会话类型 1:单聊 2:群聊
                        userintentTwo.putExtra("doctor_avatar", SharedPrefHelper.getInstance().getHeadUrl());   //医生头像
                        startActivity(userintentTwo);
                        break;
                    case R.id.bt_reply:
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        getTimeNetWork(graphicId, userHxH5Account, "20", patientName, orderCode, dataBean.getIllnessAbstract(), dataBean.getPatientid() + "", user_account_id);
                        break;
                }
            }
        });


        commonTuwenOrderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TuWenOderBean.DataBean.ListBean dataBean = (TuWenOderBean.DataBean.ListBean) adapter.getItem(position);
                if (dataBean == null) {
                    return;
                }
                String graphicId = String.valueOf(dataBean.getId());
                String userHxH5Account = dataBean.getUserHxH5Account();
                String patientStatus = dataBean.getPatientStatus();
                String patientName = dataBean.getPatientName();
                String user_account_id = "" + dataBean.getUserAccountid();
                String orderCode = dataBean.getOrderCode();
                if (StringUtil.isNull(userHxH5Account)) {
                    return;
                }
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if ("20".equals(patientStatus)) {
                    getTimeNetWork(graphicId, userHxH5Account, patientStatus, patientName, orderCode, dataBean.getIllnessAbstract(), dataBean.getPatientid() + "", user_account_id);
                } else {
                    Intent detailInent = new Intent(getActivity(), TUIGroupChatActivity1.class);
                    detailInent.putExtra("userId", userHxH5Account);
                    detailInent.putExtra("graphicId", graphicId);  //订单ID
                    detailInent.putExtra("userAccountId", user_account_id);  //用户账号ID
                    detailInent.putExtra("tuwen_order_status", patientStatus);  //订单状态
                    detailInent.putExtra("has_filled_Report", StringUtil.isNotNull(dataBean.getIllnessAbstract()));  //是否填写报告单
                    detailInent.putExtra("patient_name", patientName);  //患者姓名
                    detailInent.putExtra("group_id", orderCode);  //群组ID
                    detailInent.putExtra("chatId", orderCode);   //当前会话ID
                    detailInent.putExtra("chatType", 2);//会话类型 1:单聊 2:群聊
                    detailInent.putExtra("doctor_avatar", SharedPrefHelper.getInstance().getHeadUrl());   //医生头像
                    startActivity(detailInent);
                }

            }
        });

    }


    private void acceptOrder(String orderId, String userHxId, String orderCode) {
        try {
            JSONObject json = new JSONObject();
            json.put("graphicId", orderId); // 订单ID
            json.put("isAccept", "20");

            String url = SoftApplication.softApplication.getAppInfo().new_service + "/patc/consultationReport/isAccept";
            NetExecutor.getInstance().jsonRequestPost(url, null, json.toString(), 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse response) {
                    dismissProgressDialog();
                    if (response != null && response.getExtra() != null) {
                        String extra = (String) response.getExtra();
                        CommonBean commonBean = GsonUtil.getGsonInfo().fromJson(extra, CommonBean.class);
                        if (commonBean.code == 0) {
                            Intent detailInent = new Intent(getActivity(), TUIGroupChatActivity1.class);
                            detailInent.putExtra("userId", userHxId);
                            detailInent.putExtra("graphicId", orderId);  //订单ID
                            detailInent.putExtra("tuwen_order_status", "10");  //订单状态
                            detailInent.putExtra("group_id", orderCode);  //群组ID
                            detailInent.putExtra("chatId", orderCode);   //当前会话ID
                            detailInent.putExtra("chatType", 2);//会话类型 1:单聊 2:群聊
                            startActivity(detailInent);
                            EventBus.getDefault().post(true, "acceptOrder");
                        } else {
                            ToastUtil.showToast(getActivity(), commonBean.message);
                        }
                    }
                }

                @Override
                public void onNetError(BaseNetResponse arg0) {
                    dismissProgressDialog();
                    Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }


    private void getTimeNetWork(String orderId, String userHxId, String orderStatus, String patientName, String orderCode, String illnessAbstract, String patientid, String patientAccountId) {
        showProgressDialog();
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/patc/consultationReport/getExpiration";
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", orderId);//订单Id
            NetExecutor.getInstance().formRequest(0, url, null, map, 0, "", ChatTimeBean.class, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse baseNetResponse) {
                    dismissProgressDialog();
                    if (isDestoryed()) return;
                    if (baseNetResponse != null && baseNetResponse.getExtra() != null) {
                        ChatTimeBean chatTimeBean = (ChatTimeBean) baseNetResponse.getExtra();
                        if (chatTimeBean.code == 0 && chatTimeBean.data != null) {
                            ChatTimeBean.DataBean dataTimeBean = chatTimeBean.data;
                            if (dataTimeBean.data != null) {
                                long countdownTime = dataTimeBean.data * 1000L;
                                Intent detailInent = new Intent(getActivity(), TUIGroupChatActivity1.class);
                                detailInent.putExtra("userId", userHxId);
                                detailInent.putExtra("graphicId", orderId);  //订单ID
                                detailInent.putExtra("userAccountId", patientAccountId);  //用户账号ID
                                detailInent.putExtra("tuwen_order_status", orderStatus);  //订单状态
                                detailInent.putExtra("patient_name", patientName);  //患者姓名
                                detailInent.putExtra("group_id", orderCode);  //群组ID
                                detailInent.putExtra("chatId", orderCode);   //当前会话ID
                                detailInent.putExtra("chatType", 2);//会话类型 1:单聊 2:群聊
                                detailInent.putExtra("doctor_avatar", SharedPrefHelper.getInstance().getHeadUrl());   //医生头像
                                detailInent.putExtra("countdown_time", countdownTime);
                                detailInent.putExtra("has_filled_Report", StringUtil.isNotNull(illnessAbstract));  //是否填写报告单
                                detailInent.putExtra("patientid", patientid);
                                startActivity(detailInent);
                            }
                        }
                    }
                }

                @Override
                public void onNetError(BaseNetResponse baseNetResponse) {
                    dismissProgressDialog();
                    Toast.makeText(SoftApplication.softApplication, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void refreshList(int position) {
        pageNum = 1;
        refreshOrLoadmore = 0;
        if (srlTuwen != null) {
            srlTuwen.setEnableLoadmore(true);
        }
        int orderStatus = 10;
        if (position == 1) {
            orderStatus = 10;
        } else if (position == 2) {
            orderStatus = 20;
        } else if (position == 3) {
            orderStatus = 30;
        }
        requestData(orderStatus);
    }
}
