/*
 * Wraps the whole text in a SpannableString with an absolute size span and a colour span.
 * Analytictext only takes the Resources from a Context first.
 */
package com.zenderen.yundaobo.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Styles chat texts: the whole text in one size (sp) and colour.
 */
public class InputHelper {

    public static SpannableString changeTextSizeAndColor(Resources res, int sp, int colorRes, String text) {
        SpannableString span = new SpannableString(text);
        // The true argument makes the size count in sp. EXCLUSIVE_EXCLUSIVE keeps characters added
        // at either end outside both spans.
        span.setSpan(new AbsoluteSizeSpan(sp, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(res.getColor(colorRes)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static SpannableString Analytictext(Context context, String text, int sp, int colorRes) {
        return changeTextSizeAndColor(context.getResources(), sp, colorRes, text);
    }
}
