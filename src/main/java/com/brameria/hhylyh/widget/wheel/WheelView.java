/*
 * A wheel whose notifyChanged passes each change of the current item, with its old and new index,
 * to every registered OnWheelChangedListener in the order they were added.
 */
package com.brameria.hhylyh.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器，监听为 OnWheelChangedListener
 */
public class WheelView extends AbstractWheelView {

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        // Listeners are never removed and duplicates are kept, so one added twice is called twice
        // per change.
        changingListeners.add(listener);
    }

    @Override
    void notifyChanged(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }
}
