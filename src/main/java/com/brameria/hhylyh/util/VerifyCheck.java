/*
 * Validates user input with precompiled regular expressions, and identity numbers also get a
 * strict calendar check of the embedded birth date. An 18-digit number additionally gets a
 * weighted mod-11 check character. Every public check returns false for null, and all of them
 * except the password check trim the input before matching.
 */
package com.brameria.hhylyh.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 输入校验：手机号、密码、邮箱、身份证号
 */
public class VerifyCheck {

    /** 大陆手机号：1 开头，第二位 3-9，共 11 位数字 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 密码只能由字母和数字组成（长度由调用方校验） */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]+$");
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9_.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    private static final Pattern ID15 = Pattern.compile("^\\d{15}$");
    private static final Pattern ID18 = Pattern.compile("^\\d{17}[0-9Xx]$");

    /** 18 位身份证前 17 位的加权因子 */
    private static final int[] ID_WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** 加权和模 11 对应的校验码 */
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 手机号格式校验
     */
    public static boolean isMobilePhoneVerify(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    /**
     * 密码只含字母、数字
     */
    public static boolean isPassWord(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * 邮箱格式校验
     */
    public static boolean isEmailVerify(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * 身份证号校验：15 位（全数字，出生日期有效）或 18 位（出生日期有效且校验码正确）
     */
    public static boolean isIDCardVerify(String idCard) {
        if (idCard == null) {
            return false;
        }
        String id = idCard.trim();
        if (ID15.matcher(id).matches()) {
            // A 15-digit number holds a six-digit birth date without a century at positions 6 to
            // 11, so "19" is prefixed before the date is checked.
            return isValidBirthday("19" + id.substring(6, 12));
        }
        if (!ID18.matcher(id).matches()) {
            return false;
        }
        // Positions 6 to 13 hold the eight-digit birth date, which is checked before the checksum
        // is computed.
        if (!isValidBirthday(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each of the first 17 digits is multiplied by its weight. The last character must
            // equal ID_CHECK[sum % 11]: a sum of 189 leaves 2, which requires 'X' in either case.
            sum += (id.charAt(i) - '0') * ID_WEIGHT[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK[sum % 11];
    }

    /** yyyyMMdd 是否为不晚于今天的真实日期 */
    private static boolean isValidBirthday(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects out-of-range fields such as month 13 or day 31 of a 30-day
        // month, instead of rolling them over into a later date.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
