/*
 * TextView that counts up from 0 to a target value. Callers chain withNumber and setDuration and
 * then call start, which runs a ValueAnimator and writes each frame's value as text.
 */
package com.brameria.hhylyh.widget.RiseNumber;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.DecimalFormat;

/**
 * 数字从 0 滚动增加到目标值的 TextView（保留两位小数）
 */
public class RiseNumberTextView extends AppCompatTextView {

    /**
     * Target value; it stays 0 until withNumber is called, in which case start animates from 0 to
     * 0.
     */
    private float number;
    /**
     * In milliseconds; 1500 unless setDuration changes it.
     */
    private long duration = 1500;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置目标数值
     */
    public RiseNumberTextView withNumber(float number) {
        this.number = number;
        return this;
    }

    /**
     * 设置滚动时长（毫秒）
     */
    public RiseNumberTextView setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * 开始滚动，结束时显示目标值
     */
    public void start() {
        // "##0.00" always shows two decimals and at least one integer digit, e.g. 3.5 becomes
        // "3.50"; the decimal separator follows the default locale.
        final DecimalFormat format = new DecimalFormat("##0.00");
        // Each start call creates a new animator; a negative target counts down from 0.
        ValueAnimator animator = ValueAnimator.ofFloat(0, number);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(format.format((Float) animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
