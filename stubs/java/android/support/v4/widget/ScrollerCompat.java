// Replacement for the old Android support library's android.support.v4.widget.ScrollerCompat, which the served
// hellocharts-library 1.5.8 was built against: the members the charts' scroller calls, over the platform's
// OverScroller.
package android.support.v4.widget;

import android.content.Context;
import android.widget.OverScroller;

public final class ScrollerCompat {

    private final OverScroller scroller;

    private ScrollerCompat(Context context) {
        scroller = new OverScroller(context);
    }

    public static ScrollerCompat create(Context context) {
        return new ScrollerCompat(context);
    }

    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }

    public void abortAnimation() {
        scroller.abortAnimation();
    }

    public int getCurrX() {
        return scroller.getCurrX();
    }

    public int getCurrY() {
        return scroller.getCurrY();
    }
}
