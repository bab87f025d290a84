/*
 * Opens SubjectDetailsActivity for subject 7 against a BackendStandIn serving the subject and its
 * comments. Without login, the screen still loads the subject and also starts LoginActivity for a
 * result. With login, the test waits for the subject and one comment row. It then follows the
 * subject through img_guanzhu and sends a comment through button1, first empty and then with text.
 * Each request is checked with lastRequest on its path, and each outcome by the latest toast.
 */
package com.brameria.hhylyh.mainc_community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.login.activity.LoginActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A subject's details: loads the subject and its comments, follows it, refuses an empty comment and sends one.
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectDetailsActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @After
    public void stopBackend() {
        // backend is assigned inside each test, so it is null if that test fails first.
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void opensWithoutLoginAndAsksForIt() throws Exception {
        // Both tests set interflow "0". With that, the logged-in test expects the follow tap to
        // add a follow.
        BackendStandIn.writeDocument(folder.getRoot(), "/honghclient/dissertation/getDissertationById",
                "{\"code\":0,\"msg\":\"成功\",\"resultdata\":{\"id\":\"7\",\"name\":\"高血压专题\",\"interflow\":\"0\"}}");
        BackendStandIn.writeDocument(folder.getRoot(), "/honghclient/dissertation/getComment",
                "{\"code\":0,\"msg\":\"成功\",\"resultdata\":[]}");
        backend = StartTestSupport.backend(folder.getRoot());
        // This test never calls StartTestSupport.logIn.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectDetailsActivity.class).putExtra("id", "7");
        final SubjectDetailsActivity screen = Robolectric.buildActivity(SubjectDetailsActivity.class, intent).setup().get();
        // LoginActivity is started for a result, and it is already pending right after setup,
        // before the subject has loaded.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // The subject still loads and shows even though login was asked for.
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("高血压专题"), 5000));
    }

    @Test
    public void showsSubjectFollowsAndComments() throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), "/honghclient/dissertation/getDissertationById",
                "{\"code\":0,\"msg\":\"成功\",\"resultdata\":{\"id\":\"7\",\"name\":\"高血压专题\",\"content\":\"控制血压\","
                        + "\"username\":\"李医生\",\"createtime\":\"2026-12-01\",\"pv\":\"12\",\"interflow\":\"0\"}}");
        BackendStandIn.writeDocument(folder.getRoot(), "/honghclient/dissertation/getComment",
                "{\"code\":0,\"msg\":\"成功\",\"resultdata\":[{\"id\":\"c1\",\"username\":\"赵六\",\"content\":\"很好\"}]}");
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectDetailsActivity.class).putExtra("id", "7");
        final SubjectDetailsActivity screen = Robolectric.buildActivity(SubjectDetailsActivity.class, intent).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("李医生"), 5000));
        assertTrue(StartTestSupport.texts(screen).contains("高血压专题"));
        // The id is sent quoted, as the string "7".
        assertTrue(backend.lastRequest("/honghclient/dissertation/getDissertationById").info().contains("\"7\""));
        final ListView list = (ListView) screen.findViewById(R.id.xListView);
        // A wrapped count of 1 is the single comment served. The subject's own row sits outside
        // the wrapped adapter.
        assertTrue(StartTestSupport.runUntil(
                () -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1, 5000));

        // The follow tap calls addInterflowByStaff with the subject id.
        screen.findViewById(R.id.img_guanzhu).performClick();
        assertTrue(StartTestSupport.runUntil(() -> "添加关注成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(backend.lastRequest("/honghclient/dissertation/addInterflowByStaff").info().contains("\"7\""));

        // the subject's own row: a comment on the subject
        list.performItemClick(null, 1, 1);
        // et_sendmessage is still empty, so the screen shows the empty-comment toast and sends no
        // addComment request.
        screen.findViewById(R.id.button1).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastRequest("/honghclient/dissertation/addComment"));

        ((TextView) screen.findViewById(R.id.et_sendmessage)).setText("写得好");
        // Once text is typed, the same button sends addComment carrying that text.
        screen.findViewById(R.id.button1).performClick();
        assertTrue(StartTestSupport.runUntil(() -> "添加专题评论成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(backend.lastRequest("/honghclient/dissertation/addComment").info().contains("写得好"));
    }
}
