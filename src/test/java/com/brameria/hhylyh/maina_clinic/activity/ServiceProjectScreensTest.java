/*
 * Checks the nurse's service project screens and the room booking screens against a backend that
 * answers from JSON documents written per test. Each test writes its replies, starts the backend,
 * builds one activity, and waits for text, the ll_empty view or a toast. Login runs before every
 * test and the backend is stopped after it.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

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
import org.robolectric.shadows.ShadowToast;

/**
 * The nurse's service projects: the list, the change screen (tap to pick, submit the picked ids); the bookable
 * rooms and the booking success page.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceProjectScreensTest {

    /**
     * Paths for the account's own projects, the full list on the change screen, and the submit of
     * the picked ids.
     */
    private static final String MINE = "/honghclient/workstation/getMyServerProject";
    private static final String ALL = "/honghclient/workstation/getServerProject";
    private static final String SUBMIT = "/honghclient/workstation/upNurseHomecare";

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
     * One returned row hides ll_empty, and ll_right opens the change screen.
     */
    @Test
    public void myProjectsListAndAddOpensTheChangeScreen() throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), MINE, "{\"code\":0,\"datalist\":[{\"id\":\"3\",\"name\":\"静脉采血\",\"status\":\"1\"}]}");
        backend = StartTestSupport.backend(folder.getRoot());
        final Activity screen = Robolectric.buildActivity(ServerprojectActivity.class).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("静脉采血"), 5000));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_empty).getVisibility());
        screen.findViewById(R.id.ll_right).performClick();
        assertEquals(ServerprojectChangeActivity.class.getName(), StartTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void noProjectsShowTheEmptyView() throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), MINE, "{\"code\":0,\"datalist\":[]}");
        backend = StartTestSupport.backend(folder.getRoot());
        final Activity screen = Robolectric.buildActivity(ServerprojectActivity.class).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> screen.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE, 5000));
    }

    /**
     * A nonzero code shows the server's msg as a toast and leaves the empty view visible.
     */
    @Test
    public void aRefusedListShowsTheServersMessage() throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), MINE, "{\"code\":1,\"msg\":\"服务繁忙\"}");
        backend = StartTestSupport.backend(folder.getRoot());
        final Activity screen = Robolectric.buildActivity(ServerprojectActivity.class).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_empty).getVisibility());
    }

    /**
     * Code 0 with no datalist is treated like an empty list.
     */
    @Test
    public void aSuccessWithoutTheListShowsTheEmptyView() throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), MINE, "{\"code\":0,\"msg\":\"成功\"}");
        backend = StartTestSupport.backend(folder.getRoot());
        final Activity screen = Robolectric.buildActivity(ServerprojectActivity.class).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> screen.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE, 5000));
    }

    /**
     * Rows with status 1 start picked, so 3 and 9 are on and 7 is off. Clicking positions 1 and 2
     * turns 7 on and 9 off, leaving 3 and 7, sent comma-joined with a trailing comma.
     */
    @Test
    public void changeScreenSubmitsThePickedIds() throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), ALL, "{\"code\":0,\"datalist\":[{\"id\":\"3\",\"name\":\"静脉采血\",\"status\":\"1\"},"
                + "{\"id\":\"7\",\"name\":\"伤口换药\",\"status\":\"0\"},{\"id\":\"9\",\"name\":\"导尿\",\"status\":\"1\"}]}");
        backend = StartTestSupport.backend(folder.getRoot());
        final Activity screen = Robolectric.buildActivity(ServerprojectChangeActivity.class).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("伤口换药"), 5000));
        ListView list = (ListView) screen.findViewById(R.id.lv_server_list);
        list.performItemClick(null, 1, 1);
        list.performItemClick(null, 2, 2);
        screen.findViewById(R.id.ll_right).performClick();
        // The screen finishes after a successful submit, so once it is finishing the request has
        // been recorded.
        assertTrue(StartTestSupport.runUntil(screen::isFinishing, 5000));
        assertTrue(backend.lastRequest(SUBMIT).info().contains("\"skills\":\"3,7,\""));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Needs no backend: the button starts MyWorkRoomActivity and finishes the success page.
     */
    @Test
    public void bookingSuccessGoesToTheWorkRoom() throws Exception {
        Activity ok = Robolectric.buildActivity(SubOKActivity.class).setup().get();
        assertTrue(StartTestSupport.texts(ok).contains("预约成功"));
        ok.findViewById(R.id.tv_login_btn).performClick();
        assertEquals(MyWorkRoomActivity.class.getName(), StartTestSupport.nextStarted().getComponent().getClassName());
        assertTrue(ok.isFinishing());
    }

    /**
     * Position 0 is the first room, so this list has no header. The booking intent carries roomid
     * and clinicid as strings.
     */
    @Test
    public void bookableRoomsListAndOneOpensItsBooking() throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), "/honghclient/productRoom/getSubRoom", "{\"code\":0,\"data\":[{\"roomid\":\"4\","
                + "\"clinicid\":\"2\",\"count\":\"3\",\"typeid\":\"1\",\"name\":\"第一诊室\",\"address\":\"二楼\",\"phone\":\"010-1\"}]}");
        backend = StartTestSupport.backend(folder.getRoot());
        final Activity screen = Robolectric.buildActivity(SubscribeRoomActivity.class).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("第一诊室"), 5000));
        ListView rooms = (ListView) screen.findViewById(R.id.lv_room);
        rooms.performItemClick(null, 0, 0);
        Intent booking = StartTestSupport.nextStarted();
        assertEquals(OrderClinicActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("4", booking.getStringExtra("roomid"));
        assertEquals("2", booking.getStringExtra("clinicid"));
    }
}
