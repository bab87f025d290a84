/*
 * The constructor works out everything about the shown month once: its year and month, the cells
 * of its first and last day, a "day.month" label for all 42 cells and, when the current month is
 * shown, today's cell. getView only reads that state and layers colours onto it. The setters
 * replace the lists or the selected cell without redrawing anything themselves.
 */
package com.brameria.hhylyh.main.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.MineArrange;
import com.brameria.hhylyh.maina_clinic.bean.MineSchedule;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 排班日历的月份网格（GridView 适配器）：6 行 × 7 列，每周从星期日开始，本月之前和之后的格子显示上月末和下月初的日期（灰色）。
 * 显示的月份是当前年月（year_c、month_c）加上 jumpYear 年、jumpMonth 个月。
 * 有日程（MineSchedule.serivcedate 与这一天相同）的日子标为橙色；排班（MineArrange.weekday，1 为星期一 … 7 为星期日）所在的星期几标为蓝色；
 * 今天和点中的日子加底色。
 */
public class CalendarView extends BaseAdapter {

    /**
     * Six rows of seven: the first day falls at most in cell 6, and 31 days from there end at cell
     * 36, so every month fits.
     */
    private static final int CELL_COUNT = 42;

    private final LayoutInflater mInflater;
    /** 每个格子的“日.月”，例如 “7.3” 表示 3 月 7 日 */
    private final String[] dayNumber = new String[CELL_COUNT];
    private int showYear;
    private int showMonth;
    private int startPosition;
    private int endPosition;
    /** 点中的格子位置 + 1；0 表示没有点中 */
    private int currentFlag;
    private int todayPosition = -1;
    private List<MineArrange> paiBanList;
    private List<MineSchedule> riChenList;

    public CalendarView(Context context, Resources resources, int jumpMonth, int jumpYear, int year_c, int month_c,
                        int day_c, List<MineArrange> mineArranges, List<MineSchedule> mineSchedules) {
        this.mInflater = LayoutInflater.from(context);
        this.paiBanList = mineArranges;
        this.riChenList = mineSchedules;

        // 例如当前 2024 年 12 月，jumpMonth 为 1 时显示 2025 年 1 月，为 -12 时显示 2023 年 12 月
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.clear();
        // month_c is 1-based and Calendar months are 0-based. Starting on day 1 keeps the
        // following add from clamping the day, as adding a month to the 31st of a month would.
        calendar.set(year_c + jumpYear, month_c - 1, 1);
        calendar.add(Calendar.MONTH, jumpMonth);
        showYear = calendar.get(Calendar.YEAR);
        showMonth = calendar.get(Calendar.MONTH) + 1;

        int daysOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so this gives the 0-based column of
        // day 1. For a 31-day month whose 1st is a Friday, startPosition is 5 and endPosition is 5
        // + 31 - 1 = 35.
        startPosition = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        endPosition = startPosition + daysOfMonth - 1;

        Calendar previous = (Calendar) calendar.clone();
        previous.add(Calendar.MONTH, -1);
        int daysOfPreviousMonth = previous.getActualMaximum(Calendar.DAY_OF_MONTH);
        int previousMonth = previous.get(Calendar.MONTH) + 1;
        Calendar next = (Calendar) calendar.clone();
        next.add(Calendar.MONTH, 1);
        int nextMonth = next.get(Calendar.MONTH) + 1;

        for (int i = 0; i < CELL_COUNT; i++) {
            if (i < startPosition) {
                // Counts back from the previous month's last day. With startPosition 5 after a
                // 29-day month, cells 0 to 4 get 25 to 29.
                dayNumber[i] = (daysOfPreviousMonth - startPosition + 1 + i) + "." + previousMonth;
            } else if (i <= endPosition) {
                dayNumber[i] = (i - startPosition + 1) + "." + showMonth;
            } else {
                // Restarts at 1 after the last day; with endPosition 35, cells 36 to 41 hold 1 to
                // 6 of the next month.
                dayNumber[i] = (i - endPosition) + "." + nextMonth;
            }
        }
        if (showYear == year_c && showMonth == month_c) {
            todayPosition = startPosition + day_c - 1;
        }
    }

