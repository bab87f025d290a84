/*
 * A WebView that reports its vertical scroll offset to a listener and, when an outer scrolling
 * container is set, decides at each touch-down whether that container may take the gesture. While
 * the page is scrolled down, interception is disallowed so the drag scrolls the page; at the top,
 * the container may intercept it.
 */
package com.brameria.hhylyh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * 放在下拉刷新等可滚动容器里的 WebView：网页没滚到顶时不让外层容器拦截手势，并把滚动位置告诉 IScrollListener
 */
public class WebView4ScrollView extends WebView {

    public interface IScrollListener {
        void onScrollChanged(int scrollY);
    }

    private IScrollListener scrollListener;
    private ViewGroup viewGroup;

    public WebView4ScrollView(Context context) {
        super(context);
    }

    public WebView4ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(IScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * 外层的可滚动容器（如下拉刷新）
     */
    public void setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Only the new vertical offset is passed on; horizontal and previous values are
            // dropped.
            scrollListener.onScrollChanged(t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewGroup != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            // The flag is set only on ACTION_DOWN, so the choice holds for the whole gesture.
            viewGroup.requestDisallowInterceptTouchEvent(getScrollY() > 0);
        }
        return super.onTouchEvent(event);
    }
}
