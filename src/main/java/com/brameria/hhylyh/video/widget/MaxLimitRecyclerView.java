/*
 * Caps a RecyclerView's height at one third of the screen height. The cap is computed once at
 * construction and replaces the parent's height spec with an AT_MOST spec in every measure pass.
 */
package com.brameria.hhylyh.video.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 高度不超过屏幕三分之一的列表（视频画面上的消息）
 */
public class MaxLimitRecyclerView extends RecyclerView {
    private final int maxHeight;

    public MaxLimitRecyclerView(Context context) {
        this(context, null);
    }

    public MaxLimitRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        maxHeight = context.getResources().getDisplayMetrics().heightPixels / 3;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // AT_MOST lets the list shrink to its content but never exceed maxHeight, for example 640
        // px on a 1920 px display. The parent's own height limit is ignored.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
