/*
 * Formats epoch milliseconds as year-month-day hour:minute in the device's default time zone. Each
 * call builds its own formatter, so no formatter is shared between callers.
 */
package cn.solmevia.samsungshop.utils;

import java.text.SimpleDateFormat;

public class TimeUtils {
    public static String formatTime(long time){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatter.format(time);
    }
}
