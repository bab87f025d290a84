/*
 * Tests three screens reached from settings. Before each test, a JSON document for the push-status
 * endpoint is written to a temporary folder. The backend is then started over that folder, so the
 * notification screen reads push as on and the official account as not followed. The notification
 * test closes push and checks the label, the close control and the logged request. The
 * individuation test shows a switch value outlives a destroyed and rebuilt screen. The ID test
 * shows that the user's staff type picks which upload fragment fills the content area.
 */
package com.brameria.hhylyh.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.login.fragment.DcotorAuthFragment;
import com.brameria.hhylyh.login.fragment.NurseAuthFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Settings screens reached from SetActivity and the attestation host. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        // isWechat 1 is expected to show as 已开启 and isOfficialAccounts 0 as 未关注 in the
        // notification test.
        BackendStandIn.writeDocument(folder.getRoot(), "/doctors/wechat/message/push/get/byAccountIdAndStaffType",
                "{\"code\":0,\"data\":{\"isWechat\":1,\"isOfficialAccounts\":0}}");
        // The backend answers the push-status path with the document written above.
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void messageNotifyShowsTheSwitchAndClosesIt() {
        SetMessageNotifyActivity screen = Robolectric.buildActivity(SetMessageNotifyActivity.class).setup().get();
        final TextView status = (TextView) screen.findViewById(R.id.tv_wx_notify_status);
        // The status comes from a network answer, so poll up to 5000 ms for the label.
        assertTrue(StartTestSupport.runUntil(() -> "已开启".equals(status.getText().toString()), 5000));
        assertEquals("未关注", ((TextView) screen.findViewById(R.id.tv_official_accounts_status)).getText().toString());
        View close = screen.findViewById(R.id.tv_close_notify);
        assertEquals(View.VISIBLE, close.getVisibility());

        close.performClick();
        // After the close request is answered the label flips, and the close control is removed
        // with GONE rather than merely hidden.
        assertTrue(StartTestSupport.runUntil(() -> "未开启".equals(status.getText().toString()), 5000));
        assertEquals(View.GONE, close.getVisibility());
        BackendStandIn.LoggedRequest sent = backend.lastRequest("/doctors/wechat/message/push/close");
        assertNotNull(sent);
        // The close request must carry the logged-in user's account id under accountId.
        assertEquals(SoftApplication.softApplication.getUserInfo().accountid, sent.params.get("accountId"));
    }

    @Test
    public void individuationSwitchIsKept() {
        // setup takes the first instance through create, start and resume; the switch starts
        // checked.
        ActivityController<IndividuationActivity> first = Robolectric.buildActivity(IndividuationActivity.class).setup();
        Switch sw = (Switch) first.get().findViewById(R.id.sw_individuation);
        assertTrue(sw.isChecked());
        sw.setChecked(false);
        // Tearing the first screen fully down before building the second shows the unchecked value
        // is kept somewhere that outlives the activity.
        first.pause().stop().destroy();

        IndividuationActivity again = Robolectric.buildActivity(IndividuationActivity.class).setup().get();
        assertFalse(((Switch) again.findViewById(R.id.sw_individuation)).isChecked());
    }

    @Test
    public void idAuthShowsTheUploadPageOfTheUsersIdentity() {
        // Staff type 1005 must put the doctor upload fragment in fl_content.
        SoftApplication.softApplication.getUserInfo().stafftype = "1005";
        IDAuthActivity doctor = Robolectric.buildActivity(IDAuthActivity.class).setup().get();
        assertTrue(doctor.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof DcotorAuthFragment);

        // Staff type 1008 must put the nurse upload fragment there; the user info object is
        // shared, so each build reads the type set last.
        SoftApplication.softApplication.getUserInfo().stafftype = "1008";
        IDAuthActivity other = Robolectric.buildActivity(IDAuthActivity.class).setup().get();
        assertTrue(other.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof NurseAuthFragment);
    }
}
