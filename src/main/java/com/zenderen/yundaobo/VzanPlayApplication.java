/*
 * Gives ToastManager and TDevice the application context at start-up, before any screen can call
 * them.
 */
package com.zenderen.yundaobo;

import android.app.Application;
import android.os.Build;

import com.vzan.utils.TDevice;
import com.vzan.utils.ToastManager;

/**
 * The application: hands the utils their context.
 */
public class VzanPlayApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ToastManager.init(this);
        TDevice.init(this);
    }

    public static boolean isMethodsCompat(int versionCode) {
        // True when the device's API level is at least the given one.
        return Build.VERSION.SDK_INT >= versionCode;
    }
}
