/*
 * Gathers static helpers for an Android app: launching activities behind a one-second double-click
 * guard, toasts, string and date parsing and formatting, date comparison, package and network
 * checks, and a list copy made through serialization. The class keeps no instance state. The only
 * state its methods share is the static lastClickTime, which isFastDoubleClick reads and updates
 * and which both skip overloads consult before starting an activity. Most date helpers build a new
 * SimpleDateFormat on each call, using the device's default time zone and locale. Many of them
 * catch parse errors and return a fallback such as null, 0, "0" or "周" instead of throwing. The
 * comparison helpers chain: compareDates, compareDatesTo and the compareDate* wrappers go through
 * transDateToNum, which in turn uses dateRemoveHms.
 */
package com.brameria.hhylyh.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.brameria.hhylyh.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常用工具类
 * 
 * 
 */
public class CommonUtil {

	/**
	 * Time in milliseconds of the last click that isFastDoubleClick accepted. It starts at 0, so
	 * the first call is accepted, and it is shared by every caller of that method in the process.
	 */
	private static long lastClickTime;

	private static PopupWindow popupWindow;

	/**
	 * Starts the activity only when isFastDoubleClick reports no accepted click in the last
	 * second, so a second tap 400 ms after an accepted one launches nothing.
	 */
	public static void skip(Context context, Class clazz) {
		if (!isFastDoubleClick()) {
			Intent intent = new Intent(context, clazz);
			context.startActivity(intent);
		}
	}

	/**
	 * Same debounced launch, with the bundle's entries copied into the intent as extras before
	 * starting.
	 */
	public static void skip(Context context, Class clazz, Bundle bundle) {
		if (!isFastDoubleClick()) {
			Intent intent = new Intent(context, clazz);
			intent.putExtras(bundle);
			context.startActivity(intent);
		}
	}

	/**
	 * Unlike skip, this launch bypasses the double-click check and does not touch lastClickTime,
	 * so repeated calls each start an activity.
	 */
	public static void adapterSkipActivity(Context mContext, Class cls, Bundle bundle) {
		Intent intent = new Intent(mContext, cls);
		intent.putExtras(bundle);
		mContext.startActivity(intent);
	}

	/**
	 * Short Toast.
	 * 
	 * @param message
	 *            message content
	 */
	public static void showShortToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Long Toast.
	 * 
	 * @param context
	 * @param message
	 *            message content
	 */
	public static void showLongToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * 安装应用
	 * 
	 * @param loadedApkFile
	 */
	public static void installLoadedApkFile(File loadedApkFile, Activity context) {
		// Builds a view intent whose data is the APK's file URI typed as an Android package
		// archive, so the system package installer handles it. The new-task flag starts it in its
		// own task.
		Intent intent = new Intent();

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(android.content.Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(loadedApkFile), "application/vnd.android.package-archive");

		context.startActivity(intent);
	}