    @Override
    public int getCount() {
        return CELL_COUNT;
    }

    @Override
    public Object getItem(int position) {
        return dayNumber[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Text, colour and background are all set below on every call, so a recycled cell keeps
        // nothing from the day it showed before.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_calendar_day, parent, false);
        }
        TextView tv_day = (TextView) convertView.findViewById(R.id.tv_day);
        // The dot is escaped because split takes a regular expression; the part before it is the
        // day number.
        String day = dayNumber[position].split("\\.")[0];
        tv_day.setText(day);

        // Days of neighbouring months stay grey and are never checked for arranges or schedules,
        // since hasSchedule builds its date from showMonth.
        boolean inMonth = position >= startPosition && position <= endPosition;
        int textColor = Color.parseColor("#BBBBBB");
        if (inMonth) {
            textColor = Color.parseColor("#333333");
            // Rows start on Sunday, so position % 7 is the column, 0 for Sunday to 6 for Saturday.
            if (hasArrange(position % 7)) {
                textColor = Color.parseColor("#2295FF");
            }
            // Checked after the arrange colour, so a day with a schedule shows orange even in a
            // blue column.
            if (hasSchedule(Integer.parseInt(day))) {
                textColor = Color.parseColor("#FF7A18");
            }
        }
        tv_day.setTextColor(textColor);

        if (currentFlag != 0 && position == currentFlag - 1) {
            convertView.setBackgroundColor(Color.parseColor("#D6EBFF"));
        } else if (position == todayPosition) {
            convertView.setBackgroundColor(Color.parseColor("#F0F0F0"));
        } else {
            convertView.setBackgroundColor(Color.WHITE);
        }
        return convertView;
    }

    /**
     * 这一列（0 为星期日）是否有排班。weekday 不是数字的排班不计。
     */
    private boolean hasArrange(int column) {
        if (paiBanList == null) {
            return false;
        }
        // 排班的 1～7 是星期一到星期日，换成列号：7 → 0，其他不变
        for (MineArrange arrange : paiBanList) {
            try {
                // A weekday of 8 also gives column 1 (Monday), and 0 gives Sunday. A null arrange
                // or weekday throws, and the exception is caught below like non-numeric text.
                if (Integer.parseInt(arrange.weekday.trim()) % 7 == column) {
                    return true;
                }
            } catch (Exception e) {
                // 格式不对的排班不显示
            }
        }
        return false;
    }

    /**
     * 本月这一天是否有日程，按 yyyy-MM-dd 整串比较。
     */
    private boolean hasSchedule(int day) {
        if (riChenList == null) {
            return false;
        }
        // Zero-padded, so month 3 and day 7 become "03" and "07"; a serivcedate with a time part
        // or without padding never matches.
        String date = String.format(Locale.CHINA, "%04d-%02d-%02d", showYear, showMonth, day);
        for (MineSchedule schedule : riChenList) {
            if (date.equals(schedule.serivcedate)) {
                return true;
            }
        }
        return false;
    }

    /** 格子的“日.月” */
    public String getDateByClickItem(int position) {
        return dayNumber[position];
    }

    /** 本月第一天的格子位置 */
    public int getStartPositon() {
        return startPosition;
    }

    /** 本月最后一天的格子位置 */
    public int getEndPosition() {
        return endPosition;
    }

    public String getShowYear() {
        return String.valueOf(showYear);
    }

    public String getShowMonth() {
        return String.valueOf(showMonth);
    }

    /** 点中的格子：位置 + 1 */
    public void setCurrentFlag(int flag) {
        // Pass position + 1, e.g. 11 to select cell 10; 0 clears the selection.
        this.currentFlag = flag;
    }

    public void setRiChenList(List<MineSchedule> riChenList) {
        this.riChenList = riChenList;
    }

    public void setPaiBanList(List<MineArrange> paiBanList) {
        this.paiBanList = paiBanList;
    }
}
