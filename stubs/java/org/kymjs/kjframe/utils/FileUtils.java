package org.kymjs.kjframe.utils;

import android.os.Environment;

/** Stand-in for KJFrame's file helpers: the external storage path. */
public class FileUtils {
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
