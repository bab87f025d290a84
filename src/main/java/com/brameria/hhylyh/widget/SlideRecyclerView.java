/*
 * RecyclerView whose item rows slide left to reveal a menu. On ACTION_DOWN, onInterceptTouchEvent
 * picks the touched row and sums its menu width, then takes over the gesture once a horizontal
 * move is clear. onTouchEvent scrolls that row with the finger. On release it starts a Scroller
 * toward fully open or closed, and computeScroll applies it frame by frame. flingView, menuWidth
 * and the x/y anchors are shared across these calls and belong to the row under the current
 * gesture.
 */
package com.brameria.hhylyh.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 左滑露出菜单的列表：每项是一个横向的 ViewGroup，第一个子 view 为内容，其余为菜单；
 * 左滑超过菜单一半宽度（或快速左滑）时展开，否则收回；closeMenu 收回已展开的项
 */
public class SlideRecyclerView extends RecyclerView {

    /**
     * Fling threshold in pixels per second, matching computeCurrentVelocity(1000).
     */
    private static final int SNAP_VELOCITY = 600;

    private final int touchSlop;
    private final Scroller scroller;
    /**
     * Created on the first event of a gesture and recycled on release, so it may be null between
     * gestures.
     */
    private VelocityTracker velocityTracker;
    /**
     * The row under the current gesture that has a menu, or null; also the target of the settle
     * animation and of closeMenu.
     */
    private ViewGroup flingView;
    /**
     * Sum of the widths of every child after the first; the row's scrollX stays between 0 and this
     * value.
     */
    private int menuWidth;
    /**
     * firstX and firstY mark the down point for the slop and direction tests; lastX is the
     * previous x, used for incremental scrolling.
     */
    private float firstX, firstY, lastX;
    /**
     * True from the move that starts the slide until release; while true, onTouchEvent sends
     * events to the row.
     */
    private boolean isSlide;
    private final Rect touchFrame = new Rect();

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        obtainVelocity(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running settle so a new touch starts from the row's current position.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                firstX = lastX = x;
                firstY = y;
                View touched = findChild(x, y);
                // Touching a different row closes the open one immediately, without animation.
                if (flingView != null && flingView != touched && flingView.getScrollX() != 0) {
                    closeMenu();
                }
                // A row needs at least two children to count as slideable.
                if (touched instanceof ViewGroup && ((ViewGroup) touched).getChildCount() > 1) {
                    flingView = (ViewGroup) touched;
                    menuWidth = 0;
                    for (int i = 1; i < flingView.getChildCount(); i++) {
                        menuWidth += flingView.getChildAt(i).getWidth();
                    }
                } else {
                    flingView = null;
                    menuWidth = 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = velocityTracker.getXVelocity();
                float yVelocity = velocityTracker.getYVelocity();
                // Steals the gesture only when a menu exists, horizontal motion beats vertical in
                // both speed and distance, and the finger is either fast or past touch slop.
                // Returning true sends the rest of the gesture to onTouchEvent.
                if (flingView != null && menuWidth > 0
                        && (Math.abs(xVelocity) >= SNAP_VELOCITY || Math.abs(x - firstX) >= touchSlop)
                        && Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(x - firstX) > Math.abs(y - firstY)) {
                    isSlide = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the tracker when no slide was started; a slide releases it in onTouchEvent
                // instead.
                releaseVelocity();
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Outside a slide, events go to normal RecyclerView handling.
        if (isSlide && flingView != null) {
            float x = e.getX();
            obtainVelocity(e);
            switch (e.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // dx is positive when the finger moves left, which scrolls the content left to
                    // reveal the menu.
                    int dx = (int) (lastX - x);
                    int scrollX = flingView.getScrollX() + dx;
                    // Moves that would pass 0 or menuWidth are dropped, not clamped. With
                    // menuWidth 200 and scrollX 180, dx 30 would give 210, so it is ignored.
                    if (scrollX >= 0 && scrollX <= menuWidth) {
                        flingView.scrollBy(dx, 0);
                    }
                    lastX = x;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    velocityTracker.computeCurrentVelocity(1000);
                    float xVelocity = velocityTracker.getXVelocity();
                    int current = flingView.getScrollX();
                    // Opens on a left fling of at least 600 px/s, or, without a right fling of
                    // that speed, when the menu is at least half shown. Example: menuWidth 200,
                    // scrollX 120 and velocity 0 open the menu, which settles to 200 over 250 ms.
                    boolean open = xVelocity <= -SNAP_VELOCITY || (xVelocity < SNAP_VELOCITY && current >= menuWidth / 2);
                    int target = open ? menuWidth : 0;
                    scroller.startScroll(current, 0, target - current, 0, 250);
                    invalidate();
                    isSlide = false;
                    releaseVelocity();
                    break;
                default:
                    break;
            }
            return true;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void computeScroll() {
        // Keeps applying the Scroller position and redrawing until the settle animation ends.
        if (scroller.computeScrollOffset() && flingView != null) {
            flingView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    /**
     * 收回已展开的菜单
     */
    public void closeMenu() {
        if (flingView != null && flingView.getScrollX() != 0) {
            // Jumps straight to closed with no animation.
            flingView.scrollTo(0, 0);
        }
    }

    private View findChild(int x, int y) {
        // Walks the children from last to first, so the topmost drawn child wins when hit rects
        // overlap.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                // getHitRect gives the child's bounds in this view's coordinates, the same space
                // as the event's x and y.
                child.getHitRect(touchFrame);
                if (touchFrame.contains(x, y)) {
                    return child;
                }
            }
        }
        return null;
    }

    private void obtainVelocity(MotionEvent e) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(e);
    }

    private void releaseVelocity() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
