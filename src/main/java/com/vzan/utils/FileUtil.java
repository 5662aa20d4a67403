/*
 * Adds up file lengths through all subfolders, and formats a byte count in B, or in KB, MB or GB
 * with two decimals.
 */
package com.vzan.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Folder sizes and their display.
 */
public class FileUtil {

    public static long getDirSize(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        // A missing or unreadable folder counts as 0.
        if (files == null) {
            return 0;
        }
        long size = 0;
        for (File f : files) {
            size += f.isDirectory() ? getDirSize(f) : f.length();
        }
        return size;
    }

    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1048576) {
            // 1536 bytes gives 1.50KB; a count below 1024 shows as it is, for example 512B.
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1073741824) {
            return df.format(size / 1048576.0) + "MB";
        }
        return df.format(size / 1073741824.0) + "GB";
    }
}
