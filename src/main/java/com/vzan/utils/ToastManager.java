/*
 * Shows short toasts through the context stored by init, so init must run before show.
 */
package com.vzan.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts on the application context.
 */
public class ToastManager {
    private static Context sContext;

    public static void init(Context app) {
        sContext = app;
    }

    public static void show(String msg) {
        Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
    }
}
