/*
 * Hosts BookListAndCalenderfragment in a bare FragmentActivity and checks the order-push status it
 * shows, turning push off, and the switch to the calendar. setUp writes a status reply with push
 * on, starts BackendStandIn, logs in and sets doctor id D1. The test then taps the top-right menu,
 * its bottom item and the confirm button. It rewrites the status reply before the confirm, so the
 * reload shows the new state.
 */
package com.brameria.hhylyh.zlfw.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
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

import static org.robolectric.Shadows.shadowOf;

/**
 * The orders tab: shows whether the doctor takes pushed orders, turns it off through the menu and its confirm
 * dialog, and switches to the calendar.
 */
@RunWith(RobolectricTestRunner.class)
public class BookListAndCalenderfragmentTest {

    /**
     * Reads whether the doctor takes pushed orders; isopenpushservice 1 shows as 接单 and 0 as 不接单.
     */
    private static final String STATUS = "/honghclient/doctorclient/getPushOrderStatus";
    /**
     * Turns push off or on; closetype in the request tells which.
     */
    private static final String CLOSE = "/honghclient/doctorclient/closeOrOpenPush";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), STATUS,
                "{\"code\":0,\"msg\":\"成功\",\"data\":{\"isopenpushservice\":\"1\"}}");
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
        // The status request must carry this doctor id.
        SoftApplication.softApplication.getUserInfo().doctorid = "D1";
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void turnsOrderPushOffAndShowsTheCalendar() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final BookListAndCalenderfragment fragment = new BookListAndCalenderfragment();
        // commitNow attaches the fragment at once, so getView() is ready for the checks below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(fragment.getView()).contains("接单"), 5000));
        assertTrue(backend.lastRequest(STATUS).info().contains("D1"));

        fragment.getView().findViewById(R.id.ll_right).performClick();
        // The menu that ll_right opens is the application's latest popup window.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(menu);
        menu.getContentView().findViewById(R.id.ll_buttom).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Swapped before confirming, so the status read after the close request returns the off
        // state.
        BackendStandIn.writeDocument(folder.getRoot(), STATUS,
                "{\"code\":0,\"msg\":\"成功\",\"data\":{\"isopenpushservice\":\"0\"}}");
        confirm.findViewById(R.id.dialog_close_push_confim1).performClick();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(fragment.getView()).contains("不接单"), 5000));
        assertTrue(backend.lastRequest(CLOSE).info().contains("\"closetype\":\"0\""));

        fragment.getView().findViewById(R.id.rb_2).performClick();
        // Gives the child fragment transaction time to show the calendar.
        StartTestSupport.runFor(300);
        assertTrue(fragment.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof BookListCalendarFragment && f.isVisible()));
    }
}
