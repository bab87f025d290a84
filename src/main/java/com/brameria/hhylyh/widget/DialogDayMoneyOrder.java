/*
 * Grab-order confirmation for daytime orders. It uses the dialog_money_order layout with a fixed
 * title. Callers fill the service name, time, address and distance through the setters and set
 * button listeners before showing it.
 */
package com.brameria.hhylyh.widget;

import android.content.Context;

import com.brameria.hhylyh.R;

/**
 * 日间订单的抢单确认：服务名称、时间、地址、距离
 */
public class DialogDayMoneyOrder extends BaseConfirmDialog {

    public DialogDayMoneyOrder(Context context) {
        super(context, R.layout.dialog_money_order);
        setText(R.id.tv_dialog_title, "确认抢单");
    }

    public void setHomeCareName(String name) {
        setText(R.id.tv_homecare_name, name);
    }

    public void setHomeCareTime(String time) {
        setText(R.id.tv_homecare_time, time);
    }

    public void setHomeCareAddress(String address) {
        setText(R.id.tv_homecare_address, address);
    }

    public void setHomeCareDistance(String distance) {
        setText(R.id.tv_homecare_distance, distance);
    }
}
