package com.brameria.hhylyh.widget.wheel;

/**
 * The simple Array wheel adapter (same as ArrayWhellForCallPhoneAdapter)
 *
 * @param <T> the element type
 */
public class ArrayWheelAdapter<T> extends ArrayWhellForCallPhoneAdapter<T> {

    public ArrayWheelAdapter(T items[], int length) {
        super(items, length);
    }

    public ArrayWheelAdapter(T items[]) {
        super(items);
    }
}
