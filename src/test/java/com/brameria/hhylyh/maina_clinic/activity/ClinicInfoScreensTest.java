/*
 * Exercises the clinic's small single-purpose screens under Robolectric: other settings with
 * log-out, the QR card, a charging entry, a system message and a schedule entry. @Before logs in
 * for every test. Tests that reach the network first store documents with write() and only then
 * start BackendStandIn on the same folder.
 * chargingEntryShowsTheFirstCatalogItemOrTheServersMessage rewrites a document after the backend
 * has started and expects the new reply, so documents are read at request time. The @After hook
 * stops the backend only if a test started one.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.activity.LoginActivity;
import com.brameria.hhylyh.maina_clinic.bean.MineSchedule;
import com.brameria.hhylyh.maina_clinic.bean.Teach;
import com.brameria.hhylyh.maind_manage.activity.StatementActivity;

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
 * The clinic's small screens: other settings (log-out), the QR card, a charging catalog entry, a system
 * message, a schedule entry and its deletion.
 */
@RunWith(RobolectricTestRunner.class)
public class ClinicInfoScreensTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Stays null in otherSettingsOpenTheStatementAndLogOutAfterConfirming, which makes no request;
     * stopBackend therefore checks for null.
     */
    private BackendStandIn backend;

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
     * Stores json as the reply for path in the temporary folder that StartTestSupport.backend
     * serves from.
     */
    private void write(String path, String json) throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), path, json);
    }

    /**
     * Builds an intent aimed explicitly at the screen under test, for screens that read extras in
     * onCreate.
     */
    private Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void otherSettingsOpenTheStatementAndLogOutAfterConfirming() throws Exception {
        Activity screen = Robolectric.buildActivity(OtherSettingActivity.class).setup().get();
        // The messages row is not active yet and only toasts; the statement row opens
        // StatementActivity with declareid "12".
        screen.findViewById(R.id.rl_msg).performClick();
        assertEquals("暂未开通，敬请期待", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.rl_flsm).performClick();
        Intent statement = StartTestSupport.nextStarted();
        assertEquals(StatementActivity.class.getName(), statement.getComponent().getClassName());
        assertEquals("12", statement.getStringExtra("declareid"));

        screen.findViewById(R.id.rl_zhuxiao).performClick();
        // The first log-out tap shows a confirm dialog. Tapping textView3 dismisses it and the
        // user stays logged in. The second tap is confirmed with textView4, which clears the login
        // and the token, finishes the screen and starts LoginActivity.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(StartTestSupport.texts(confirm).contains("您确定要注销登录吗"));
        StartTestSupport.tap(confirm.findViewById(R.id.textView3));
        assertTrue(SoftApplication.softApplication.isLogin());
        screen.findViewById(R.id.rl_zhuxiao).performClick();
        StartTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.textView4));
        assertFalse(SoftApplication.softApplication.isLogin());
        assertEquals("", SharedPrefHelper.getInstance().getUserToken());
        assertTrue(screen.isFinishing());
        assertEquals(LoginActivity.class.getName(), StartTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void qrCardShowsTheDoctorFromTheShareInfo() throws Exception {
        write("/honghclient/pro/getShareQRUrl", "{\"code\":0,\"data\":{\"name\":\"张医生\",\"url\":\"http://127.0.0.1:9/s\","
                + "\"sharetitle\":\"我的名片\",\"sharedesc\":\"欢迎咨询\"}}");
        backend = StartTestSupport.backend(folder.getRoot());
        final Activity screen = Robolectric.buildActivity(QRCodeActivity.class,
                intent(QRCodeActivity.class).putExtra("deptName", "内科").putExtra("hospital", "协和医院")).setup().get();
        // The title joins the name from the reply with "医生的二维码名片", and the hospital comes from the
        // intent extra, not from the reply.
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("张医生医生的二维码名片"), 5000));
        assertTrue(StartTestSupport.texts(screen).contains("协和医院"));
        assertTrue(backend.lastRequest("/honghclient/pro/getShareQRUrl").info().contains("50001"));
    }

    @Test
    public void chargingEntryShowsTheFirstCatalogItemOrTheServersMessage() throws Exception {
        // The reply's first item supplies the catalog and content shown. The request's teachid is
        // "3", the id of the Teach passed in, not the "4" in the reply.
        write("/clinic/getTeach", "{\"code\":0,\"resultdata\":[{\"id\":\"4\",\"catalog\":\"出诊费\",\"content\":\"每次五十元\"}]}");
        backend = StartTestSupport.backend(folder.getRoot());
        Teach teach = new Teach();
        teach.id = "3";
        teach.catalog = "收费标准";
        final Activity screen = Robolectric.buildActivity(SubChildChargingActivity.class,
                intent(SubChildChargingActivity.class).putExtra("teach", teach)).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("每次五十元"), 5000));
        assertTrue(StartTestSupport.texts(screen).contains("出诊费"));
        assertTrue(backend.lastRequest("/clinic/getTeach").info().contains("\"teachid\":\"3\""));

        // A code 1 reply with an empty list makes a fresh screen toast msg instead of showing an
        // item.
        write("/clinic/getTeach", "{\"code\":1,\"msg\":\"目录不存在\",\"resultdata\":[]}");
        Robolectric.buildActivity(SubChildChargingActivity.class,
                intent(SubChildChargingActivity.class).putExtra("teach", teach)).setup();
        assertTrue(StartTestSupport.runUntil(() -> "目录不存在".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void systemMessageShowsItsDetailAndRefreshesTheUnreadCount() throws Exception {
        write("/SysMessage/getMessageInfo", "{\"code\":0,\"data\":{\"content\":\"明天停诊\",\"createtime\":\"2026-12-01 10:00\"}}");
        write("/honghclient/SysMessage/getMyUnRead", "{\"code\":0,\"data\":\"3\"}");
        backend = StartTestSupport.backend(folder.getRoot());
        final Activity screen = Robolectric.buildActivity(SysMsgDetailActivity.class,
                intent(SysMsgDetailActivity.class).putExtra("id", "5").putExtra("accountId", "10001")).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> SharedPrefHelper.getInstance().getUnReadMessageCount2() == 3, 5000));
        assertTrue(StartTestSupport.texts(screen).contains("明天停诊"));
        assertTrue(StartTestSupport.texts(screen).contains("2026-12-01 10:00"));
        // ORs over every broadcast sent so far, because the "com.broadcast.boxin" broadcast need
        // not be the last one.
        boolean told = false;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            told |= "com.broadcast.boxin".equals(sent.getAction());
        }
        assertTrue(told);
    }

    @Test
    public void scheduleEntryShowsItsKindAndDeletesItself() throws Exception {
        backend = StartTestSupport.backend(folder.getRoot());
        MineSchedule schedule = new MineSchedule();
        schedule.id = 77;
        schedule.catalog = 1039; // the meeting code of the shipped dictionary
        schedule.theme = "科室例会";
        schedule.begintime = "2026-12-20 09:00";
        schedule.endtime = "2026-12-20 10:00";
        schedule.position = "三楼会议室";
        final Activity screen = Robolectric.buildActivity(RiChenDetialActivity.class,
                intent(RiChenDetialActivity.class).putExtra("mineSchedule", schedule)).setup().get();
        // "会议" is the kind label looked up from catalog 1039, and "日程详情" is the screen title.
        assertTrue(StartTestSupport.texts(screen).containsAll(java.util.Arrays.asList("日程详情", "会议", "科室例会", "三楼会议室")));

        screen.findViewById(R.id.tv_delete).performClick();
        assertTrue(StartTestSupport.runUntil(screen::isFinishing, 5000));
        assertTrue(backend.lastRequest("/honghclient/clinic/delAgenda").info().contains("\"agendaid\":\"77\""));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // This screen reports a delete with which = 2, unlike the value 1 from
        // AddCalendarActivity.
        assertEquals(2, shadowOf(screen).getResultIntent().getIntExtra("which", 0));
    }
}
