/*
 * Prompt dialog with a fixed title. The caller supplies the message through setContent and the
 * button actions through the base-class listeners.
 */
package com.brameria.hhylyh.widget;

import android.content.Context;

import com.brameria.hhylyh.R;

/**
 * 服务地址相关的提示框（切换 / 添加常用服务地址）
 */
public class DialogLocation extends BaseConfirmDialog {

    public DialogLocation(Context context) {
        super(context, R.layout.dialog_confirm_content);
        setText(R.id.tv_dialog_title, "提示");
    }

    public void setContent(String content) {
        setText(R.id.tv_dialog_content, content);
    }
}
