// Stand-in for the maker's com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.view.MyGridLayout (added to
// TUIKit): a vertical list of tiles, each added with its width and height in pixels (0 = wrap its content).
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class MyGridLayout extends LinearLayout {
    public MyGridLayout(Context context) {
        this(context, null);
    }

    public MyGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addCommonView(View view, int width, int height) {
        addView(view, new LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
