/*
 * Builds a confirm/cancel dialog in which the confirm button runs the given listener and cancel
 * only closes the dialog; the caller still has to call show on the builder.
 */
package com.vzan.geetionlib.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builders for common dialogs.
 */
public class DialogHelp {

    public static AlertDialog.Builder getConfirmDialog(Context context, String message, DialogInterface.OnClickListener onOkClickListener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", onOkClickListener)
                .setNegativeButton("取消", null);
    }
}
