/*
 * Callback that receives a DateWheelView together with an old and a new int value.
 */
package com.brameria.hhylyh.widget.wheel;

public interface OnDateWheelChangedListener {


    void onChanged(DateWheelView wheel, int oldValue, int newValue);

}
