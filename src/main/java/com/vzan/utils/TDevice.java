/*
 * Reads the app's version name and code from its own package info, using the context passed to
 * init, so init must run first.
 */
package com.vzan.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's version, read from the PackageManager.
 */
public class TDevice {
    private static Context sContext;

    public static void init(Context app) {
        sContext = app;
    }

    /**
     * Flags 0 asks for the basic package info only.
     */
    private static PackageInfo info() throws PackageManager.NameNotFoundException {
        return sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0);
    }

    public static String getVersionName() {
        try {
            return info().versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getVersionCode() {
        try {
            return info().versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
