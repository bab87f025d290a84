/*
 * Exercises the video-service settings screens against BackendStandIn. @Before writes documents
 * for the role query (isvideo 1), one product of 20 minutes at 50.0, one dated schedule and one
 * recurring slot, then starts the backend and logs in. Single tests overwrite one of these
 * documents before building an activity to reach the empty, two-row or refused cases. Navigation
 * is checked through the next started intent, dialogs through ShadowDialog, toasts through
 * ShadowToast, and sent data through backend.lastRequest, which the tests expect to be null for a
 * path never called.
 */
package com.brameria.hhylyh.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The video-service settings: the switches, the price and time, the dated and recurring schedules. */
@RunWith(RobolectricTestRunner.class)
public class VideoServiceSetScreensTest {

    /**
     * Common prefix of the schedule endpoints; the tests append queryProductInfo, queryMyBookTime,
     * query, create and delete.
     */
    private static final String BOOK = "/doctors/VideoServiceBookTime/";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        // isvideo 1 is the value the first test expects to see as a checked sw_video_service
        // switch.
        BackendStandIn.writeDocument(folder.getRoot(), "/doctors/personRole/query",
                "{\"code\":0,\"data\":{\"isvideo\":1,\"videoEmrStyle\":\"0\"}}");
        BackendStandIn.writeDocument(folder.getRoot(), BOOK + "queryProductInfo",
                "{\"code\":0,\"data\":[{\"productId\":\"9\",\"serviceTime\":\"20\",\"servicePrice\":\"50.0\"}]}");
        BackendStandIn.writeDocument(folder.getRoot(), BOOK + "queryMyBookTime",
                "{\"code\":0,\"data\":[{\"scheduleDate\":\"2026-12-20\",\"whichDay\":\"周日\",\"bookTimeList\":"
                + "[{\"id\":\"1\",\"startTime\":\"09:00\",\"endTime\":\"09:20\",\"serviceTime\":\"20\"}]}]}");
        BackendStandIn.writeDocument(folder.getRoot(), BOOK + "query",
                "{\"code\":0,\"data\":[{\"id\":\"2\",\"startTime\":\"14:00\",\"endTime\":\"14:20\","
                + "\"timeUnitDayByWeekStr\":\"周一\",\"timeUnitWeekList\":[\"1\"],\"serviceTime\":\"20\"}]}");
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
    }

    @After
    public void stop() {
        backend.stop();
    }

    private static String next(Activity from) {
        // getNextStartedActivity takes the intent off Robolectric's queue and gives null when
        // nothing was started, which makes this line throw; call it right after the tap that
        // should navigate.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void videoSetShowsTheSwitchesAndOpensTheAppointmentSet() {
        VideoSetActivity set = Robolectric.buildActivity(VideoSetActivity.class).setup().get();
        // The role query is asynchronous, so the test waits for the screen's text before reading
        // the switch state.
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(set).contains("手机端"), 5000));
        assertTrue(((Switch) set.findViewById(R.id.sw_video_service)).isChecked());
        set.findViewById(R.id.rl_video_yy_container).performClick();
        assertEquals(AppointmentVideoServiceSet.class.getName(), next(set));
    }

    @Test
    public void appointmentSetShowsTimePriceAndDatesAndLeavesOnlyWhenBothAreSet() {
        AppointmentVideoServiceSet set = Robolectric.buildActivity(AppointmentVideoServiceSet.class).setup().get();
        RecyclerView dates = (RecyclerView) set.findViewById(R.id.lv_listview);
        // Both the product reply (20分钟, 50) and the dated schedule adapter must have arrived
        // before the button is checked, as they come from separate requests.
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(set).contains("20分钟")
                && StartTestSupport.texts(set).contains("50") && dates.getAdapter() != null, 5000));
        // bt_commit shows here because the schedule document holds one date.
        assertEquals(View.VISIBLE, set.findViewById(R.id.bt_commit).getVisibility());
        StartTestSupport.tap(set.findViewById(R.id.tv_circulate));
        assertEquals(CirculateActivity.class.getName(), next(set));
        StartTestSupport.tap(set.findViewById(R.id.tv_add_time));
        assertEquals(AddVideoServiceTimeActivity.class.getName(), next(set));
        // ll_left acts as the back control and finishes the activity.
        StartTestSupport.tap(set.findViewById(R.id.ll_left));
        assertTrue(set.isFinishing());
    }

    @Test
    public void appointmentSetWithoutDatesShowsTheEmptyView() throws Exception {
        // A reply with code 0 and no data gives the empty case: ll_empyt shows and bt_commit
        // hides, the reverse of the previous test.
        BackendStandIn.writeDocument(folder.getRoot(), BOOK + "queryMyBookTime", "{\"code\":0}");
        AppointmentVideoServiceSet set = Robolectric.buildActivity(AppointmentVideoServiceSet.class).setup().get();
        RecyclerView dates = (RecyclerView) set.findViewById(R.id.lv_listview);
        assertTrue(StartTestSupport.runUntil(() -> dates.getAdapter() != null, 5000));
        assertEquals(View.VISIBLE, set.findViewById(R.id.ll_empyt).getVisibility());
        assertEquals(View.GONE, set.findViewById(R.id.bt_commit).getVisibility());
    }

    @Test
    public void circulateWeekdaysEditTheRowThatWasOpenedLast() throws Exception {
        // Two recurring slots with ids 2 and 3; the test opens the week dialog from the first row,
        // cancels, reopens it from the second row, and expects the resulting delete request to
        // name id 3.
        BackendStandIn.writeDocument(folder.getRoot(), BOOK + "query", "{\"code\":0,\"data\":["
                + "{\"id\":\"2\",\"startTime\":\"14:00\",\"endTime\":\"14:20\",\"timeUnitWeekList\":[\"周一\"]},"
                + "{\"id\":\"3\",\"startTime\":\"15:00\",\"endTime\":\"15:20\",\"timeUnitWeekList\":[\"周二\"]}]}");
        CirculateActivity list = Robolectric.buildActivity(CirculateActivity.class).setup().get();
        RecyclerView slots = (RecyclerView) list.findViewById(R.id.lv_rcycleview);
        assertTrue(StartTestSupport.runUntil(() -> slots.getChildCount() == 2, 5000));
        StartTestSupport.tap(slots.getChildAt(0).findViewById(R.id.tv_revise));
        Dialog week = ShadowDialog.getLatestDialog();
        // Cancelling the first row's dialog must not leave it bound to that row.
        StartTestSupport.tap(week.findViewById(R.id.tv_cancle));
        StartTestSupport.tap(slots.getChildAt(1).findViewById(R.id.tv_revise));
        // The list is read from the dialog obtained after the first tap, so the test expects the
        // second tap to reuse that same Dialog.
        RecyclerView days = (RecyclerView) week.findViewById(R.id.lv_listview);
        // Seven rows, one per weekday, must be laid out before a row can be tapped.
        assertTrue(StartTestSupport.runUntil(() -> days.getChildCount() == 7, 5000));
        // Toggles the fifth day and confirms; the confirmation is expected to send delete for the
        // row opened last.
        StartTestSupport.tap(days.getChildAt(4).findViewById(R.id.rl_root));
        StartTestSupport.tap(week.findViewById(R.id.tv_ok));
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest(BOOK + "delete") != null, 5000));
        assertTrue(backend.lastRequest(BOOK + "delete").body.contains("\"id\":\"3\""));
    }

    @Test
    public void circulateListsTheRecurringSlotsAndAddsMore() {
        CirculateActivity list = Robolectric.buildActivity(CirculateActivity.class).setup().get();
        RecyclerView slots = (RecyclerView) list.findViewById(R.id.lv_rcycleview);
        assertTrue(StartTestSupport.runUntil(() -> slots.getAdapter() != null, 5000));
        // The single slot from the @Before document, so the empty view stays hidden.
        assertEquals(1, slots.getAdapter().getItemCount());
        assertEquals(View.GONE, list.findViewById(R.id.ll_empyt).getVisibility());
        StartTestSupport.tap(list.findViewById(R.id.tv_add_time));
        assertEquals(AddVideoCirculateActivity.class.getName(), next(list));
    }

    @Test
    public void circulateRowDeleteAsksThenDeletesTheSlot() {
        CirculateActivity list = Robolectric.buildActivity(CirculateActivity.class).setup().get();
        RecyclerView slots = (RecyclerView) list.findViewById(R.id.lv_rcycleview);
        assertTrue(StartTestSupport.runUntil(() -> slots.getChildCount() == 1, 5000));
        // Deleting first asks for confirmation; only after OK does the list empty, the request
        // carry id 2 and the empty view appear.
        StartTestSupport.tap(slots.getChildAt(0).findViewById(R.id.tv_delete));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(StartTestSupport.texts(ask).contains("确认删除当前循环排班？"));
        StartTestSupport.tap(ask.findViewById(R.id.tv_ok));
        assertTrue(StartTestSupport.runUntil(() -> slots.getAdapter().getItemCount() == 0, 5000));
        assertTrue(backend.lastRequest(BOOK + "delete").body.contains("\"id\":\"2\""));
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_empyt).getVisibility());
    }

    @Test
    public void newSlotsNeedATimeAndRecurringOnesTheSwitch() throws Exception {
        // With no date chosen, the dated form stops at its date check; the recurring form with its
        // switch off stops at the switch check, and neither sends create, as the final assertNull
        // shows.
        AddVideoServiceTimeActivity dated = Robolectric.buildActivity(AddVideoServiceTimeActivity.class).setup().get();
        ((Switch) dated.findViewById(R.id.sw_video_service)).setChecked(false);
        Thread.sleep(1100); // taps within 1000 ms of the last one are ignored
        StartTestSupport.tap(dated.findViewById(R.id.bt_commit));
        assertEquals("请选择接诊日期", ShadowToast.getTextOfLatestToast());

        AddVideoCirculateActivity recurring = Robolectric.buildActivity(AddVideoCirculateActivity.class).setup().get();
        ((Switch) recurring.findViewById(R.id.sw_video_service)).setChecked(false);
        Thread.sleep(1100);
        StartTestSupport.tap(recurring.findViewById(R.id.bt_commit));
        assertEquals("请开启循环排班", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastRequest(BOOK + "create"));
    }

    @Test
    public void refusedRecurringSlotIsSentAgainWithTheSameDays() throws Exception {
        // create answers with code 1 and the message 时间冲突, so every commit is refused and the form
        // stays filled.
        BackendStandIn.writeDocument(folder.getRoot(), BOOK + "create", "{\"code\":1,\"message\":\"时间冲突\"}");
        AddVideoServiceTimeActivity add = Robolectric.buildActivity(AddVideoServiceTimeActivity.class).setup().get();
        // Opens the time picker and presses the button whose text is 确定, found by text among the
        // dialog window's touchable views.
        StartTestSupport.tap(add.findViewById(R.id.rl_service_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        for (View v : picker.getWindow().getDecorView().getTouchables()) {
            if (v instanceof android.widget.Button && "确定".contentEquals(((android.widget.Button) v).getText())) {
                StartTestSupport.tap(v);
            }
        }
        // Picks the first day of the week dialog; the assertion below expects it to be sent as "1"
        // in timeUnitWeekList.
        StartTestSupport.tap(add.findViewById(R.id.rl_xu_p));
        Dialog week = ShadowDialog.getLatestDialog();
        RecyclerView days = (RecyclerView) week.findViewById(R.id.lv_listview);
        StartTestSupport.tap(days.getChildAt(0).findViewById(R.id.rl_root));
        StartTestSupport.tap(week.findViewById(R.id.tv_ok));
        // Two commits in a row: the count of create requests must equal the pass number (1, then
        // 2) and each must carry the same week list, so the refusal must not clear the chosen
        // days.
        for (int i = 0; i < 2; i++) {
            Thread.sleep(1100); // taps within 1000 ms of the last one are ignored
            StartTestSupport.tap(add.findViewById(R.id.bt_commit));
            // Copied into an effectively final local so the lambda below can read it.
            int sent = i + 1;
            assertTrue(StartTestSupport.runUntil(() -> "时间冲突".equals(ShadowToast.getTextOfLatestToast())
                    && backend.getRequests().stream().filter(r -> r.path.endsWith(BOOK + "create")).count() == sent, 5000));
            assertTrue(backend.lastRequest(BOOK + "create").body.contains("\"timeUnitWeekList\":[\"1\"]"));
        }
    }
}
