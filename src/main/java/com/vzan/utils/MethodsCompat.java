package com.vzan.utils;

import android.content.Context;

import java.io.File;

/**
 * Framework calls by API level.
 */
public class MethodsCompat {

    public static File getExternalCacheDir(Context context) {
        // Null when shared storage is not available.
        return context.getExternalCacheDir();
    }
}
