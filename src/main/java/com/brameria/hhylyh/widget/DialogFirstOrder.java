/*
 * First-order prompt with a fixed title, message and button labels. What each button does,
 * including opening the service introduction, depends on the listeners the caller sets.
 */
package com.brameria.hhylyh.widget;

import android.content.Context;

import com.brameria.hhylyh.R;

/**
 * 首次抢单的提示：两个按钮都确认抢单，“查看服务介绍”在抢单成功后打开服务介绍
 */
public class DialogFirstOrder extends BaseConfirmDialog {

    public DialogFirstOrder(Context context) {
        super(context, R.layout.dialog_confirm_content);
        setText(R.id.tv_dialog_title, "首次接单");
        setText(R.id.tv_dialog_content, "这是您的第一单，建议先了解服务介绍再上门服务");
        setText(R.id.tv_negative, "直接抢单");
        setText(R.id.tv_positive, "查看服务介绍");
    }
}
