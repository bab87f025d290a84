/*
 * Image view that clips its drawing to a rounded rectangle covering the whole view, with the
 * corner radius set by setAllRadius. At radius 0, the default, it draws like a plain image view.
 */
package com.brameria.hhylyh.tuwen.ui.tencentIM.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 四角为圆角的图片（头像等）；setAllRadius 设置圆角半径（像素）
 */
public class MyRoundJiaoImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public MyRoundJiaoImageView(Context context) {
        this(context, null);
    }

    public MyRoundJiaoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllRadius(float radius) {
        this.radius = radius;
        // invalidate makes the new radius take effect on the next draw.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius > 0) {
            // The rectangle is rebuilt from the current size on every draw, so the clipping
            // follows size changes without extra hooks.
            rect.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
            // The clip is applied before super.onDraw, so the image itself is drawn inside the
            // rounded shape.
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
