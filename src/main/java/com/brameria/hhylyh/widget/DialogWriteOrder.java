/*
 * Address confirmation that starts with no title. setContent fills in the address, and
 * showAddressDialog sets the title and shows the dialog, so each showing can use a different
 * title.
 */
package com.brameria.hhylyh.widget;

import android.content.Context;

import com.brameria.hhylyh.R;

/**
 * 确认地址的提示框：标题由 showAddressDialog 给出，内容为地址
 */
public class DialogWriteOrder extends BaseConfirmDialog {

    public DialogWriteOrder(Context context) {
        super(context, R.layout.dialog_confirm_content);
    }

    public void setContent(String content) {
        setText(R.id.tv_dialog_content, content);
    }

    /**
     * 以 title 为标题显示
     */
    public void showAddressDialog(String title) {
        setText(R.id.tv_dialog_title, title);
        show();
    }
}
