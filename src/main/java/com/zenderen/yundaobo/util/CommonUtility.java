package com.zenderen.yundaobo.util;

import android.content.Context;

import com.vzan.core.util.CommonUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Price and screen helpers for rows and pickers.
 */
public class CommonUtility {

    /**
     * A price in fen as yuan with two decimals: "1990" gives "19.90".
     */
    public static String priceToString(String fen) {
        // toPlainString keeps exponent notation out of the text, and a non-numeric or empty string
        // throws NumberFormatException. "1990.5" gives 19.905, rounded half up to "19.91".
        return new BigDecimal(fen).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static int dip2px(Context context, float dp) {
        return CommonUtil.dip2px(context, dp);
    }

    /**
     * These are the display's pixels, which may differ from the space a window gets.
     */
    public static int getWindowDefaultDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
