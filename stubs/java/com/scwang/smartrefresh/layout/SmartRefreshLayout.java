// Replacement for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.SmartRefreshLayout: a layout holding
// its content (the only child, or the middle one of three). Pulling the content down at its top past the
// trigger distance and letting go calls the refresh listener; pulling up at its bottom calls the load-more
// listener. The content stays pulled open until finishRefresh / finishLoadmore. No header or footer is drawn.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int TRIGGER_DP = 60;

    private float dragRate = 0.5f;
    private float headerMaxDragRate = 2.5f;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean enableLoadmoreWhenContentNotFull;
    private boolean enableHeaderTranslationContent = true;
    private boolean enableOverScrollBounce = true;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private ScrollBoundaryDecider boundaryDecider;
    private RefreshState state = RefreshState.None;

    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private float spinner;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (TRIGGER_DP * context.getResources().getDisplayMetrics().density);
    }

    /** The content view: the only child, or the middle one of header, content and footer. */
    protected View getContentView() {
        int count = getChildCount();
        if (count == 0) {
            return null;
        }
        return getChildAt(count >= 3 ? 1 : 0);
    }

    private boolean contentAtTop() {
        View content = getContentView();
        if (boundaryDecider != null) {
            return boundaryDecider.canRefresh(content);
        }
        return content == null || !content.canScrollVertically(-1);
    }

    private boolean contentAtBottom() {
        View content = getContentView();
        if (boundaryDecider != null) {
            return boundaryDecider.canLoadmore(content);
        }
        if (content == null || !content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            // the content doesn't fill the layout
            return enableLoadmoreWhenContentNotFull;
        }
        return !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || state != RefreshState.None) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if ((dy > touchSlop && enableRefresh && contentAtTop())
                        || (dy < -touchSlop && enableLoadmore && contentAtBottom())) {
                    dragging = true;
                    downY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && isEnabled() && state == RefreshState.None) {
                downY = ev.getY();
                dragging = true;
                return true;
            }
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - downY) * dragRate;
                float max = triggerDistance * headerMaxDragRate;
                if (dy > 0 && enableRefresh) {
                    moveSpinner(Math.min(dy, max));
                    setState(spinner >= triggerDistance ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (dy < 0 && enableLoadmore) {
                    moveSpinner(Math.max(dy, -max));
                    setState(-spinner >= triggerDistance ? RefreshState.ReleaseToLoad : RefreshState.PullToUpLoad);
                } else {
                    moveSpinner(0);
                    setState(RefreshState.None);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state == RefreshState.ReleaseToRefresh && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else if (state == RefreshState.ReleaseToLoad && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startLoadmore();
                } else {
                    // The content snaps straight back with no animation, where SmartRefreshLayout
                    // animates the spinner back to rest.
                    moveSpinner(0);
                    setState(RefreshState.None);
                }
                return true;
            default:
                return true;
        }
    }

    private void setState(RefreshState newState) {
        state = newState;
    }

    private void moveSpinner(float value) {
        spinner = value;
        View content = getContentView();
        if (content != null && enableHeaderTranslationContent) {
            content.setTranslationY(value);
        }
    }

    private void startRefresh() {
        moveSpinner(triggerDistance);
        setState(RefreshState.Refreshing);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        moveSpinner(-triggerDistance);
        setState(RefreshState.Loading);
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        }
    }

    private RefreshLayout finish(final boolean refresh, int delayed) {
        Runnable close = new Runnable() {
            @Override
            public void run() {
                // The stub passes through RefreshFinish or LoadFinish instantly and jumps the
                // content back to zero, whereas SmartRefreshLayout animates the header or footer
                // closed before it returns to None.
                if ((refresh && state == RefreshState.Refreshing) || (!refresh && state == RefreshState.Loading)) {
                    setState(refresh ? RefreshState.RefreshFinish : RefreshState.LoadFinish);
                    moveSpinner(0);
                    setState(RefreshState.None);
                }
            }
        };
        if (delayed <= 0) {
            close.run();
        } else {
            postDelayed(close, delayed);
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finish(true, delayed);
    }

    @Override
    public RefreshLayout finishLoadmore() {
        return finishLoadmore(0);
    }

    @Override
    public RefreshLayout finishLoadmore(int delayed) {
        return finish(false, delayed);
    }

    @Override
    public RefreshLayout setDragRate(float rate) {
        this.dragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setHeaderMaxDragRate(float rate) {
        this.headerMaxDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enable) {
        this.enableRefresh = enable;
        return this;
    }

    public RefreshLayout setEnableLoadmoreWhenContentNotFull(boolean enable) {
        this.enableLoadmoreWhenContentNotFull = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        this.enableLoadmore = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enable) {
        this.enableHeaderTranslationContent = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enable) {
        // The flag is stored but nothing in this stub reads it, so a fling past the content's edge
        // never bounces, unlike SmartRefreshLayout, where this setting turns that bounce on.
        this.enableOverScrollBounce = enable;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.refreshListener = listener;
        this.loadmoreListener = listener;
        if (listener != null) {
            enableLoadmore = true;
        }
        return this;
    }

    @Override
    public RefreshLayout setScrollBoundaryDecider(ScrollBoundaryDecider boundary) {
        this.boundaryDecider = boundary;
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public boolean isEnableRefresh() {
        return enableRefresh;
    }
}
