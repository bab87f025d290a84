/*
 * Drives the doctor certification screen against a backend that serves fixed JSON documents from a
 * temporary folder. It checks that the reply's hospital and the logged-in name are shown. It
 * checks that choosing a department goes through DeptListActivity with the hospital's clinic id.
 * It checks that saving posts the new department together with that same hospital.
 */
package com.brameria.hhylyh.myshequ.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.login.activity.DeptListActivity;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 认证管理：显示认证资料和所在医院，换科室后保存。
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorApproveActivityTest {
    private static final String A = "/honghclient/NursAndDoctAccount/";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private BackendStandIn backend;

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void showsTheHospitalAndSavesAChosenDepartment() throws Exception {
        File docs = tmp.newFolder("docs");
        // The reply's hospitalInfo holds department d1 and clinic h1. h1 is expected twice later:
        // as the picker's clinicid extra and as hospitalid in the save request.
        BackendStandIn.writeDocument(docs, A + "getOaddoctorinformation", "{\"code\":0,\"msg\":\"成功\",\"result\":["
                + "{\"filecode\":\"1144\",\"filepath\":\"http://127.0.0.1/id.png\"}],"
                + "\"hospitalInfo\":{\"hospital\":\"第一医院\",\"deptid\":\"d1\",\"clinicid\":\"h1\"}}");
        BackendStandIn.writeDocument(docs, A + "changeHospitalAndDept", "{\"code\":0,\"msg\":\"成功\"}");
        // The backend is started inside the test rather than in a setup method, so tearDown relies
        // on this line having run.
        backend = StartTestSupport.backend(docs);
        StartTestSupport.logIn();
        // setup() takes the activity through its start-up lifecycle before any assertion, and the
        // text check below then waits for the loaded hospital name.
        final DoctorApproveActivity screen = Robolectric.buildActivity(DoctorApproveActivity.class).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("第一医院"), 5000));
        assertEquals("张医生", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());

        screen.findViewById(R.id.ll_dept).performClick();
        Intent pick = StartTestSupport.nextStarted();
        assertEquals(DeptListActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("h1", pick.getStringExtra("clinicid"));
        // Feeds the picker's result back under request code 1016 with department d2. tv_keshi must
        // show the new name at once, with no waiting.
        shadowOf(screen).receiveResult(pick, 1016, new Intent().putExtra("deptName", "心内科").putExtra("deptid", "d2"));
        assertEquals("心内科", ((TextView) screen.findViewById(R.id.tv_keshi)).getText().toString());

        screen.findViewById(R.id.tv_save).performClick();
        assertTrue(StartTestSupport.runUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // lastRequest gives the logged body of the newest call to that path. Here d2 comes from
        // the picker result and h1 from the first reply.
        String sent = backend.lastRequest(A + "changeHospitalAndDept").info();
        assertTrue(sent, sent.contains("\"deptid\":\"d2\"") && sent.contains("\"hospitalid\":\"h1\""));
    }
}
