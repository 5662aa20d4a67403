package com.zenderen.yundaobo.dialog.timepicker;

import static com.zenderen.yundaobo.dialog.timepicker.PopupDialogAlarmDateSelect.*;
import static java.util.Calendar.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.util.SparseArray;
import android.view.MotionEvent;
import com.zenderen.yundaobo.R;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

/** The date and time pickers and their wheels' numbers. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    Activity a = Robolectric.buildActivity(Activity.class).setup().get();

    static WheelView w(int id) {
        return (WheelView) ShadowDialog.getLatestDialog().findViewById(id);
    }

    static void drag(int id, int start, int rows) {
        WheelView w = w(id);
        w.setCurrentItem(start);
        int y = rows * 2 * Math.max(w.TEXT_SIZE, 16);
        for (int e : new int[]{0, 2, 1}) w.dispatchTouchEvent(MotionEvent.obtain(0, 0, e, 5, e == 0 ? 0 : y, 0));
    }

    static int days() {
        return w(R.id.date).getAdapter().getItemsCount();
    }

    List<Integer> date(PopupDialogAlarmDateSelect d) {
        return List.of(d.getSelectDate(SELECT_YEAR), d.getSelectDate(SELECT_MONTH), d.getSelectDate(SELECT_DATE), d.getSelectDate(9));
    }

    @Test
    public void pickers() {
        Calendar c = getInstance();
        List<Object> ok = new ArrayList<>();
        var d = new PopupDialogAlarmDateSelect(a);
        d.setOnOkClickListener(v -> ok.add(v));
        d.showDialog();
        assertEquals(List.of(c.get(YEAR), c.get(MONTH) + 1, c.get(DAY_OF_MONTH), 0), date(d));
        assertEquals(c.getActualMaximum(DAY_OF_MONTH), days());
        drag(R.id.year, 0, -1);
        drag(R.id.month, 0, -1);
        drag(R.id.date, 0, 2);
        assertEquals(List.of(c.get(YEAR) + 1, 2, days() - 1, 0), date(d));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(1, ok.size());
        var t = new PopupDialogAlarmTimeSelect(a);
        t.showDialog();
        drag(R.id.hour_picker, 0, -2);
        drag(R.id.minute_picker, 29, 1);
        assertEquals(List.of(3, 29, 0), List.of(t.getSelectTime(1), t.getSelectTime(2), t.getSelectTime(3)));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void monthSetsDayCount() {
        new PopupDialogAlarmDateSelect(a).showDialog();
        int k = (4 - getInstance().get(YEAR) % 4) % 4;
        int[] months = {2, 1, 3, 0, 1}, counts = {31, 29, 30, 31, 28};
        for (int i = 0; i < 5; i++) {
            w(R.id.year).setCurrentItem(k + i / 3);
            w(R.id.month).setCurrentItem(months[i]);
            assertEquals(counts[i], days());
        }
    }

    @Test
    public void numericAdapter() {
        var map = new SparseArray<String>();
        map.put(1, "一");
        NumericWheelAdapter f = new NumericWheelAdapter(1, 12, "%02d"), m = new NumericWheelAdapter(1, 2, map), n = new NumericWheelAdapter(-15, 9);
        assertEquals(Arrays.asList("05", "一", "-15", "9", null, null, null), Arrays.asList(f.getItem(4), m.getItem(0), n.getItem(0), n.getItem(24), f.getItem(12), f.getItem(-1), m.getItem(1)));
        assertEquals(List.of(2, 3, 1), List.of(f.getMaximumLength(), n.getMaximumLength(), new NumericWheelAdapter().getMaximumLength()));
        n.setMaximumLength(7);
        assertEquals(7, n.getMaximumLength());
    }
}
