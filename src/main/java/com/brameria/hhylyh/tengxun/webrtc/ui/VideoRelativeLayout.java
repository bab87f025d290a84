/*
 * RelativeLayout that overrides the child drawing order so children are ranked by their kind, not
 * by the order they were added. Video views, nested layouts and one designated small video view
 * each get a fixed rank. setSmallVideoView must be called before that view gets its own rank;
 * until then it is ranked by its type like any other child.
 */
package com.brameria.hhylyh.tengxun.webrtc.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class VideoRelativeLayout extends RelativeLayout {
    //朋友视频独立窗口，用于调整绘制次序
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

    public VideoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Without this flag the framework ignores getChildDrawingOrder and draws children in index
        // order.
        setChildrenDrawingOrderEnabled(true);
    }

    public void setSmallVideoView(View v) {
        smallVideoView = v;
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int index) {
        View v = this.getChildAt(index);
        // Checked first, so the small view gets 1 even when it is also a RelativeLayout or
        // TXCloudVideoView.
        if (v == smallVideoView) {
            return 1;
        } else if (v instanceof RelativeLayout) {
            //其他View
            return 2;
        } else if (v instanceof TXCloudVideoView) {
            return 0;
        } else {
            return super.getChildDrawingOrder(childCount, index);
        }
    }
}
