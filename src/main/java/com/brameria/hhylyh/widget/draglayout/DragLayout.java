/*
 * A sliding-menu container that drags the child at index 1 horizontally between 0 and range (60%
 * of the width) with a ViewDragHelper, uncovering the child beneath. Touch events go through the
 * helper, and each position change reaches dispatchDrag, which records mainLeft, derives the
 * status and notifies the listener. onLayout puts the main view back at mainLeft, and
 * computeScroll drives settle and open animations frame by frame.
 */
package com.brameria.hhylyh.widget.draglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * 侧滑菜单：第一个子 view 是左侧菜单，第二个是主界面；把主界面向右拖开（最多宽度的 60%）露出菜单，
 * 松手时按位置和速度停在打开或关闭
 */
public class DragLayout extends FrameLayout {

    public enum Status {
        Drag, Open, Close
    }

    public interface DragListener {
        void onOpen();

        void onClose();

        /** percent：0 为关闭，1 为完全打开 */
        void onDrag(float percent);
    }

    private final ViewDragHelper dragHelper;
    private DragListener dragListener;
    private View mainView;
    /**
     * Maximum left offset of the main view; zero until the first size change.
     */
    private int range;
    /**
     * Last left position reported by the helper, reused by onLayout.
     */
    private int mainLeft;
    private Status status = Status.Close;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void setDragListener(DragListener listener) {
        dragListener = listener;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * 打开菜单（平滑滑开）
     */
    public void open() {
        if (mainView == null) {
            return;
        }
        // smoothSlideViewTo returns true when movement is needed; computeScroll then carries the
        // animation on.
        if (dragHelper.smoothSlideViewTo(mainView, range, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() >= 2) {
            // With fewer than two children mainView stays null, and nothing can be dragged or
            // opened.
            mainView = getChildAt(1);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, a width of 1080 gives a range of 648.
        range = (int) (w * 0.6f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mainView != null) {
            // Without this, the FrameLayout pass would put the main view back at 0 and close an
            // open menu on relayout.
            mainView.layout(mainLeft, 0, mainLeft + mainView.getMeasuredWidth(), mainView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the gesture coming to the helper after the down event.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void dispatchDrag(int left) {
        mainLeft = left;
        // With range 648, left 324 gives 0.5; a zero range yields 0 and avoids division by zero.
        float percent = range == 0 ? 0 : left / (float) range;
        Status last = status;
        // Open and Close hold only at the exact ends; every position between is Drag.
        if (left == 0) {
            status = Status.Close;
        } else if (left == range) {
            status = Status.Open;
        } else {
            status = Status.Drag;
        }
        if (dragListener == null) {
            return;
        }
        dragListener.onDrag(percent);
        // onDrag fires on every move, but onOpen and onClose fire only when the status changes
        // into that state.
        if (last != status) {
            if (status == Status.Close) {
                dragListener.onClose();
            } else if (status == Status.Open) {
                dragListener.onOpen();
            }
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the main view can be captured; the menu child never moves.
            return child == mainView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return range;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // With range 648, a proposed left of -20 becomes 0 and 700 becomes 648.
            return Math.max(0, Math.min(range, left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            dispatchDrag(left);
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Any rightward fling opens and any leftward fling closes; at zero velocity it opens
            // past half range, e.g. 400 > 324 for range 648.
            boolean open = xvel > 0 || (xvel == 0 && mainLeft > range / 2);
            dragHelper.settleCapturedViewAt(open ? range : 0, 0);
            invalidate();
        }
    }
}
