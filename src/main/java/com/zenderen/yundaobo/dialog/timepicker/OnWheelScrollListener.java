package com.zenderen.yundaobo.dialog.timepicker;

/**
 * Wheel scrolled listener interface
 */
public interface OnWheelScrollListener {

    /**
     * Called when the wheel starts to scroll, paired with onScrollingFinished.
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended
     *
     * @param wheel the wheel view whose state has changed
     */
    void onScrollingFinished(WheelView wheel);

}
