/*
 * Horizontally scrolling tab bar kept in step with a ViewPager. setViewPager registers an internal
 * page listener and builds one TextView per adapter page inside a horizontal LinearLayout. Page
 * events then update the current position and scroll offset. onDraw uses these to slide the
 * indicator between tabs, and updateTabStyles uses them to mark the selected tab. A caller's own
 * page listener must be set through setOnPageChangeListener, and the internal listener forwards
 * every event to it. Style setters can be called before or after setViewPager, since each one
 * reapplies styles to whatever tabs exist.
 */
package com.brameria.hhylyh.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 的标签栏：标签文字取自 adapter 的 getPageTitle，点标签切页，当前页标签下画指示线；
 * 当前页标签为选中状态（文字颜色跟随选择器、字号用 textSizeSelected）
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Sole child of the scroll view; holds the tab TextViews in adapter order, so child index
     * equals page index.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    /**
     * Page the indicator starts from; during a swipe this is the left page of the pair being
     * scrolled between.
     */
    private int currentPosition;
    /**
     * Fraction from 0 to 1 of the way from currentPosition toward the next tab, used to
     * interpolate the indicator.
     */
    private float currentPositionOffset;
    /**
     * In pixels, converted from 2 dp in the constructor.
     */
    private int indicatorHeight;
    /**
     * Pixels applied left and right of each tab; the indicator is inset by the same amount.
     */
    private int tabPadding;
    /**
     * Sizes are in sp; the selected tab uses textSizeSelected and every other tab uses textSize.
     */
    private int textSize = 14;
    private int textSizeSelected = 14;
    /**
     * Null until a selector is set; while it is null, tabs keep the TextView default color.
     */
    private ColorStateList textColor;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the container to the bar's width when the tabs are narrower than
        // the bar.
        setFillViewport(true);
        // ViewGroups skip onDraw by default; without this the indicator would never be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 2 dp and 12 dp become device pixels, e.g. 3 px and 18 px at a density of 1.5.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        indicatorPaint.setColor(Color.parseColor("#3999FF"));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // An adapter is required because tab count and titles come from it; a pager without one
        // throws.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // The internal listener drives indicator movement and selection; caller listeners go
        // through delegatePageListener instead.
        pager.addOnPageChangeListener(new PageListener());
        // Read before the tabs are built, so the initial selected style matches the pager's
        // current page.
        currentPosition = pager.getCurrentItem();
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Only one delegate is kept; a new call replaces the previous one, and null stops
        // forwarding.
        delegatePageListener = listener;
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    /** 标签文字颜色（选择器资源，选中状态为当前页） */
    public void setTextColorResourceSelector(int resId) {
        // The selected state, set in updateTabStyles, picks the selector's selected color for the
        // current tab.
        textColor = getResources().getColorStateList(resId);
        updateTabStyles();
    }

    /** 标签文字大小（sp） */
    public void setTextSize(int textSizeSp) {
        textSize = textSizeSp;
        updateTabStyles();
    }

    /** 当前页标签的文字大小（sp） */
    public void setTextSizeSelected(int textSizeSp) {
        textSizeSelected = textSizeSp;
        updateTabStyles();
    }

    /** 每个标签左右的内边距（px） */
    public void setTabPaddingLeftRight(int paddingPx) {
        tabPadding = paddingPx;
        updateTabStyles();
    }

    /** 整个标签栏左侧留白（px） */
    public void setPadLeft(int padLeft) {
        // Only the left padding changes; the container's other paddings are kept.
        tabsContainer.setPadding(padLeft, tabsContainer.getPaddingTop(), tabsContainer.getPaddingRight(), tabsContainer.getPaddingBottom());
    }

    private void notifyDataSetChanged() {
        // Old tabs are cleared first, so rebuilding never leaves duplicate tabs.
        tabsContainer.removeAllViews();
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            // Copied to a final local so each click listener captures its own page index.
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = pager.getAdapter().getPageTitle(i);
            // A null page title shows as an empty tab.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // WRAP_CONTENT width makes each tab as wide as its text plus padding; tabs do not
            // share the width evenly.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Applies padding, size, color and selection to the new tabs.
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // Compares with currentPosition, so styles reflect the page last set by setViewPager
            // or onPageSelected.
            boolean selected = i == currentPosition;
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setSelected(selected);
            // A size change alters tab widths, so the indicator's endpoints follow the new layout
            // on a later draw.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? textSizeSelected : textSize);
            if (textColor != null) {
                tab.setTextColor(textColor);
            }
        }
        // Redraws so the indicator reflects any padding change.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // There is nothing to draw before tabs exist, or when the position is past the last tab.
        if (tabsContainer.getChildCount() == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        // Blends toward the next tab during a swipe. Example: offset 0.25, current tab spanning 0
        // to 100 and next tab spanning 100 to 220 give left 25 and right 130. The last tab has no
        // next tab, so it skips the blend.
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            left = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * right;
        }
        int height = getHeight();
        // Inset by tabPadding so the line spans the text area, and drawn in the bottom
        // indicatorHeight pixels of the bar.
        canvas.drawRect(left + tabPadding, height - indicatorHeight, right - tabPadding, height, indicatorPaint);
    }

    /**
     * Receives pager events, updates the shared position state, and forwards each event to the
     * delegate listener if one is set.
     */
    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Only the indicator moves here; tab styles change in onPageSelected.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            // The offset is reset so the indicator rests on the selected tab until the next scroll
            // callback.
            currentPositionOffset = 0f;
            updateTabStyles();
            View tab = tabsContainer.getChildAt(position);
            if (tab != null) {
                // Centers the tab: a tab at left 300 with width 100, in a 400 px bar, gives a
                // scroll of 150. HorizontalScrollView keeps the target inside its scroll range, so
                // tabs near either end scroll only as far as possible.
                smoothScrollTo(tab.getLeft() - getWidth() / 2 + tab.getWidth() / 2, 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
