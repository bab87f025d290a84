/*
 * Static string helpers for null and blank checks, trimming and splitting, date and number
 * formatting, phone checks and masking, HTML stripping, and coloured TextView tags. A few build on
 * others: isNull reuses isNullOrEmpty, removeMHS reuses spliteString, the String form of
 * getWeekOfDate parses and then calls the Date form, and the phone checks delegate to VerifyCheck.
 */
package com.brameria.hhylyh.util;

import com.brameria.hhylyh.application.SoftApplication;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class StringUtil {

    /**
     * 功能描述：判断是否为空或者""及去掉空格后为空
     * 参数 Object 字符串
     *
     * @desc true ：空 false: 有数据
     */
    public static boolean isNullOrEmpty(String string) {
        // Trims before comparing, so "  " counts as empty; isNotNull below is the exact negation.
        if (string == null || "".equals(string.trim())) {
            return true;
        }
        return false;
    }

    /**
     * 加1后不足10的数前面加上零，否则不添加。（例如 08,10）
     */
    public static String addZreoIfLessThanTen(int n) {
        // Adds one before padding, so 0 gives "01", 8 gives "09" and 9 gives "10".
        n += 1;
        return (n < 10 ? ("0" + n) : ("" + n));
    }


    /**
     * 功能描述：判断是否非空
     * 参数 Object 字符串
     *
     * @desc true ：不为空 false: 为空
     */
    public static boolean isNotNull(String string) {
        if (string != null && !"".equals(string.trim())) {
            return true;
        }
        return false;
    }

    /*
     * 去掉空格字符
     */
    public static String replaceSpaceCharacter(String string) {
        if (string == null || "".equals(string)) {
            return "";
        }
        // Only the ASCII space is removed; tabs and other whitespace stay.
        return string.replace(" ", "");
    }

    /**
     * 经纬度只传6位小数点
     */
    public static String getStringLongitudeOrLatitude(String s) {
        if (isNullOrEmpty(s)) {
            return "";
        }

        if (s.contains(".")) {
            // split takes a regex, hence the escaped dot. Extra digits are cut, not rounded:
            // "116.40739712" becomes "116.407397".
            String[] arr = s.split("\\.");
            if (arr[1].length() > 6) {
                String substring = arr[1].substring(0, 6);
                s = arr[0] + "." + substring;
            }
        }

        return s;
    }

    /**
     * 添加内容标签（举例：[投诉]投诉内容b，“投诉”为左侧内容标签，以指定颜色字体显示
     */
    public static void AddColorTag(TextView info, String content, String tag, String color) {
        // Clears the view first so repeated calls do not pile up text; an empty tag leaves just
        // the content.
        info.setText("");  // 初始化
        SpannableString span = new SpannableString(content);
        if (!tag.isEmpty()) {
            info.append(setSpanColor(tag,color));
        }
        info.append(span);  // 使用append()方法把SpannableString对象追加在之后
    }

    static Spanned setSpanColor(String tag, String color) {
        // The colour goes into a font element parsed as HTML, so a colour such as "#FF0000" shows
        // the tag in red.
        return Html.fromHtml("<font size=\"3\" color=\""+color+"\">"+tag+"</font>");
    }


    public static String parserStatusToString(int status){
        String data = "";
        // Status codes without a case return "".
        switch (status){
            case 0:
                data="未知";
                break;
            case 10:
                data="未参加";
                break;
            case 11:
                data="已参加";
                break;
            case 20:
                data="请假未审批";
                break;
            case 21:
                data="请假已通过";
                break;
            case 22:
                data="请假未通过";
                break;
        }
        return data;
    }

    /**
     * null 或 "" 时为 true（不去空格）
     */
    public static boolean isEmpty(String string) {
        // Unlike isNullOrEmpty it does not trim, so " " is not empty.
        return string == null || string.length() == 0;
    }

    /**
     * null、去空格后为空或内容为 "null" 时为 true
     */
    public static boolean isNull(String string) {
        return isNullOrEmpty(string) || "null".equalsIgnoreCase(string.trim());
    }

    /**
     * null 转为 ""，其余原样返回
     */
    public static String transferNullToBlank(String string) {
        return string == null ? "" : string;
    }

    /**
     * 按分隔符截取：type 为 "index" 时在第一个分隔符处分开，"last" 时在最后一个分隔符处分开；
     * position 为 "front" 取前半部分，"back" 取后半部分。找不到分隔符时返回原串
     * （例如 ("2020-01-02 08:30:00", " ", "index", "front") 得 "2020-01-02"）
     */
    public static String spliteString(String str, String separator, String type, String position) {
        if (str == null || separator == null) {
            return str;
        }
        // Any type other than "last" splits at the first match, and any position other than "back"
        // keeps the front: ("a-b-c", "-", "last", "back") gives "c".
        int i = "last".equals(type) ? str.lastIndexOf(separator) : str.indexOf(separator);
        if (i < 0) {
            return str;
        }
        if ("back".equals(position)) {
            return str.substring(i + separator.length());
        }
        return str.substring(0, i);
    }

    /**
     * "yyyy-MM-dd" 日期是星期几（"星期日" … "星期六"），无法解析时返回 ""
     */
    public static String getWeekOfDate(String date) {
        if (date == null) {
            return "";
        }
        try {
            // The parser is lenient by default, so a day past the month's end rolls into the next
            // month instead of failing.
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date.trim());
            return getWeekOfDate(d);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * 日期是星期几（"星期日" … "星期六"）
     */
    public static String getWeekOfDate(Date date) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, hence the minus one; the default
        // time zone is used.
        return weekDays[cal.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 去掉时分秒："yyyy-MM-dd HH:mm:ss" 得 "yyyy-MM-dd"，null 得 ""
     */
    public static String removeMHS(String time) {
        if (time == null) {
            return "";
        }
        // Input without a space comes back whole, only trimmed.
        return spliteString(time.trim(), " ", "index", "front");
    }

    /**
     * 金额等数值保留两位小数（四舍五入），例如 3 得 "3.00"，2.345 得 "2.35"
     */
    public static String formatTwoDecimals(float value) {
        // BigDecimal cannot hold NaN or infinity, so these values return "NaN" or "Infinity"
        // directly.
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return String.valueOf(value);
        }
        // Going through Float.toString gives BigDecimal the short decimal text, such as "2.345",
        // instead of the float's exact binary value, which may sit just below the halfway point
        // and round down.
        return new BigDecimal(Float.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 由生日计算周岁，生日为空或无法解析时为 "0"
     */
    public static String getAge(String birthday) {
        String age = DateUtil.getAgeByBirthday(birthday);
        // A null or blank age from DateUtil becomes "0".
        return isNullOrEmpty(age) ? "0" : age;
    }

    /**
     * 11 位、以 1 开头的号码
     */
    public static boolean isPhoneNum(String phone) {
        // Trims first; the pattern is a leading 1 plus ten digits, eleven in all, so a ten-digit
        // number fails.
        return phone != null && phone.trim().matches("^1\\d{10}$");
    }

    /**
     * 手机号格式校验（同 VerifyCheck.isMobilePhoneVerify）
     */
    public static boolean isMobilePhoneVerify(String phone) {
        return VerifyCheck.isMobilePhoneVerify(phone);
    }

    /**
     * 大陆手机号是否合法（同 VerifyCheck.isMobilePhoneVerify）
     */
    public static boolean isChinaPhoneLegal(String phone) {
        return VerifyCheck.isMobilePhoneVerify(phone);
    }

    /**
     * 字符串资源的文字
     */
    public static String getIdString(int resId) {
        return SoftApplication.softApplication.getString(resId);
    }

    /**
     * 手机号中间四位打码：13812345678 得 "138****5678"；不足 11 位时原样返回，null 得 ""
     */
    public static String getEncryptPhone(String phone) {
        if (phone == null) {
            return "";
        }
        String p = phone.trim();
        if (p.length() < 11) {
            return p;
        }
        // Keeps the first three characters and everything from index 7 on, so input longer than 11
        // keeps its extra tail; twelve characters give three, four stars, then five.
        return p.substring(0, 3) + "****" + p.substring(7);
    }

    /**
     * 去掉 HTML 标签，只留文字（换行标签变成换行）；null 得 ""
     */
    public static String html2Str(String html) {
        if (html == null) {
            return "";
        }
        // Script and style blocks are removed with their content first, and the backreference
        // makes the closing tag match the opening one; line breaks and paragraph ends become
        // newlines before all remaining tags are stripped.
        String s = html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "")
                .replaceAll("(?i)<br\\s*/?>|</p>", "\n")
                .replaceAll("<[^>]+>", "");
        // &amp; is decoded last, so "&amp;lt;" ends as the literal "&lt;" instead of being decoded
        // twice into "<".
        s = s.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
        return s.trim();
    }
}
