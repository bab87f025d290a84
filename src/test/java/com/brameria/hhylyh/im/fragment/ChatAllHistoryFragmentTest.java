/*
 * Checks that the customers' conversation list inside MyPatientActivity shows its empty text and
 * an adapter with zero rows when the account has no chats. Each test gets its own backend and a
 * login in setUp, and tearDown stops that backend so the next test starts from nothing.
 */
package com.brameria.hhylyh.im.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.maina_clinic.activity.MyPatientActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The conversation list inside "my customers": with no chats it shows the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatAllHistoryFragmentTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // Passing null starts the backend without extra documents, so the conversation list finds
        // no chats.
        backend = StartTestSupport.backend(null);
        StartTestSupport.logIn();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void noConversationsShowTheEmptyView() {
        final MyPatientActivity host = Robolectric.buildActivity(MyPatientActivity.class).setup().get();
        // The empty text may appear only after the list has loaded, so the check polls for up to
        // 5000 ms instead of asserting at once.
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(host).contains("暂无会话"), 5000));
        ListView list = (ListView) host.findViewById(R.id.list);
        // The empty text alone is not enough: the adapter must also hold no rows.
        assertEquals(0, list.getAdapter().getCount());
    }
}
