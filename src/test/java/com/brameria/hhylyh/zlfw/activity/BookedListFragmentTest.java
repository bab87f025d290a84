/*
 * Hosts BookedListFragment in a bare FragmentActivity and checks it against replies written to
 * BackendStandIn at one path. The fragment sends the logged-in doctor's staff id, the page number
 * and the chosen status. Tapping a status tab stores that status in SharedPrefHelper and reloads,
 * and tapping a row starts NewOrderDetailActivity. Loading more asks for the next page, and
 * resuming the host reloads page one. setUp only starts the backend and logs in, so each test
 * writes its own reply before opening the fragment.
 */
package com.brameria.hhylyh.zlfw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.maina_clinic.activity.NewOrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The booked orders list: loads the chosen status from the backend stand-in, a tab sends its status, a booking
 * opens its detail, and an error answer shows the server error.
 */
@RunWith(RobolectricTestRunner.class)
public class BookedListFragmentTest {

    /**
     * Booked orders by staff, status and page.
     */
    private static final String BOOKED = "/homecare/staff/staffBookedList";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * The fragment goes into a bare FragmentActivity; commitNow makes its view ready on return.
     */
    private BookedListFragment open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BookedListFragment fragment = new BookedListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void loadsBookingsAndOpensOne() throws Exception {
        // begintime 2026-12-20 14:30:00 is listed by its clock time.
        BackendStandIn.writeDocument(folder.getRoot(), BOOKED, "{\"code\":0,\"msg\":\"成功\",\"dataList\":["
                + "{\"bookedid\":\"B7\",\"serviceid\":\"S3\",\"status\":\"1401\",\"careReport\":\"N\",\"customername\":\"周八\",\"bookaddress\":\"幸福路1号\","
                + "\"begintime\":\"2026-12-20 14:30:00\"}]}");
        final BookedListFragment fragment = open();
        assertTrue(StartTestSupport.runUntil(
                () -> StartTestSupport.texts(fragment.getView()).contains("周八"), 5000));
        assertTrue(StartTestSupport.texts(fragment.getView()).contains("14:30"));
        // the login's doctor: staffid 50001 of the shipped login reply
        assertTrue(backend.lastRequest(BOOKED).info().contains("50001"));

        // ll_3 is the tab for status 1404: it saves the choice and sends a new request with it.
        fragment.getView().findViewById(R.id.ll_3).performClick();
        assertEquals("1404", SharedPrefHelper.getInstance().getChooseStatus());
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest(BOOKED).info().contains("1404"), 5000));

        ListView list = (ListView) fragment.getView().findViewById(R.id.list);
        // Lets the reload started by the tab settle before the first row is tapped.
        StartTestSupport.runFor(300);
        int row = list.getHeaderViewsCount();
        list.performItemClick(null, row, row);
        Intent next = StartTestSupport.nextStarted();
        assertEquals(NewOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // Here bookid is read as a Serializable extra, which a String extra satisfies.
        assertEquals("B7", next.getSerializableExtra("bookid"));
    }

    @Test
    public void comingBackAfterLoadingMoreReloadsTheFirstPage() throws Exception {
        // Ten rows; the backend answers every page with this same document, so each load adds ten.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"bookedid\":\"B").append(i)
                    .append("\",\"status\":\"1401\",\"careReport\":\"N\",\"customername\":\"客户").append(i).append("\"}");
        }
        BackendStandIn.writeDocument(folder.getRoot(), BOOKED, "{\"code\":0,\"msg\":\"成功\",\"dataList\":[" + rows + "]}");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        final BookedListFragment fragment = new BookedListFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final ListView list = (ListView) fragment.getView().findViewById(R.id.list);
        assertTrue(StartTestSupport.runUntil(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 10, 5000));

        // Asks for page 2 directly; the same ten rows are appended, giving twenty.
        fragment.onLoadMore();
        assertTrue(StartTestSupport.runUntil(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 20, 5000));
        assertTrue(backend.lastRequest(BOOKED).info().contains("\"page\":\"2\""));

        // back from an order's detail: the list is read again from its first page
        backend.clearLog();
        // Pause then resume stands for coming back from another screen; the reload must start
        // again at page 1.
        host.pause().resume();
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest(BOOKED) != null, 5000));
        assertTrue(backend.lastRequest(BOOKED).info().contains("\"page\":\"1\""));
    }

    @Test
    public void errorAnswerShowsServerError() throws Exception {
        // With code 500 the toast shows the app's own server_error text, not the reply's msg.
        BackendStandIn.writeDocument(folder.getRoot(), BOOKED, "{\"code\":500,\"msg\":\"错误\"}");
        final BookedListFragment fragment = open();
        assertTrue(StartTestSupport.runUntil(() -> fragment.getString(R.string.server_error)
                .equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}
