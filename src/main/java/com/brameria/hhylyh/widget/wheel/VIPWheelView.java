/*
 * A wheel whose notifyChanged passes each change of the current item, with its old and new index,
 * to every registered OnVIPWheelChangedListener in the order they were added.
 */
package com.brameria.hhylyh.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器（年/月/日、地址等多列联动），监听为 OnVIPWheelChangedListener
 */
public class VIPWheelView extends AbstractWheelView {

    private final List<OnVIPWheelChangedListener> changingListeners = new ArrayList<OnVIPWheelChangedListener>();

    public VIPWheelView(Context context) {
        this(context, null);
    }

    public VIPWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addChangingListener(OnVIPWheelChangedListener listener) {
        // Listeners are never removed and duplicates are kept, so one added twice is called twice
        // per change.
        changingListeners.add(listener);
    }

    @Override
    void notifyChanged(int oldValue, int newValue) {
        for (OnVIPWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }
}
