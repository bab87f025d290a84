/*
 * Checks CalendarView's month grid directly, without an activity: where the month starts and ends
 * in a Sunday-first grid, the day.month strings of cells that belong to neighbour months, how a
 * month jump crosses year ends, and that a scheduled date gets its own text colour.
 */
package com.brameria.hhylyh.main.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.MineSchedule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CalendarViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * jumpMonth is an offset in months from the given year and month; the remaining constructor
     * arguments are passed as 0 and null.
     */
    private CalendarView month(int jumpMonth, int year, int month, int day) {
        return new CalendarView(context, context.getResources(), jumpMonth, 0, year, month, day, null, null);
    }

    @Test
    public void gridStartsOnSundayAndFillsNeighbourMonths() {
        // 2024-08-01 is a Thursday: four July days come first, 31 August days follow
        CalendarView august = month(0, 2024, 8, 15);
        // The start is the index of the 1st, after the four July cells at 0 to 3; the end is 4 +
        // 31 - 1 = 34, the cell of 31 August.
        assertEquals(4, august.getStartPositon());
        assertEquals(34, august.getEndPosition());
        assertEquals("28.7", august.getDateByClickItem(0));
        assertEquals("1.8", august.getDateByClickItem(4));
        // Index 35 is the first cell after the end position, so it holds the 1st of the following
        // month.
        assertEquals("1.9", august.getDateByClickItem(35));
    }

    @Test
    public void jumpCrossesTheYear() {
        // December 2024 plus one month gives January 2025; minus 13 gives 12 - 13 = -1, which
        // wraps one year back to November 2023.
        CalendarView january = month(1, 2024, 12, 1);
        assertEquals("2025", january.getShowYear());
        assertEquals("1", january.getShowMonth());
        CalendarView november = month(-13, 2024, 12, 1);
        assertEquals("2023", november.getShowYear());
        assertEquals("11", november.getShowMonth());
    }

    @Test
    public void scheduledDayIsMarked() {
        MineSchedule schedule = new MineSchedule();
        schedule.serivcedate = "2024-08-02";
        CalendarView august = month(0, 2024, 8, 15);
        august.setRiChenList(new ArrayList<>(Collections.singletonList(schedule)));
        FrameLayout parent = new FrameLayout(context);
        // Cell 5 is the start position 4 plus one, i.e. 2 August, the scheduled day; cell 6 is 3
        // August with no schedule.
        TextView marked = (TextView) august.getView(5, null, parent).findViewById(R.id.tv_day);
        TextView plain = (TextView) august.getView(6, null, parent).findViewById(R.id.tv_day);
        assertEquals("2", marked.getText().toString());
        assertEquals(Color.parseColor("#FF7A18"), marked.getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), plain.getCurrentTextColor());
    }
}
