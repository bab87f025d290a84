/*
 * Drives the add and edit schedule screen (AddCalendarActivity) and the calendar list
 * (CalendarDetailActivity) under Robolectric, against a BackendStandIn that serves JSON documents
 * from a temporary folder. Each test then checks the screen state, the toasts and the parameters
 * each request carried. Tests that need the backend go through open(), which starts the backend,
 * logs in and builds the screen in that order. The @After hook stops the backend only when one was
 * started. Requests finish asynchronously, so any assertion on finishing or on a server toast
 * polls StartTestSupport.runUntil for up to 5000 ms before sent() reads the recorded request.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.maina_clinic.bean.MineSchedule;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 新增/修改日程 (the checks on the times, the add, update and delete requests) and 我的日历's list that opens a
 * schedule for editing.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarScreensTest {

    /**
     * ADD and DELETE share one prefix and UPDATE uses another. lastRequest matches by exact path,
     * so each constant must equal the path the screen posts to, or sent() finds no request.
     */
    private static final String ADD = "/honghclient/clinic/addAgenda";
    private static final String UPDATE = "/oasis/clinic/uplAgenda";
    private static final String DELETE = "/honghclient/clinic/delAgenda";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Stays null in calendarListOpensAScheduleAndPassesTheEditBack, which never calls open(); that
     * is why stopBackend checks for null.
     */
    private BackendStandIn backend;

    /** a parameter of the last request to the path (HttpRequestAsyncTask sends them as the "info" JSON) */
    private String sent(String path, String key) {
        // Parses the info field of the most recent request to path and reads key as a string. A
        // number such as id 42 comes back as "42". If nothing was sent to path, lastRequest
        // returns null and the info() call throws.
        return com.alibaba.fastjson.JSON.parseObject(backend.lastRequest(path).info()).getString(key);
    }

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * The backend is started before the activity is built, so it is listening for any request that
     * setup() triggers. selectDate "2026-12-20 09:00" supplies the default begin time for a new
     * schedule. When a schedule is passed, its own times win: the edit test expects sp_begintime
     * to show 14:00, not 09:00.
     */
    private AddCalendarActivity open(MineSchedule schedule) throws Exception {
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
        Intent intent = new Intent().putExtra("selectDate", "2026-12-20 09:00");
        if (schedule != null) {
            intent.putExtra("mineSchedules", schedule);
        }
        return Robolectric.buildActivity(AddCalendarActivity.class, intent).setup().get();
    }

    /**
     * Writes straight into the view and bypasses the pickers, so the validation sees exactly this
     * string, including malformed values such as "9:30".
     */
    private static void set(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Returns the latest toast right after the click, without waiting. It only suits checks that
     * show their toast synchronously, before any request is sent.
     */
    private static String tapAdd(Activity screen) {
        screen.findViewById(R.id.tv_count).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Fixture with id 42 and a one-hour slot on the day after selectDate. catalog keeps its
     * default unless a test sets it.
     */
    private static MineSchedule schedule() {
        MineSchedule s = new MineSchedule();
        s.id = 42;
        s.theme = "科室例会";
        s.position = "二楼会议室";
        s.begintime = "2026-12-21 14:00";
        s.endtime = "2026-12-21 15:00";
        return s;
    }

    @Test
    public void addsAScheduleWithAPickedType() throws Exception {
        AddCalendarActivity screen = open(null);
        assertEquals("所在诊所|主题|请选择日程类型", ((TextView) screen.findViewById(R.id.et_clinic)).getHint() + "|"
                + ((TextView) screen.findViewById(R.id.et_theme)).getHint() + "|"
                + ((TextView) screen.findViewById(R.id.tv_theme)).getHint());
        set(screen, R.id.sp_endtime, "2026-12-20 10:30");
        set(screen, R.id.et_clinic, "一楼诊室");
        // Opens the schedule type dialog. Item 1 is the type that tv_theme later shows as "课程".
        StartTestSupport.tap(screen.findViewById(R.id.tv_theme));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        set(screen, R.id.et_theme, "用药课程");

        screen.findViewById(R.id.tv_count).performClick();
        // The add request is asynchronous, so the test waits for the screen to finish itself
        // before reading the result code and the sent parameters.
        assertTrue(StartTestSupport.runUntil(screen::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Times are sent with seconds appended: 09:00 from selectDate becomes "2026-12-20
        // 09:00:00", and the typed 10:30 becomes "10:30:00".
        assertEquals("2026-12-20 09:00:00", sent(ADD, "begintime"));
        assertEquals("2026-12-20 10:30:00", sent(ADD, "endtime"));
        assertEquals("一楼诊室", sent(ADD, "position"));
        assertEquals("用药课程", sent(ADD, "theme"));
        // "10001" is the account that StartTestSupport.logIn signs in with.
        assertEquals("10001", sent(ADD, "accountid"));
        assertEquals("课程", ((TextView) screen.findViewById(R.id.tv_theme)).getText().toString());
    }

    @Test
    public void theAddScreenShowsNoDelete() throws Exception {
        assertEquals(View.GONE, open(null).findViewById(R.id.tv_delete).getVisibility());
    }

    @Test
    public void refusesWhatTheChecksRefuse() throws Exception {
        // Each step fixes only the field the previous message named, so the sequence pins down the
        // order of the checks. The order is: missing start, end before start, clinic, type, theme,
        // same day, time format, then end equal to start. At the step before the clinic check, the
        // end is 09:00, equal to the start; it passes the end-before-start check there and is
        // refused with a different message only at the end.
        AddCalendarActivity screen = open(null);
        set(screen, R.id.sp_begintime, "");
        assertEquals(screen.getString(R.string.notnull_starttime), tapAdd(screen));
        set(screen, R.id.sp_begintime, "2026-12-20 09:00");
        set(screen, R.id.sp_endtime, "2026-12-20 08:00");
        assertEquals(screen.getString(R.string.endtime_dayu_starttime), tapAdd(screen));
        set(screen, R.id.sp_endtime, "2026-12-20 09:00");
        assertEquals(screen.getString(R.string.suozaizhensuobunengweikong), tapAdd(screen));
        set(screen, R.id.et_clinic, "一楼诊室");
        assertEquals(screen.getString(R.string.richeng_notnull), tapAdd(screen));
        set(screen, R.id.tv_theme, "会议");
        assertEquals(screen.getString(R.string.zhuti_notnull), tapAdd(screen));
        set(screen, R.id.et_theme, "周会");
        set(screen, R.id.sp_endtime, "2026-12-21 10:00");
        // The end moved to the next day while the start stays on the 20th is refused, because a
        // schedule must start and end on the same date.
        assertEquals(screen.getString(R.string.startdate_same_endtime), tapAdd(screen));
        set(screen, R.id.sp_endtime, "2026-12-20 9:30");
        // "9:30" lacks the leading zero and fails the format check before any time comparison.
        assertEquals(screen.getString(R.string.correctendtime), tapAdd(screen));
        set(screen, R.id.sp_endtime, "2026-12-20 09:00");
        assertEquals(screen.getString(R.string.endtime_dayu_starttime2), tapAdd(screen));
        // Gives any request that slipped through time to arrive before asserting that none reached
        // ADD.
        StartTestSupport.runFor(300);
        assertNull(backend.lastRequest(ADD));
    }

    @Test
    public void editsAndDeletesAnExistingSchedule() throws Exception {
        // The update reply carries code 1. The screen then only toasts msg and stays open, which
        // lets the same screen go on to the delete.
        BackendStandIn.writeDocument(folder.getRoot(), UPDATE, "{\"code\":1,\"msg\":\"日程已过期\"}");
        AddCalendarActivity screen = open(schedule());
        assertEquals("2026-12-21 14:00", ((TextView) screen.findViewById(R.id.sp_begintime)).getText().toString());
        assertEquals("科室例会", ((EditText) screen.findViewById(R.id.et_theme)).getText().toString());
        assertTrue(StartTestSupport.texts(screen).contains(screen.getString(R.string.xiugairicheng)));

        screen.findViewById(R.id.tv_count).performClick();
        assertTrue(StartTestSupport.runUntil(() -> "日程已过期".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("42", sent(UPDATE, "id"));
        // Unlike the add, an unchanged stored end time is sent as stored, without seconds
        // appended.
        assertEquals("2026-12-21 15:00", sent(UPDATE, "endtime"));

        // The delete button appears only when a schedule was passed in; theAddScreenShowsNoDelete
        // covers the other case.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_delete).getVisibility());
        screen.findViewById(R.id.tv_delete).performClick();
        assertTrue(StartTestSupport.runUntil(screen::isFinishing, 5000));
        assertEquals("42", sent(DELETE, "agendaid"));
        // This screen reports a delete with which = 1; RiChenDetialActivity reports it with 2.
        assertEquals(1, shadowOf(screen).getResultIntent().getIntExtra("which", 0));
    }

    @Test
    public void anEditWithoutANewTypeKeepsTheStoredType() throws Exception {
        MineSchedule schedule = schedule();
        // With no type picked during the edit, the update must send this stored catalog rather
        // than a default.
        schedule.catalog = 1039;
        AddCalendarActivity screen = open(schedule);
        screen.findViewById(R.id.tv_count).performClick();
        assertTrue(StartTestSupport.runUntil(screen::isFinishing, 5000));
        assertEquals("1039", sent(UPDATE, "catalog"));
    }

    @Test
    public void calendarListOpensAScheduleAndPassesTheEditBack() throws Exception {
        StartTestSupport.logIn();
        ArrayList<MineSchedule> list = new ArrayList<MineSchedule>();
        list.add(schedule());
        Intent intent = new Intent().putExtra("mineSchedules", list);
        CalendarDetailActivity screen = Robolectric.buildActivity(CalendarDetailActivity.class, intent).setup().get();
        assertTrue(StartTestSupport.texts(screen).contains("科室例会"));

        ListView lv = (ListView) screen.findViewById(R.id.xLv_calendar_detail);
        // Position 1 maps to the first schedule (id 42), so the list keeps position 0 for a header
        // row.
        lv.performItemClick(null, 1, 1);
        Intent next = StartTestSupport.nextStarted();
        assertEquals(AddCalendarActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(42, ((MineSchedule) next.getSerializableExtra("mineSchedules")).id);

        // Handing RESULT_OK back from the edit screen makes the list finish with RESULT_OK too, so
        // the result is passed up to its caller.
        shadowOf(screen).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
