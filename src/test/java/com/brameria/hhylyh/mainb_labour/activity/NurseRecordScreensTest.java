/*
 * Runs the nursing screens under Robolectric against a BackendStandIn whose list endpoint serves
 * one record, with service S1, booking B1 and relevancy R1. Some tests write further documents
 * into the same folder after setUp has started the backend, and expect those documents to be
 * served. Requests are checked by substring on lastRequest(...).info(), including numeric codes
 * the screens send; started screens are checked through StartTestSupport.nextStarted.
 * NurseRecordActivity's start and finish steps lead to SelectPayStyleActivity with the record as
 * the topay extra. The payment tests build that screen directly from a hand-made NurseRecord and
 * check the offline order, the POS call that follows it, and the return to the nursing screen.
 */
package com.brameria.hhylyh.mainb_labour.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.mainb_labour.bean.NurseRecord;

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
 * Nursing: the pending list loads, a started record moves to the in-progress tab, finishing it goes on to the
 * payment screen; the payment screen refuses an empty amount and pays cash as an offline order.
 */
@RunWith(RobolectricTestRunner.class)
public class NurseRecordScreensTest {

    /**
     * One path serves the pending, in-progress and finished loads. The tests tell them apart by
     * the code each request carries.
     */
    private static final String LIST = "/honghclient/workstation/getNurseRecordList";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // S1 and R1 in this record are the ids the later start and finish requests must carry.
        BackendStandIn.writeDocument(folder.getRoot(), LIST, "{\"code\":0,\"msg\":\"成功\",\"resultdata\":["
                + "{\"serviceid\":\"S1\",\"customername\":\"王五\",\"begintime\":\"2026-12-16 09:00:00\","
                + "\"bookedid\":\"B1\",\"homecarename\":\"换药\",\"servicetotal\":\"80\",\"relevancyid\":\"R1\"}]}");
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
    }

    @After
    public void stopBackend() {
        // setUp always assigns backend before a test body runs, so there is no null check here,
        // unlike the per-test backends in the other files.
        backend.stop();
    }

    /**
     * The list's adapter is a HeaderViewListAdapter, so only the wrapped adapter's count gives
     * data rows. With the one record served, this returns 1 whatever headers surround it.
     */
    private static int rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void startAndFinishNursingGoesToPayment() throws Exception {
        final NurseRecordActivity screen = Robolectric.buildActivity(NurseRecordActivity.class).setup().get();
        final ListView pending = (ListView) screen.findViewById(R.id.xLv_dhl);
        assertTrue(StartTestSupport.runUntil(() -> rows(pending) > 0, 5000));
        assertTrue(backend.lastRequest(LIST).info().contains("1124"));
        // Position 1 of the wrapper is the first data row, because position 0 is taken by a
        // header.
        View row = pending.getAdapter().getView(1, null, pending);
        assertEquals("王五", ((TextView) row.findViewById(R.id.customername)).getText().toString());

        // The row's reception button starts nursing for that record. The startNursing request is
        // checked to carry S1.
        row.findViewById(R.id.reception).performClick();
        final View inProgress = screen.findViewById(R.id.zzhl);
        assertTrue(StartTestSupport.runUntil(() -> inProgress.getVisibility() == View.VISIBLE, 5000));
        assertTrue(backend.lastRequest("/honghclient/workstation/startNursing").info().contains("S1"));
        assertTrue(backend.lastRequest(LIST).info().contains("1157"));
        assertTrue(StartTestSupport.texts(screen).contains("姓名：王五"));

        StartTestSupport.tap(screen.findViewById(R.id.finishnursing));
        // A one-element array lets the lambda store the started intent, since the lambda may only
        // capture effectively final locals. The assignment inside the condition keeps the intent
        // that ended the wait.
        final Intent[] next = new Intent[1];
        assertTrue(StartTestSupport.runUntil(() -> (next[0] = StartTestSupport.nextStarted()) != null, 5000));
        assertTrue(backend.lastRequest("/honghclient/workstation/finishNursing").info().contains("R1"));
        assertEquals(SelectPayStyleActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("S1", ((NurseRecord) next[0].getSerializableExtra("topay")).serviceid);
        // Going on to payment also finishes the nursing screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void finishErrorStaysAndShowsTheMessage() throws Exception {
        // This document is written after the backend has started and makes finishNursing answer
        // with code 1.
        BackendStandIn.writeDocument(folder.getRoot(), "/honghclient/workstation/finishNursing",
                "{\"code\":1,\"msg\":\"结束护理失败\"}");
        final NurseRecordActivity screen = Robolectric.buildActivity(NurseRecordActivity.class).setup().get();
        // Tapping rb_zzhl opens the in-progress tab directly, without starting a record first.
        StartTestSupport.tap(screen.findViewById(R.id.rb_zzhl));
        final View inProgress = screen.findViewById(R.id.zzhl);
        assertTrue(StartTestSupport.runUntil(() -> inProgress.getVisibility() == View.VISIBLE, 5000));

        StartTestSupport.tap(screen.findViewById(R.id.finishnursing));
        assertTrue(StartTestSupport.runUntil(() -> "结束护理失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // On a refused finish, no screen is started and the nursing screen stays open.
        assertNull(StartTestSupport.nextStarted());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void secondNursingScreenLoadsPendingAndFinishedLists() throws Exception {
        final NurseRecordActivity_2 screen = Robolectric.buildActivity(NurseRecordActivity_2.class).setup().get();
        final ListView pending = (ListView) screen.findViewById(R.id.xLv_dhl);
        assertTrue(StartTestSupport.runUntil(() -> rows(pending) > 0, 5000));
        assertTrue(backend.lastRequest(LIST).info().contains("1124"));

        backend.clearLog();
        StartTestSupport.tap(screen.findViewById(R.id.rb_hlwb));
        final ListView finished = (ListView) screen.findViewById(R.id.xLv_hlwb);
        assertTrue(StartTestSupport.runUntil(() -> rows(finished) > 0, 5000));
        assertEquals(View.VISIBLE, finished.getVisibility());
        // The two tabs swap visibility: the finished list is shown and the pending list is GONE.
        assertEquals(View.GONE, pending.getVisibility());
        assertTrue(backend.lastRequest(LIST).info().contains("1128"));
    }

    @Test
    public void paymentByPosPaysTheNewOrderWithThePosCode() throws Exception {
        // payOffline returns order O8. The POS call that follows must carry this order id.
        BackendStandIn.writeDocument(folder.getRoot(), "/honghclient/workstation/payOffline",
                "{\"code\":0,\"msg\":\"成功\",\"resultdata\":{\"orderid\":\"O8\"}}");
        NurseRecord record = new NurseRecord();
        record.serviceid = "S1";
        record.chargemoney = "80";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPayStyleActivity.class)
                .putExtra("topay", record);
        SelectPayStyleActivity screen = Robolectric.buildActivity(SelectPayStyleActivity.class, intent).setup().get();
        // POS is chosen before pay is pressed. The payPOS request then carries the new order id
        // and typecode 1194.
        screen.findViewById(R.id.payStyle_pos).performClick();
        screen.findViewById(R.id.payStyle_payBtn).performClick();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.nextStarted() != null, 5000));
        String pos = backend.lastRequest("/honghclient/workstation/payPOS").info();
        // The request body is passed as the assertion message, so a failure prints what was
        // actually sent.
        assertTrue(pos, pos.contains("O8") && pos.contains("\"typecode\":\"1194\""));
    }

    @Test
    public void paymentRefusesEmptyAmountAndPaysCashOffline() throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), "/honghclient/workstation/payOffline",
                "{\"code\":0,\"msg\":\"成功\",\"resultdata\":{\"orderid\":\"O7\"}}");
        NurseRecord record = new NurseRecord();
        record.serviceid = "S1";
        record.customername = "王五";
        record.chargemoney = "80";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPayStyleActivity.class)
                .putExtra("topay", record);
        SelectPayStyleActivity screen = Robolectric.buildActivity(SelectPayStyleActivity.class, intent).setup().get();
        assertTrue(StartTestSupport.texts(screen).contains("王五的诊疗费"));
        TextView sum = (TextView) screen.findViewById(R.id.payStyle_sum);
        assertEquals("80", sum.getText().toString());

        // A single space counts as no amount: the screen shows the enter-amount toast and makes no
        // payOffline request.
        sum.setText(" ");
        screen.findViewById(R.id.payStyle_payBtn).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        // A null lastRequest shows the refusal happened before any request went out.
        assertNull(backend.lastRequest("/honghclient/workstation/payOffline"));

        // The edited amount 60 replaces the record's 80 as chargemoney in the offline order.
        sum.setText("60");
        screen.findViewById(R.id.payStyle_payBtn).performClick();
        final Intent[] next = new Intent[1];
        assertTrue(StartTestSupport.runUntil(() -> (next[0] = StartTestSupport.nextStarted()) != null, 5000));
        String offline = backend.lastRequest("/honghclient/workstation/payOffline").info();
        // Cash is sent as payOffline with typecode 1130. The test then expects a payPOS call
        // carrying the returned order id O7, so payPOS is also reached on the cash path.
        assertTrue(offline, offline.contains("\"chargemoney\":\"60\"") && offline.contains("\"typecode\":\"1130\""));
        assertTrue(backend.lastRequest("/honghclient/workstation/payPOS").info().contains("O7"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(NurseRecordActivity.class.getName(), next[0].getComponent().getClassName());
        // After payment the screen returns to NurseRecordActivity with tohlwb set to true.
        assertTrue(next[0].getBooleanExtra("tohlwb", false));
        assertNotNull(SoftApplication.softApplication.getUserInfo());
    }
}