	/**
	 * 调用此方法输入所要转换的汉字串，返回汉字串对应的拼音首字母
	 * 
	 * @param inputString
	 * @return
	 */
	public static String getPingYin(String inputString) {
		// Input that StringUtil.isNull flags returns "" at once, without calling the converter.
		if (StringUtil.isNull(inputString)) {
			return "";
		}
		String convert = "";
		// Keeps only the first character of the converted initials. If the converter throws, the
		// initial "" is returned. If it returns an empty string, substring throws, the exception
		// is caught, and that empty string is returned.
		try {
			convert = HanYuPinYinUtil.converterToFirstSpell(inputString);
			convert = convert.substring(0, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convert;
	}

	/**
	 * 获取以空格划分的第二个字符串
	 * 
	 * @param str
	 * @return
	 */
	public static String getStrByKongGe(String str) {
		// Input flagged by StringUtil.isNull returns "" before any splitting.
		if (StringUtil.isNull(str)) {
			return "";
		}
		// Returns the second whitespace-separated token. Leading whitespace makes the first
		// element empty, so the result is then the first word. A single token returns "".
		String[] result = str.split("\\s+");
		return result.length > 1 ? result[1] : "";
	}

	/**
	 * 日期是否大于当前日期182天
	 * 
	 * @param date
	 * @return 大于则返回true
	 */
	public static boolean getDayVil(String date) {
		boolean result = false;
		// The date parses as local midnight and the current instant is subtracted from it, so the
		// elapsed part of today counts against the gap; integer division then truncates toward
		// zero. Example: a date 182 days ahead, checked at noon, is 181.5 days away and gives 181,
		// so the result is false. A parse failure leaves days at 0 and returns false.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		long days = 0;
		try {
			java.util.Date currentDate = new java.util.Date();
			java.util.Date strtodate = formatter.parse(date);
			long betreen = (strtodate.getTime() - currentDate.getTime());
			days = betreen / (3600 * 24 * 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (days >= 182) {
			result = true;
		}
		return result;
	}

	/**
	 * 判断日期测试
	 * 
	 * @param date
	 * @return
	 */
	public static boolean validateDate(String date) {
		boolean result = false;
		// Accepts only strings that survive a parse-and-format round trip unchanged. The parser is
		// lenient, so "20120230" parses to 1 March and reformats as "20120301", which differs and
		// gives false; "20121212" round-trips and gives true. A ParseException is swallowed and
		// leaves false.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		try {
			String checkStr = format.format(format.parse(date));
			if (date.compareTo(checkStr) == 0)
				result = true;
		} catch (ParseException e) {
		}
		return result;
	}

	// 正则表达式检测汉字等信息
	/**
	 * 汉字检测
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isChineseChar(String str) {
		// find() looks for any single character in U+4E00 to U+9FA5, so "abc中" gives true; the
		// whole string does not have to be Chinese.
		String reg = "[\u4e00-\u9fa5]";
		Pattern ptn = Pattern.compile(reg);
		Matcher mtch = ptn.matcher(str);
		return mtch.find();
	}

	/**
	 * 用于姓名 英文检测 (0-1,0-9)检测 没有则含有特殊符号
	 * 
	 * @param name
	 * @return
	 */
	public static boolean isError(String name) {
		// Returns true for anything that is not 1 to 20 ASCII letters or digits, so "", "a b" and
		// 21-character strings all count as errors.
		boolean b = name.matches("[0-9a-zA-Z]{1,20}");
		return !b;
	}

	/**
	 * 全英文检测
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isEng(String str) {
		// matches() must cover the whole string: the result is true only for 1 to 30 ASCII
		// letters, so "", spaces and digits give false.
		return str.matches("[a-zA-Z]{1,30}");
	}

	/**
	 * 7讲日期转换 20121212 --> 2012-12-12 利用SimpleDateFormat理由格式化
	 * 
	 * @param date
	 * @return
	 */
	public static String parseStr(String date) {
		// Returns "0" for invalid input, "1" for a valid date that is already past, and otherwise
		// yyyy-MM-dd. Only a non-null string of the wrong length is rejected here; null reaches
		// substring, which throws inside the try and also yields "0".
		if (date != null) {
			if (date.length() != 8) {
				return "0";
			}
		}
		int years = 0;
		int months = 0;
		int days = 0;
		// Each field must parse as an integer, so non-digit text gives "0". The range checks below
		// cap only the upper bounds.
		try {
			years = Integer.parseInt(date.substring(0, 4));
			if ("0".equals(date.charAt(4))) {
				months = Integer.parseInt(date.substring(5, 6));
			} else {
				months = Integer.parseInt(date.substring(4, 6));
			}
			if ("0".equals(date.charAt(6))) {
				days = Integer.parseInt(date.substring(7, 8));
			} else {
				days = Integer.parseInt(date.substring(6, 8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "0";
		}
		if (years > 2200) {
			return "0";
		}
		if (months > 12) {
			return "0";
		}
		if (days > 31) {
			return "0";
		}
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
		Date myDate = null;
		String str = "0";
		try {
			// The formatter is strict, so fields that pass the range checks above, such as day 31
			// in a 30-day month, fail to parse and give "0".
			formatter.setLenient(false);
			myDate = formatter.parse(date);
			str = formatter1.format(myDate);
		} catch (Exception e) {
			e.printStackTrace();
			return "0";
		}
		// The parsed date is local midnight, so today's own date is already earlier than now and
		// returns "1". Only tomorrow or later returns the formatted string.
		long ms = myDate.getTime();
		Date dt = new Date();
		long now = dt.getTime();
		if (ms < now) {
			return "1";
		}
		return str;
	}

	/**
	 * 7讲日期转换 20121212 --> 2012-12-12 利用SimpleDateFormat理由格式化
	 * 
	 * @param date
	 * @return
	 */
	public static String parseStr1(String date) {
		// Same checks and results as parseStr, except that the formatter below keeps its default
		// lenient mode. A date such as "20120230" that passes the range checks therefore rolls
		// over to 1 March before the past-or-future test, instead of being rejected with "0".
		if (date != null) {
			if (date.length() != 8) {
				return "0";
			}
		}
		int years = 0;
		int months = 0;
		int days = 0;
		try {
			years = Integer.parseInt(date.substring(0, 4));
			if ("0".equals(date.charAt(4))) {
				months = Integer.parseInt(date.substring(5, 6));
			} else {
				months = Integer.parseInt(date.substring(4, 6));
			}
			if ("0".equals(date.charAt(6))) {
				days = Integer.parseInt(date.substring(7, 8));
			} else {
				days = Integer.parseInt(date.substring(6, 8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "0";
		}
		if (years > 2200) {
			return "0";
		}
		if (months > 12) {
			return "0";
		}
		if (days > 31) {
			return "0";
		}
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
		Date myDate = null;
		String str = "0";
		try {
			myDate = formatter.parse(date);
			str = formatter1.format(myDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		long ms = myDate.getTime();
		Date dt = new Date();
		long now = dt.getTime();
		if (ms < now) {
			return "1";
		}
		return str;
	}

	/**
	 * 传入分钟，返回小时分钟 传入int 返回int Description:
	 */
	public static String getHourFormMin(String min) {
		// Splits whole minutes into hours and a remainder: "135" gives "2小时15分钟", "120" gives
		// "2小时" with no minute part, and "45" gives "45分钟". Non-numeric input returns null.
		String str = null;
		try {
			int result = Integer.parseInt(min);
			int hour = result / 60;
			int minInt = result % 60;
			if (hour > 0) {
				if (minInt == 0) {
					str = hour + "小时";
				} else {
					str = hour + "小时" + minInt + "分钟";
				}
			} else {
				str = minInt + "分钟";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * 将日志写入指定的文件中去 以便于后期的查找
	 * 
	 * @param json_info
	 *            日志内容
	 * @param fileName
	 *            文件名称
	 */
	public static void writeLogToFile(String json_info, String fileName) {
		// Writes to a fixed path under /sdcard named after fileName with a .txt suffix. The stream
		// opens without append, so each call replaces the file's content. Text is encoded in the
		// platform default charset, and errors are printed and swallowed.
		String path = "/sdcard/" + fileName + ".txt";
		File file = new File(path);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			byte[] buffer = json_info.getBytes();
			fos.write(buffer);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}


	/**
	 * Description:判断字符串是否为空
	 * */
	public static boolean isNullOrEmpty(String srcString) {
		boolean result = false;
		// Only null and "" count as empty; a string of spaces returns false.
		if (srcString == null || srcString.equals("")) {
			result = true;
		}
		return result;
	}

	/**
	 * 生成随机UUID
	 */
	public static String getUUID() {
		// A random (version 4) UUID in the 36-character hyphenated form.
		UUID uuid = UUID.randomUUID();
		return uuid.toString();
	}
	/**
	 * 月份转换
	 * Description:
	 */
	public static String addZreoIfLessThanTen(int month) {
		// Expects a zero-based month such as Calendar.MONTH and returns it one-based with two
		// digits: 0 gives "01", 8 gives "09", 11 gives "12".
		int monthInt = month + 1;
		String monthStr = "";
		if (monthInt < 10) {
			monthStr = "0" + monthInt;
		} else {
			monthStr = "" + monthInt;
		}

		return monthStr;
	}
	
	/**
	 * 将分钟数转换成小时
	 * date1 date2 格式为 yyyy-MM-dd HH:mm:ss
	 * 
	 * @return String
	 * 
	 * */
	public static String getHourFromDate(String date1, String date2) {
		String str = null;
		// Subtracts date2 from date1, truncates to whole minutes and formats the result through
		// getHourFormMin. Timestamps 2 h 30 m 40 s apart give 150 minutes and "2小时30分钟". If either
		// string fails to parse, null is returned.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date result1 = simpleDateFormat.parse(date1);
			Date result2 = simpleDateFormat.parse(date2);
			long intMilliseconds = result1.getTime() - result2.getTime();
			str = getHourFormMin("" + (int) (intMilliseconds / 1000 / 60));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}
	
	/**
	 * 根据日期返回当天的时间 HH:mm
	 * 
	 * @param dateTime
	 *            yyyy-MM-dd HH:mm:ss
	 */
	public static String getMyTime(String dateTime) {
		String time = null;
		// Parses the full timestamp and keeps only the 24-hour HH:mm part, so "... 10:05:33" gives
		// "10:05". Returns null on a parse failure.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat format2 = new SimpleDateFormat("HH:mm");
		try {
			java.util.Date date = format.parse(dateTime);
			time = format2.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}

	/**
	 * The pattern uses HH (0-23 hour). Any two instants on the same calendar date
	 * return 0. Otherwise it returns whole days between them, and a gap under a day is raised to
	 * 1. For example, 23:00 to 01:00 the next day is 2 hours, which gives 0 and then 1. On a parse
	 * failure it returns 0.
	 */
	public static long getdays(String pre, String then) {
		long days = 0;
		SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat mSimpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date parse = mSimpleDateFormat.parse(pre);
			Date parse2 = mSimpleDateFormat.parse(then);
			String str1 = mSimpleDateFormat2.format(parse);
			String str2 = mSimpleDateFormat2.format(parse2);
			if (str1.equals(str2)) {
				return 0;
			}
			// The difference runs from pre to then, so when then is a day or more earlier the
			// result is negative; 30 hours earlier gives -108000 / 86400, truncated to -1.
			long ms = (parse2.getTime() - parse.getTime()) / 1000;
			days = ms / (3600 * 24);
			if (days == 0) {
				days = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return days;
	}

	/**
	 * 根据日期返回当天的日期 MM-dd
	 * 
	 * @param dateTime
	 *            yyyy-MM-dd HH:mm:ss
	 */
	public static String getMyDate(String dateTime) {
		String date = null;
		// Keeps only the zero-padded month and day of a yyyy-MM-dd HH:mm:ss timestamp. Returns
		// null on a parse failure.
		SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat mSimpleDateFormat2 = new SimpleDateFormat("MM-dd");
		try {
			java.util.Date parse = mSimpleDateFormat.parse(dateTime);
			date = mSimpleDateFormat2.format(parse);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return date;
	}

	/**
	 * 根据传递过来的时间计算出时间戳 yyyy-MM-dd HH:mm:ss
	 * 
	 * 
	 * @param dateTime
	 * @return
	 */
	public static long getTime(String dateTime) {
		long result = 0;
		// Epoch milliseconds for the timestamp, read in the device's default time zone. A parse
		// failure returns 0, which callers cannot tell apart from the epoch itself.
		SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date parse = mSimpleDateFormat.parse(dateTime);
			result = parse.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Zero is treated as no time and gives ""; any other value is formatted as a local yyyy-MM-dd
	 * date.
	 */
	public static String getStringDateFromMilliseconds2(long milliseconds) {
		if (milliseconds == 0) {
			return "";
		}
		Date date = new Date(milliseconds);
		SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return mSimpleDateFormat.format(date);
	}

	/**
	 * 计算两个日期之间相差的天数
	 * 
	 * @param date1
	 *            yyyy-MM-dd
	 * @param date2
	 *            yyyy-MM-dd
	 * @return 相差的天数，为负时返回0
	 * 
	 */
	public static int getDay(String date1, String date2) {
		int result = 0;
		// Both dates parse to local midnight, and date2 minus date1 is truncated to whole days. A
		// negative count or a parse failure gives 0. Example: the 10th and the 15th of a month
		// give 5; swapped, they give 0.
		SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date parse = mSimpleDateFormat.parse(date1);
			Date parse2 = mSimpleDateFormat.parse(date2);

			long ms = (parse2.getTime() - parse.getTime()) / 3600 / 1000 / 24;
			result = (int) ms;
			if (result < 0) {
				result = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * 返回星期x
	 * 
	 * @param date
	 *            yyyy-MM-dd
	 * @return 返回当前周几
	 * 
	 */
	public static String getWeekday(String date) {
		// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so case 1 appends 日 and
		// cases 2 to 7 append 一 to 六. A parse failure returns just "周".
		SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String Week = "周";
		try {
			Date parse = mSimpleDateFormat.parse(date);
			Calendar c = Calendar.getInstance();
			c.setTime(parse);
			int wek = c.get(Calendar.DAY_OF_WEEK);
			switch (wek) {
				case 1:
					Week += "日";
					break;
				case 2:
					Week += "一";
					break;
				case 3:
					Week += "二";
					break;
				case 4:
					Week += "三";
					break;
				case 5:
					Week += "四";
					break;
				case 6:
					Week += "五";
					break;
				case 7:
					Week += "六";
					break;

			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return Week;
	}

	/**
	 * 返回星期x
	 * 
	 * @param date
	 *            yyyy年MM月dd
	 * 
	 * @return 返回当前星期x
	 * 
	 */
	public static String getWeekday2(String date) {
		// The pattern ends at the day field, and parse(String) stops once it has matched, so input
		// with a trailing 日, such as "2012年12月12日", is still accepted. The weekday mapping is the
		// same as in getWeekday.
		SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy年MM月dd");
		String Week = "周";
		try {
			Date parse = mSimpleDateFormat.parse(date);
			Calendar c = Calendar.getInstance();
			c.setTime(parse);
			int wek = c.get(Calendar.DAY_OF_WEEK);
			switch (wek) {
				case 1:
					Week += "日";
					break;
				case 2:
					Week += "一";
					break;
				case 3:
					Week += "二";
					break;
				case 4:
					Week += "三";
					break;
				case 5:
					Week += "四";
					break;
				case 6:
					Week += "五";
					break;
				case 7:
					Week += "六";
					break;

			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return Week;
	}

	/**
	 * 判断是否是合法的生日
	 * 
	 * @param birthday
	 *            yyyy-MM-dd
	 */
	public static boolean isBirthday(String birthday) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		boolean isThisFormat = false;
		try {
			// The parse is strict and must consume the whole string, so out-of-range fields and
			// trailing text are rejected.
			formatter.setLenient(false);
			formatter.parse(birthday);
			ParsePosition pos = new ParsePosition(0);
			formatter.parse(birthday, pos);
			// Example: "2012-12-12abc" passes the first parse, which ignores trailing text, but
			// the position stops at 10 of 13 characters, so the method returns false.
			if (pos.getIndex() != birthday.length()) {
				throw new ParseException(birthday, pos.getIndex());
			}

			isThisFormat = true;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return isThisFormat;
	}
	
	/**
	 * 判断是否是合法的生日
	 * 
	 * @param birthday yyyyMMdd
	 * @return
	 */
	public static boolean isBirthday2(String birthday) {
		// Null skips the length check and fails in substring inside the try, which gives false.
		// Other strings must be exactly 8 characters in yyyyMMdd form.
		if (birthday != null) {
			if (birthday.length() != 8) {
				return false;
			}
		}
		int years = 0;
		int months = 0;
		int days = 0;
		try {
			years = Integer.parseInt(birthday.substring(0, 4));
			if ("0".equals(birthday.charAt(4))) {
				months = Integer.parseInt(birthday.substring(5, 6));
			} else {
				months = Integer.parseInt(birthday.substring(4, 6));
			}
			if ("0".equals(birthday.charAt(6))) {
				days = Integer.parseInt(birthday.substring(7, 8));
			} else {
				days = Integer.parseInt(birthday.substring(6, 8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		if (years > 2200) {
			return false;
		}
		if (months > 12) {
			return false;
		}
		if (days > 31) {
			return false;
		}
		// Strict parsing rejects what the upper-bound checks let through, such as "20120230" or
		// month "00", and returns false.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		formatter.setLenient(false);
		try {
			formatter.parse(birthday);
			return true;
		} catch (ParseException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * 将日期转成一个数字，从而方便比较大小
	 * 
	 * @param iuName
	 *            yyyy-MM-dd HH:mm:ss
	 * 
	 * @return Integer
	 */

	public static int transDateToNum(String iuName) {
		// Drops the time, joins the date fields and parses them, so "2012-12-12 10:00:00" gives
		// 20121212. The fields are fixed-width and zero-padded, so numeric order equals date
		// order. Input shorter than 10 characters gives 0, and non-digit text throws
		// NumberFormatException to the caller.
		int res = 0;
		String dateDeleteHms = CommonUtil.dateRemoveHms(iuName);
		if (!StringUtil.isNull(dateDeleteHms)) {
			String[] split = dateDeleteHms.split("-");
			String iuCheckInDate = split[0];
			for (int i = 1; i < split.length; i++) {
				iuCheckInDate += split[i];
			}
			res = Integer.parseInt(iuCheckInDate);
		}

		return res;
	}
	/**
	 * 去掉日期后面的 时分秒
	 * 
	 * @param date
	 *            yyyy-MM-dd HH:mm:ss
	 *            date = yyyy-MM-dd
	 */
	/**
	 * 日期删除HMS
	 * @param date
	 * @return
	 */
	public static String dateRemoveHms(String date) {
		String res = "";

		// Returns the first 10 characters, the yyyy-MM-dd part. Input that StringUtil.isNull
		// flags, or that is shorter than 10 characters, gives "".
		if (!StringUtil.isNull(date) && date.length() >= 10) {
			res = date.substring(0, 10);
		}

		return res;
	}

	/**
	 * 比较两个日期
	 * date1 yyyy-MM-dd
	 * date2 yyyy-MM-dd
	 * date1 > date2  返回1  
	 * date1 == date2  返回0 
	 * date1 < date2   返回-1 
	 * 
	 * @return
	 * 
	 */

	public static int compareDates(String date1, String date2) {
		// Inputs shorter than 10 characters map to 0 in transDateToNum, so they sort before every
		// real date.
		int res1 = transDateToNum(date1);
		int res2 = transDateToNum(date2);

		return res1 > res2 ? 1 : (res1 == res2 ? 0 : -1);
	}
	
	/**
	 * 结束日期与开始日期转成数字后相差小于20时返回0，否则返回1
	 * 
	 * @param stars
	 * @param end
	 * @return
	 * 
	 */

	public static int compareDatesTo(String stars, String end) {
		int startnum = transDateToNum(stars);
		int endnum = transDateToNum(end);
		// The difference is taken between yyyyMMdd numbers, not days. "2012-12-01" to "2012-12-21"
		// is 20 and gives 1. Across a year end, "2012-12-31" to "2013-01-01" is 8870 and also
		// gives 1.
		int diff = endnum - startnum;
		int result = 0;
		if (diff < 20)
			result = 0;
		else
			result = 1;
		return result;
	}	
	

	/**
	 * 比较两个日期的大小
	 * 
	 * date1 > date2 返回1 
	 * date1 == date2 返回0 
	 * date1 < date2  返回-1
	 * 
	 * @param date1
	 *            String 格式 yyyy-MM-dd
	 * @param date2
	 *            String 格式 yyyy-MM-dd
	 * @return int
	 */
	public static int compareDateUp(String date1, String date2) {

		// Ascending order, with the same rules as compareDates.
		return compareDates(date1, date2);
	}
	
	/**
	 * 比较两个日期的大小
	 * DOWM表示降序，最新的时间往前靠
	 * date1 > date2  返回-1  
	 * date1 == date2  返回0
	 * date1 < date2  返回1
	 * @param date1
	 *            String 格式 yyyy-MM-dd
	 * @param date2
	 *            String 格式 yyyy-MM-dd
	 * @return int
	 */

	public static int compareDateDown(String date1, String date2) {
		// Negating compareDates reverses the order, so later dates come first when this is used as
		// a sort comparator.
		return -(compareDates(date1, date2));
	}
	
	
	/**
	 * 比较两个数字形式的时间
	 * time1较大时返回1，相等返回0，否则返回-1
	 * @param time1
	 * @param time2
	 * @return
	 */
	public static int compareTimesUp(String time1,String time2){
		// Throws NumberFormatException when either string is not a valid int.
		int result3 = Integer.parseInt(time1);
		int result4 = Integer.parseInt(time2);
		
		return result3 > result4 ? 1 : (result3 == result4 ? 0 : -1);
	}
	
	/**
	 * time2较大时返回1，相等或解析失败返回0，否则返回-1
	 * 
	 * format  yyyy-MM-dd HH:mm:ss
	 * @param time1
	 * @param time2
	 * @return
	 */
	public static int compareTimesDown(String time1, String time2) {
		long result = 0;
		// Uses HH (0-23 hour). Returns 1 when time2 is later. A parse failure leaves 0, the same
		// as equal.
		SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date parse = mSimpleDateFormat.parse(time1);

			Date parse2 = mSimpleDateFormat.parse(time2);
			long ds1 = parse.getTime();

			long ds2 = parse2.getTime();

			result = ds2 > ds1 ? 1 : (ds2 == ds1 ? 0 : -1);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return (int) result;
	}
	
	
	/**
	 * 时间的格式化 HHmm --> HH:mm
	 *
	 * @param time1
	 */
	public static String formatTime(String time1){
		String result1 = null;
		// Needs at least four characters: "0930" gives "09:30". Shorter input throws
		// StringIndexOutOfBoundsException, and characters after the fourth are dropped.
		String s1 = time1.substring(0, 2);
		String s2 = time1.substring(2, 4);
		result1 = s1 +":"+ s2;
		return result1;
	}
	
	/**
	 * 比较两个时间的小时数，time1的小时较大时返回true
	 *
	 * @param time1
	 * @param time2
	 */
	public static boolean compareTime(String time1, String time2){
		boolean flag = false;
		// Reads the first two characters of each string as the hour, dropping a leading zero.
		// Returns true only when time1's hour is strictly greater, so "10:00" against "09:59"
		// gives true and equal hours give false. A parse failure leaves the hour that failed, and
		// any hour after it, at 0.
		String s1 = time1.substring(0, 2);
		String s2 = time2.substring(0, 2);
		
		String ss1 = "";
		if(s1.startsWith("0")){
			ss1 = time1.substring(1,2);
		}else{
			ss1 = time1.substring(0, 2);
		}
		
		String ss2 = "";
		if( s2.startsWith("0")){
			ss2 = time2.substring(1,2);
		}else{
			ss2 = time2.substring(0,2);
		}
		int ss3 = 0;
		int ss4 = 0;
		try{
			ss3 = Integer.parseInt(ss1);
			ss4 = Integer.parseInt(ss2);
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		if(ss3>ss4){
			flag = true;
		}
		return flag;
	}
	
	/**
	 * 获取某一天的前几天或后几天
	 *
	 * @param aDate
	 *            yyyy-MM-dd
	 */
	public static String getDate(String aDate,int changeFlag){
		// Reads the year, one-based month and day from fixed positions of yyyy-MM-dd and converts
		// the month to Calendar's zero-based index. add(DATE) rolls across month and year ends:
		// "2012-12-31" with 1 gives "2013-01-01", and "2013-03-01" with -1 gives "2013-02-28".
		int year =Integer.parseInt(aDate.substring(0,4));
		int month=Integer.parseInt(aDate.substring(5,7))-1;
		int day  =Integer.parseInt(aDate.substring(8,10));
		Calendar c = Calendar.getInstance();
		c.set(year, month, day);
		c.add(Calendar.DATE, changeFlag);
		Date date=c.getTime();
		String formatDate=null;
		SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		formatDate=bartDateFormat.format(date);		
		return formatDate;
	}
	/**
	 * 获取前一天的日期
	 *
	 * @param aDate
	 */
	public static String getPreDate(String aDate) {	
		return getDate(aDate,-1);
	}
	/**
	 * 获取下一天的日期
	 *
	 * @param aDate
	 */
	public static String getNextDate(String aDate) {	
		return getDate(aDate,1);
		
	}
	
	/**
	 * Description:得到格式化日期 yyyy-MM-dd
	 */
	public static String getFormatDate(int year, int month, int day) {
		// The month is zero-based, and the default Calendar is lenient, so an overflowing day
		// rolls forward: (2012, 11, 32) gives "2013-01-01". getCurrentDateNext and
		// getCurrentDateNextTwo rely on this roll-over.
		Calendar c = Calendar.getInstance();
		c.set(year, month, day);
		Date date=c.getTime();
		String formatDate=null;
		SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		formatDate=bartDateFormat.format(date);
		return formatDate;
	}

	/**
	 * Description:yyyy年MM月dd日格式的日期
	 */
	public static String getChiniseDate(String aDate) {
		int iYear = 0;
		int iMonth = 0;
		int iDate = 0;
		String iDateStr = aDate;
		String chiniseDate=null;
		// The numeric fields lose their zero padding, so "2012-01-05" gives "2012年1月5日".
		iYear = Integer.parseInt(iDateStr.substring(0,4));
		iMonth = Integer.parseInt(iDateStr.substring(5,7));
		iDate = Integer.parseInt(iDateStr.substring(8,10));
		chiniseDate=iYear+"年"+iMonth+"月"+iDate+"日";
		return chiniseDate;
	}

	/**
	 * Description:去掉年份部分的日期
	 */
	public static String getChiniseDate2(String aDate) {
		String chiniseDate = "";

		// Drops the first five characters, the year and its dash, so "2012-12-12" gives "12-12".
		// Null or blank input gives "".
		if (aDate != null && !aDate.trim().equals("")) {
			chiniseDate = aDate.substring(5);
		}

		return chiniseDate;
	}

	/**
	 * 获取当前时间（如20060102121212）
	 * 
	 */
	public static String getCurrentTime() {

		// Fourteen digits with a 24-hour clock: year, month, day, hour, minute, second.
		SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		return bartDateFormat.format(new Date());
	}
	/**
	 * Description:得到当前日期
	 */
	public static String getCurrentDate() {
		// Today's date from the default Calendar, formatted as yyyy-MM-dd by getFormatDate.
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		return getFormatDate(year, month, day);
	}

	/**
	 * Description:得到星期几
	 */
	public static String getWeekOfDate() {
		String[] weekDaysName = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
		String[] weekDaysCode = { "0", "1", "2", "3", "4", "5", "6" };
		Calendar calendar = Calendar.getInstance();
		// DAY_OF_WEEK minus 1 gives 0 for Sunday through 6 for Saturday, which indexes the name
		// array that starts with Sunday.
		int intWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		return weekDaysName[intWeek];
	}

	/**
	 * 获取后一天
	 */
	public static String getCurrentDateNext() {
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		// day + 1 may exceed the month's length; the Calendar in getFormatDate rolls it into the
		// next month.
		return getFormatDate(year, month, day + 1);
	}

	/**
	 * 获取后三天
	 */
	public static String getCurrentDateNextTwo() {
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		// Three days after today, rolled across month ends in the same way.
		return getFormatDate(year, month, day + 3);
	}

	/**
	 * 解析“经度|纬度”格式的字符串
	 */
	public static PointF getLong_latitute(String long_latitude) {
		// The value before '|' becomes x and the value after it becomes y, so "1.5|2.25" gives x
		// 1.5 and y 2.25. Input without '|' makes indexOf return -1, and substring throws.
		// Non-numeric parts throw NumberFormatException.
		int index = long_latitude.indexOf('|');
		PointF pointF = new PointF();
		pointF.x = Float.parseFloat(long_latitude.substring(0, index));
		pointF.y = Float.parseFloat(long_latitude.substring(index + 1, long_latitude.length()));
		return pointF;
	}

	/**
	 * 将字符串写入/sdcard/aa.txt，返回空字符串
	 * 
	 * @param json_cits
	 * 
	 * @return
	 */
	public static String getDesJson(String json_cits) {
		FileOutputStream fos = null;
		try {

			String path = "/sdcard/aa.txt";
			File file = new File(path);
			fos = new FileOutputStream(file);
			byte[] buffer = json_cits.getBytes();
			fos.write(buffer);
			fos.flush();
			fos.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return "";
	}

	public static String getDesToken(String json_cits) {
		return "";
	}

	/**
	 * yyyy-MM-dd HH:mm:ss
	 * 
	 * @param time
	 * 
	 * @return
	 */
	public static String removeHms(String time) {
		// Unlike dateRemoveHms, there is no length check, so input shorter than 10 characters
		// throws.
		return time.substring(0, 10);
	}

	/**
	 * 根据faq_type获得其的类型
	 * 
	 */
	public static String getFaqType(int faq_type) {
		// Codes other than 0 to 4 and 9 keep the default label "未知类型".
		String result = "未知类型";
		switch (faq_type) {
			case 0:
				result = "出境游";
				break;
			case 1:
				result = "国内游";
				break;
			case 2:
				result = "机票";
				break;
			case 3:
				result = "酒店";
				break;
			case 4:
				result = "签证";
				break;
			case 9:
				result = "其它";
				break;
		}
		return result;
	}

	/**
	 * 根据包名检测应用是否已安装
	 * 
	 * @param context
	 * @param packageName
	 *            应用安装包名
	 * @return 是否安装
	 */
	public static boolean checkAppInstalled(Activity context, String packageName) {
		if (packageName == null || "".equals(packageName))
			return false;
		try {
			// Only packages that are currently installed are matched.
			context.getPackageManager().getApplicationInfo(packageName, 0);
			return true;
		}
		catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 微信是否已安装
	 * 
	 * @param activity
	 * @return
	 */
	public static boolean checkWeiXinInstalled(Activity activity) {
		return true;
	}

	/**
	 * 转到市场去下载应用
	 */
	public static void showMarketsToInstallApp(Activity activity, String packageName) {
		// Opens the market: URI for the package. If no app handles that scheme, startActivity
		// throws ActivityNotFoundException.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + packageName));
		activity.startActivity(intent);
	}

	public static void showMarketsToInstallWeiXin(Activity activity) {
	}

	public static void payAttentionToWeiXin(Activity activity, String attention_url) {
	}

	/**
	 * 根据包名获得版本代码
	 * 
	 * @param context
	 * @param packageName
	 *            应用安装包名
	 * @return 版本代码，未安装时返回-1
	 */
	public static int getAppVersionCode(Activity context, String packageName) {
		// Returns the package's versionCode, or -1 when the package manager does not know the
		// name.
		PackageManager manager = context.getPackageManager();
		PackageInfo info;
		try {
			info = manager.getPackageInfo(packageName, 0);
			return info.versionCode;
		}
		catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return -1;
	}

	public static int getWeiXinVersionCode(Activity activity) {
		return 0;
	}

	/**
	 * 发送短信
	 * 
	 * @param activity
	 *            当前类
	 * @param phoneNumber
	 *            电话号码
	 */
	public static void sendMessage(Activity activity, String phoneNumber, String sms_body) {
		// Hands the number and body to a messaging app through ACTION_SENDTO on an smsto: URI,
		// with the body in the "sms_body" extra. The message is composed in that app; this method
		// does not send it.
		Uri smsToUri = Uri.parse("smsto:" + phoneNumber);// 联系人地址
		Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
		mIntent.putExtra("sms_body", sms_body);
		activity.startActivity(mIntent);
	}

	/**
	 * 获取舱位数量，去掉开头的">"
	 * 
	 * @param bunk_num
	 *            舱位数量
	 * @return 舱位数量
	 */
	public static int getBunkNum(String bunk_num) {
		// A leading ">" is stripped before parsing, so ">9" gives 9 and "5" gives 5. Input that
		// StringUtil.isNull flags gives 0, and non-numeric text throws NumberFormatException.
		int bunkNum = 0;
		if (!StringUtil.isNull(bunk_num)) {
			String str = bunk_num.substring(0, 1);
			if (str.equals(">")) {
				bunkNum = Integer.parseInt(bunk_num.substring(1, bunk_num.length()));
			} else {
				bunkNum = Integer.parseInt(bunk_num);
			}
		}

		return bunkNum;
	}

	/**
	 * ArrayList 是否为空
	 * 
	 * @param arrayList
	 *            列表
	 * @return 是否为空
	 */
	public static boolean isListEmpty(ArrayList<?> arrayList) {
		boolean isEmpty = true;
		// 如果不为空
		if (!(arrayList == null || arrayList.size() == 0)) {
			isEmpty = false;
		}
		return isEmpty;
	}

	/**
	 * 由以毫秒为单位的时间获取时间
	 */
	public static String getTimeFromCurrentMillis(long time) {
		// Local time on a 24-hour clock, with Chinese markers after the year, month and day.
		DateFormat f = new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss");

		return f.format(new Date(time));
	}

	public static void changeStr(String str1, String str2) {
	}

	/**
	 * 检测网络是否可用
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		// Scans every network the connectivity service reports and returns true on the first one
		// in CONNECTED state, whether or not it is the active one. A missing service or a null
		// array gives false.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (cm == null) {
			return false;
		} else {
			NetworkInfo[] netInfo = cm.getAllNetworkInfo();
			if (netInfo != null) {
				for (int i = 0; i < netInfo.length; i++) {
					if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public static boolean isGpsEnabled(Context context) {
		// Counts the enabled providers after removing the passive one, so any other enabled
		// provider, for example the network provider alone, makes this true.
		LocationManager lm = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
		List accessibleProviders = lm.getProviders(true);
		if (accessibleProviders != null) {
			accessibleProviders.remove(LocationManager.PASSIVE_PROVIDER);
		}
		return accessibleProviders != null && accessibleProviders.size() > 0;
	}

	public static boolean isWifiEnabled(Context context) {
		ConnectivityManager mgrConn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		TelephonyManager mgrTel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// True when the active network is connected and its type is Wi-Fi.
		return (mgrConn.getActiveNetworkInfo() != null && mgrConn.getActiveNetworkInfo()
				.getState() == NetworkInfo.State.CONNECTED && mgrConn.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI);
	}

	public static boolean isWifi(Context mContext) {
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Checks only the active network's type, not whether it is connected, unlike
		// isWifiEnabled.
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return true;
		}
		return false;
	}

	public static boolean is3G(Context context) {

		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// TYPE_MOBILE covers any cellular active network; as in isWifi, the connection state is
		// not checked.
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {

			return true;
		}
		return false;
	}

	/**
	 * 检测网络是否可用
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable_00(Context context) {

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		} else {

			// Only the active network is checked, and a network that is still connecting counts as
			// available, unlike the CONNECTED-only scan in isNetworkAvailable.
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info != null && info.isConnectedOrConnecting()) {
				return true;
			}

		}
		return false;
	}

	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// A click is rejected only when it falls strictly between 0 and 1000 ms after the last
		// accepted click. A rejected click does not move lastClickTime, so with clicks at 500 and
		// 1100 ms after an accepted one, the first is rejected and the second accepted. A zero or
		// negative gap, as from two calls in the same millisecond or a clock set back, is
		// accepted.
		if (0 < timeD && timeD < 1000) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	public static int compareTimesDown(long time1, long time2) {
		// Returns 1 when time2 is later, matching the String overload.
		return time2 > time1 ? 1 : (time2 == time1 ? 0 : -1);
	}

	public static int compareTimesUp(long time1, long time2) {
		// Returns 1 when time1 is larger.
		return time1 > time2 ? 1 : (time1 == time2 ? 0 : -1);
	}

	/**
	 * 深拷贝列表：经序列化复制，元素须实现 Serializable，修改副本不影响原列表
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(byteOut);
		// The source is first copied into an ArrayList, so the object written is an ArrayList
		// whatever the source list's type. Every element must be Serializable, or writeObject
		// throws NotSerializableException. The result is a separate ArrayList holding newly
		// deserialized copies of the elements.
		out.writeObject(new ArrayList<T>(src));
		out.close();
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(byteOut.toByteArray()));
		List<T> dest = (List<T>) in.readObject();
		in.close();
		return dest;
	}

	/**
	 * SD 卡是否已挂载
	 */
	public static boolean isExitsSdcard() {
		// True only for MEDIA_MOUNTED, the read-write state; read-only media gives false.
		return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
	}
}
