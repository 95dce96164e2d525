package com.as.common.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Financial period dates; the financial year starts on 1 April.
 */
public class FlatFormateLongDate {

    private static final FlatFormateLongDate INSTANCE = new FlatFormateLongDate();

    public static FlatFormateLongDate getInstance() {
        return INSTANCE;
    }

    /**
     * Returns 1 April of the financial year that contains the date.
     */
    public static Date getPeriodStartDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(DateUtil.convert(date));
        int year = cal.get(Calendar.YEAR);
        // January to March belong to the year that began the previous April, so a February date
        // gives 1 April of the year before.
        if (cal.get(Calendar.MONTH) < Calendar.APRIL) {
            year--;
        }
        // The time is already cleared, so the result is midnight of 1 April.
        cal.set(year, Calendar.APRIL, 1);
        return cal.getTime();
    }
}
