/*
 * SmartRefreshLayout subclass with no added behavior; its two constructors allow creation in code
 * or inflation from XML.
 */
package com.brameria.hhylyh.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 首页网页用的下拉刷新容器
 */
public class HomeFragmentMyRefresh extends SmartRefreshLayout {

    public HomeFragmentMyRefresh(Context context) {
        super(context);
    }

    public HomeFragmentMyRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
