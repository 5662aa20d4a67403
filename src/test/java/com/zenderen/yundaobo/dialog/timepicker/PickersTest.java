/*
 * Opens the alarm date and time picker dialogs in Robolectric, moves their wheels with synthetic
 * touch drags and reads back the selected values. It also checks how the day wheel's length
 * follows the chosen year and month. Wheels are looked up in the most recently shown dialog, so
 * each helper acts on whichever dialog was opened last. The NumericWheelAdapter test covers item
 * formatting, mapping, range limits and the width the adapter reports.
 */
package com.zenderen.yundaobo.dialog.timepicker;

import static com.zenderen.yundaobo.dialog.timepicker.PopupDialogAlarmDateSelect.SELECT_DATE;
import static com.zenderen.yundaobo.dialog.timepicker.PopupDialogAlarmDateSelect.SELECT_MONTH;
import static com.zenderen.yundaobo.dialog.timepicker.PopupDialogAlarmDateSelect.SELECT_YEAR;
import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.YEAR;
import static java.util.Calendar.getInstance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.util.SparseArray;
import android.view.MotionEvent;

import com.zenderen.yundaobo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The date and time pickers and their wheels' numbers. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    static WheelView wheel(int id) {
        return (WheelView) ShadowDialog.getLatestDialog().findViewById(id);
    }

    static void drag(int id, int start, int rows) {
        WheelView wheel = wheel(id);
        wheel.setCurrentItem(start);
        // One row is taken as twice the text size, with 16 pixels as a floor. A negative row count
        // drags the finger upward and moves the wheel forward, so drag(year, 0, -1) ends on next
        // year.
        int distance = rows * 2 * Math.max(wheel.TEXT_SIZE, 16);
        // Action codes 0, 2 and 1 are down, move and up; the down sits at y 0 and the move and up
        // at the full distance.
        for (int action : new int[]{0, 2, 1}) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, action == 0 ? 0 : distance, 0));
        }
    }

    static int days() {
        return wheel(R.id.date).getAdapter().getItemsCount();
    }

    List<Integer> date(PopupDialogAlarmDateSelect dialog) {
        // Type 9 is none of the three selectors and reads as 0 in these assertions.
        return List.of(dialog.getSelectDate(SELECT_YEAR), dialog.getSelectDate(SELECT_MONTH), dialog.getSelectDate(SELECT_DATE), dialog.getSelectDate(9));
    }

    @Test
    public void pickers() {
        Calendar calendar = getInstance();
        List<Object> okClicks = new ArrayList<>();
        PopupDialogAlarmDateSelect dateDialog = new PopupDialogAlarmDateSelect(activity);
        dateDialog.setOnOkClickListener(v -> okClicks.add(v));
        dateDialog.showDialog();
        assertEquals(List.of(calendar.get(YEAR), calendar.get(MONTH) + 1, calendar.get(DAY_OF_MONTH), 0), date(dateDialog));
        // The day wheel opens with as many items as the current month has days.
        assertEquals(calendar.getActualMaximum(DAY_OF_MONTH), days());
        drag(R.id.year, 0, -1);
        drag(R.id.month, 0, -1);
        drag(R.id.date, 0, 2);
        // From the first day, dragging two rows the other way lands on February's second-to-last
        // day, so the day wheel wraps around. days() is read after the month has changed to
        // February of next year.
        assertEquals(List.of(calendar.get(YEAR) + 1, 2, days() - 1, 0), date(dateDialog));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(1, okClicks.size());
        PopupDialogAlarmTimeSelect timeDialog = new PopupDialogAlarmTimeSelect(activity);
        timeDialog.showDialog();
        drag(R.id.hour_picker, 0, -2);
        drag(R.id.minute_picker, 1, 1);
        // The hour moves from 0 to 2, and the minute moves from item 1 back to 0.
        assertEquals(List.of(2, 0, 0), List.of(timeDialog.getSelectTime(1), timeDialog.getSelectTime(2), timeDialog.getSelectTime(3)));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void monthSetsDayCount() {
        new PopupDialogAlarmDateSelect(activity).showDialog();
        // Number of wheel items from the current year to the next year divisible by four; a year
        // with remainder 3 gives (4 - 3) % 4 = 1, one item ahead.
        int leapYearOffset = (4 - getInstance().get(YEAR) % 4) % 4;
        // Month items are zero-based. Indices 2, 1 and 3 in the leap year give March, February and
        // April, and then 0 and 1 in the year after give January and a 28-day February.
        int[] months = {2, 1, 3, 0, 1};
        int[] counts = {31, 29, 30, 31, 28};
        for (int i = 0; i < 5; i++) {
            wheel(R.id.year).setCurrentItem(leapYearOffset + i / 3);
            wheel(R.id.month).setCurrentItem(months[i]);
            assertEquals(counts[i], days());
        }
    }

    @Test
    public void numericAdapter() {
        SparseArray<String> map = new SparseArray<>();
        map.put(1, "一");
        NumericWheelAdapter formatted = new NumericWheelAdapter(1, 12, "%02d");
        NumericWheelAdapter mapped = new NumericWheelAdapter(1, 2, map);
        NumericWheelAdapter signed = new NumericWheelAdapter(-15, 9);
        // Item 4 of 1..12 is 5, padded to "05". Value 2 has no entry in the map, and indices 12
        // and -1 fall outside the range, so all three give null. The range -15..9 has 25 items,
        // with the last at index 24.
        assertEquals(Arrays.asList("05", "一", "-15", "9", null, null, null), Arrays.asList(formatted.getItem(4), mapped.getItem(0), signed.getItem(0), signed.getItem(24), formatted.getItem(12), formatted.getItem(-1), mapped.getItem(1)));
        // Widths come from the longest formatted item: two digits for the padded months, three
        // characters for "-15", and 1 for the default adapter.
        assertEquals(List.of(2, 3, 1), List.of(formatted.getMaximumLength(), signed.getMaximumLength(), new NumericWheelAdapter().getMaximumLength()));
        signed.setMaximumLength(7);
        assertEquals(7, signed.getMaximumLength());
    }
}
