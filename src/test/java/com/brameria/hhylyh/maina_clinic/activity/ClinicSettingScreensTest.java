/*
 * Drives the clinic's settings screens under Robolectric: the personal clinic editor, the work
 * hospital list, one day's schedule, the department picker and the room booking. Each test is
 * logged in by the @Before method and writes the JSON documents its screen fetches. It then starts
 * the local backend and builds the screen from an explicit Intent. Finally it checks the shown
 * texts, the latest toast and the parameters of the recorded requests. List rows exist only after
 * a layout pass, so tests that reach into rows call shadowLayout first.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.login.activity.LoginActivity;
import com.brameria.hhylyh.maina_clinic.bean.ClinicManage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The clinic's settings screens: personal clinic, work hospitals, one day's schedule, departments/skills and the
 * room booking.
 */
@RunWith(RobolectricTestRunner.class)
public class ClinicSettingScreensTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    /**
     * Runs before every test, ahead of any backend start or screen build.
     */
    @Before
    public void logIn() throws Exception {
        StartTestSupport.logIn();
    }

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * Stores json as the answer for path. Every test here writes its documents before starting the
     * backend and building the screen.
     */
    private void write(String path, String json) throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), path, json);
    }

    /**
     * Builds an explicit Intent on the application context, so extras can be chained on before
     * buildActivity.
     */
    private Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void personalityClinicShowsTheClinicAndSendsADoctorToTheLogin() {
        // No backend is started in this test. The whole clinic is passed as the clinic_manage
        // extra and fills both fields.
        ClinicManage clinic = new ClinicManage();
        clinic.name = "张医生工作室";
        clinic.intro = "专治颈椎";
        Activity screen = Robolectric.buildActivity(PersonalityClinicActivity.class,
                intent(PersonalityClinicActivity.class).putExtra("clinic_manage", clinic)).setup().get();
        EditText name = (EditText) screen.findViewById(R.id.et_name);
        EditText intro = (EditText) screen.findViewById(R.id.et_intro);
        assertEquals("张医生工作室", name.getText().toString());
        assertEquals("专治颈椎", intro.getText().toString());
        // With both fields cleared, the save action, called directly as onClickRightTxt, finds
        // nothing to change and only shows a toast.
        name.setText("");
        intro.setText("");
        ((PersonalityClinicActivity) screen).onClickRightTxt();
        assertEquals("没有需要修改的数据", ShadowToast.getTextOfLatestToast());
        // Once the intro differs, saving shows the doctor-identity toast, starts LoginActivity and
        // finishes the screen.
        intro.setText("新简介");
        ((PersonalityClinicActivity) screen).onClickRightTxt();
        assertEquals("您的身份是医生，请您登陆医生端，谢谢！", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), StartTestSupport.nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void workHospitalsListAndAScheduledOneIsNotDeleted() throws Exception {
        // One hospital row with clinicid 21, and a schedule status of "1" whose message is
        // expected as the toast when a delete is refused.
        write("/honghclient/doctorclient/getDoctorWorkHospital", "{\"code\":0,\"msg\":\"ok\",\"datalist\":[{\"id\":\"1\","
                + "\"name\":\"第一人民医院\",\"clinicid\":\"21\"}]}");
        write("/honghclient/doctorclient/getScheduleStatus", "{\"code\":0,\"status\":\"1\",\"msg\":\"该医院还有排班\"}");
        backend = StartTestSupport.backend(folder.getRoot());
        final Activity screen = Robolectric.buildActivity(SetHospitalActivity.class).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("第一人民医院"), 5000));
        TextView edit = (TextView) screen.findViewById(R.id.tv_right);
        // Tapping tv_right switches the list into editing, and its label turns to 完成.
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        ListView list = (ListView) screen.findViewById(R.id.lv_my_hos);
        // Without a layout pass, getChildCount is 0, row stays null and the click below throws.
        shadowLayout(list);
        android.view.View row = null;
        // Keeps the last child that holds a delete button; the document has one hospital, so this
        // is its row.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.btn_delete) != null) {
                row = list.getChildAt(i);
            }
        }
        row.findViewById(R.id.btn_delete).performClick();
        // The delete asks getScheduleStatus about the row's clinic. The request must carry
        // clinicid 21 from the row, and the "1" status brings the server's message as a toast.
        assertTrue(StartTestSupport.runUntil(() -> "该医院还有排班".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(backend.lastRequest("/honghclient/doctorclient/getScheduleStatus").info().contains("\"clinicid\":\"21\""));
    }

    private static void shadowLayout(ListView list) {
        // Measures and lays the list out at exactly 480 by 800 pixels, enough room for every row
        // these tests serve.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void aScheduledDayShowsItsTimesAndRefusesAnEndBeforeTheStart() throws Exception {
        // The selected day's schedule: 09:00:00 to 17:00:00 at one hospital.
        write("/honghclient/clinic/getScheuleByDate", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"begintime\":\"09:00:00\","
                + "\"endtime\":\"17:00:00\",\"clinicname\":\"第一人民医院\"}}");
        backend = StartTestSupport.backend(folder.getRoot());
        // The day comes in as selectDate and must appear in the schedule request. canClickDate is
        // false here and true in the next test, which uses the hospital row.
        final Activity screen = Robolectric.buildActivity(SetWorkDayDetialActivity.class,
                intent(SetWorkDayDetialActivity.class).putExtra("canClickDate", false).putExtra("selectDate", "2026-12-21"))
                .setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("第一人民医院"), 5000));
        assertTrue(StartTestSupport.texts(screen).contains("09:00:00"));
        assertTrue(backend.lastRequest("/honghclient/clinic/getScheuleByDate").info().contains("2026-12-21"));
        ((TextView) screen.findViewById(R.id.tv_end_time)).setText("08:00:00");
        // The end time is set straight on its text view to 08:00:00, before the 09:00:00 start, so
        // saving is refused with a toast.
        screen.findViewById(R.id.tv_save).performClick();
        assertEquals("结束时间不能小于或等于开始时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void workDayHospitalRowListsTheHospitalsAndTakesTheChosenOne() throws Exception {
        write("/honghclient/doctorclient/getDoctorWorkHospital", "{\"code\":0,\"msg\":\"ok\",\"datalist\":[{\"id\":\"1\","
                + "\"name\":\"第二人民医院\",\"clinicid\":\"22\"}]}");
        backend = StartTestSupport.backend(folder.getRoot());
        final Activity screen = Robolectric.buildActivity(SetWorkDayDetialActivity.class,
                intent(SetWorkDayDetialActivity.class).putExtra("canClickDate", true).putExtra("selectDate", "2026-12-21"))
                .setup().get();
        // Waits until the hospital request is recorded, then gives its answer 300 ms to apply, so
        // the dialog opened by the tap lists it.
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest("/honghclient/doctorclient/getDoctorWorkHospital") != null, 5000));
        StartTestSupport.runFor(300);
        StartTestSupport.tap(screen.findViewById(R.id.rl_hospital));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertTrue(StartTestSupport.texts(dialog).contains("第二人民医院"));
        ((ListView) dialog.findViewById(R.id.lv_dialog_servicetime)).performItemClick(null, 0, 0);
        // Picking row 0 copies that hospital's name into tv_hospital_name and dismisses the
        // dialog.
        assertEquals("第二人民医院", ((TextView) screen.findViewById(R.id.tv_hospital_name)).getText().toString());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void departmentsAreTickedAndSentAsIds() throws Exception {
        // 内科 (id 3) comes with status "1" and 外科 (id 5) with status "0"; the expected ids below
        // show 内科 counting as already ticked.
        write("/honghclient/NursAndDoctAccount/getAllDep", "{\"code\":0,\"datalist\":[{\"id\":\"3\",\"name\":\"内科\",\"status\":\"1\"},"
                + "{\"id\":\"5\",\"name\":\"外科\",\"status\":\"0\"}]}");
        backend = StartTestSupport.backend(folder.getRoot());
        final Activity screen = Robolectric.buildActivity(UpdateSkillOrDepActivity.class,
                intent(UpdateSkillOrDepActivity.class).putExtra("type", 1)).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("外科"), 5000));
        ListView list = (ListView) screen.findViewById(R.id.xlv_item);
        shadowLayout(list);
        android.widget.CheckBox surgery = null;
        // Finds the checkbox whose own label is 外科. The checkbox carries the department name as
        // its text, hence the cast to TextView.
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View box = list.getChildAt(i).findViewById(R.id.cb_choose_dep);
            if (box != null && "外科".equals(((TextView) box).getText().toString())) {
                surgery = (android.widget.CheckBox) box;
            }
        }
        // Ticking 外科 beside 内科 and saving via tv_right sends "3,5," to modifyDep, each id followed
        // by a comma. The screen then finishes with a success toast.
        surgery.performClick();
        screen.findViewById(R.id.tv_right).performClick();
        assertTrue(StartTestSupport.runUntil(screen::isFinishing, 5000));
        assertTrue(backend.lastRequest("/honghclient/NursAndDoctAccount/modifyDep").info().contains("\"3,5,\""));
        assertEquals("修改科室成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void roomBookingShowsTheRoomAndAsksForADate() throws Exception {
        // Room details with one picture whose path is empty, then morning, afternoon and all-day
        // ids with one start time and one end time.
        write("/honghclient/productRoom/getRoomDetail", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"name\":\"第一诊室\","
                + "\"address\":\"二楼东侧\",\"phone\":\"010-1\",\"time\":\"8:00-17:00\",\"pic\":[{\"image_path\":\"\"}]}}");
        write("/honghclient/productRoom/getTimeids", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"morning\":\"1\",\"afternoon\":\"2\","
                + "\"all\":\"3\",\"starttime\":[{\"begintime\":\"08:00\",\"aptime\":1}],\"endtime\":[{\"endtime\":\"12:00\",\"aptime\":4}]}}");
        backend = StartTestSupport.backend(folder.getRoot());
        // Every extra is passed as a string, and the detail request must carry clinicid 2.
        final Activity screen = Robolectric.buildActivity(OrderClinicActivity.class, intent(OrderClinicActivity.class)
                .putExtra("roomid", "4").putExtra("clinicid", "2").putExtra("count", "3").putExtra("typeid", "1")).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("二楼东侧"), 5000));
        assertTrue(StartTestSupport.texts(screen).contains("第一诊室"));
        assertTrue(backend.lastRequest("/honghclient/productRoom/getRoomDetail").info().contains("\"clinicid\":\"2\""));
        StartTestSupport.tap(screen.findViewById(R.id.button_orderClinic));
        // no slot picked: the start time is asked for, nothing is booked
        assertEquals("\u8bf7\u9009\u62e9\u5f00\u59cb\u65f6\u95f4", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastRequest("/honghclient/productRoom/modifyRoomDetail"));
    }

    @Test
    public void roomBookingOutlivesTheServerRefusingItsDetailsAndTimes() throws Exception {
        // Both documents answer code 1. The screen must still be built, handle both refusals and
        // give the same toast when booking without a slot.
        write("/honghclient/productRoom/getRoomDetail", "{\"code\":1,\"msg\":\"忙\"}");
        write("/honghclient/productRoom/getTimeids", "{\"code\":1,\"msg\":\"忙\"}");
        backend = StartTestSupport.backend(folder.getRoot());
        final Activity screen = Robolectric.buildActivity(OrderClinicActivity.class, intent(OrderClinicActivity.class)
                .putExtra("clinicid", "2").putExtra("typeid", "1")).setup().get();
        // Waits until the times request is recorded, then 1000 ms, so both refusals are handled
        // before the tap. No roomid or count is passed here.
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest("/honghclient/productRoom/getTimeids") != null, 5000));
        StartTestSupport.runFor(1000);
        StartTestSupport.tap(screen.findViewById(R.id.button_orderClinic));
        assertEquals("\u8bf7\u9009\u62e9\u5f00\u59cb\u65f6\u95f4", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void roomBookingOfOneCustomMorningSlotSendsThatSlot() throws Exception {
        write("/honghclient/productRoom/getRoomDetail", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"name\":\"第一诊室\","
                + "\"address\":\"二楼东侧\",\"phone\":\"010-1\",\"time\":\"8:00-17:00\",\"pic\":[{\"image_path\":\"\"}]}}");
        // Start times are 09:00 (aptime 3) and 10:00 (aptime 4). End times are 10:00 with no
        // aptime and 11:00 (aptime 5).
        write("/honghclient/productRoom/getTimeids", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"starttime\":[{\"begintime\":\"09:00\","
                + "\"aptime\":3},{\"begintime\":\"10:00\",\"aptime\":4}],\"endtime\":[{\"endtime\":\"10:00\"},{\"endtime\":\"11:00\",\"aptime\":5}]}}");
        backend = StartTestSupport.backend(folder.getRoot());
        final Activity screen = Robolectric.buildActivity(OrderClinicActivity.class, intent(OrderClinicActivity.class)
                .putExtra("roomid", "4").putExtra("clinicid", "2").putExtra("count", "3").putExtra("typeid", "1")).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("二楼东侧"), 5000));
        StartTestSupport.runFor(500);
        // Chooses the custom mode. Each picker then opens a dialog from which row 0 is taken, so
        // the range is 09:00 to 10:00.
        screen.findViewById(R.id.linearLayout__orderClinic_custom).performClick();
        for (int picker : new int[] {R.id.editText_orderClinic_beginTime, R.id.editText_orderClinic_endTime}) {
            screen.findViewById(picker).performClick();
            ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_servicetime)).performItemClick(null, 0, 0);
        }
        OrderClinicActivity.orderClinic_date = "2026-12-01"; // what tapping a free day of the calendar stores
        ((EditText) screen.findViewById(R.id.editText_orderClinic)).setText("100.5");
        // A price of 100.5 is refused with a toast. Below, 100 passes the check and the booking
        // request goes out.
        StartTestSupport.tap(screen.findViewById(R.id.button_orderClinic));
        assertEquals("\u8bca\u8d39\u4ef7\u683c\u5fc5\u987b\u4e3a100\u5143\u2014\u20149999\u5143\u7684\u6574\u6570", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.editText_orderClinic)).setText("100");
        StartTestSupport.tap(screen.findViewById(R.id.button_orderClinic));
        // Cleared once the tap has run, because a static field keeps its value after this test
        // ends.
        OrderClinicActivity.orderClinic_date = null;
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest("/honghclient/productRoom/modifyRoomDetail") != null, 5000));
        // below 7 a range sends start+1..end (09:00 to 11:00 is "4,5"), so 09:00 to 10:00 is slot 4
        assertTrue(backend.lastRequest("/honghclient/productRoom/modifyRoomDetail").info().contains("\"ids\":\"4\""));
    }
}
