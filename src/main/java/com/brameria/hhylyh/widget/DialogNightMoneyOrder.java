/*
 * Grab-order confirmation for night orders. It shares the dialog_money_order layout with the
 * daytime dialog and differs in its title. Here the distance setter is named setHomeCareDistamce,
 * so callers must use that name.
 */
package com.brameria.hhylyh.widget;

import android.content.Context;

import com.brameria.hhylyh.R;

/**
 * 夜间订单的抢单确认：提醒是夜间服务，并列出服务名称、时间、地址、距离
 */
public class DialogNightMoneyOrder extends BaseConfirmDialog {

    public DialogNightMoneyOrder(Context context) {
        super(context, R.layout.dialog_money_order);
        setText(R.id.tv_dialog_title, "夜间订单，确认抢单？");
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

    public void setHomeCareDistamce(String distance) {
        setText(R.id.tv_homecare_distance, distance);
    }
}
