/*
 * Checks the system-message screen against BackendStandIn, which serves JSON documents written
 * into a temporary folder. Each test writes the reply for the messages path, starts the backend,
 * logs in and builds the activity through open(). One test waits for a message title, taps the
 * first data row and expects the detail screen to start with that message's id. The other serves
 * an empty data array and waits for the empty-list text.
 */
package com.brameria.hhylyh.mainc_community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.maina_clinic.activity.SysMsgDetailActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The system messages: loaded from the backend stand-in, a message opens its detail; none shows the empty text.
 */
@RunWith(RobolectricTestRunner.class)
public class SysMessageActivityTest {

    /**
     * The same path keys both the written reply document and the request-log lookup.
     */
    private static final String MESSAGES = "/SysMessage/getMyMessages";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    /**
     * The null check covers a test that failed before open() assigned the backend.
     */
    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * The order matters: the document must exist before the backend starts, and the login must
     * happen before setup(), which creates the activity and so triggers its first load.
     */
    private SysMessageActivity open(String document) throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), MESSAGES, document);
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
        return Robolectric.buildActivity(SysMessageActivity.class).setup().get();
    }

    @Test
    public void showsMessagesAndOpensOne() throws Exception {
        final SysMessageActivity screen = open("{\"code\":0,\"msg\":\"成功\",\"data\":["
                + "{\"id\":\"5\",\"title\":\"系统通知\",\"content\":\"明天停诊\",\"totype\":\"1\",\"createtime\":\"2026-12-01 10:00\"}]}");
        // The list fills only after the reply arrives, so the title is polled through runUntil
        // rather than checked once.
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("系统通知"), 5000));
        assertNotNull(backend.lastRequest(MESSAGES));

        ListView list = (ListView) screen.findViewById(R.id.xLv_sysmessage);
        // Data rows come after any header views, so the first message sits at position
        // getHeaderViewsCount(); with one header that is position 1.
        int row = list.getHeaderViewsCount();
        list.performItemClick(null, row, row);
        Intent next = StartTestSupport.nextStarted();
        assertEquals(SysMsgDetailActivity.class.getName(), next.getComponent().getClassName());
        // The JSON id "5" must travel on as a string extra named id.
        assertEquals("5", next.getStringExtra("id"));
    }

    @Test
    public void noMessagesShowsTheEmptyText() throws Exception {
        final SysMessageActivity screen = open("{\"code\":0,\"msg\":\"成功\",\"data\":[]}");
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("目前还没有消息"), 5000));
    }
}
