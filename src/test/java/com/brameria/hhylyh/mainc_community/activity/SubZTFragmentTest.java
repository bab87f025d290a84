/*
 * Hosts SubZTFragment in a bare FragmentActivity and drives it against a BackendStandIn serving
 * the subject-list document each test passes to open. The helper writes that document, starts the
 * backend, logs in, and attaches the fragment synchronously. The tests then wait on the fragment's
 * adapter or its empty view. One clicks a row to check the SubjectDetailsActivity intent; the
 * other rewrites the document and calls onRefresh to get the failure toast.
 */
package com.brameria.hhylyh.mainc_community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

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
import org.robolectric.shadows.ShadowToast;

/**
 * The subject list: loads a page from the backend stand-in, opens a subject's details, and tells an empty
 * list and a failed request apart.
 */
@RunWith(RobolectricTestRunner.class)
public class SubZTFragmentTest {

    /**
     * Path of the subject-list endpoint.
     */
    private static final String LIST = "/honghclient/dissertation/getDissertation";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @After
    public void stopBackend() {
        // backend is assigned in open, so it is null if a test fails first.
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * The document is written and the backend started before the fragment is attached, so the
     * first load has a reply to read.
     */
    private SubZTFragment open(String document) throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), LIST, document);
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SubZTFragment fragment = new SubZTFragment();
        // commitNow attaches the fragment synchronously, so callers can use getView() straight
        // away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void loadsSubjectsAndOpensOne() throws Exception {
        final SubZTFragment fragment = open("{\"code\":0,\"msg\":\"成功\",\"resultdata\":["
                + "{\"id\":\"7\",\"name\":\"高血压专题\",\"content\":\"控制血压\",\"pv\":\"12\",\"paths\":[\"a.png\"]}]}");
        final ListView list = (ListView) fragment.getView().findViewById(R.id.lv_zt_list);
        // The test waits on the fragment's own adapter count, which leaves out the list's header
        // rows.
        assertTrue(StartTestSupport.runUntil(() -> fragment.getAdapter().getCount() > 0, 5000));
        assertNotNull(backend.lastRequest(LIST));
        // Once rows exist, the empty hint stays hidden.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.tv_zt_empty).getVisibility());

        // rows start after XListView's own header and the list header
        list.performItemClick(null, 2, 2);
        // The clicked row's id becomes the id extra, and its paths become the mDataList extra.
        Intent next = StartTestSupport.nextStarted();
        assertEquals(SubjectDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("id"));
        assertEquals("a.png", next.getStringArrayListExtra("mDataList").get(0));
    }

    @Test
    public void emptyListShowsHintAndErrorShowsToast() throws Exception {
        SubZTFragment fragment = open("{\"code\":0,\"msg\":\"成功\",\"resultdata\":[]}");
        final View empty = fragment.getView().findViewById(R.id.tv_zt_empty);
        assertTrue(StartTestSupport.runUntil(() -> empty.getVisibility() == View.VISIBLE, 5000));

        // The document is rewritten after the first load, and onRefresh reloads the list. The
        // backend then serves code 1.
        BackendStandIn.writeDocument(folder.getRoot(), LIST, "{\"code\":1,\"msg\":\"失败\"}");
        fragment.onRefresh();
        assertTrue(StartTestSupport.runUntil(() -> ShadowToast.getLatestToast() != null, 5000));
        // A failed request shows the app's server_error string, not the msg from the reply.
        assertEquals(fragment.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
    }
}
