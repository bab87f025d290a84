package com.brameria.hhylyh.widget.wheel;

/**
 * The simple Array wheel adapter
 *
 * @param <T> the element type
 */
public class ArrayWhellForCallPhoneAdapter<T> implements WheelAdapter {
	
	// items
    private T items[];
    // length
    private int length;
    
    // default length
    public static final int DEFAULT_LENGTH = -1;

    /**
     * Constructor
     *
     * @param items the items
     * @param length the max items length
     */
    public ArrayWhellForCallPhoneAdapter(T items[], int length) {
        // length is not checked against items; it is only returned by getMaximumLength, where -1
        // means the default wheel width.
        this.items = items;
        this.length = length;
    }
    /**
     * Constructor with default length
     * @param items the items
     */
    public ArrayWhellForCallPhoneAdapter(T items[]) {
        this(items, DEFAULT_LENGTH);
    }
    /**
     * 这个是返回数组的长度
     *
     */
    @Override
    public int getItemsCount() {
        // The count follows the array itself, so length never limits how many items show.
        return items.length;
    }
    @Override
    public String getItem(int index) {
        // An index outside the array gives null instead of throwing.
        if (index >= 0 && index < items.length) {
            return items[index].toString();
        }
        return null;
    }
    @Override
    public int getMaximumLength() {
        return length;
    }
}
