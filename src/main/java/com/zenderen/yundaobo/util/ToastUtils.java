/*
 * A single helper that calls Toast.makeText with LENGTH_SHORT and shows the toast at once.
 */
package com.zenderen.yundaobo.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast.
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
