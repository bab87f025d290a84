/*
 * Caches findViewById results per row view, keyed by view id.
 */
package com.brameria.hhylyh.main.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * BaseRecyclerViewAdapter 的通用 ViewHolder：按 id 查找条目里的控件，查到一次后缓存起来。
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 返回条目布局中 id 对应的控件，布局里没有这个 id 时返回 null。
     */
    public View getView(int viewId) {
        View view = mViews.get(viewId);
        // A missing id puts null in the cache, which reads back as a miss, so findViewById runs
        // again on every later call for that id.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }
}
