/*
 * Bottom-sheet date picker with year, month and day wheels set to today. The year wheel runs from
 * the current year to 2050 and the month wheel from 1 to 12. The day wheel is rebuilt when the
 * month or year changes, so its length fits that month. A caller attaches the OK listener, calls
 * showDialog, and reads the chosen values in that listener through getSelectDate. The cancel
 * button only dismisses.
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

public class PopupDialogAlarmDateSelect
{
    private Context context;
    private PopDialog popDialog;

    private WheelView year;

    private WheelView month;

    private WheelView date;

    private Button btnOk;

    public PopupDialogAlarmDateSelect(Context context)
    {
        this.context = context;
        // init builds popDialog and every wheel, so it runs before any public method can be used.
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
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_popdialog_date_picker, null);
        // No cancel listener is passed, so a cancel by outside touch has no callback.
        popDialog = new PopDialog(context, layout, null);

        btnOk = (Button) layout.findViewById(R.id.btn_ok);

        year = (WheelView) layout.findViewById(R.id.year);
        month = (WheelView) layout.findViewById(R.id.month);
        date = (WheelView) layout.findViewById(R.id.date);

        setWheelView(year);
        setWheelView(month);
        setWheelView(date);

        final int nowYear = DateUtils.getNowYear();
        final int nowMonth = DateUtils.getNowMonth();
        final int curDate = DateUtils.getNowDate();

        // Index 0 is the current year; getSelectDate and the day listener add that offset back.
        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(nowYear, 2050);
        year.setAdapter(yearAdapter);

        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(1, 12);
        month.setAdapter(monthAdapter);

        // A change of month or year rebuilds the day wheel for that month of that year.
        OnWheelChangedListener daysListener = new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The month index +1 gives the month 1 to 12; the year is rebuilt from the same
                // offset used by getSelectDate.
                int v = DateUtils.getDaysByYearMonth(year.getCurrentItem() + DateUtils.getNowYear(), month.getCurrentItem() + 1);
                NumericWheelAdapter updateDateAdapter = new NumericWheelAdapter(1, v);
                date.setAdapter(updateDateAdapter);
                // Keeps the picked day, or the new month's last day when it is shorter.
                date.setCurrentItem(Math.min(date.getCurrentItem(), v - 1));
            }
        };
        month.addChangingListener(daysListener);
        year.addChangingListener(daysListener);
        // The first day wheel is sized for the current month, for example 30 days when it is
        // April.
        int test1 = DateUtils.getDaysByYearMonth(nowYear, nowMonth);
        NumericWheelAdapter dateAdapter = new NumericWheelAdapter(1, test1);
        date.setAdapter(dateAdapter);

        // The year starts at index 0. The month and day are converted from 1-based to 0-based
        // indices.
        year.setCurrentItem(0);
        month.setCurrentItem(nowMonth - 1);
        date.setCurrentItem(curDate - 1);
        ((Button)layout.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                popDialog.dismiss();
            }
        });
    }

    private void setWheelView(WheelView wheelView)
    {
        // Text size is 3% of the display height, computed with integer division; a height of 1920
        // gives 1920 / 100 * 3 = 57.
        wheelView.TEXT_SIZE = CommonUtility.getWindowDefaultDisplayHeight(context) / 100 * 3;
        wheelView.setCyclic(true);
        wheelView.setVerticalFadingEdgeEnabled(true);
        wheelView.setVisibleItems(5);
    }
    public static final int SELECT_YEAR = 1;
    public static final int SELECT_MONTH = 2;
    public static final int SELECT_DATE = 3;
    /**
     * Turns wheel indices back into values. For example, year index 3 gives the current year + 3,
     * and month index 0 gives 1. An unknown tag returns 0.
     */
    public int getSelectDate(int selectTag)
    {
        int returnData = 0;
        switch (selectTag)
        {
            case SELECT_YEAR:
                returnData = DateUtils.getNowYear() + year.getCurrentItem() ;
                break;
            case SELECT_MONTH:
                returnData = month.getCurrentItem() + 1;
                break;
            case SELECT_DATE:
                returnData = date.getCurrentItem() + 1;
                break;
        }
        return returnData;

    }

}
