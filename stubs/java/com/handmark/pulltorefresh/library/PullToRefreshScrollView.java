// Replacement for the maker's copy of PullToRefresh's com.handmark.pulltorefresh.library.PullToRefreshScrollView,
// whose refreshable view is the app's com.pridatec.oasismedical.widget.ObservableScrollView. That class is made
// by name (so the stubs compile on their own); without it a plain ScrollView is used.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class PullToRefreshScrollView<T extends ScrollView> extends PullToRefreshBase<T> {
    static final String SCROLL_VIEW_CLASS = "com.pridatec.oasismedical.widget.ObservableScrollView";

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected T createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView view;
        try {
            view = (ScrollView) Class.forName(SCROLL_VIEW_CLASS).getConstructor(Context.class, AttributeSet.class)
                    .newInstance(context, null);
        } catch (Exception e) {
            view = new ScrollView(context);
        }
        view.setId(View.generateViewId());
        view.setFillViewport(true);
        return (T) view;
    }

    /** Narrowed here so that the callers' raw PullToRefreshScrollView hands out a ScrollView. */
    @Override
    public T getRefreshableView() {
        return super.getRefreshableView();
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView view = getRefreshableView();
        View child = view.getChildAt(0);
        return child == null || view.getScrollY() >= child.getHeight() - view.getHeight();
    }
}
