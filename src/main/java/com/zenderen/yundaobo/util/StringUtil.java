package com.zenderen.yundaobo.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number texts for rows: counts and red-packet amounts.
 */
public class StringUtil {

    /**
     * Below 10000 as is; from 10000 in 万 with one decimal: 12345 gives "1.2万".
     */
    public static String changeDecimal(int count) {
        // Negative counts also fall here and come back unchanged.
        if (count < 10000) {
            return String.valueOf(count);
        }
        // One decimal is always kept: 10000 gives "1.0万", and 99960 gives 9.996, which rounds to
        // "10.0万".
        return new BigDecimal(count).movePointLeft(4).setScale(1, RoundingMode.HALF_UP).toPlainString() + "万";
    }

    /**
     * An amount in fen as yuan.
     */
    public static String changeYuanString(String fen) {
        return CommonUtility.priceToString(fen);
    }
}
