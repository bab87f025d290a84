/*
 * Dialog built from the caller's layout and theme; the caller finds and wires the views itself.
 */
package com.brameria.hhylyh.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 用给定布局和主题的对话框，布局里的控件由调用方 findViewById 后自行设置
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int layoutId, int themeResId) {
        super(context, themeResId);
        setContentView(layoutId);
    }
}
