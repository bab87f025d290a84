// Replacement for PullToRefresh's com.handmark.pulltorefresh.library.PullToRefreshBase: a vertical layout with
// a label above and below the refreshable view. Pulling the view down at its top (or up at its bottom, as the
// mode allows) shows the pull label, past the trigger distance the release label, and letting go there shows the
// refreshing label and calls the listener; onRefreshComplete() closes it again.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike the library, which scrolls the whole layout to reveal loading layouts with an arrow and a
 * spinner and eases back on completion, this stub only shows text labels whose height it sets
 * directly. A pull grows the label by half the finger distance, up to twice the trigger; letting
 * go past the trigger holds the label at the trigger height; onRefreshComplete collapses both
 * labels at once.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        /** Old name of PULL_FROM_START. */
        public static final Mode PULL_DOWN_TO_REFRESH = PULL_FROM_START;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * The library triggers at the height of its loading layout; here it is a fixed 60 dp, so at
     * density 3 the trigger is 180 px and is reached after 360 px of finger travel, because of the
     * halving.
     */
    private static final int TRIGGER_DP = 60;

    private final T refreshableView;
    private final TextView headerLabel;
    private final TextView footerLabel;
    private final int touchSlop;
    private final int triggerDistance;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentPull;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private CharSequence[] startLabels = {"下拉刷新", "松开刷新", "正在刷新..."};
    private CharSequence[] endLabels = {"上拉加载更多", "松开加载", "正在加载..."};
    private OnRefreshListener2<T> onRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (TRIGGER_DP * context.getResources().getDisplayMetrics().density);
        headerLabel = label(context);
        footerLabel = label(context);
        refreshableView = createRefreshableView(context, attrs);
        super.addView(headerLabel, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        super.addView(refreshableView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footerLabel, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    private static TextView label(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        return label;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    /** Views from the layout file go inside the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode == null ? Mode.PULL_FROM_START : mode;
    }

    private void setLabel(int which, CharSequence label, Mode mode) {
        if (mode.permitsPullFromStart()) {
            startLabels[which] = label;
        }
        if (mode.permitsPullFromEnd()) {
            endLabels[which] = label;
        }
    }

    public void setPullLabel(CharSequence pullLabel, Mode mode) {
        setLabel(0, pullLabel, mode);
    }

    public void setReleaseLabel(CharSequence releaseLabel, Mode mode) {
        setLabel(1, releaseLabel, mode);
    }

    public void setRefreshingLabel(CharSequence refreshingLabel, Mode mode) {
        setLabel(2, refreshingLabel, mode);
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
    }

    public final void onRefreshComplete() {
        refreshing = false;
        currentPull = null;
        setLabelHeight(headerLabel, 0);
        setLabelHeight(footerLabel, 0);
    }

    private static void setLabelHeight(TextView label, int height) {
        ViewGroup.LayoutParams params = label.getLayoutParams();
        if (params.height != height) {
            params.height = height;
            label.setLayoutParams(params);
        }
    }

    private boolean pullable() {
        return isEnabled() && !refreshing && mode != Mode.DISABLED && mode != Mode.MANUAL_REFRESH_ONLY;
    }

    /** Starts a pull when the finger has moved past the slop in a direction the mode and the view allow. */
    private boolean startPull(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
            currentPull = Mode.PULL_FROM_START;
        } else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
            currentPull = Mode.PULL_FROM_END;
        } else {
            return false;
        }
        dragging = true;
        downY = ev.getY();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!pullable()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return !dragging && startPull(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            // No child took the touch: follow it here, so a pull on an empty area works too.
            if (!pullable()) {
                return super.onTouchEvent(ev);
            }
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = ev.getY();
                return true;
            }
            if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || !startPull(ev)) {
                return true;
            }
        }
        boolean start = currentPull == Mode.PULL_FROM_START;
        TextView label = start ? headerLabel : footerLabel;
        CharSequence[] labels = start ? startLabels : endLabels;
        float dy = ev.getY() - downY;
        int distance = (int) (Math.max(start ? dy : -dy, 0) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setLabelHeight(label, Math.min(distance, triggerDistance * 2));
                label.setText(distance >= triggerDistance ? labels[1] : labels[0]);
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                if (distance >= triggerDistance) {
                    refreshing = true;
                    setLabelHeight(label, triggerDistance);
                    label.setText(labels[2]);
                    callRefreshListener(start);
                } else {
                    onRefreshComplete();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                onRefreshComplete();
                return true;
            default:
                return true;
        }
    }

    private void callRefreshListener(boolean start) {
        if (onRefreshListener2 != null) {
            if (start) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }
}
