/*
 * Runs ZLFWfragment and its child list fragments against the backend, which answers LIST and REPLY
 * with documents written into the temporary folder before the backend starts. Each test writes its
 * documents, starts the backend, logs in, adds a fragment to a plain FragmentActivity and polls
 * until the list's wrapped adapter holds a row. The lists carry header views, so row counts and
 * click positions go through HeaderViewListAdapter and getHeaderViewsCount. Calling clearLog
 * between the two tabs means the later LIST check reads the request sent by the done tab.
 */
package com.brameria.hhylyh.zlfw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.maina_clinic.activity.MineCalendarActivity;
import com.brameria.hhylyh.maina_clinic.activity.YuYuedetailActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The treatment service tab: the pending bookings load, one is confirmed, the done tab loads all bookings and a
 * row opens the booking's details; the calendar button opens the schedule.
 */
@RunWith(RobolectricTestRunner.class)
public class ZLFWfragmentTest {

    /**
     * Booking list path; both tabs load through it and differ in the values their request info
     * carries.
     */
    private static final String LIST = "/honghclient/workstation/getMineAppoint";
    /**
     * Path asked for a booking's reply when its return visit marker is clicked.
     */
    private static final String REPLY = "/honghclient/workstation/getMineAppointMessage";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    /**
     * backend is set only inside a test, after its documents are written, so it can still be null
     * if a test fails before that point.
     */
    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * The list's own adapter also counts header and footer views; the wrapped adapter counts data
     * rows only, so one booking under one header gives 2 from the list but 1 from rows.
     */
    private static int rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void pendingConfirmDoneAndDetails() throws Exception {
        // One booking with status "3001", which the pending tab must show labelled 待确认.
        BackendStandIn.writeDocument(folder.getRoot(), LIST, "{\"code\":0,\"msg\":\"成功\",\"resultdata\":["
                + "{\"preorderid\":\"P1\",\"customername\":\"钱七\",\"status\":\"3001\",\"customerid\":\"C1\","
                + "\"begintime\":\"2026-12-16 09:00:00\"}]}");
        // The backend starts only after the document exists.
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZLFWfragment tab = new ZLFWfragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        // The tab's child fragment in fl_list is the pending list when the tab first opens.
        ZLDCLFragment pending = (ZLDCLFragment) tab.getChildFragmentManager().findFragmentById(R.id.fl_list);
        final ListView pendingList = (ListView) pending.getView().findViewById(R.id.list);
        assertTrue(StartTestSupport.runUntil(() -> rows(pendingList) == 1, 5000));
        // The pending load's request info must contain "1105".
        assertTrue(backend.lastRequest(LIST).info().contains("1105"));
        View row = ((HeaderViewListAdapter) pendingList.getAdapter()).getWrappedAdapter().getView(0, null, pendingList);
        assertEquals("钱七", ((TextView) row.findViewById(R.id.zhenliao_name)).getText().toString());
        final TextView confirm = (TextView) row.findViewById(R.id.yuyue_ok);
        assertEquals("待确认", confirm.getText().toString());

        // Clicking the label sends bookedAction for the booking; once the reply is handled, the
        // label turns to 待护理.
        confirm.performClick();
        assertTrue(StartTestSupport.runUntil(() -> "待护理".equals(confirm.getText().toString()), 5000));
        assertTrue(backend.lastRequest("/honghclient/bookedAction/bookedAction").info().contains("P1"));

        // Clearing the log means the LIST check below reads only the done tab's request.
        backend.clearLog();
        // rb_2 switches to the done tab, and running the loop lets that fragment transaction
        // complete.
        tab.getView().findViewById(R.id.rb_2).performClick();
        StartTestSupport.runFor(300);
        ZLYCLFragment done = null;
        // The done fragment is found by its type among the child fragments.
        for (androidx.fragment.app.Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof ZLYCLFragment) {
                done = (ZLYCLFragment) f;
            }
        }
        assertNotNull(done);
        final ListView doneList = (ListView) done.getView().findViewById(R.id.list);
        assertTrue(StartTestSupport.runUntil(() -> rows(doneList) == 1, 5000));
        // The done tab's request info must contain "10001".
        assertTrue(backend.lastRequest(LIST).info().contains("10001"));
        // Item click positions include header rows, so the first data row sits at
        // getHeaderViewsCount().
        int first = doneList.getHeaderViewsCount();
        doneList.performItemClick(null, first, first);
        Intent details = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(YuYuedetailActivity.class.getName(), details.getComponent().getClassName());
        // The details screen receives the booking's preorderid as "bookid".
        assertEquals("P1", details.getSerializableExtra("bookid"));

        tab.getView().findViewById(R.id.iv_right).performClick();
        assertEquals(MineCalendarActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPendingBookingIsConfirmedByATapOnItsLabel() throws Exception {
        // Here the booking has status "3000", and the pending fragment is hosted on its own.
        BackendStandIn.writeDocument(folder.getRoot(), LIST, "{\"code\":0,\"msg\":\"成功\",\"resultdata\":["
                + "{\"preorderid\":\"P1\",\"customername\":\"钱七\",\"status\":\"3000\",\"customerid\":\"C1\","
                + "\"begintime\":\"2026-12-16 09:00:00\"}]}");
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZLDCLFragment pending = new ZLDCLFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pending).commitNow();
        // Calling onRefresh directly starts the load.
        pending.onRefresh();
        final ListView list = (ListView) pending.getView().findViewById(R.id.list);
        // Unlike the detached row in the first test, a tap needs a laid-out row, so the test also
        // waits until yuyue_ok is found in the list.
        assertTrue(StartTestSupport.runUntil(() -> rows(list) == 1 && list.findViewById(R.id.yuyue_ok) != null, 5000));
        final TextView confirm = (TextView) list.findViewById(R.id.yuyue_ok);
        assertEquals("待确认", confirm.getText().toString());

        StartTestSupport.tap(confirm);
        assertTrue(StartTestSupport.runUntil(() -> "待护理".equals(confirm.getText().toString()), 5000));
        assertTrue(backend.lastRequest("/honghclient/bookedAction/bookedAction").info().contains("P1"));
    }

    @Test
    public void returnVisitMarkerAsksForTheBookingsReply() throws Exception {
        // The booking has status "3502", and REPLY answers with a begin time.
        BackendStandIn.writeDocument(folder.getRoot(), LIST, "{\"code\":0,\"msg\":\"成功\",\"resultdata\":["
                + "{\"preorderid\":\"P2\",\"customername\":\"孙八\",\"status\":\"3502\",\"customerid\":\"C2\","
                + "\"begintime\":\"2026-12-16 09:00:00\"}]}");
        BackendStandIn.writeDocument(folder.getRoot(), REPLY,
                "{\"code\":0,\"booked\":{\"begintime\":\"2026-12-16 09:00:00\"}}");
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZLYCLFragment done = new ZLYCLFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, done).commitNow();
        done.onRefresh();
        final ListView list = (ListView) done.getView().findViewById(R.id.list);
        assertTrue(StartTestSupport.runUntil(() -> rows(list) == 1, 5000));
        View row = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(0, null, list);
        // After the marker click, the test waits for the request to /erm/getEmrMainByCustomer,
        // then checks that REPLY was asked with the booking id P2.
        row.findViewById(R.id.states_huifang).performClick();
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest("/erm/getEmrMainByCustomer") != null, 5000));
        assertTrue(backend.lastRequest(REPLY).info().contains("P2"));
    }
}
