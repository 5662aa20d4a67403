package com.zenderen.yundaobo.dialog.timepicker;

/**
 * The items a WheelView shows.
 */
public interface WheelAdapter {
    /**
     * The item's text, or null outside the items.
     */
    String getItem(int index);

    /**
     * Zero or less makes WheelView draw nothing and ignore setCurrentItem.
     */
    int getItemsCount();

    /**
     * The widest item's length in characters, for the wheel's width.
     */
    int getMaximumLength();
}
