/*
 * Deletes everything inside a folder but keeps the folder itself, for the databases folder, the
 * internal cache or any given folder.
 */
package com.vzan.geetionlib.cache;

import android.content.Context;

import java.io.File;

/**
 * Empties the app's databases and cache folders.
 */
public class DataCleanManager {

    public static void cleanDatabases(Context context) {
        // Any database name's path has the databases folder as its parent, so only the parent is
        // used.
        deleteContents(context.getDatabasePath("x").getParentFile());
    }

    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    public static void cleanCustomCache(File dir) {
        deleteContents(dir);
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Children are emptied first, because File.delete does not remove a folder that still
            // has contents.
            deleteContents(f);
            f.delete();
        }
    }
}
