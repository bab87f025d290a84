/*
 * Hosts BookListCalendarFragment in a bare FragmentActivity. BackendStandIn serves an order reply
 * holding one booking, B9, and an empty month-count reply. The stored auth status decides the
 * path. With 1026 the fragment asks for today's orders and the month counts, lists the booking and
 * opens its detail, and the month arrows page the calendar. With 1001 no order request is sent.
 * The status is set before open, so it is in place when the fragment starts.
 */
package com.brameria.hhylyh.zlfw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.maina_clinic.activity.NewOrderDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The order calendar: a certified doctor sees today's orders from the backend stand-in and opens one; an
 * uncertified one gets no order request.
 */
@RunWith(RobolectricTestRunner.class)
public class BookListCalendarFragmentTest {

    /**
     * The day's orders; the request carries the chosen date.
     */
    private static final String ORDERS = "/homecare/staff/staffBookedList";
    /**
     * Per-day counts for the shown month; the reply here lists none.
     */
    private static final String MONTH = "/honghclient/doctorclient/getDoctorBookedCountForMonthNew";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), ORDERS, "{\"code\":0,\"msg\":\"成功\",\"dataList\":["
                + "{\"bookedid\":\"B9\",\"serviceid\":\"S1\",\"customername\":\"吴九\",\"begintime\":\"2026-12-16 15:00:00\"}]}");
        BackendStandIn.writeDocument(folder.getRoot(), MONTH, "{\"code\":0,\"msg\":\"成功\",\"dataList\":[]}");
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * commitNow attaches the fragment at once, so its view can be read right after.
     */
    private BookListCalendarFragment open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BookListCalendarFragment fragment = new BookListCalendarFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void certifiedDoctorSeesTodaysOrdersAndOpensOne() throws Exception {
        // 1026 is the certified status that lets orders load.
        SharedPrefHelper.getInstance().setAuthStatus(1026);
        final BookListCalendarFragment fragment = open();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(fragment.getView()).contains("吴九"), 5000));
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // With no day picked, the order request is for today's date in yyyy-MM-dd.
        assertTrue(backend.lastRequest(ORDERS).info().contains(today));
        assertTrue(backend.lastRequest(MONTH) != null);

        ListView list = (ListView) fragment.getView().findViewById(R.id.xListView);
        int row = list.getHeaderViewsCount();
        list.performItemClick(null, row, row);
        Intent next = StartTestSupport.nextStarted();
        assertEquals(NewOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The booking id travels as a String extra named bookid.
        assertEquals("B9", next.getStringExtra("bookid"));
        android.widget.TextView month = (android.widget.TextView) fragment.getView().findViewById(R.id.toptext);
        String shown = month.getText().toString();
        // Paging forward must change the month title; the failure message names the title that
        // stayed.
        StartTestSupport.tap(fragment.getView().findViewById(R.id.next));
        assertTrue(shown + " stays", !shown.equals(month.getText().toString()));
    }

    @Test
    public void pagingTheMonthClearsTheDaysOrders() throws Exception {
        SharedPrefHelper.getInstance().setAuthStatus(1026);
        final BookListCalendarFragment fragment = open();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(fragment.getView()).contains("吴九"), 5000));

        // Paging back leaves today's day, so the list holds no order rows; header and footer views
        // are taken out of the adapter count.
        StartTestSupport.tap(fragment.getView().findViewById(R.id.previous));
        ListView list = (ListView) fragment.getView().findViewById(R.id.xListView);
        assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertTrue(!StartTestSupport.texts(fragment.getView()).contains("吴九"));
    }

    @Test
    public void uncertifiedDoctorGetsNoOrders() throws Exception {
        // 1001 is not certified: after half a second no order request has reached the backend.
        SharedPrefHelper.getInstance().setAuthStatus(1001);
        open();
        StartTestSupport.runFor(500);
        assertNull(backend.lastRequest(ORDERS));
    }
}
