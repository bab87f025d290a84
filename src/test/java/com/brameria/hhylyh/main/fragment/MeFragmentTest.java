/*
 * Opens MainActivity's "me" tab against BackendStandIn and checks what it shows and what its
 * entries open. meTab writes the staff-info document with a given status, switches to the tab,
 * waits for the department text, drains the activities started without a click, and returns
 * MeFragment's view. Tests then click entries and read the next started intent. The first test
 * calls the helper twice to compare status 1026, where each entry opens its screen, with 1025,
 * where a click brings an alert that leads to ExpectShenHe.
 */
package com.brameria.hhylyh.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.activity.ExpectShenHe;
import com.brameria.hhylyh.login.bean.UserInfo;
import com.brameria.hhylyh.main.activity.MainActivity;
import com.brameria.hhylyh.maina_clinic.activity.MineEarningsActivity;
import com.brameria.hhylyh.maina_clinic.activity.MyDoctorActivity;
import com.brameria.hhylyh.maina_clinic.activity.MyNurseActivity;
import com.brameria.hhylyh.maina_clinic.activity.MyPatientActivity;
import com.brameria.hhylyh.maina_clinic.activity.OutMoneyActivity;
import com.brameria.hhylyh.maina_clinic.activity.QRCodeActivity;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.util.CommonBizUtil;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The "me" tab of the main screen: the doctor's own data, the entries' screens, the register dialog. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        // A service directory with one entry; the first test waits for its name to appear in the
        // tab.
        BackendStandIn.writeDocument(folder.getRoot(), "/doctors/doc-server/getServerDirectory",
                "{\"code\":0,\"data\":[{\"id\":\"1001\",\"name\":\"图文问诊\",\"openurl\":\"http://127.0.0.1/svc\"}]}");
        backend = StartTestSupport.backend(folder.getRoot());
    }

    @After
    public void stop() {
        backend.stop();
    }

    private View meTab(int status) throws Exception {
        // status is the only varying field; deptName is also what the wait below uses to tell the
        // reply has been applied.
        BackendStandIn.writeDocument(folder.getRoot(), "/doctors/snapshot/staffSimpleInfo",
                "{\"code\":0,\"data\":{\"status\":" + status + ",\"staffType\":1005,\"deptName\":\"心内科\"}}");
        SharedPrefHelper.getInstance().setZhenLiaoSet(false); // the main screen opens on "me"
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking rb_radio4 brings up the fragment found below by MeFragment's simple name as its
        // tag.
        main.findViewById(R.id.rb_radio4).performClick();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(main).contains("心内科"), 5000));
        // Pops every intent started during setup, so the first nextStarted in a test belongs to
        // the click that test makes.
        while (StartTestSupport.nextStarted() != null) {
            // what the main screen opened by itself
        }
        return main.getSupportFragmentManager().findFragmentByTag(MeFragment.class.getSimpleName()).getView();
    }

    @Test
    public void certifiedDoctorsEntriesOpenTheirScreensAndOthersGetTheRegisterDialog() throws Exception {
        // The logged-in user's fields are what the tab must display, including name plus 工作室.
        UserInfo user = StartTestSupport.logIn().userInfo;
        View me = meTab(1026);
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(me).contains("图文问诊"), 5000));
        List<String> texts = StartTestSupport.texts(me);
        for (String shown : new String[] {user.name, user.hospital, user.prof, user.name + "工作室", "已认证 >"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        // Pairs of view id and the activity its click must start; only the QR entry is also
        // checked for the extras it forwards, including the department from the staff-info reply.
        Object[][] entries = {{R.id.rl_all_people, MyPatientActivity.class}, {R.id.ll_ys_td, MyDoctorActivity.class},
                {R.id.ll_hs_td, MyNurseActivity.class}, {R.id.tv_my_qrcode, QRCodeActivity.class},
                {R.id.rl_incom_momey, MineEarningsActivity.class}, {R.id.rl_incom_withdraw, OutMoneyActivity.class},
                {R.id.check_my_room, WebActivityForHome.class}};
        for (Object[] entry : entries) {
            me.findViewById((Integer) entry[0]).performClick();
            Intent opened = StartTestSupport.nextStarted();
            assertEquals(((Class<?>) entry[1]).getName(), opened.getComponent().getClassName());
            if (entry[1] == QRCodeActivity.class) {
                assertEquals(user.prof, opened.getStringExtra("prof"));
                assertEquals("心内科", opened.getStringExtra("deptName"));
                assertEquals(user.hospital, opened.getStringExtra("hospital"));
            }
        }
        me.findViewById(R.id.share_work_room).performClick();
        // The share click starts a wrapping intent; the intent inside EXTRA_INTENT carries the
        // text with the work-room URL.
        Intent shared = StartTestSupport.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains(CommonBizUtil.getShareWorkRoomUrl()));

        // A second meTab builds a new MainActivity with status 1025; the same entry now shows an
        // alert instead of starting a screen.
        View failed = meTab(1025);
        failed.findViewById(R.id.rl_all_people).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("认证失败"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the positive button before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ExpectShenHe.class.getName(), StartTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aDoctorCertifiedSinceTheReviewSeesTheHospitalRow() throws Exception {
        StartTestSupport.logIn();
        // The stored status differs from the 1026 in the reply, so the test shows that the tab
        // follows the reply: it shows 已认证 > and the hospital row.
        SharedPrefHelper.getInstance().setAuthStatus(1024); // under review when the tab opened
        View me = meTab(1026);
        assertTrue(StartTestSupport.texts(me).contains("已认证 >"));
        assertEquals(View.VISIBLE, me.findViewById(R.id.ll_hospital).getVisibility());
    }
}
