/*
 * A RelativeLayout that picks the drawing order of its children by what they are: a registered
 * small video view, nested RelativeLayouts, TXCloudVideoViews, and all others in default order.
 * Every constructor turns on custom child order, and the small view must be registered through
 * setSmallVideoView.
 */
package com.brameria.hhylyh.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Function: 用于指定 TXCloudVideoView 的渲染层级
 */
public class VideoRelativeLayout extends RelativeLayout {

    /**
     * Compared by identity in getChildDrawingOrder; null until registered.
     */
    private View smallVideoView;

    public VideoRelativeLayout(Context context) {
        super(context);
        initView();
    }

    public VideoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VideoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Without this, getChildDrawingOrder is never consulted.
        setChildrenDrawingOrderEnabled(true);
    }

    /**
     * 将小画面的 View 记录在容器中
     */
    public void setSmallVideoView(View view) {
        smallVideoView = view;
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int index) {
        // For drawing slot index, looks at the child at that same index and returns a fixed child
        // index 0, 1 or 2, so the layout needs at least three children.
        View v = getChildAt(index);
        if (v == smallVideoView) {
            // The small view check comes first, so a small view that is itself a TXCloudVideoView
            // gets 1, not 0.
            return 1;
        } else if (v instanceof RelativeLayout) {
            return 2;
        } else if (v instanceof TXCloudVideoView) {
            return 0;
        } else
            return super.getChildDrawingOrder(childCount, index);
    }
}
