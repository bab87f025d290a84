/*
 * Checks screens around attestation, cancellation and pick lists, using canned documents for the
 * reject reason and the work-year list. The rejected screen must show the server's reason. Both it
 * and the waiting screen must lead back to the ID upload. The cancellation test rewrites the
 * balance document between two fresh LogoutActivity instances: a zero balance goes on to the phone
 * check and a positive one to the failure screen. The work-year list returns the tapped entry with
 * code 1013.
 */
package com.brameria.hhylyh.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.login.bean.LoginMilldeListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Attestation results, account cancellation and the pick lists of the login part. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        // The reject note the rejected screen is expected to display.
        BackendStandIn.writeDocument(folder.getRoot(), "/honghclient/NursAndDoctAccount/queryRejectNote",
                "{\"code\":0,\"rejectnote\":\"证件照片不清晰\"}");
        BackendStandIn.writeDocument(folder.getRoot(), "/NursAndDoctAccount/getWorkYear",
                "{\"code\":0,\"datalist\":[{\"id\":\"3\",\"name\":\"3-5年\"}]}");
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Consumes the next started intent and returns its class name; throws if nothing was started.
     */
    private String nextScreen(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rejectedAttestationShowsTheReasonAndLeadsToUploadAgain() {
        ExpectShenHe rejected = Robolectric.buildActivity(ExpectShenHe.class).setup().get();
        // The reason comes from a network answer, so poll for it.
        assertTrue(StartTestSupport.runUntil(
                () -> StartTestSupport.texts(rejected).contains("证件照片不清晰"), 5000));
        rejected.findViewById(R.id.ll_layout2).performClick();
        assertEquals(IDAuthActivity.class.getName(), nextScreen(rejected));

        // The waiting screen needs no data to reach the same upload screen.
        ExpectTiJiao waiting = Robolectric.buildActivity(ExpectTiJiao.class).setup().get();
        waiting.findViewById(R.id.ll_layout2).performClick();
        assertEquals(IDAuthActivity.class.getName(), nextScreen(waiting));
    }

    @Test
    public void cancellationGoesOnOnlyWithAZeroBalance() throws Exception {
        // The balance document uses code 200, unlike the code 0 of the other documents here; a
        // zero balance must let cancellation go on.
        BackendStandIn.writeDocument(folder.getRoot(), "/hisuc/balance", "{\"code\":200,\"data\":{\"balance\":0.0}}");
        LogoutActivity empty = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        empty.findViewById(R.id.btn_next).performClick();
        // The balance check is a network call, so wait for a started activity before reading it.
        assertTrue(StartTestSupport.runUntil(() -> shadowOf(empty).peekNextStartedActivity() != null, 5000));
        assertEquals(LogoutPhoneCheckActivity.class.getName(), nextScreen(empty));

        // The document is rewritten before the second screen asks, so the second balance request
        // sees 12.5.
        BackendStandIn.writeDocument(folder.getRoot(), "/hisuc/balance", "{\"code\":200,\"data\":{\"balance\":12.5}}");
        StartTestSupport.runFor(1100); // past the double-tap guard
        // A fresh screen, so no state from the first run carries over.
        LogoutActivity owing = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        owing.findViewById(R.id.btn_next).performClick();
        assertTrue(StartTestSupport.runUntil(() -> shadowOf(owing).peekNextStartedActivity() != null, 5000));
        assertEquals(LogoutFailActivity.class.getName(), nextScreen(owing));
    }

    @Test
    public void workYearListReturnsThePickedEntry() {
        // With flag 2 the list is expected to load from the work-year endpoint written in start.
        LoginMilldeListActivity list = Robolectric.buildActivity(LoginMilldeListActivity.class,
                new Intent().putExtra("title", "工作年限").putExtra("flag", 2)).setup().get();
        final ListView view = (ListView) list.findViewById(R.id.middle_ListView);
        // The adapter is set only after the list request answers.
        assertTrue(StartTestSupport.runUntil(() -> view.getAdapter() != null, 5000));
        assertTrue(StartTestSupport.texts(view).contains("3-5年"));
        view.performItemClick(null, 0, 0);
        // Code 1013 returns the picked bean under loginMilldeListBean; its id is the document's id
        // "3", not its label.
        assertEquals(1013, shadowOf(list).getResultCode());
        assertEquals("3", ((LoginMilldeListBean) shadowOf(list).getResultIntent()
                .getSerializableExtra("loginMilldeListBean")).id);
    }
}
