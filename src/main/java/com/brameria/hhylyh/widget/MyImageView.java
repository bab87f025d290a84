/*
 * AppCompatImageView subclass that adds no behavior; the two constructors cover creation in code
 * and from XML layouts.
 */
package com.brameria.hhylyh.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 患者详情里的图片控件
 */
public class MyImageView extends AppCompatImageView {

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
