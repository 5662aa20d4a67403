/*
 * Shows any layout as a full-width dialog at the bottom of the screen. It hides the soft keyboard
 * and cancels on an outside touch. show and dismiss forward to the wrapped Dialog.
 */
package com.zenderen.yundaobo.dialog.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zenderen.yundaobo.R;

public class PopDialog
{
    private Dialog dlg;
    private DialogInterface.OnCancelListener cancelListener;

    public PopDialog(Context context, View layout, DialogInterface.OnCancelListener cancelListener)
    {
        dlg = new Dialog(context, R.style.BottomViewTheme);
        // A very large minimum width makes the layout stretch across the window's full width.
        layout.setMinimumWidth(10000);
        // Must be assigned before init, which reads it when it wires the cancel handler.
        this.cancelListener = cancelListener;
        init(layout);
    }

    public void show()
    {
        dlg.show();
    }

    public void dismiss()
    {
        dlg.dismiss();
    }

    private void init(View layout)
    {
        Window window = dlg.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = -1000;
        wl.gravity = Gravity.BOTTOM;
        // Pushes the changed attributes, including the bottom gravity, to the window.
        dlg.onWindowAttributesChanged(wl);
        dlg.setCanceledOnTouchOutside(true);
        if (cancelListener != null)
        {
            dlg.setOnCancelListener(cancelListener);
        }
        // The content is set last, after the window settings.
        dlg.setContentView(layout);
    }
}
