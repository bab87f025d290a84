/*
 * A wheel whose notifyChanged passes each change of the current item, with its old and new index,
 * to every registered OnDateWheelChangedListener in the order they were added.
 */
package com.brameria.hhylyh.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 单列滚轮选择器，监听为 OnDateWheelChangedListener
 */
public class DateWheelView extends AbstractWheelView {

    private final List<OnDateWheelChangedListener> changingListeners = new ArrayList<OnDateWheelChangedListener>();

    public DateWheelView(Context context) {
        this(context, null);
    }

    public DateWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addChangingListener(OnDateWheelChangedListener listener) {
        // Listeners are never removed and duplicates are kept, so one added twice is called twice
        // per change.
        changingListeners.add(listener);
    }

    @Override
    void notifyChanged(int oldValue, int newValue) {
        for (OnDateWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }
}
