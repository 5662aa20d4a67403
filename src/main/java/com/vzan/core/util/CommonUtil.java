/*
 * Converts dp to whole pixels, rounding to the nearest: 15 dp at density 1.5 gives 22.5 + 0.5, so
 * 23.
 */
package com.vzan.core.util;

import android.content.Context;

/**
 * Unit conversions.
 */
public class CommonUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
