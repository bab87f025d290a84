/*
 * Callback that receives a VIPWheelView together with an old and a new int value.
 */
package com.brameria.hhylyh.widget.wheel;

public interface OnVIPWheelChangedListener {


    void onChanged(VIPWheelView wheel, int oldValue, int newValue);

}
