// Stand-in for TUIKit's com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.recycler.RecycleViewSpacesItemDecoration:
// a gap of the given number of pixels below each row of a RecyclerView.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public RecycleViewSpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
