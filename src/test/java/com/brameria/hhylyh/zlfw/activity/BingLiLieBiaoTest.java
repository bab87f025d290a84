/*
 * Opens BingLiLieBiao with a YuYueBean whose customer id is C4 and checks the case-record screen
 * against a reply written to BackendStandIn. The first test waits for a record row, then reads the
 * request, the customer header and the record date, and taps the first row. The second only waits
 * for the toast an error reply brings. Each test logs in before the activity is built, and the
 * backend is stopped after it.
 */
package com.brameria.hhylyh.zlfw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.login.activity.LoginActivity;
import com.brameria.hhylyh.maina_clinic.bean.YuYueBean;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The member's case list: the customer and the records from the backend stand-in; a doctor who opens a record
 * is sent to the doctors' login; an error answer shows its message.
 */
@RunWith(RobolectricTestRunner.class)
public class BingLiLieBiaoTest {

    /**
     * Path for a customer's records together with the customer header data.
     */
    private static final String RECORDS = "/erm/getEmrMainByCustomer";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * Writes the reply, starts the backend and logs in, then builds the activity with the member
     * as its bean extra; setup() runs the activity up to resume.
     */
    private BingLiLieBiao open(String document) throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), RECORDS, document);
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
        YuYueBean member = new YuYueBean();
        member.customerid = "C4";
        return Robolectric.buildActivity(BingLiLieBiao.class, new Intent().putExtra("bean", member)).setup().get();
    }

    @Test
    public void showsRecordsAndSendsADoctorToLogin() throws Exception {
        // sexcode 1002 is shown as 女, and createtime 2026-12-01 08:00:00 appears as 2026-12-01.
        final BingLiLieBiao screen = open("{\"code\":0,\"msg\":\"成功\",\"customer\":{\"sexcode\":1002,\"name\":\"赵六\",\"age\":\"35\"},"
                + "\"data\":[{\"treatmentid\":\"T1\",\"deptname\":\"心内科\",\"clinicname\":\"第一医院\",\"createtime\":\"2026-12-01 08:00:00\"}]}");
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("心内科"), 5000));
        // the member MessageAllFragment passed
        assertTrue(backend.lastRequest(RECORDS).info().contains("\"customerid\":\"C4\""));
        assertTrue(StartTestSupport.texts(screen).contains("赵六"));
        assertTrue(StartTestSupport.texts(screen).contains("女"));
        assertTrue(StartTestSupport.texts(screen).contains("2026-12-01"));

        // the shipped login is a doctor (stafftype 1005)
        ListView list = (ListView) screen.findViewById(R.id.mXlistView);
        // The first data row comes after any header views, so its position equals the header
        // count.
        int row = list.getHeaderViewsCount();
        list.performItemClick(null, row, row);
        assertEquals(LoginActivity.class.getName(), StartTestSupport.nextStarted().getComponent().getClassName());
        assertEquals("您的身份是医生，请您登陆医生端，谢谢！", ShadowToast.getTextOfLatestToast());
        // The record is not opened: the screen starts the login, shows the toast and finishes.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void errorAnswerShowsItsMessage() throws Exception {
        open("{\"code\":3,\"msg\":\"没有权限\",\"data\":[]}");
        // Code 3 shows the reply's msg as a toast.
        assertTrue(StartTestSupport.runUntil(() -> "没有权限".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}
