/*
 * Turns times into display text: getShortTime picks a shorter Chinese-locale pattern the nearer a
 * timestamp falls to today, and secondToTime renders a non-negative second count as zero-padded
 * clock text.
 */
package com.ralrevex.kxqd.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class KxDateUtils {
    /**
     * Compares year, month and day against the current clock in the default time zone, then builds
     * a new formatter for the chosen pattern on each call.
     */
    public static String getShortTime(long time) {
        Calendar currentTime = Calendar.getInstance();
        Calendar targetTime = Calendar.getInstance();
        targetTime.setTimeInMillis(time);
        String format;
        // Same calendar day shows only the time, same year adds month and day, and any other year
        // adds the year too.
        if (currentTime.get(Calendar.YEAR) == targetTime.get(Calendar.YEAR)
                && currentTime.get(Calendar.MONTH) == targetTime.get(Calendar.MONTH)
                && currentTime.get(Calendar.DAY_OF_MONTH) == targetTime.get(Calendar.DAY_OF_MONTH)) {
            format = "ah:mm";
        } else if (currentTime.get(Calendar.YEAR) == targetTime.get(Calendar.YEAR)) {
            format = "MM月dd日 ah:mm";
        } else {
            format = "yyyy年MM月dd日 ah:mm";
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(time));
    }


    /**
     * 将秒数转换为时间字符串，{@code seconds}小于0时抛出异常。
     *
     * @param seconds 要转换的秒数。
     * @return 时间格式{@code "HH:MM:SS"}，不足一小时时为{@code "MM:SS"}
     * @throws IllegalArgumentException
     */
    public static String secondToTime(long seconds) {
        if (seconds < 0) {
            throw new IllegalArgumentException("Seconds must be a positive number!");
        }
        // Worked example: 3725 gives hour 1, remainder 125, minute 2, second 5, so the result is
        // 01:02:05, while 59 gives 00:59.
        long hour = seconds / 3600;
        long middle = seconds % 3600;
        long minute = middle / 60;
        long second = middle % 60;
        StringBuilder sb = new StringBuilder();
        // Hours are left out entirely below one hour and only padded up to two digits, so 360000
        // seconds prints 100:00:00.
        if (hour > 0) {
            if (hour < 10) {
                sb.append("0");
            }
            sb.append(hour);
            sb.append(":");
        }
        if (minute < 10) {
            sb.append("0");
        }
        sb.append(minute);
        sb.append(":");
        if (second < 10) {
            sb.append("0");
        }
        sb.append(second);
        return sb.toString();
    }
}
