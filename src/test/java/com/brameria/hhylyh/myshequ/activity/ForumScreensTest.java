/*
 * Covers the subject forum screens: the list inside ZhuanTiLunTanActivity, a subject's detail with
 * its comments, sharing and following, a comment's replies, and AddTopicActivity's checks on title
 * and content. Before each test, setUp gives a fresh document folder, a running backend over it
 * and a logged-in session. Each test therefore only writes the replies it needs before opening a
 * screen. Calls to paths with no written document are still logged, so some tests read a request
 * they never stubbed.
 */
package com.brameria.hhylyh.myshequ.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.main.activity.WebActivityForShare;
import com.brameria.hhylyh.myshequ.bean.ZhuanTiCommentItemBean;

import java.io.File;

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
 * 专题论坛：列表（论坛页里的列表片段）、专题详情与评论、评论的回复、发话题。
 */
@RunWith(RobolectricTestRunner.class)
public class ForumScreensTest {
    private static final String D = "/honghclient/dissertation/";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File docs;
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        docs = tmp.newFolder("docs");
        backend = StartTestSupport.backend(docs);
        StartTestSupport.logIn();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Sets the intent's component to the app package and the given class before building, so
     * callers only pass extras. setup() runs the start-up lifecycle.
     */
    private <T extends Activity> T open(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent.setClassName("com.brameria.hhylyh", c.getName())).setup().get();
    }

    /**
     * Flattens every text StartTestSupport collects from the screen into one string, so contains()
     * also matches part of a single text.
     */
    private static String joined(Activity a) {
        return StartTestSupport.texts(a).toString();
    }

    @Test
    public void forumListsSubjectsAndARowOpensItsPage() throws Exception {
        // One subject t1 is listed. getThreadweb below sits under /dissertation/, not under D, and
        // answers the row click with a page address.
        BackendStandIn.writeDocument(docs, D + "getDissertation", "{\"code\":0,\"msg\":\"成功\",\"resultdata\":["
                + "{\"id\":\"t1\",\"name\":\"糖尿病专题\",\"username\":\"王医生\",\"content\":\"控制饮食\"}]}");
        BackendStandIn.writeDocument(docs, "/dissertation/getThreadweb", "{\"code\":0,\"msg\":\"成功\","
                + "\"infourl\":\"http://127.0.0.1/t1.html\",\"dissertation\":{}}");
        final ZhuanTiLunTanActivity screen = open(ZhuanTiLunTanActivity.class, new Intent());
        assertTrue(StartTestSupport.runUntil(() -> joined(screen).contains("糖尿病专题"), 5000));
        // The list request must ask for threadtype 1.
        assertTrue(backend.lastRequest(D + "getDissertation").info().contains("\"threadtype\":\"1\""));

        ListView list = (ListView) screen.findViewById(R.id.xListView);
        list.performItemClick(null, 2, 2); // the fragment takes 2 off for the list's headers
        // The row click first requests the subject's web page with the row's id. Only after that
        // reply is the next screen started.
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest("/dissertation/getThreadweb") != null, 5000));
        assertTrue(backend.lastRequest("/dissertation/getThreadweb").info().contains("\"id\":\"t1\""));
        // started() waits for the start that the getThreadweb reply triggers, then takes that
        // intent.
        assertEquals(WebActivityForShare.class.getName(), PhoneServiceScreensTest.started().getComponent().getClassName());
    }

    @Test
    public void subjectShowsItsCommentsRefusesAnEmptyOneAndSendsOne() throws Exception {
        // An empty paths list is enough for the header. Comment c1, with num 2, fills the list
        // under it.
        BackendStandIn.writeDocument(docs, D + "getDissertationById", "{\"code\":0,\"msg\":\"成功\",\"resultdata\":"
                + "{\"id\":\"t1\",\"name\":\"糖尿病专题\",\"username\":\"王医生\",\"stafftype\":\"1005\",\"content\":\"控制饮食\",\"paths\":[]}}");
        BackendStandIn.writeDocument(docs, D + "getComment", "{\"code\":0,\"msg\":\"成功\",\"resultdata\":[{\"id\":\"c1\","
                + "\"username\":\"赵先生\",\"content\":\"很有用\",\"createtime\":\"2026-12-01 10:00:00\",\"num\":\"2\"}]}");
        final ZhuanTiLunTanDetailActivity screen = open(ZhuanTiLunTanDetailActivity.class, new Intent().putExtra("id", "t1"));
        assertTrue(StartTestSupport.runUntil(() -> joined(screen).contains("糖尿病专题") && joined(screen).contains("很有用"), 5000));

        // ll_huifu opens the comment box. Submitting it empty must show the xiedianshenmoba prompt
        // and send nothing.
        screen.findViewById(R.id.ll_huifu).performClick();
        screen.findViewById(R.id.tvSubmit).performClick();
        assertEquals(screen.getString(R.string.xiedianshenmoba), ShadowToast.getTextOfLatestToast());
        // Null here means no addComment call was logged at all, so the empty check is made before
        // any request.
        assertNull(backend.lastRequest(D + "addComment"));
        ((EditText) screen.findViewById(R.id.edt_content)).setText("谢谢分享");
        screen.findViewById(R.id.tvSubmit).performClick();
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest(D + "addComment") != null, 5000));
        String sent = backend.lastRequest(D + "addComment").info();
        // The body must carry the subject id taken from the intent extra and the typed text.
        assertTrue(sent, sent.contains("\"threadid\":\"t1\"") && sent.contains("谢谢分享"));

        ListView list = (ListView) screen.findViewById(R.id.xlv_lecturedetail);
        // Clicking at the header count hits the first comment row, whatever the number of headers
        // the list adds.
        int row = list.getHeaderViewsCount();
        list.performItemClick(null, row, row);
        Intent next = StartTestSupport.nextStarted();
        assertEquals(ZhuanTiCommentHuiFuActivity.class.getName(), next.getComponent().getClassName());
        // The reply screen receives the subject id under threadid. The reply test below passes the
        // same extra alongside the comment bean.
        assertEquals("t1", next.getStringExtra("threadid"));
    }

    @Test
    public void sharingASubjectWithoutPicturesSharesItsNameAndAuthor() throws Exception {
        // With an empty paths list the share is text only. It is the subject name, a newline, then
        // 作者： followed by the author.
        BackendStandIn.writeDocument(docs, D + "getDissertationById", "{\"code\":0,\"msg\":\"成功\",\"resultdata\":"
                + "{\"id\":\"t1\",\"name\":\"糖尿病专题\",\"username\":\"王医生\",\"content\":\"控制饮食\",\"paths\":[]}}");
        final ZhuanTiLunTanDetailActivity screen = open(ZhuanTiLunTanDetailActivity.class, new Intent().putExtra("id", "t1"));
        assertTrue(StartTestSupport.runUntil(() -> joined(screen).contains("糖尿病专题"), 5000));
        screen.findViewById(R.id.llShare).performClick();
        // The started intent is a chooser, and the actual share intent sits in its EXTRA_INTENT.
        Intent shared = StartTestSupport.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("糖尿病专题\n作者：王医生", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void followingASubjectSendsItsIdAndShowsFollowed() throws Exception {
        // interflow 0 opens the subject as not followed. No addInterflowByStaff reply is written,
        // yet the page must switch to the yiguanzhu text.
        BackendStandIn.writeDocument(docs, D + "getDissertationById", "{\"code\":0,\"msg\":\"成功\",\"resultdata\":"
                + "{\"id\":\"t1\",\"name\":\"糖尿病专题\",\"username\":\"王医生\",\"content\":\"控制饮食\",\"interflow\":\"0\"}}");
        final ZhuanTiLunTanDetailActivity screen = open(ZhuanTiLunTanDetailActivity.class, new Intent().putExtra("id", "t1"));
        assertTrue(StartTestSupport.runUntil(() -> joined(screen).contains("糖尿病专题"), 5000));
        screen.findViewById(R.id.ll_guanzhu).performClick();
        assertTrue(StartTestSupport.runUntil(() -> joined(screen).contains(screen.getString(R.string.yiguanzhu)), 5000));
        String sent = backend.lastRequest(D + "addInterflowByStaff").info();
        // followid is the subject id. staffid is expected to be 50001 after
        // StartTestSupport.logIn().
        assertTrue(sent, sent.contains("\"followid\":\"t1\"") && sent.contains("\"staffid\":\"50001\""));
    }

    @Test
    public void commentShowsItsRepliesAndSendsAReply() throws Exception {
        BackendStandIn.writeDocument(docs, D + "getReply", "{\"code\":0,\"msg\":\"成功\",\"resultdata\":[{\"id\":\"r1\","
                + "\"username\":\"钱女士\",\"content\":\"同意\",\"createtime\":\"2026-12-01 11:00:00\"}]}");
        // The comment is handed over as a bean extra rather than loaded, so only getReply is
        // stubbed.
        ZhuanTiCommentItemBean comment = new ZhuanTiCommentItemBean();
        comment.id = "c1";
        comment.username = "赵先生";
        comment.content = "很有用";
        comment.createtime = "2026-12-01 10:00:00";
        final ZhuanTiCommentHuiFuActivity screen = open(ZhuanTiCommentHuiFuActivity.class,
                new Intent().putExtra("bean", comment).putExtra("threadid", "t1"));
        assertTrue(StartTestSupport.runUntil(() -> joined(screen).contains("同意"), 5000));
        // tv_content shows the bean's own content, not a reply's.
        assertEquals("很有用", ((TextView) screen.findViewById(R.id.tv_content)).getText().toString());

        StartTestSupport.tap(screen.findViewById(R.id.tv_submit));
        // An empty reply gets the same xiedianshenmoba prompt as an empty comment on the detail
        // screen.
        assertEquals(screen.getString(R.string.xiedianshenmoba), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.edt_content)).setText("我也是");
        StartTestSupport.tap(screen.findViewById(R.id.tv_submit));
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest(D + "addReply") != null, 5000));
        String sent = backend.lastRequest(D + "addReply").info();
        // topicid carries the comment id c1 and threadid the subject id, both taken from the
        // intent.
        assertTrue(sent, sent.contains("\"topicid\":\"c1\"") && sent.contains("\"threadid\":\"t1\""));
    }

    @Test
    public void newTopicNeedsATitleOfAtMostTwentyAndContent() throws Exception {
        // companyid c9 from the intent must reappear in the topic request.
        AddTopicActivity screen = open(AddTopicActivity.class, new Intent().putExtra("companyid", "c9"));
        TextView title = (TextView) screen.findViewById(R.id.topic_title);
        screen.findViewById(R.id.topic_button).performClick();
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        // Twenty-one characters, one past the limit, give 标题太长了. Titles are checked before
        // content, so the empty content has not been reported yet.
        title.setText("一二三四五六七八九十一二三四五六七八九十一");
        screen.findViewById(R.id.topic_button).performClick();
        assertEquals("标题太长了", ShadowToast.getTextOfLatestToast());
        title.setText("义诊通知");
        screen.findViewById(R.id.topic_button).performClick();
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        ((TextView) screen.findViewById(R.id.topic_content)).setText("周六上午社区义诊");
        // Sending goes through ll_topic_right, while the checks above used topic_button. With no
        // addTopic reply written, the screen still has to finish.
        screen.findViewById(R.id.ll_topic_right).performClick();
        assertTrue(StartTestSupport.runUntil(screen::isFinishing, 5000));
        String sent = backend.lastRequest("/dissertation/addTopic").info();
        assertTrue(sent, sent.contains("\"companyid\":\"c9\"") && sent.contains("义诊通知"));
    }

    @Test
    public void aRefusedTopicShowsTheServersWordsAndStays() throws Exception {
        // code 3 is a refusal. Its msg must reach the toast word for word, and the screen must
        // stay open.
        BackendStandIn.writeDocument(docs, "/dissertation/addTopic", "{\"code\":3,\"msg\":\"话题已存在\"}");
        AddTopicActivity screen = open(AddTopicActivity.class, new Intent().putExtra("companyid", "c9"));
        ((TextView) screen.findViewById(R.id.topic_title)).setText("义诊通知");
        ((TextView) screen.findViewById(R.id.topic_content)).setText("周六上午社区义诊");
        screen.findViewById(R.id.topic_button).performClick();
        assertTrue(StartTestSupport.runUntil(() -> "话题已存在".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(!screen.isFinishing());
    }
}
