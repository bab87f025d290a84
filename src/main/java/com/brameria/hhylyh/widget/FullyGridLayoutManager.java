/*
 * GridLayoutManager for a RecyclerView nested in a vertical scroller: auto-measure lets the
 * RecyclerView wrap all its rows, and vertical scrolling is turned off.
 */
package com.brameria.hhylyh.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 放在 ScrollView 里的网格：按全部内容测量高度，自身不滚动
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        setAutoMeasureEnabled(true);
    }

    /**
     * Returning false leaves vertical drags to the outer scrolling parent.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
