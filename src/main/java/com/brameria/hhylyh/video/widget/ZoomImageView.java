/*
 * Image view that zooms with two fingers between 1x and 4x, pans while zoomed, and reports single
 * taps to a listener. Every touch goes to a scale detector and a gesture detector, and both edit
 * one shared matrix. The scale field tracks the current zoom, so the limits and the pan rule are
 * checked without reading the matrix back.
 */
package com.brameria.hhylyh.video.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可双指缩放、拖动的图片；单击时通知 OnImageSelectListener（例如关闭大图）
 */
public class ZoomImageView extends AppCompatImageView {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private float scale = 1f;
    private OnImageSelectListener onImageSelectListener;

    public interface OnImageSelectListener {
        void onImageSelect();
    }

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With the MATRIX scale type the view draws the image through setImageMatrix, which both
        // gestures rely on. At the identity matrix the image is drawn at its natural size from the
        // top-left corner.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the new total scale and turns it back into a step. For example, at scale
                // 3.5 a pinch factor of 1.5 would give 5.25, so target becomes 4 and the applied
                // factor is 4 / 3.5 ≈ 1.14.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                scale = target;
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Reaching 1x resets the matrix, which undoes any pan or off-center zoom and
                // returns the image to its start position.
                if (scale <= MIN_SCALE) {
                    imageMatrix.reset();
                }
                setImageMatrix(imageMatrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onImageSelectListener != null) {
                    onImageSelectListener.onImageSelect();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drags only pan while zoomed in; at 1x they are ignored. The distances are
                // negated because onScroll reports how far the old point is from the new one.
                if (scale > MIN_SCALE) {
                    imageMatrix.postTranslate(-distanceX, -distanceY);
                    setImageMatrix(imageMatrix);
                }
                return true;
            }
        });
    }

    public void setOnImageSelectListener(OnImageSelectListener listener) {
        this.onImageSelectListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the rest of each gesture coming, including the second finger's
        // events that pinching needs.
        return true;
    }
}
