/*
 * Binds one consultation order row: the patient name, the prefixed order code and the illness
 * abstract. It then shows only the action buttons that fit the list's status and registers all
 * five buttons for child clicks.
 */
package com.brameria.hhylyh.tuwen.ui;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.tuwen.domain.TuWenOderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 图文咨询订单列表。待接诊（10）的订单可拒绝、接受；进行中（20）的可录入诊断结果、进入聊天；
 * 已完成的可查看详情、回复。
 */
public class CommonTuwenOrderListAdapter extends BaseQuickAdapter<TuWenOderBean.DataBean.ListBean, BaseViewHolder> {
    private final int orderStatus;

    public CommonTuwenOrderListAdapter(int layoutResId, List<TuWenOderBean.DataBean.ListBean> data, int orderStatus) {
        super(layoutResId, data);
        this.orderStatus = orderStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, TuWenOderBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_patient_name, item.getPatientName());
        helper.setText(R.id.tv_order_code, "订单编号：" + item.getOrderCode());
        helper.setText(R.id.tv_illness_abstract, item.getIllnessAbstract() == null ? "" : item.getIllnessAbstract());
        // The status is fixed per adapter, not read from each item; e.g. with 20, input and detail
        // show, while reject, accept and reply are gone.
        boolean todo = orderStatus == 10;
        boolean doing = orderStatus == 20;
        helper.setGone(R.id.bt_reject, todo);
        helper.setGone(R.id.bt_accept, todo);
        helper.setGone(R.id.bt_input, doing);
        helper.setGone(R.id.bt_detail, !todo);
        helper.setGone(R.id.bt_reply, !todo && !doing);
        // Listeners are added to hidden buttons too; a button that is gone simply never gets a
        // tap.
        helper.addOnClickListener(R.id.bt_reject);
        helper.addOnClickListener(R.id.bt_accept);
        helper.addOnClickListener(R.id.bt_input);
        helper.addOnClickListener(R.id.bt_detail);
        helper.addOnClickListener(R.id.bt_reply);
    }
}
