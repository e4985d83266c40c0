/*
 * Turns millisecond epoch timestamps passed as strings into display text: either fixed date
 * patterns in the device's default time zone, or relative phrases that count days, hours or
 * minutes. getTimeFrom chooses among these by the gap between two timestamps. It hands gaps of 12
 * hours or less to StatusTimeToString, which measures against the device clock corrected by the
 * "offset" long stored in preferences. The fixed formatters throw NumberFormatException on
 * non-numeric input, while the relative ones catch it and return an empty string.
 */
package com.eltetix.util;

import android.util.Log;

import com.eltetix.app.ElteTixAppliction;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

    public static String timeToDataTimeString(String time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.valueOf(time));
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The output follows the device time zone, so the same millisecond value can show
        // different dates on different devices.
        return sDateFormat.format(calendar.getTime());
    }


    public static String timeToAdviserTimeString(String time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.valueOf(time));
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return sDateFormat.format(calendar.getTime());
    }
    public static String timeToDraftsTimeString(String time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.valueOf(time));
        SimpleDateFormat sDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        return sDateFormat.format(calendar.getTime());
    }


    public static String timeToTimeString(String time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.valueOf(time));
        SimpleDateFormat sDateFormat = new SimpleDateFormat("MM月dd日");
        return sDateFormat.format(calendar.getTime());
    }

    public static String TimeToString(String time) {
        String str = "";
        String day1 = "10天前";
        String month = "天前";
        String hour = "小时前";
        String minute = "分钟前";
        StringBuilder sb = new StringBuilder();
        try {
            long from = new Date().getTime();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.valueOf(time));
            Date commentTime = calendar.getTime();
            long to = commentTime.getTime();
            long time1 = from - to;
            // One elapsed span is split into units: 26 h 5 min gives days 1, hours 2 and minutes
            // 5, and the result is "1天前".
            long days = time1 / (1000 * 60 * 60 * 24);
            long hours = (time1 / (1000 * 60 * 60) - days * 24);
            long minutes = (time1 / (1000 * 60) - days * 24 * 60 - hours * 60);
            // Only the largest nonzero unit is shown; a future time gives no positive unit and
            // falls through to "刚刚".
            if (days > 0 && days < 10) {
                sb.append(days + month);
                str = sb.toString();
            } else if (days >= 10) {
                // Any gap of 10 days or more shows the same fixed "10天前" text.
                sb.append(day1);
                str = sb.toString();
            } else if (hours > 0) {
                sb.append(hours + hour);
                str = sb.toString();
            } else if (minutes > 0) {
                sb.append(minutes + minute);
                str = sb.toString();
            } else {
                sb.append("刚刚");
                str = sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String StatusTimeToString(String time) {
        String str = "";
        String day1 = "天前";
        String hour = "小时前";
        String minute = "分钟前";
        StringBuilder sb = new StringBuilder();
        try {
            // getL returns -1 when no offset is stored, which adds 1 ms to the gap; a stored 60000
            // makes a 3-minute-old time read as 2 minutes.
            long serverTime = ElteTixAppliction.getInstance().mSp.getL("offset");
            long from = new Date().getTime();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.valueOf(time));
            Date commentTime = calendar.getTime();
            long to = commentTime.getTime();
            long time1 = from - serverTime - to;
            long days = time1 / (1000 * 60 * 60 * 24);
            long hours = (time1 / (1000 * 60 * 60) - days * 24);
            long minutes = (time1 / (1000 * 60) - days * 24 * 60 - hours * 60);
            if (days > 0 && days < 10) {
                sb.append(days + day1);
                str = sb.toString();
            } else if (days >= 10) {
                // From 10 days on, the actual date and time are shown instead of a count.
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
                sb.append(sdf.format(calendar.getTime()));
                str = sb.toString();
            } else if (hours > 0) {
                sb.append(hours + hour);
                str = sb.toString();
            } else if (minutes > 0) {
                sb.append(minutes + minute);
                str = sb.toString();
            } else {
                sb.append("刚刚");
                str = sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Past 12 hours, "今天", "昨天" and "前天" follow calendar days, so 13 hours before 8:00 shows
     * "昨天". Under 12 hours, StatusTimeToString measures against the offset-adjusted device
     * clock, not fromTime.
     */
    public static String getTimeFrom(String fromTime, String toTime) {
        String str = "";
        try {
            // fromTime is expected to be the later of the two timestamps, while calDays is
            // computed with toTime first.
            long time1 = Long.valueOf(fromTime) - Long.valueOf(toTime);
            long calDays = TimeFormatUtils.calendarDaysBetween(Long.valueOf(toTime), Long.valueOf(fromTime));

            long days = time1 / (1000 * 60 * 60 * 24);
            long hours = (time1 / (1000 * 60 * 60) - days * 24);
            long minutes = (time1 / (1000 * 60) - days * 24 * 60 - hours * 60);
            long seconds = (time1 / 1000 - days * 24 * 60 * 60 - hours * 60
                    * 60 - minutes * 60);
            // The L suffix keeps the products in long arithmetic; a year in milliseconds exceeds
            // the int range.
            long year = 365L * 24 * 60 * 60 * 1000;
            long thrdday = 3L * 24 * 60 * 60 * 1000;
            long halfday = 12L * 60 * 60 * 1000;
            // The branches run from the longest gap down: a gap of 4 days gives "MM-dd", and 20
            // hours with calDays 1 gives "昨天" plus HH:mm.
            if (time1 > year) {// 大于一年
                Log.e("haha", "time = 1");
                str = timeToDataTimeString(toTime);
            } else if (time1 > thrdday) {
                Log.e("haha", "time = 2");
                str = timeToTimeString1(toTime);// MM-dd
            } else if (time1 > halfday && calDays >= 2) {
                Log.e("haha", "time = 3");
                str = "前天" + timeToTimeString2(toTime);
            } else if (time1 > halfday && calDays == 1) {
                Log.e("haha", "time = 4");
                str = "昨天" + timeToTimeString2(toTime);
            } else if (time1 > halfday) {
                Log.e("haha", "time = 5");
                str = "今天" + timeToTimeString2(toTime);
            } else {
                Log.e("haha", "time = 6");
                str = StatusTimeToString(toTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String timeToTimeString1(String time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.valueOf(time));
        SimpleDateFormat sDateFormat = new SimpleDateFormat("MM-dd");
        return sDateFormat.format(calendar.getTime());
    }

    public static String timeToTimeString2(String time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.valueOf(time));
        SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm");
        // Uses a 24-hour clock, so 3 pm shows as 15:00.
        return sDateFormat.format(calendar.getTime());
    }
}
