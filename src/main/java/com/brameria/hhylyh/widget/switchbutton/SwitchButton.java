/*
 * A plain subclass of the platform Switch that adds only the two view constructors, so its
 * behavior and listeners are those of Switch.
 */
package com.brameria.hhylyh.widget.switchbutton;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.Switch;

/**
 * 开关按钮（setChecked / setOnCheckedChangeListener 同 CompoundButton）
 */
public class SwitchButton extends Switch {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
