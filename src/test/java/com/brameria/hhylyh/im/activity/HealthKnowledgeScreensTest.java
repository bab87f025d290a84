/*
 * Walks health knowledge from the topic grid to a topic's article list and back with one chosen
 * article. setUp serves both documents for every test. The topic screen starts the article screen
 * for a result with the topic's title and id. The article screen returns the chosen article and
 * its web link. Feeding that result back into the topic screen makes it finish with its own
 * result.
 */
package com.brameria.hhylyh.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.im.bean.HealthKnowledgeListInfoBean;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Health knowledge: topics, a topic's articles, and sending one chosen article back to the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthKnowledgeScreensTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File docs;
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        docs = tmp.newFolder("docs");
        backend = StartTestSupport.backend(docs);
        StartTestSupport.logIn();
        BackendStandIn.writeDocument(docs, "/newsNurse/teach", "{\"code\":0,\"teachTypes\":[{\"id\":\"t1\",\"name\":\"糖尿病\"}]}");
        // infourl is a prefix; an article's link is that prefix plus the article id. For example,
        // "...teach?id=" plus n2 gives the webInfo checked below.
        BackendStandIn.writeDocument(docs, "/newsNurse/teachbytypeid", "{\"code\":0,\"infourl\":\"http://127.0.0.1/teach?id=\","
                + "\"teachs\":[{\"id\":\"n1\",\"name\":\"饮食建议\"},{\"id\":\"n2\",\"name\":\"运动建议\"}]}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void chosenArticleIsPassedBackThroughTheTopicScreen() throws Exception {
        HealthKnowledgeActivity topics = Robolectric.buildActivity(HealthKnowledgeActivity.class).setup().get();
        final GridView grid = (GridView) topics.findViewById(R.id.mgv_health_content);
        assertTrue(StartTestSupport.runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1, 5000));
        grid.performItemClick(null, 0, 0);
        // The topic tap must start the article screen for a result, carrying the served name and
        // id.
        ShadowActivity.IntentForResult opened = shadowOf(topics).getNextStartedActivityForResult();
        assertEquals("糖尿病", opened.intent.getStringExtra("title"));
        assertEquals("t1", opened.intent.getStringExtra("id"));

        // The article screen is built from the very intent the topic screen started.
        HealthKnowledgeContentListActivity articles =
                Robolectric.buildActivity(HealthKnowledgeContentListActivity.class, opened.intent).setup().get();
        final ListView list = (ListView) articles.findViewById(R.id.lv_server_list);
        assertTrue(StartTestSupport.runUntil(() -> list.getAdapter().getCount() == 2, 5000));
        assertTrue(backend.lastRequest("/newsNurse/teachbytypeid").info().contains("t1"));

        // Sending with no article chosen only toasts and leaves the screen open.
        articles.findViewById(R.id.tv_send_message).performClick();
        assertEquals("请选择要发送的内容", ShadowToast.getTextOfLatestToast());
        assertFalse(articles.isFinishing());

        // getView builds a fresh row for position 1, apart from the list. Clicking its ll_left
        // still selects n2, so the choice is held outside the displayed row.
        list.getAdapter().getView(1, null, list).findViewById(R.id.ll_left).performClick();
        articles.findViewById(R.id.tv_send_message).performClick();
        assertTrue(articles.isFinishing());
        // Sending finishes at once with result 1002, the chosen bean and the composed link.
        assertEquals(1002, shadowOf(articles).getResultCode());
        Intent data = shadowOf(articles).getResultIntent();
        assertEquals("n2", ((HealthKnowledgeListInfoBean) data.getSerializableExtra("sendBean")).id);
        assertEquals("http://127.0.0.1/teach?id=n2", data.getStringExtra("webInfo"));

        // Delivering that result with code 1002 makes the topic screen finish too, with code 1003.
        shadowOf(topics).receiveResult(opened.intent, 1002, data);
        assertTrue(topics.isFinishing());
        assertEquals(1003, shadowOf(topics).getResultCode());
    }
}
