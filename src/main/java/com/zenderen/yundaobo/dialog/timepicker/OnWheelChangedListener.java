package com.zenderen.yundaobo.dialog.timepicker;

/**
 * Wheel changed listener interface
 */
public interface OnWheelChangedListener {

    /**
     * oldValue and newValue are item indexes.
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);

}
