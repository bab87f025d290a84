package com.brameria.hhylyh.util;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;

public class StringUtil {

    /**
     * 功能描述：判断是否为空或者""及去掉空格后为空
     * 参数 Object 字符串
     *
     * @desc true ：空 false: 有数据
     */
    public static boolean isNullOrEmpty(String string) {
        // Whitespace-only strings count as empty, e.g. "  " gives true.
        if (string == null || "".equals(string.trim())) {
            return true;
        }
        return false;
    }

    /**
     * 加1后不足10的数前面加上零，否则不添加。（例如 08,10）
     */
    public static String addZreoIfLessThanTen(int n) {
        // The value is incremented before padding: 7 gives "08", and 9 gives "10".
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
        // Only the ASCII space is removed. Tabs and full-width spaces remain.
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
            String[] arr = s.split("\\.");
            // This truncates rather than rounds: "116.1234567" becomes "116.123456". Strings with
            // 6 or fewer decimals are returned unchanged.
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
        info.setText("");  // 初始化
        SpannableString span = new SpannableString(content);
        // tag must be non-null. tag and color are parsed as HTML, while content is appended as
        // plain text.
        if (!tag.isEmpty()) {
            info.append(setSpanColor(tag,color));
        }
        info.append(span);  // 使用append()方法把SpannableString对象追加在之后
    }

    static Spanned setSpanColor(String tag, String color) {
        return Html.fromHtml("<font size=\"3\" color=\""+color+"\">"+tag+"</font>");
    }


    /**
     * Status codes not listed here give "".
     */
    public static String parserStatusToString(int status){
        String data = "";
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
}
