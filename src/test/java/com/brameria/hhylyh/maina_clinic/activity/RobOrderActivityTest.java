/*
 * Exercises RobOrderActivity under Robolectric with a backend that answers from JSON documents.
 * The first test checks how a full reply is rendered, the filter request and both click targets.
 * Most later tests use open to load the page and answer to swap the orders reply, trigger refresh,
 * load more, a date pick or resume, and wait for the resulting request. The tv_number_person count
 * is the sign that a reply has been applied. Each test writes its documents, starts the backend
 * and logs in before building the activity.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The rob-order page: ad, service types, dates and orders from the backend; a type filter is sent; a
 * certified doctor's tap opens the order; the ad opens its page with the account appended.
 */
@RunWith(RobolectricTestRunner.class)
public class RobOrderActivityTest {

    /**
     * Every list request goes to this path. ONE is a small reply with two dates and one order, so
     * a count of 1 shows it was applied once.
     */
    private static final String ORDERS = "/homecare/staff/bookedList";
    private static final String ONE = "{\"code\":0,\"data\":{\"dateStrList\":[{\"dateStr\":\"2026-12-20\"},{\"dateStr\":\"2026-12-21\"}],"
            + "\"dataList\":[{\"bookedid\":7,\"goodsName\":\"上门换药\"}]}}";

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
     * Waits for both the count and the auth status request before clicking, since the class note
     * ties opening an order to the account's status.
     */
    @Test
    public void showsTheOrdersFiltersAndOpensOne() throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), ORDERS, "{\"code\":0,\"data\":{\"adMap\":{\"url\":\"http://127.0.0.1:9/ad.html\","
                + "\"comment\":\"邀请有礼\"},\"nurseHomecareList\":[{\"id\":0,\"name\":\"全部\"},{\"id\":11,\"name\":\"换药\"}],"
                + "\"dateStrList\":[{\"dateStr\":\"2026-12-20\",\"dateName\":\"今天\"},{\"dateStr\":\"2026-12-21\",\"dateName\":\"明天\"}],"
                + "\"conditions\":[{\"code\":\"1\",\"value\":\"距离最近\"}],\"dataList\":[{\"bookedid\":7,\"issendout\":\"1\","
                + "\"goodsName\":\"上门换药\",\"dateStr\":\"12-20 09:00\",\"patientName\":\"王芳\",\"profit\":12.5,\"bookedAddress\":\"海淀区\"}]}}");
        BackendStandIn.writeDocument(folder.getRoot(), "/honghclient/NursAndDoctAccount/getAuthStatus",
                "{\"code\":0,\"data\":{\"status\":\"1026\"}}");
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
        final Activity screen = Robolectric.buildActivity(RobOrderActivity.class).setup().get();
        final TextView count = (TextView) screen.findViewById(R.id.tv_number_person);
        assertTrue(StartTestSupport.runUntil(() -> "1".equals(count.getText().toString())
                && backend.lastRequest("/honghclient/NursAndDoctAccount/getAuthStatus") != null, 5000));
        StartTestSupport.runFor(300);
        // The ad comment, both service types and both date names all come from this one reply.
        assertTrue(StartTestSupport.texts(screen).containsAll(java.util.Arrays.asList("邀请有礼", "全部", "换药", "今天", "明天")));
        // The first load already sends a bookedDate field.
        assertTrue(backend.lastRequest(ORDERS).info().contains("\"bookedDate\""));

        ListView list = (ListView) screen.findViewById(R.id.listView);
        // Item positions include header views, so the first order sits at the header count.
        int row = list.getHeaderViewsCount();
        list.performItemClick(null, row, row);
        Intent order = StartTestSupport.nextStarted();
        assertEquals(NewOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // bookid is bookedid 7 as a string, and flagRob is 2 for an order opened from this list.
        assertEquals("7", order.getStringExtra("bookid"));
        assertEquals("2", order.getStringExtra("flagRob"));

        // Clearing the log first lets the wait see only the filtered request. tv_type_1 is the
        // second type, id 11, sent as homecareTypes.
        backend.clearLog();
        StartTestSupport.tap(screen.findViewById(R.id.tv_type_1));
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest(ORDERS) != null, 5000));
        assertTrue(backend.lastRequest(ORDERS).info().contains("\"homecareTypes\":\"11\""));

        StartTestSupport.tap(screen.findViewById(R.id.ll_share));
        Intent ad = StartTestSupport.nextStarted();
        assertEquals(WebActivityForHome.class.getName(), ad.getComponent().getClassName());
        // The ad page's URL gets the account id and a type appended as query parameters.
        assertEquals("http://127.0.0.1:9/ad.html?accountid=10001&type=1005", ad.getStringExtra("webInfo"));
    }

    /**
     * The order detail returns result 1001 with isRefresh, and the list must ask for orders again.
     */
    @Test
    public void anOrderTakenInTheDetailReloadsTheListOnReturn() throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), ORDERS, "{\"code\":0,\"data\":{\"dateStrList\":[{\"dateStr\":\"2026-12-20\","
                + "\"dateName\":\"今天\"}],\"dataList\":[{\"bookedid\":7,\"issendout\":\"0\",\"goodsName\":\"上门换药\"}]}}");
        BackendStandIn.writeDocument(folder.getRoot(), "/honghclient/NursAndDoctAccount/getAuthStatus",
                "{\"code\":0,\"data\":{\"status\":\"1026\"}}");
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
        ActivityController<RobOrderActivity> controller = Robolectric.buildActivity(RobOrderActivity.class).setup();
        final RobOrderActivity screen = controller.get();
        final TextView count = (TextView) screen.findViewById(R.id.tv_number_person);
        assertTrue(StartTestSupport.runUntil(() -> "1".equals(count.getText().toString())
                && backend.lastRequest("/honghclient/NursAndDoctAccount/getAuthStatus") != null, 5000));
        StartTestSupport.runFor(300);

        ListView list = (ListView) screen.findViewById(R.id.listView);
        int row = list.getHeaderViewsCount();
        list.performItemClick(null, row, row);
        ShadowActivity.IntentForResult order = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(NewOrderDetailActivity.class.getName(), order.intent.getComponent().getClassName());
        // the detail page took the order and goes back, as its back arrow does
        backend.clearLog();
        shadowOf(screen).receiveResult(order.intent, 1001, new Intent().putExtra("isRefresh", true));
        // The reload happens in the resume that follows the result, so the controller runs pause
        // and then resume.
        controller.pause().resume();
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest(ORDERS) != null, 5000));
    }

    /** opens the page on the orders reply and waits until it shows a count */
    private RobOrderActivity open(String orders, Intent intent) throws Exception {
        // The same auth reply is written every time, so each test starts from the same state.
        // Waiting for any count text means the first reply landed, and runFor lets the remaining
        // callbacks finish.
        BackendStandIn.writeDocument(folder.getRoot(), ORDERS, orders);
        BackendStandIn.writeDocument(folder.getRoot(), "/honghclient/NursAndDoctAccount/getAuthStatus",
                "{\"code\":0,\"data\":{\"status\":\"1026\"}}");
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
        RobOrderActivity screen = Robolectric.buildActivity(RobOrderActivity.class, intent).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> count(screen).length() > 0, 5000));
        StartTestSupport.runFor(300);
        return screen;
    }

    /** the orders path answers the reply from now on; runs the action and waits for that answer */
    private void answer(String orders, Runnable action) throws Exception {
        // Writing the reply before the action means the action's request gets it. Clearing the log
        // makes lastRequest see only that request.
        BackendStandIn.writeDocument(folder.getRoot(), ORDERS, orders);
        backend.clearLog();
        action.run();
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest(ORDERS) != null, 5000));
        StartTestSupport.runFor(300);
    }

    /**
     * Reads the order count text, which the tests use as the sign that a reply was applied.
     */
    private static String count(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_number_person)).getText().toString();
    }

    /**
     * A pull gesture (down, move to y 900, up) triggers a refresh. After a refused reply, the
     * refreshing text must be gone.
     */
    @Test
    public void aRefusedRefreshStopsItsSpinner() throws Exception {
        RobOrderActivity screen = open(ONE, new Intent());
        ListView list = (ListView) screen.findViewById(R.id.listView);
        answer("{\"code\":1,\"msg\":\"忙\"}", () -> {
            list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 900, 0));
            list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 900, 0));
        });
        assertFalse(StartTestSupport.texts(screen).contains("正在刷新..."));
    }

    /**
     * After load more, picking the second date must restart at page 1 and replace the list, so the
     * count stays 1 and does not become 2.
     */
    @Test
    public void anotherDateAfterLoadingMoreReplacesTheList() throws Exception {
        RobOrderActivity screen = open(ONE, new Intent());
        answer(ONE, screen::onLoadMore);
        GridView dates = (GridView) screen.findViewById(R.id.girdView_horizontal_workhome);
        answer(ONE, () -> dates.performItemClick(null, 1, 1));
        assertTrue(backend.lastRequest(ORDERS).info().contains("\"page\":\"1\""));
        assertEquals("1", count(screen));
    }

    /**
     * A success reply with no data object must still set the count to 0.
     */
    @Test
    public void aSuccessWithoutOrdersShowsNone() throws Exception {
        RobOrderActivity screen = open("{\"code\":0,\"data\":{\"dateStrList\":[{\"dateStr\":\"2026-12-20\"}]}}", new Intent());
        answer("{\"code\":0,\"msg\":\"成功\"}", screen::onRefresh);
        assertEquals("0", count(screen));
    }

    /**
     * isJpush with bookdatenum 1 selects the second dateStr of ONE, and a later refresh keeps
     * sending that date.
     */
    @Test
    public void aDatePushedInIsKeptOnRefresh() throws Exception {
        RobOrderActivity screen = open(ONE, new Intent().putExtra("isJpush", true).putExtra("bookdatenum", 1));
        answer(ONE, screen::onRefresh);
        assertTrue(backend.lastRequest(ORDERS).info().contains("\"bookedDate\":\"2026-12-21\""));
    }

    /**
     * An empty dataList sets the count to 0 rather than keeping the previous 1.
     */
    @Test
    public void aRefreshThatFindsNoOrdersCountsNone() throws Exception {
        RobOrderActivity screen = open(ONE, new Intent());
        answer("{\"code\":0,\"data\":{\"dataList\":[]}}", screen::onRefresh);
        assertEquals("0", count(screen));
    }

    /**
     * After a refused load more, the retry asks for page 2 again, so the failure did not advance
     * the page.
     */
    @Test
    public void aFailedLoadMoreAsksForThatPageAgain() throws Exception {
        RobOrderActivity screen = open(ONE, new Intent());
        answer("{\"code\":1,\"msg\":\"忙\"}", screen::onLoadMore);
        answer(ONE, screen::onLoadMore);
        assertTrue(backend.lastRequest(ORDERS).info().contains("\"page\":\"2\""));
    }

    /**
     * After load more, a result with isRefresh followed by resume reloads from the start. The
     * count must be 1, where keeping the loaded pages would give more.
     */
    @Test
    public void theReloadAfterATakenOrderReplacesTheLoadedPages() throws Exception {
        RobOrderActivity screen = open(ONE, new Intent());
        answer(ONE, screen::onLoadMore);
        screen.onActivityResult(100, 1001, new Intent().putExtra("isRefresh", true));
        answer(ONE, screen::onResume);
        assertEquals("1", count(screen));
    }
}
