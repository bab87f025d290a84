/*
 * Exercises OrderDetailActivity against a BackendStandIn whose detail endpoint serves one booking,
 * with id T8 and customer id C9. The open helper builds the screen from a Reception extra
 * (preorder P1) and a type, and waits for the customer name to appear. With type JIEZHEN the
 * confirm button goes to admissionsWaiting and SuccessActivity; with type FUZHEN it goes to the
 * recheck endpoint. A push-style intent carries only a bookedid, and the record button opens the
 * patient's record. SuccessActivity is also built on its own with which=0 to check that its
 * confirm button closes it.
 */
package com.brameria.hhylyh.mainb_labour.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.maina_clinic.bean.Reception;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The booking detail opened for an admission or a recheck: it loads the booking, confirms it and goes on to the
 * success screen; a refused confirmation shows the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    /**
     * Path of the detail endpoint. Both the reply written in setUp and the request checks use it.
     */
    private static final String DETAIL = "/honghclient/workstation/getAdmissionsDetail";
    private static final String RECHECK = "/honghclient/workstation/recheck";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // customersex "0" is expected to appear as 男 on the record screen. The id T8 and the staff
        // name are expected there too.
        BackendStandIn.writeDocument(folder.getRoot(), DETAIL, "{\"code\":0,\"msg\":\"成功\",\"resultdata\":"
                + "{\"id\":\"T8\",\"customername\":\"李四\",\"customersex\":\"0\",\"customermobile\":\"13900000000\",\"staffname\":\"张医生\",\"customerid\":\"C9\"},"
                + "\"result\":[]}");
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
    }

    @After
    public void stopBackend() {
        // setUp always assigns backend before a test body runs.
        backend.stop();
    }

    /**
     * The Reception extra provides preorder P1, which the detail request must carry. The type
     * extra picks the confirm path.
     */
    private OrderDetailActivity open(String type) {
        Reception reception = new Reception();
        reception.preorderid = "P1";
        reception.begintime = "2026-12-16 09:00";
        reception.endtime = "2026-12-16 09:30";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("reception", reception).putExtra("type", type);
        final OrderDetailActivity screen = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The customer name appearing shows the detail reply has been rendered, so the tests can
        // act on the loaded screen.
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("李四"), 5000));
        return screen;
    }

    @Test
    public void admissionGoesOnToSuccess() throws Exception {
        OrderDetailActivity screen = open("JIEZHEN");
        assertTrue(backend.lastRequest(DETAIL).info().contains("P1"));
        assertTrue(StartTestSupport.texts(screen).contains("预约医生"));

        // Confirming an admission calls admissionsWaiting and then starts SuccessActivity.
        screen.findViewById(R.id.btn_orderdetail_confirm).performClick();
        final Intent[] next = new Intent[1];
        assertTrue(StartTestSupport.runUntil(() -> (next[0] = StartTestSupport.nextStarted()) != null, 5000));
        assertNotNull(backend.lastRequest("/honghclient/workstation/admissionsWaiting"));
        assertEquals(SuccessActivity.class.getName(), next[0].getComponent().getClassName());

        // The started intent is opened to check the admission success text. The admission variant
        // hides btn_affirm.
        SuccessActivity success = (SuccessActivity) StartTestSupport.open(next[0]);
        assertTrue(StartTestSupport.texts(success).contains("已接诊成功！"));
        assertEquals(View.GONE, success.findViewById(R.id.btn_affirm).getVisibility());
    }

    @Test
    public void pushOpensTheBookingItNames() {
        // as PushMessageService opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("bookedid", "B5");
        // This intent has only a bookedid and no reception. The detail request then carries B5 in
        // place of a preorder id.
        final OrderDetailActivity screen = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("李四"), 5000));
        assertTrue(backend.lastRequest(DETAIL).info().contains("B5"));
    }

    @Test
    public void recordButtonOpensThePatientsRecord() throws Exception {
        OrderDetailActivity screen = open("JIEZHEN");
        // tv_count opens the record screen. It is built from the intent that nextStarted returns.
        StartTestSupport.tap(screen.findViewById(R.id.tv_count));
        Activity record = StartTestSupport.open(StartTestSupport.nextStarted());
        assertTrue(StartTestSupport.texts(record).containsAll(java.util.Arrays.asList("李四", "男", "T8", "张医生")));
        // The record screen loads its record asynchronously by docid, and this request carries T8
        // from the detail reply.
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest("/honghclient/erm/getErmByDocid") != null, 5000));
        assertTrue(backend.lastRequest("/honghclient/erm/getErmByDocid").info().contains("T8"));
    }

    @Test
    public void refusedRecheckShowsTheMessage() throws Exception {
        // This document is written before open, so the recheck answers with code 1 and the screen
        // shows its msg as a toast.
        BackendStandIn.writeDocument(folder.getRoot(), RECHECK, "{\"code\":1,\"msg\":\"时间冲突\"}");
        OrderDetailActivity screen = open("FUZHEN");
        screen.findViewById(R.id.btn_orderdetail_confirm).performClick();
        assertTrue(StartTestSupport.runUntil(() -> "时间冲突".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(backend.lastRequest(RECHECK).info().contains("P1"));
    }

    @Test
    public void recheckSuccessScreenClosesOnConfirm() {
        // which=0 gives the success text for a confirmed booking and a confirm button that
        // finishes the screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuccessActivity.class).putExtra("which", 0);
        SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class, intent).setup().get();
        assertTrue(StartTestSupport.texts(success).contains("已确认预约病人！"));
        success.findViewById(R.id.btn_affirm).performClick();
        assertTrue(success.isFinishing());
    }
}
