// The maker's word-click captcha module, com.oasis.imagecaptcha.widget.WordImageView (written from its
// callers): shows the captcha picture, marks each tap with its number, and once as many taps as there are
// words have been made hands the points (in the picture's own pixels) to the WordListenner.
package com.oasis.imagecaptcha.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.oasis.imagecaptcha.model.Point;

import java.util.ArrayList;
import java.util.List;

public class WordImageView extends ImageView {
    public interface WordListenner {
        void onWord(List<Point> listPointWordReceive);
    }

    private final List<float[]> taps = new ArrayList<float[]>();
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private int wordCount;
    private boolean locked = true;
    private WordListenner wordListenner;

    public WordImageView(Context context) {
        this(context, null);
    }

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
        setAdjustViewBounds(true);
        circlePaint.setColor(Color.parseColor("#1991FA"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setWordListenner(WordListenner listener) {
        this.wordListenner = listener;
    }

    /** Shows a new picture that takes wordCount taps; earlier taps are cleared. */
    public void setUp(Bitmap bitmap, int wordCount) {
        this.bitmap = bitmap;
        this.wordCount = wordCount;
        setImageBitmap(bitmap);
        reset();
    }

    /** Clears the taps and takes new ones (if a picture is shown). */
    public void reset() {
        taps.clear();
        locked = bitmap == null || wordCount <= 0;
        invalidate();
    }

    /** Takes no more taps until the next reset. */
    public void lock() {
        locked = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked || getWidth() == 0 || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        taps.add(new float[]{event.getX(), event.getY()});
        invalidate();
        if (taps.size() >= wordCount) {
            locked = true;
            List<Point> points = new ArrayList<Point>();
            float scaleX = (float) bitmap.getWidth() / getWidth();
            float scaleY = (float) bitmap.getHeight() / getHeight();
            for (float[] tap : taps) {
                points.add(new Point(Math.round(tap[0] * scaleX), Math.round(tap[1] * scaleY)));
            }
            if (wordListenner != null) {
                wordListenner.onWord(points);
            }
        }
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = textPaint.getTextSize();
        for (int i = 0; i < taps.size(); i++) {
            float[] tap = taps.get(i);
            canvas.drawCircle(tap[0], tap[1], radius, circlePaint);
            canvas.drawText(String.valueOf(i + 1), tap[0], tap[1] + radius / 3, textPaint);
        }
    }
}
