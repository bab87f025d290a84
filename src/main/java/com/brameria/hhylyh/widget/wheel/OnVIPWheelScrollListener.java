package com.brameria.hhylyh.widget.wheel;

/**
 * Wheel scrolled listener interface.
 */
public interface OnVIPWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(VIPWheelView wheel);
    
    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(VIPWheelView wheel);
}
