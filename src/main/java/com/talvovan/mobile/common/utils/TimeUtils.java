/*
 * Formats millisecond durations as clock strings and timestamps as dates. It uses one shared
 * SimpleDateFormat and date patterns loaded from resources when the class is first used.
 */
package com.talvovan.mobile.common.utils;

import com.evrebex.maxhub.screenshare.mobile.R;
import com.evrebex.maxhub.screensharesdk.ScreenShare;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    private static final String[] dateFormatArray = ScreenShare.getInstance().getContext().getResources()
            .getStringArray(R.array.date_format_array);
    private static volatile SimpleDateFormat sDateFormat = new SimpleDateFormat();

    public static String padZero(long time) {
        return time >= 10 ? Long.toString(time) : "0" + time;
    }

    /**
     * Hours wrap at 24. E.g. 3725000 ms gives 01:02:05 with "time_long_type" and 1:02:05
     * otherwise. The short form drops zero hours, so 125000 ms gives 02:05.
     */
    public static String formatDuration(long duration, String enumTime) {
        long s = duration / 1000;
        long second = s % 60;
        long m = s / 60;
        long minute = m % 60;
        long h = m / 60;
        long hour = h % 24;

        if (enumTime.equals("time_long_type")) {
            return padZero(hour) + ":" + padZero(minute) + ":" + padZero(second);
        } else {
            if(hour > 0){
                return hour + ":" + padZero(minute) + ":" + padZero(second);
            }else{
                return padZero(minute) + ":" + padZero(second);
            }
        }
    }

    /**
     * Synchronized because applyPattern mutates the shared SimpleDateFormat, which is not
     * thread-safe.
     */
    public static synchronized String formatDate(long time, String format) {
        sDateFormat.applyPattern(format);
        return sDateFormat.format(new Date(time));
    }

    public static String formatDefaultDate(long time) {
        return formatDate(time, dateFormatArray[4]);
    }
}
