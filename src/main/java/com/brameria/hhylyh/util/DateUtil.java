/*
 * Date and time helpers built on SimpleDateFormat with Locale.CHINA. Most methods create a new
 * formatter per call, and parse failures give 0, "" or the input back, except getTimestamp and the
 * parseOrThrow-based methods, which throw. The two public static formatters are shared, so
 * parseDate and getCurrentDate lock on the instance passed in. The class also holds the logged-in
 * and auth check that gates restricted views.
 */
package com.brameria.hhylyh.util;

import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期时间工具
 */
public class DateUtil {

    /**
     * SimpleDateFormat is not thread-safe, which is why parseDate and getCurrentDate lock on the
     * instance passed in. Direct use of these fields elsewhere does not get that lock.
     */
    public static final SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat yyyy_MM_dd_HHmmss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /** 认证通过的状态码 */
    private static final int AUTH_PASSED = 1026;

    /**
     * 毫秒值转为 "yyyy-MM-dd HH:mm:ss"（列表刷新时间等）
     */
    public static String getStringDateFromMilliseconds(long milliseconds) {
        // A new formatter per call avoids sharing. The device's default time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(milliseconds));
    }

    /**
     * 毫秒值转为 "yyyy-MM-dd HH:mm 星期X"
     */
    public static String getYMDHMEFrommillisecond(long milliseconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm EEEE", Locale.CHINA).format(new Date(milliseconds));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转为毫秒值，解析失败返回 0
     */
    public static long getMillisecondsFromyyyy_MM_dd_HHmmss(String time) {
        return parseToMillis(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * "yyyy-MM-dd HH:mm"（后面可带秒）转为毫秒值，解析失败返回 0
     */
    public static long getMillisecondsFromString(String time) {
        // SimpleDateFormat.parse reads from the start and ignores trailing text. An input ending
        // in ":ss" therefore parses, and the seconds are dropped.
        return parseToMillis(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * "HH:mm" 转为当天零点起的毫秒值（只比较钟点时用），解析失败返回 0
     */
    public static long getMillisecondsFromString_HHmm(String time) {
        if (time == null) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        // UTC keeps the result independent of the device's zone. For example, "01:30" gives 90 ×
        // 60,000 = 5,400,000.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(time.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static long parseToMillis(String time, String pattern) {
        if (time == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 两个 "yyyy-MM-dd HH:mm:ss" 时间之差（开始减结束，毫秒），开始不早于结束时结果 >= 0
     */
    public static long getTimestamp(String start, String end) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // Unlike the helpers above, this one lets ParseException reach the caller. For example,
        // start "…10:00:05" and end "…10:00:00" give 5000.
        return format.parse(start).getTime() - format.parse(end).getTime();
    }

    /**
     * 取时间字符串的日期部分（"yyyy-MM-dd HH:mm:ss" → "yyyy-MM-dd"），空值返回 ""
     */
    public static String getShortTime(String time) {
        if (time == null) {
            return "";
        }
        String t = time.trim();
        int space = t.indexOf(' ');
        // Requiring space > 0 means input without a space comes back whole, trimmed. For example,
        // "yyyy-MM-dd HH:mm:ss" returns the part before the first space.
        return space > 0 ? t.substring(0, space) : t;
    }

    /**
     * 由生日（yyyy-MM-dd，后面可带时间）计算周岁，未过当年生日减一；无法解析时返回 ""
     */
    public static String getAgeByBirthday(String birthday) {
        if (birthday == null) {
            return "";
        }
        Date birth;
        try {
            birth = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birthday.trim());
        } catch (ParseException e) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar born = Calendar.getInstance();
        born.setTime(birth);
        // A birthday in the future returns "0" rather than a negative age.
        if (born.after(now)) {
            return "0";
        }
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // Suppose the year difference is 30, the birth was on the 20th and today is the 19th of
        // the same month. The birthday has not come yet, so the result is 29.
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return String.valueOf(age);
    }

    /**
     * 当前时间 "yyyyMMddHHmmss"（用作文件名）
     */
    public static String getCurrentDateTimeyyyyMMddHHmmss() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    /**
     * 按给定格式解析，失败返回 null
     */
    public static Date parseDate(String date, SimpleDateFormat format) {
        if (date == null) {
            return null;
        }
        try {
            // The lock matters because callers may pass the shared static formatters, which
            // several threads may use.
            synchronized (format) {
                return format.parse(date);
            }
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 按给定格式输出当前时间
     */
    public static String getCurrentDate(SimpleDateFormat format) {
        synchronized (format) {
            return format.format(new Date());
        }
    }

    /**
     * 已登录且认证通过（authStatus 1026）时返回 true
     */
    public static boolean isCheckUserInfo() {
        // A null user info means nobody is logged in. Both login and the auth status read from
        // SharedPrefHelper must match.
        return SoftApplication.softApplication.getUserInfo() != null
                && SharedPrefHelper.getInstance().getAuthStatus() == AUTH_PASSED;
    }

    /**
     * 未认证通过的用户遮住（隐藏）仅对认证用户开放的区域
     */
    public static boolean isShadeView() {
        return !isCheckUserInfo();
    }

    /**
     * 当前小时（0-23）
     */
    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 当前分钟（0-59）
     */
    public static int getCurrentMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /**
     * 评论等的发布时间：当天显示 "HH:mm"，1 到 6 天前显示 "N天前"，更早显示 "MM-dd"；无法解析时原样返回
     */
    public static String getHM_D_MD(String time) {
        if (time == null) {
            return "";
        }
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time.trim());
        } catch (ParseException e) {
            return time;
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar today = Calendar.getInstance();
        // today is set to midnight at the start of the current local day, and everything from then
        // on, including future times, is shown as HH:mm.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        if (!then.before(today)) {
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        // The -1 then +1 counts calendar days before today. One hour before midnight gives
        // (3,600,000-1)/86,400,000 + 1 = 1, so a time yesterday shows "1天前". One millisecond
        // earlier than yesterday's midnight gives 2.
        long days = (today.getTimeInMillis() - then.getTimeInMillis() - 1) / (24L * 60 * 60 * 1000) + 1;
        // Only 1 to 6 days give the "N天前" form; 7 or more fall through to MM-dd.
        if (days < 7) {
            return days + "天前";
        }
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
    }

    /**
     * "yyyy-MM-dd HH:mm(:ss)" 取月日，形如 "08月25日"；无法解析时抛 IllegalArgumentException
     */
    public static String getMMDDHHmmString(String time) {
        return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(parseOrThrow(time));
    }

    /**
     * "yyyy-MM-dd HH:mm(:ss)" 取时分，形如 "09:30"；无法解析时抛 IllegalArgumentException
     */
    public static String getMMDDHHmmStringShiFen(String time) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(parseOrThrow(time));
    }

    /**
     * 日期（"yyyy-MM-dd"，后面可带时间）是一周的第几天：周一为 1 … 周日为 7；无法解析时抛 IllegalArgumentException
     */
    public static int dayForWeek(String date) {
        Date d;
        try {
            // A null date becomes "", which fails parsing and is rethrown below as
            // IllegalArgumentException.
            d = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date == null ? "" : date.trim());
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad date: " + date, e);
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // Calendar numbers Sunday as 1 through Saturday as 7. Subtracting 1 makes Monday 1, and
        // Sunday's 0 is remapped to 7.
        int day = c.get(Calendar.DAY_OF_WEEK) - 1;
        return day == 0 ? 7 : day;
    }

    /**
     * 一周的第几天（1 为周一 … 7 为周日）转为 "周一" … "周日"，其他数字为 ""
     */
    public static String dayForWeek(int day) {
        String[] names = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        // Out-of-range values, including 0 and negatives, give "" instead of an
        // ArrayIndexOutOfBoundsException.
        return day >= 1 && day <= 7 ? names[day - 1] : "";
    }

    private static Date parseOrThrow(String time) {
        try {
            // Null becomes "" so that it fails the same way as bad text. The unchecked
            // IllegalArgumentException keeps callers free of ParseException handling.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time == null ? "" : time.trim());
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad time: " + time, e);
        }
    }
}
