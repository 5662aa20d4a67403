/*
 * Bottom-sheet time picker with hour and minute wheels, set to the current time when it is built.
 * A caller attaches the OK listener, calls showDialog, and reads the chosen values in that
 * listener through getSelectTime. The cancel button only dismisses.
 */
package com.zenderen.yundaobo.dialog.timepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.vzan.utils.DateUtils;
import com.zenderen.yundaobo.R;
import com.zenderen.yundaobo.util.CommonUtility;

/**
 * Hour and minute picker; values are the index.
 */
public class PopupDialogAlarmTimeSelect
{
    private Context context;
    private PopDialog popDialog;

    private WheelView minute;

    private WheelView hour;

    private Button btnOk;

    public PopupDialogAlarmTimeSelect(Context context)
    {
        this.context = context;
        // Everything the public methods use is created here, so the object is ready once the
        // constructor returns.
        init();
    }

    public void setOnOkClickListener(View.OnClickListener listener)
    {
        btnOk.setOnClickListener(listener);
    }


    public void showDialog()
    {
        popDialog.show();
    }

    public void dismiss()
    {
        popDialog.dismiss();
    }


    private void init()
    {
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_popdialog_time_picker, null);
        // No cancel listener is passed, so a cancel by outside touch has no callback.
        popDialog = new PopDialog(context, layout, null);

        btnOk = (Button) layout.findViewById(R.id.btn_ok);

        hour = (WheelView) layout.findViewById(R.id.hour_picker);
        minute = (WheelView) layout.findViewById(R.id.minute_picker);

        setWheelView(hour);
        setWheelView(minute);

        // Read only once at construction, so a dialog shown again later starts from the time it
        // was built, not the time it is shown.
        final int nowHour = DateUtils.getNowHour();
        final int nowMinute = DateUtils.getNowMinute();

        // Ranges start at 0, so the index is the hour or minute itself.
        NumericWheelAdapter hourAdapter = new NumericWheelAdapter(0, 23);
        hour.setAdapter(hourAdapter);
        hour.setCurrentItem(nowHour);

        // The range 0 to 59 has 60 items, and index 59 is the minute 59.
        NumericWheelAdapter minuteAdapter = new NumericWheelAdapter(0, 59);
        minute.setAdapter(minuteAdapter);
        minute.setCurrentItem(nowMinute);

        ((Button)layout.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Closes the dialog without changing either wheel.
                popDialog.dismiss();
            }
        });
    }

    private void setWheelView(WheelView wheelView)
    {
        // Gives the same wheel settings as the date picker; a display height of 1280 gives 1280 /
        // 100 * 3 = 36.
        wheelView.TEXT_SIZE = CommonUtility.getWindowDefaultDisplayHeight(context) / 100 * 3;
        wheelView.setCyclic(true);
        wheelView.setVerticalFadingEdgeEnabled(true);
        wheelView.setVisibleItems(5);
    }
    public static final int SELECT_HOUR = 1;
    public static final int SELECT_MINUTE = 2;
    /**
     * Returns the wheel index itself. An unknown tag returns 0, the same value as hour 0 or minute
     * 0.
     */
    public int getSelectTime(int selectTag)
    {
        int returnData = 0;
        switch (selectTag)
        {
            case SELECT_HOUR:
                returnData = hour.getCurrentItem();
                break;
            case SELECT_MINUTE:
                returnData = minute.getCurrentItem();
                break;
        }
        return returnData;
    }

}
