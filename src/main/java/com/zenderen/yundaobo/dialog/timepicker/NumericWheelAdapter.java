/*
 * Supplies labels for a wheel from an inclusive integer range, where index 0 is minValue. A label
 * comes from the value map when one is given, otherwise from the format string, otherwise from the
 * plain decimal number. getMaximumLength gives either an explicitly set width or one derived from
 * the ends of the range.
 */
package com.zenderen.yundaobo.dialog.timepicker;

import android.util.SparseArray;

/**
 * Numeric Wheel adapter.
 */
public class NumericWheelAdapter implements WheelAdapter {

    /**
     * The default max value
     */
    public static final int DEFAULT_MAX_VALUE = 9;
    /**
     * The default min value
     */
    private static final int DEFAULT_MIN_VALUE = 0;
    public static final int FORMAT_TIME = 0;
    public static final int FORMAT_DAY = 1;
    // Values
    private int minValue;
    private int maxValue;
    private String format;
    private int formatWay = -1;
    /**
     * When set, it takes precedence over format. A value missing from the map makes getItem return
     * null.
     */
    private SparseArray<String> valueMapping;

    private int maximumLength = 0;

    public NumericWheelAdapter(int minValue, int maxValue,
                               SparseArray<String> valueMapping) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.valueMapping = valueMapping;
    }

    public NumericWheelAdapter(int minValue, int maxValue,
                               String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public NumericWheelAdapter() {
        this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    @Override
    public String getItem(int index) {
        // An index outside the range returns null. For example, with the range 1 to 12, index 11
        // gives 12.
        if (index >= 0 && index < getItemsCount()) {
            final int value = minValue + index;
            if (valueMapping != null) {
                return valueMapping.get(value);
            } else {
                // For example, a format of "%02d" with the value 5 gives "05".
                return format != null ? String.format(format, value)
                        : Integer.toString(value);
            }
        }
        return null;
    }

    public void setMaximumLength(int maximumLength) {
        this.maximumLength = maximumLength;
    }

    @Override
    public int getItemsCount() {
        // Counts both ends, so the range 1 to 12 gives 12 items.
        return maxValue - minValue + 1;
    }

    @Override
    public int getMaximumLength() {
        // Any nonzero value set through setMaximumLength overrides the derived width.
        if (maximumLength != 0) {
            return maximumLength;
        }
        // The width uses the digits of the larger absolute end, plus one for a minus sign. For
        // example, -5 to 12 gives 2 + 1 = 3. Labels from the map or the format are not measured.
        int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
        int maxLen = Integer.toString(max).length();
        if (minValue < 0) {
            maxLen++;
        }
        return maxLen;
    }
}
