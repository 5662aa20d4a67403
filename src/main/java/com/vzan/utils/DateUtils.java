/*
 * Reads the current year, month, day, hour and minute, each from a fresh Calendar, and counts the
 * days in a given month.
 */
package com.vzan.utils;

import java.util.Calendar;

/**
 * Today's date and time parts; months count from 1.
 */
public class DateUtils {

    private static int now(int field) {
        return Calendar.getInstance().get(field);
    }

    public static int getNowYear() {
        return now(Calendar.YEAR);
    }

    public static int getNowMonth() {
        return now(Calendar.MONTH) + 1;
    }

    public static int getNowDate() {
        return now(Calendar.DAY_OF_MONTH);
    }

    public static int getNowHour() {
        return now(Calendar.HOUR_OF_DAY);
    }

    public static int getNowMinute() {
        return now(Calendar.MINUTE);
    }

    /** Days in the month (1-12) of the year. */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear drops the current time so only the set fields count. Calendar months start at 0,
        // hence month - 1; February of a leap year gives 29.
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
