/*
 * PopupWindow whose two showAsDropDown overloads resize a full-height popup to the space below the
 * anchor before showing it.
 */
package com.brameria.hhylyh.widget;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 修正 Android 7.0 起 showAsDropDown 在全屏高度时盖住锚点的问题：高度改为锚点下方剩余的高度
 */
public class NPopupWindow extends PopupWindow {

    public NPopupWindow() {
        super();
    }

    @Override
    public void showAsDropDown(View anchor) {
        adjustHeight(anchor);
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        adjustHeight(anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * Acts only on API 24+ when the height is MATCH_PARENT. The new height is the screen height
     * minus the anchor's visible bottom: a 1920 px screen and an anchor bottom of 300 give 1620.
     * This runs before super so the new height is used.
     */
    private void adjustHeight(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getHeight() == android.view.ViewGroup.LayoutParams.MATCH_PARENT) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
    }
}
