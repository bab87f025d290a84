package com.brameria.hhylyh.maina_clinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.maina_clinic.activity.CareReportManagerActivity;
import com.brameria.hhylyh.maina_clinic.activity.CommitReportActivity;
import com.brameria.hhylyh.maina_clinic.activity.DiseaseDetailActivity;
import com.brameria.hhylyh.maina_clinic.activity.DoctorReportActivity;
import com.brameria.hhylyh.maina_clinic.activity.Finish_ZhenLiao_FuWuActivity;
import com.brameria.hhylyh.maina_clinic.activity.MedicalRecordActivity;
import com.brameria.hhylyh.maina_clinic.activity.WebActivity2;
import com.brameria.hhylyh.maina_clinic.activity.YuYuedetailActivity;
import com.brameria.hhylyh.maina_clinic.bean.Patient;
import com.brameria.hhylyh.maina_clinic.fragment.ReportDCLFragment;
import com.brameria.hhylyh.maina_clinic.fragment.ReportYCLFragment;
import com.pridatec.oasismedical.widget.XListView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 护理报告管理、上传报告、诊疗报告、客户详情、已处理服务. */
@RunWith(RobolectricTestRunner.class)
public class ClinicReportScreensTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Assigned by start; it is still null when a test fails before start runs, which is why
     * stopBackend checks it.
     */
    private BackendStandIn backend;

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
        // the screens these tests open stay in the static list; later tests must not see them
        com.brameria.hhylyh.application.SoftApplication.unDestroyActivityList.clear();
    }

    private void start(String... pathsAndDocuments) throws Exception {
        for (int i = 0; i < pathsAndDocuments.length; i += 2) {
            BackendStandIn.writeDocument(folder.getRoot(), pathsAndDocuments[i], pathsAndDocuments[i + 1]);
        }
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
    }

    /**
     * fastjson's getString turns any value into text, so a number sent as 1 compares equal to "1".
     * It dereferences lastRequest directly, so callers first wait until a request on that path has
     * arrived.
     */
    private String sent(String path, String key) {
        return com.alibaba.fastjson.JSON.parseObject(backend.lastRequest(path).info()).getString(key);
    }

    /**
     * Clicks the first data row. A ListView numbers its header views before the data, so one
     * header puts the first data row at position 1; any other AdapterView starts at 0.
     */
    private static void clickRow(android.app.Activity screen, int listId) {
        AdapterView<?> list = (AdapterView<?>) screen.findViewById(listId);
        int row = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        // The same number serves as both position and id; no row view is needed for the item click
        // listener to run.
        list.performItemClick(null, row, row);
    }

    @Test
    public void careReportsListTheUntreatedOnesAndOpenOneForAudit() throws Exception {
        // The untreated list is the first tab, so its rows load on open. The row title joins the
        // customer and nurse names, which is the text the wait below looks for.
        start("/honghclient/workstation/getUntreatedCareReport", "{\"code\":0,\"data\":[{\"id\":\"R5\",\"customername\":\"赵六\","
                + "\"nursename\":\"李\",\"bookaddress\":\"幸福路1号\",\"committime\":\"2026-12-02 10:00:00\","
                + "\"servetime\":\"2026-12-01 09:00:00\"}]}");
        final CareReportManagerActivity screen = Robolectric.buildActivity(CareReportManagerActivity.class).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("赵六-李护士"), 5000));
        assertTrue(StartTestSupport.texts(screen).contains("幸福路1号"));
        clickRow(screen, R.id.list);
        // The audit address must carry the tapped report's id and a token built from the logged-in
        // account.
        Intent next = StartTestSupport.nextStarted();
        assertEquals(WebActivity2.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("webInfo"), next.getStringExtra("webInfo")
                .contains("/honghclient/ermNurse/auditRecordByRecordid?recordid=R5&tokenStr=token-13800000000"));
        // Switching to the second tab makes the screen ask for the treated reports on their own
        // path; only the arrival of that request is checked.
        screen.findViewById(R.id.rb_2).performClick();
        assertTrue(StartTestSupport.runUntil(
                () -> backend.lastRequest("/honghclient/workstation/getTreatedCareReport") != null, 5000));
    }

    /**
     * Walks through all three outcomes of submit on one screen: empty fields, an out-of-range
     * value, then a valid report confirmed in a dialog.
     */
    @Test
    public void commitReportRefusesAnImpossibleTemperatureAndSendsAConfirmedReport() throws Exception {
        start();
        final CommitReportActivity screen = Robolectric.buildActivity(CommitReportActivity.class,
                new Intent().putExtra("bookid", "P3")).setup().get();
        // With every field empty, submit stops at the empty-input toast before any range is
        // checked.
        StartTestSupport.tap(screen.findViewById(R.id.tvYuYueDetailRightBtn));
        assertEquals("输入值不能为空,请正确填写数据", ShadowToast.getTextOfLatestToast());
        // Parallel arrays: fields[i] receives values[i]. The first field is the temperature, which
        // submit checks against the 35 to 42 range named in the toast.
        int[] fields = {R.id.et_tiwenshu, R.id.et_maiboshu, R.id.et_huxishu, R.id.et_gaoyashu, R.id.et_diyashu, R.id.et_jilu};
        String[] values = {"43", "72", "18", "120", "80", "精神好"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) screen.findViewById(fields[i])).setText(values[i]);
        }
        // 43 is above the upper bound of 42, so submit stops at the temperature toast.
        StartTestSupport.tap(screen.findViewById(R.id.tvYuYueDetailRightBtn));
        assertEquals("体温值正确范围为【35℃～42℃】", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_tiwenshu)).setText("36.5");
        // 36.5 lies inside the range, so submit now opens a confirm dialog instead of sending; the
        // request only goes out from the dialog's right button.
        StartTestSupport.tap(screen.findViewById(R.id.tvYuYueDetailRightBtn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(StartTestSupport.texts(dialog).contains("写好了，确认提交报告"));
        dialog.findViewById(R.id.llRight).performClick();
        // The screen finishes once the submit succeeds; the test waits for that before it reads
        // the request.
        assertTrue(StartTestSupport.runUntil(screen::isFinishing, 5000));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("36.5", sent("/honghclient/workstation/commitReport", "tiwen"));
        assertEquals("P3", sent("/honghclient/workstation/commitReport", "preorderid"));
        // Submitting this screen sends the report as finished, with isfinish expected as "1".
        assertEquals("1", sent("/honghclient/workstation/commitReport", "isfinish"));
    }

    @Test
    public void commitReportTakesAVitalSignThatIsNoNumberAsOutOfRange() throws Exception {
        start();
        CommitReportActivity screen = Robolectric.buildActivity(CommitReportActivity.class,
                new Intent().putExtra("bookid", "P3")).setup().get();
        int[] fields = {R.id.et_tiwenshu, R.id.et_maiboshu, R.id.et_huxishu, R.id.et_gaoyashu, R.id.et_diyashu, R.id.et_jilu};
        String[] values = {".", "72", "18", "120", "80", "精神好"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) screen.findViewById(fields[i])).setText(values[i]);
        }
        // Leaving the temperature field runs the same range check as submit, so "." is flagged as
        // soon as focus moves away.
        screen.onFocusChange(screen.findViewById(R.id.et_tiwenshu), false);
        assertEquals("体温值正确范围为【35℃～42℃】", ShadowToast.getTextOfLatestToast());
        // Clears the recorded toasts so the next assertion proves that submit shows the toast
        // again, and is not just reading the focus toast.
        ShadowToast.reset();
        StartTestSupport.tap(screen.findViewById(R.id.tvYuYueDetailRightBtn));
        assertEquals("体温值正确范围为【35℃～42℃】", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_tiwenshu)).setText("36.5");
        ((EditText) screen.findViewById(R.id.et_gaoyashu)).setText("120/80");
        // "120/80" is not a plain number, so the high blood pressure field fails its 0 to 299
        // range check.
        StartTestSupport.tap(screen.findViewById(R.id.tvYuYueDetailRightBtn));
        assertEquals("血压值正确范围为【0 ~ 299mmHg】", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void doctorReportShowsThePatientAndNeedsTheAdviceBeforeSending() throws Exception {
        // The canned report holds a sex code and a full birth timestamp. The screen is expected to
        // show the sex as the text asserted below and only the date part of the birth.
        start("/honghclient/workstation/getDoctorReportById", "{\"code\":0,\"medDiagnosisReport\":{\"patientname\":\"赵六\","
                + "\"patientsexcode\":1002,\"patientbirth\":\"1980-01-02 00:00:00\",\"patientsymptom\":\"头痛三天\"}}");
        final DoctorReportActivity screen = Robolectric.buildActivity(DoctorReportActivity.class,
                new Intent().putExtra("reportid", "RP1")).setup().get();
        // Every label is prefixed on screen, so the wait matches the whole line "服务对象: " plus the
        // name.
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("服务对象: 赵六"), 5000));
        assertTrue(StartTestSupport.texts(screen).containsAll(java.util.Arrays.asList(
                "患者性别: 女", "出生日期: 1980-01-02", "头痛三天")));
        ((EditText) screen.findViewById(R.id.et_doctor)).setText("偏头痛");
        // With the diagnosis filled in but the advice empty, commit is refused with a toast and
        // the screen stays open.
        StartTestSupport.tap(screen.findViewById(R.id.tv_commit));
        assertEquals("请填写医嘱", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_doctor_say)).setText("多休息");
        StartTestSupport.tap(screen.findViewById(R.id.tv_commit));
        assertTrue(StartTestSupport.runUntil(screen::isFinishing, 5000));
        // The request joins the report id from the intent extra with the two typed texts under
        // reportid, doctordiagnosis and prescribed.
        assertEquals("RP1", sent("/honghclient/workstation/addDoctorReport", "reportid"));
        assertEquals("偏头痛", sent("/honghclient/workstation/addDoctorReport", "doctordiagnosis"));
        assertEquals("多休息", sent("/honghclient/workstation/addDoctorReport", "prescribed"));
    }

    @Test
    public void diseaseDetailShowsTheCustomerAndOpensTheRecord() throws Exception {
        start("/honghclient/userCustomer/getUserCustomer", "{\"code\":0,\"resultdata\":{\"name\":\"赵六\",\"enname\":\"Zhao\","
                + "\"codevalue\":\"男\",\"phone\":\"13700000000\",\"email\":\"z@example.com\"}}");
        // The screen reads its Patient from the intent extra "patient". Only the id and name are
        // set; the id goes out as customerid.
        Patient patient = new Patient();
        patient.customerid = "C4";
        patient.customername = "赵六";
        final DiseaseDetailActivity screen = Robolectric.buildActivity(DiseaseDetailActivity.class,
                new Intent().putExtra("patient", patient)).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("13700000000"), 5000));
        assertTrue(StartTestSupport.texts(screen).containsAll(java.util.Arrays.asList("赵六", "Zhao", "男", "z@example.com")));
        assertEquals("C4", sent("/honghclient/userCustomer/getUserCustomer", "customerid"));
        // The right-hand button opens the record screen. Opening that intent checks that the same
        // patient travels on.
        screen.findViewById(R.id.ll_right).performClick();
        Intent next = StartTestSupport.nextStarted();
        assertEquals(MedicalRecordActivity.class.getName(), next.getComponent().getClassName());
        // the record screen opens with the patient the caller passes
        assertTrue(StartTestSupport.texts(StartTestSupport.open(next)).contains("赵六"));
    }

    @Test
    public void handledServicesListTheAppointmentsAndOpenOne() throws Exception {
        // The canned status code is expected to show as the confirmed label asserted below. The
        // begin time is shown as hour and minute only.
        start("/honghclient/workstation/getMineAppoint", "{\"code\":0,\"resultdata\":[{\"preorderid\":\"P3\",\"customername\":\"赵六\","
                + "\"customermobile\":\"13700000000\",\"begintime\":\"2026-12-01 09:30:00\",\"status\":\"3201\",\"customerid\":\"C4\"}]}");
        final Finish_ZhenLiao_FuWuActivity screen = Robolectric.buildActivity(Finish_ZhenLiao_FuWuActivity.class).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("赵六"), 5000));
        assertTrue(StartTestSupport.texts(screen).containsAll(java.util.Arrays.asList("已确认", "09:30", "13700000000")));
        // The first load of the handled-services list always asks for page 1.
        assertEquals("1", sent("/honghclient/workstation/getMineAppoint", "page"));
        clickRow(screen, R.id.mXlistView);
        Intent next = StartTestSupport.nextStarted();
        assertEquals(YuYuedetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen gets the preorder id under bookid and the int extra key set to 2. The
        // default of 0 in getIntExtra makes a missing extra fail the check.
        assertEquals("P3", next.getSerializableExtra("bookid"));
        assertEquals(2, next.getIntExtra("key", 0));
    }

    @Test
    public void handledServicesKeepTheFirstPageWhenTheNextOneLoads() throws Exception {
        start("/honghclient/workstation/getMineAppoint", "{\"code\":0,\"resultdata\":[{\"preorderid\":\"P3\",\"customername\":\"赵六\","
                + "\"customermobile\":\"13700000000\",\"begintime\":\"2026-12-01 09:30:00\",\"status\":\"3201\",\"customerid\":\"C4\"}]}");
        final Finish_ZhenLiao_FuWuActivity screen = Robolectric.buildActivity(Finish_ZhenLiao_FuWuActivity.class).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("赵六"), 5000));
        // Replacing the document makes the next load return a different row. That shows the second
        // page is appended, not swapped in for the first.
        BackendStandIn.writeDocument(folder.getRoot(), "/honghclient/workstation/getMineAppoint", "{\"code\":0,\"resultdata\":[{\"preorderid\":\"P4\","
                + "\"customername\":\"孙七\",\"customermobile\":\"13600000000\",\"begintime\":\"2026-12-02 10:30:00\",\"status\":\"3201\","
                + "\"customerid\":\"C5\"}]}");
        screen.onLoadMore();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("孙七"), 5000));
        // The load-more request moves the page counter from 1 to 2.
        assertEquals("2", sent("/honghclient/workstation/getMineAppoint", "page"));
        assertTrue(StartTestSupport.texts(screen).contains("赵六"));
    }

    @Test
    public void untreatedCareReportsLoadMoreAsksForTheNextPageAgainAfterAFailure() throws Exception {
        loadMoreAsksForTheNextPageAgainAfterAFailure("/honghclient/workstation/getUntreatedCareReport", R.id.rb_1, ReportDCLFragment.class);
    }

    @Test
    public void treatedCareReportsLoadMoreAsksForTheNextPageAgainAfterAFailure() throws Exception {
        loadMoreAsksForTheNextPageAgainAfterAFailure("/honghclient/workstation/getTreatedCareReport", R.id.rb_2, ReportYCLFragment.class);
    }

    /**
     * Shared by the untreated and treated tabs: tab is the radio button id that shows the list,
     * and type is the fragment class holding it.
     */
    private void loadMoreAsksForTheNextPageAgainAfterAFailure(String path, int tab, Class<?> type) throws Exception {
        // A format with two slots, the id suffix and the customer name, so each page has a row
        // that can be told apart.
        String report = "{\"code\":0,\"data\":[{\"id\":\"R%s\",\"customername\":\"%s\",\"nursename\":\"李\","
                + "\"bookaddress\":\"幸福路1号\",\"committime\":\"2026-12-02 10:00:00\",\"servetime\":\"2026-12-01 09:00:00\"}]}";
        start(path, String.format(report, "5", "赵六"));
        final CareReportManagerActivity screen = Robolectric.buildActivity(CareReportManagerActivity.class).setup().get();
        // Clicking the tab before waiting works for both callers, whether or not the tab is
        // already shown.
        screen.findViewById(tab).performClick();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("赵六-李护士"), 5000));
        androidx.fragment.app.Fragment fragment = null;
        // Scans every fragment the activity holds and keeps the last one of the wanted class.
        for (androidx.fragment.app.Fragment shown : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(shown)) {
                fragment = shown;
            }
        }
        // The fragment is the list's load-more listener, so calling onLoadMore on it does what
        // scrolling to the list's end does.
        XListView.IXListViewListener list = (XListView.IXListViewListener) fragment;
        // A non-zero code makes the next load fail.
        BackendStandIn.writeDocument(folder.getRoot(), path, "{\"code\":1,\"msg\":\"忙\"}");
        // Emptying the log lets the wait below match only the failed load's request.
        backend.clearLog();
        list.onLoadMore();
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest(path) != null, 5000));
        // Lets the failure finish being handled before the next document is written.
        StartTestSupport.runFor(300);
        BackendStandIn.writeDocument(folder.getRoot(), path, String.format(report, "6", "孙七"));
        // The retry must still ask for page 2 and not 3: a failed load must not advance the page
        // counter.
        list.onLoadMore();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("孙七-李护士"), 5000));
        assertEquals("2", sent(path, "page"));
        assertTrue(StartTestSupport.texts(screen).contains("赵六-李护士"));
        // the page after the last one is empty: the reports already shown stay
        BackendStandIn.writeDocument(folder.getRoot(), path, "{\"code\":0,\"data\":[]}");
        list.onLoadMore();
        // An empty page still moves the request on to page 3.
        assertTrue(StartTestSupport.runUntil(() -> "3".equals(sent(path, "page")), 5000));
        StartTestSupport.runFor(300);
        ListView rows = (ListView) fragment.getView().findViewById(R.id.list);
        // Data rows are the adapter count minus header and footer views; the empty page must leave
        // exactly the two rows from pages 1 and 2.
        assertEquals(2, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
    }
}
