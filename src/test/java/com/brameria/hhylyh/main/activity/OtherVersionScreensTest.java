/*
 * Drives two screens in Robolectric against BackendStandIn, which answers each request path with a
 * JSON document written into the temporary folder. The consult test hosts ZXFWFragment in a bare
 * FragmentActivity. Before each tab click it rewrites the question-list document, then checks the
 * shown text and the status field of the last request. The MainActivityBak2 test turns the clinic
 * setting on, then checks which fragment fills fl_content before and after the second radio
 * button. The @After method stops whatever backend a test started.
 */
package com.brameria.hhylyh.main.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.im.fragment.ChatAllHistoryFragment;
import com.brameria.hhylyh.zlfw.activity.ZLFWfragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Screens from another version: the consult tabs (ZXFWFragment) and MainActivityBak2's tabs. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionScreensTest {

    /**
     * The path answer writes a document for, and the one whose last request each tab assertion
     * inspects.
     */
    private static final String QUESTIONS = "/honghclient/consult/getQuestionList";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @After
    public void stopBackend() {
        // backend is still null if a test fails before starting it; the check keeps the teardown
        // from throwing a NullPointerException on top of that failure.
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * Builds a one-question list with id 7, leaving reply and evaluate out of the JSON when they
     * are null; e.g. answer("李先生", "血压偏高", "少吃盐", null) yields a question with a reply and no
     * evaluate. The values are concatenated as they are, so they must not contain quotes.
     */
    private void answer(String username, String content, String reply, String evaluate) throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), QUESTIONS, "{\"code\":0,\"msg\":\"成功\",\"resultdata\":[{\"id\":\"7\","
                + "\"username\":\"" + username + "\",\"content\":\"" + content + "\",\"createtime\":\"2026-12-01 10:00\""
                + (reply == null ? "" : ",\"reply\":\"" + reply + "\"")
                + (evaluate == null ? "" : ",\"evaluate\":\"" + evaluate + "\"") + "}]}");
    }

    private boolean shows(FragmentActivity host, String text) {
        // The list arrives from a network call, so this polls up to 5000 ms for the text to appear
        // among the host's views instead of checking once.
        return StartTestSupport.runUntil(() -> StartTestSupport.texts(host).contains(text), 5000);
    }

    @Test
    public void consultTabsShowTheQuestionsOfEachState() throws Exception {
        // This document is written before the backend starts, so the first request already finds
        // it.
        answer("王女士", "孩子发烧怎么办", null, null);
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ZXFWFragment(false)).commitNow();

        assertTrue(shows(host, "孩子发烧怎么办"));
        assertTrue(backend.lastRequest(QUESTIONS).info().contains("\"status\":\"1197\""));

        // The document is rewritten before the click, so the second tab's request gets the replied
        // question; the assertFalse below shows the old list was replaced, not appended to.
        answer("李先生", "血压偏高", "少吃盐", null);
        host.findViewById(R.id.rb_2).performClick();
        assertTrue(shows(host, "回复：少吃盐"));
        assertTrue(backend.lastRequest(QUESTIONS).info().contains("\"status\":\"1185\""));
        assertFalse(StartTestSupport.texts(host).contains("孩子发烧怎么办"));

        answer("赵女士", "失眠", "睡前别看手机", "很耐心");
        host.findViewById(R.id.rb_3).performClick();
        assertTrue(shows(host, "评价：很耐心"));
        assertTrue(backend.lastRequest(QUESTIONS).info().contains("\"status\":\"1184\""));
        assertFalse(StartTestSupport.texts(host).contains("血压偏高"));
    }

    @Test
    public void mainBak2OpensOnTheClinicTabAndSwitchesToMyCustomers() throws Exception {
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
        // With this flag set, the main screen is expected to open on the clinic tab, which the
        // first assertion checks as ZLFWfragment.
        SharedPrefHelper.getInstance().setZhenLiaoSet(true);
        MainActivityBak2 main = Robolectric.buildActivity(MainActivityBak2.class).setup().get();
        // Lets pending work run for 300 ms so the initial fragment transaction is done before
        // fl_content is looked up.
        StartTestSupport.runFor(300);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof ZLFWfragment);

        main.findViewById(R.id.rb_radio2).performClick();
        StartTestSupport.runFor(300);
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // The found fragment is the failure message, so a wrong tab shows which fragment was there
        // instead.
        assertTrue(String.valueOf(shown), shown instanceof WDKHfragment);
        // The customers tab must also have placed ChatAllHistoryFragment in its own child
        // container.
        assertTrue(shown.getChildFragmentManager().findFragmentById(R.id.fl_wdkh_content) instanceof ChatAllHistoryFragment);
        assertTrue(StartTestSupport.texts(main).contains("我的客户"));
    }
}
