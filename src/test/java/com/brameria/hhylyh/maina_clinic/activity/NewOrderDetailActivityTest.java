/*
 * Opens NewOrderDetailActivity for one booking against canned order JSON, then checks what the
 * screen shows, the requests it sends and what its buttons do. logIn runs before each test. open
 * writes the detail document, starts the backend and waits until the service name appears, so
 * every test begins with a loaded order. The status and payButton passed to open decide which
 * bottom action and whether the pay row appear. Tests that need other documents write them before
 * calling open.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;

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

/**
 * A home-care order's detail: what it shows for its status, "我已出发" (departure) and its refusal, the second
 * payment's QR page, and the result the back button hands the list.
 */
@RunWith(RobolectricTestRunner.class)
public class NewOrderDetailActivityTest {

    /**
     * Detail is requested again after departure, so a new log entry for this path marks the
     * reload.
     */
    private static final String DETAIL = "/honghclient/doctorclient/detail";
    private static final String SET_OUT = "/honghclient/doctorclient/doctorSetOut";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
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
     * Only status and payButton vary; the rest of the reply is fixed. The wait on the service-name
     * text means the detail reply has been applied before the caller makes its checks.
     */
    private Activity open(int status, String payButton) throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), DETAIL, "{\"code\":\"0\",\"isout\":\"Y\",\"modifyFlg\":\"0\",\"serviceid\":12,"
                + "\"payButton\":\"" + payButton + "\",\"booked\":{\"status\":" + status + ",\"statusname\":\"待出发\","
                + "\"homecarebookedid\":\"33\",\"homecarebookedname\":\"上门换药\",\"begintime\":\"2026-12-20 09:00:00\","
                + "\"paystatusname\":\"已支付\",\"symptomdesc\":\"伤口换药\",\"issendout\":\"1\",\"distance\":\"2.1\"},\"imgList\":[],"
                + "\"user\":{\"customername\":\"王芳\",\"customermobile\":\"13900000000\",\"birthdaystr\":\"1980-01-01\","
                + "\"customersexcode\":\"1002\",\"address\":\"北京市海淀区\"}}");
        backend = StartTestSupport.backend(folder.getRoot());
        // The booking id goes in as bookid and is sent to the server as bookedid.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewOrderDetailActivity.class).putExtra("bookid", "7");
        final Activity screen = Robolectric.buildActivity(NewOrderDetailActivity.class, intent).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("服务名称：上门换药"), 5000));
        return screen;
    }

    @Test
    public void departureIsConfirmedSentAndTheOrderReloaded() throws Exception {
        Activity screen = open(1401, "0");
        assertTrue(StartTestSupport.texts(screen).containsAll(java.util.Arrays.asList("待出发", "服务对象：王芳", "患者性别：女",
                "支付状态：已支付", "伤口换药", "我已出发")));
        // With payButton set to 0, the second-payment row stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_orderDetail_rob1).getVisibility());
        assertTrue(backend.lastRequest(DETAIL).info().contains("\"bookedid\":\"7\""));

        // Clearing the log first lets the DETAIL lookup below see only the reload after departure,
        // not the initial load.
        backend.clearLog();
        StartTestSupport.tap(screen.findViewById(R.id.tv_orderDetail2_bottom));
        Dialog go = ShadowDialog.getLatestDialog();
        // The departure tap only opens a confirm dialog; the request goes out when its confirm
        // button is clicked.
        go.findViewById(R.id.dialog_applyOpen_confim11).performClick();
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest(DETAIL) != null, 5000));
        assertTrue(backend.lastRequest(SET_OUT).info().contains("\"bookedid\":\"7\""));
        // After a successful send the confirm dialog is dismissed.
        assertFalse(go.isShowing());
    }

    @Test
    public void aRefusedDepartureShowsTheServersMessage() throws Exception {
        // Written before open starts the backend, so the refusal is in place for the first
        // departure request. A non-zero code makes the screen show the msg in a dialog.
        BackendStandIn.writeDocument(folder.getRoot(), SET_OUT, "{\"code\":\"1\",\"msg\":\"未到出发时间\"}");
        Activity screen = open(1401, "0");
        StartTestSupport.tap(screen.findViewById(R.id.tv_orderDetail2_bottom));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_applyOpen_confim11).performClick();
        assertTrue(StartTestSupport.runUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d.isShowing() && StartTestSupport.texts(d).contains("未到出发时间");
        }, 5000));
    }

    @Test
    public void secondPaymentOpensThePayingQrPageAndBackHandsTheResult() throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), "/ScanPay/getAliWxQrcode", "{\"code\":\"0\",\"msg\":\"成功\"}");
        // Status 1403 with payButton set to 1 makes the pay row visible.
        Activity screen = open(1403, "1");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_orderDetail_rob1).getVisibility());
        StartTestSupport.tap(screen.findViewById(R.id.ll_orderDetail_rob1));
        Intent pay = StartTestSupport.nextStarted();
        assertEquals("7", pay.getStringExtra("bookedid"));
        // StartTestSupport.open runs the captured intent as an activity, so the QR page can be
        // checked directly.
        Activity qr = StartTestSupport.open(pay);
        assertTrue(StartTestSupport.texts(qr).contains("支付"));
        assertEquals(View.GONE, qr.findViewById(R.id.ll_introduce).getVisibility());
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest("/ScanPay/getAliWxQrcode") != null, 5000));
        assertNotNull(backend.lastRequest("/ScanPay/getAliWxQrcode").info());

        // Back finishes the detail screen with result 1001 and isRefresh false. The default of
        // true in getBooleanExtra makes a missing extra fail the check.
        StartTestSupport.tap(screen.findViewById(R.id.ll_left));
        assertTrue(screen.isFinishing());
        assertEquals(1001, shadowOf(screen).getResultCode());
        assertFalse(shadowOf(screen).getResultIntent().getBooleanExtra("isRefresh", true));
    }
}
