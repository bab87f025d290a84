/*
 * Wraps an Android PopupWindow around a layout that is inflated once in the constructor. The
 * constructor sets the window to full width, wrap-content height, focusable and dismissable by an
 * outside touch, then passes the inflated view to the subclass's initView. showAtUp measures that
 * view to learn its height, then places the window so that its bottom edge sits at the anchor's
 * top.
 */
package com.brameria.hhylyh.tuwen.ui.tencentIM.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 用给定布局建立的弹出窗口；子类在 initView 里找控件、设数据。showAtUp 显示在锚点控件的上方。
 */
public abstract class MyPopupWindow {
    private final PopupWindow popupWindow;
    private final View contentView;

    public MyPopupWindow(Context context, int layoutRes, PopupWindow.OnDismissListener dismissListener) {
        contentView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        // The final true makes the window focusable, so it takes touches and the back key while
        // shown.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A fully transparent background lets outside touches dismiss the window on older Android
        // releases, where a null background blocks that.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(dismissListener);
        // Because initView runs inside this constructor, a subclass's own field initializers have
        // not run yet when it executes. Those fields are still null or 0 there.
        initView(contentView);
    }

    /**
     * 找控件、设数据
     */
    public abstract void initView(View view);

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * 显示在 anchor 的正上方
     */
    public void showAtUp(View anchor) {
        // The content is measured with at most the root view's width and an unspecified height.
        // The window has not been laid out yet, so this is how its natural height is found.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(anchor.getRootView().getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // The y value is the anchor's top minus the content height. An anchor at screen y 1200
        // with 300-pixel content gives y 900, and x is 0 because the width matches the parent.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] - contentView.getMeasuredHeight());
    }
}
