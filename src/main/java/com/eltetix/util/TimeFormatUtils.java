/*
 * Turns epoch-millisecond timestamps, given as decimal strings, into display text.
 * formatRelativeTime and formatSmartTime pick a form by elapsed time: a full date beyond 365 days,
 * month-day beyond 3 days, then shorter forms. formatRelativeTime adds day labels with clock time
 * past 12 hours and otherwise, like formatSmartTime, hands off to formatTimeAgo. formatTimeAgo
 * compares against the device clock minus a stored "offset". formatSmartTime compares against the
 * device clock plus a stored "timeDifference". Parse failures are caught and give "", except in
 * the three plain formatters, which let them propagate.
 */
package com.eltetix.util;

import com.eltetix.app.ElteTixAppliction;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeFormatUtils {

    /**
     * 距今的相对时间（天前、小时前、分钟前、刚刚）
     */
    public static String formatTimeAgo(String paramString) {
        StringBuilder localStringBuilder = new StringBuilder();
        try {
            long difference_time = ElteTixAppliction.getInstance().utilHelper.getLong("offset");
            Calendar systemCalendar = Calendar.getInstance();
            Date dt = systemCalendar.getTime();

            Calendar localCalendar2 = Calendar.getInstance();
            localCalendar2.setTimeInMillis(Long.valueOf(paramString));
            Date d1 = localCalendar2.getTime();

            long diff;
            long days;
            long hours;
            long minutes;
            // The stored offset is subtracted from the device clock before the difference is
            // taken.
            diff = dt.getTime() - difference_time - d1.getTime();//这样得到的差值是毫秒级别
            days = diff / (1000 * 60 * 60 * 24);
            hours = diff / (1000 * 3600) - days * 24;
            // Example: a diff of 90,061,000 ms gives days 1, hours 25-24=1, and minutes
            // 1501-1440-60=1, which produces "1天前".
            minutes = diff / (1000 * 60) - days * 24 * 60 - hours * 60;

            // Order matters. 1 to 9 days shows a day count, and 10 or more shows MM-dd HH:mm.
            // Otherwise hours, then minutes, and last 刚刚. A future timestamp also ends in 刚刚,
            // because every part is then 0 or negative.
            if ((days > 0) && (days < 10)) {
                localStringBuilder.append(days + "天前");
            } else if (days >= 10) {
                // SimpleDateFormat uses the device's default time zone and locale.
                localStringBuilder.append(new SimpleDateFormat("MM-dd HH:mm").format(localCalendar2.getTime()));
            } else if (hours > 0) {
                localStringBuilder.append(hours + "小时前");
            } else if (minutes > 0) {
                localStringBuilder.append(minutes + "分钟前");
            } else {
                localStringBuilder.append("刚刚");
            }
            return localStringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 按距今时长选择日期或相对时间格式
     */
    public static String formatSmartTime(String paramString) {
        long second = 0, minute = 0, hour = 0, day = 0;
        String currentTime = System.currentTimeMillis() + ElteTixAppliction.getInstance().utilHelper.getLong("timeDifference") + "";

        try {
            Long paras = Long.valueOf(paramString);
            long diff = Long.valueOf(currentTime) - Long.valueOf(paras);

            day = diff / (1000 * 60 * 60 * 24);
            hour = diff / (1000 * 60 * 60);
            minute = diff / (1000 * 60);
            second = diff / (1000);

            // 31,536,000,000 ms is 365 × 86,400,000.
            if (diff > 31536000000l) {
                return formatDate(paramString);//大于1年前
            }
            else if ((diff > 3 * 86400000) && (diff < 86400000 * 10)) {
                return formatMonthDay(paramString);
            } else if (diff >= 86400000 * 10) {
                return formatMonthDay(paramString);
            } else {
                // formatTimeAgo recomputes the difference with its own offset rather than
                // timeDifference.
                return formatTimeAgo(paramString);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 格式化日期
     */
    public static String formatDate(String paramString) {
        Calendar localCalendar = Calendar.getInstance();
        localCalendar.setTimeInMillis(Long.valueOf(paramString).longValue());
        return new SimpleDateFormat("yyyy-MM-dd").format(localCalendar.getTime());
    }

    /**
     * 格式化月日
     */
    public static String formatMonthDay(String paramString) {
        Calendar localCalendar = Calendar.getInstance();
        localCalendar.setTimeInMillis(Long.valueOf(paramString).longValue());
        return new SimpleDateFormat("MM-dd").format(localCalendar.getTime());
    }

    /**
     * 格式化时分
     */
    public static String formatClockTime(String paramString) {
        Calendar localCalendar = Calendar.getInstance();
        localCalendar.setTimeInMillis(Long.valueOf(paramString).longValue());
        return new SimpleDateFormat("HH:mm").format(localCalendar.getTime());
    }

    /**
     * 格式化关系时间
     */
    public static String formatRelativeTime(String now, String paramString) {
        try {
            Long paras = Long.valueOf(paramString);
			// now is supplied by the caller in epoch milliseconds, so this difference uses no
			// stored offset.
			long diff =Long.valueOf(now) - Long.valueOf(paras);

            long day = diff / (1000 * 60 * 60 * 24);
            long hour = diff / (1000 * 60 * 60);
            long minute = diff / (1000 * 60);
            long second = diff / (1000);
            long calDays = calendarDaysBetween(paras, Long.valueOf(now));

            if (diff > 31536000000l) {
                return formatDate(paramString);//大于1年前
            } else
            if ((diff > 3*86400000) && (diff < 86400000 *10)) {
                return formatMonthDay(paramString);
            }else  if (diff >=  86400000 * 10) {
                return formatMonthDay(paramString);
            }else if (diff > 43200000 && calDays >= 2) {
                return "前天" + formatClockTime(paramString);
            } else if (diff > 43200000 && calDays == 1) {
                return "昨天" + formatClockTime(paramString);
            } else if (diff >43200000) {
                return "今天" + formatClockTime(paramString);
            } else {
                    // Spans of 12 hours or less go to formatTimeAgo, which measures against the
                    // adjusted device clock, not now.
                    return formatTimeAgo(paramString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    static long calendarDaysBetween(long from, long to) {
        // Rounding absorbs 23- or 25-hour days around daylight-saving changes.
        return Math.round((startOfDay(to) - startOfDay(from)) / 86400000.0);
    }

    /**
     * Midnight at the start of the local day in the default time zone.
     */
    private static long startOfDay(long millis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }
}
