/*
 * Turns time into strings: the current epoch milliseconds as decimal text, and a Date as
 * year-month-day digits.
 */
package com.melrovel.library.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers.
 */
public class TimeUtils {

    public static String getCurrentTimeMillis() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** yyyy-MM-dd */
    public static String getYMDTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
