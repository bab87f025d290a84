/*
 * Shared body of the wheel pickers: draws the items around currentItem from a WheelAdapter, offset
 * by scrollOffset, the partial drag in pixels. Touch moves and fling steps from the Scroller both
 * feed scrollBy, which turns each full item height of offset into a change of currentItem, calls
 * notifyChanged and keeps the remainder; justify then snaps to the nearest item. Item height comes
 * from the text font metrics, so measure, draw and scrolling all call getItemHeight. Subclasses
 * only supply notifyChanged.
 */
package com.brameria.hhylyh.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

/**
 * 滚轮的公共部分：按 WheelAdapter 画出可见的几项，选中项居中并加深，上下拖动/甩动后停在某一项上。
 * 当前项变化时调用 notifyChanged。
 */
abstract class AbstractWheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private int currentItem;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    /** 当前拖动的偏移（像素），正数表示内容向下移 */
    private float scrollOffset;
    /**
     * Previous touch y, used to turn moves into per-event deltas.
     */
    private float lastY;
    private final Scroller scroller;
    /**
     * The Scroller reports absolute positions from 0; this keeps the last one so computeScroll can
     * pass deltas.
     */
    private int lastScrollerY;
    private VelocityTracker velocityTracker;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    AbstractWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(1);
    }

    abstract void notifyChanged(int oldValue, int newValue);

    /**
     * 设置数据；当前项超出新数据范围时移到最后一项
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scrollOffset = 0;
        int count = getItemsCount();
        // For example, currentItem 7 with a new 5-item adapter becomes 4; an empty adapter moves
        // it to 0 and reports 7→0.
        if (currentItem >= count) {
            int old = currentItem;
            currentItem = Math.max(0, count - 1);
            if (old != currentItem) {
                notifyChanged(old, currentItem);
            }
        }
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 选中第 index 项（超出范围时忽略），变化时通知监听
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        // Out-of-range indexes are ignored, not clamped.
        if (count == 0 || index < 0 || index >= count) {
            return;
        }
        scrollOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChanged(old, currentItem);
        }
        invalidate();
    }

    public void setVisibleItems(int count) {
        // A zero or negative count falls back to the default of 5.
        visibleItems = count > 0 ? count : DEFAULT_VISIBLE_ITEMS;
        requestLayout();
        invalidate();
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int getItemHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // For example, ascent -15 and descent 4 give 19 × 2.2 = 41.8, truncated to 41 px.
        return (int) ((fm.descent - fm.ascent) * 2.2f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        int width = getSuggestedMinimumWidth();
        if (adapter != null && adapter.getMaximumLength() > 0) {
            // The adapter's maximum length is used directly as a pixel width.
            width = Math.max(width, adapter.getMaximumLength());
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The two lines mark a one-item-tall selection band around the vertical center.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        // One extra row per side is drawn so rows sliding in at the edges show; 5 visible items
        // gives i from -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollOffset;
            float distance = Math.abs(y - centerY) / itemHeight;
            // Only the row within half an item of the center gets the dark color.
            textPaint.setColor(distance < 0.5f ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            canvas.drawText(text, centerX, y + baselineShift, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            // Returning false when disabled or empty lets the gesture go elsewhere.
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops any running fling so the finger takes over.
                scroller.forceFinished(true);
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                scrollBy(event.getY() - lastY);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Units of 1000 give pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // Above 300 px/s the wheel flings; slower releases snap straight to the nearest
                // item.
                if (Math.abs(velocity) > 300) {
                    lastScrollerY = 0;
                    // The fling bounds are effectively unbounded; scrollBy clamps at the first and
                    // last items.
                    scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    postInvalidateOnAnimation();
                } else {
                    justify();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollBy(y - lastScrollerY);
            lastScrollerY = y;
            if (scroller.isFinished()) {
                // When the fling ends, the wheel snaps onto an item.
                justify();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    /**
     * 拖动 dy 像素：每移过一项高度，当前项跟着变一项（到头为止）
     */
    private void scrollBy(float dy) {
        int itemHeight = getItemHeight();
        int count = getItemsCount();
        scrollOffset += dy;
        // Truncation toward zero: with height 40, offset 95 gives steps 2, so the current item
        // moves back two and 15 px remain.
        int steps = (int) (scrollOffset / itemHeight);
        if (steps != 0) {
            int target = currentItem - steps;
            if (target < 0) {
                target = 0;
            } else if (target > count - 1) {
                target = count - 1;
            }
            // Near the ends the target is clamped, so only the item heights actually crossed are
            // removed; at item 1 with offset 95, one item is consumed and 55 px remain.
            int moved = currentItem - target;
            scrollOffset -= moved * itemHeight;
            if (target != currentItem) {
                int old = currentItem;
                currentItem = target;
                notifyChanged(old, currentItem);
            }
            if ((currentItem == 0 && scrollOffset > 0) || (currentItem == count - 1 && scrollOffset < 0)) {
                // At the first or last item, overscroll is limited to half an item, e.g. 55 px
                // becomes 20 px for height 40.
                scrollOffset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, scrollOffset));
            }
        }
        invalidate();
    }

    /**
     * 停在最近的一项上
     */
    private void justify() {
        int itemHeight = getItemHeight();
        if (Math.abs(scrollOffset) > itemHeight / 2f) {
            // Pushing half an item more crosses a full height: with height 40, offset 25 becomes
            // 45, moving one item with 5 px left.
            scrollBy(scrollOffset > 0 ? itemHeight / 2f : -itemHeight / 2f);
        }
        // Any remainder is dropped so the wheel rests exactly on an item.
        scrollOffset = 0;
        invalidate();
    }
}
