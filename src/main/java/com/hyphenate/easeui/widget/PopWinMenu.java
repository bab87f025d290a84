/*
 * A PopupWindow that adds only a constructor taking a Context.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * 聊天界面的弹出菜单
 */
public class PopWinMenu extends PopupWindow {

    public PopWinMenu(Context context) {
        super(context);
    }
}
