/*
 * Exercises CancleOrderActivity, whose type extra selects refusal (1) or refund (2) reasons, and
 * DiseaseResultActivity, which writes the case summary and the conclusion. Each test gets a fresh
 * docs folder and logs in. Paths with no document written still get a reply that these screens
 * treat as success, as the first refusal test and the new-report test show. A non-zero server code
 * must show the server's message, and in that case no close event is posted.
 */
package com.brameria.hhylyh.tuwen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;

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
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 不接此单/退款原因和病情摘要/结论：检查所填内容，发给后台，成功后关闭。
 */
@RunWith(RobolectricTestRunner.class)
public class OrderReportScreensTest {
    /**
     * Each test gets a new folder, so replies written by one test stay out of the others.
     */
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
     * Builds an explicit intent for a screen with one extra plus graphicId 7, the order id that
     * the requests here are expected to carry.
     */
    private static Intent intent(Class<?> type, String key, String value) {
        return new Intent().setClassName("com.brameria.hhylyh", type.getName()).putExtra(key, value).putExtra("graphicId", "7");
    }

    @Test
    public void refusingNeedsFiveCharactersThenSendsTheReason() {
        CancleOrderActivity screen = Robolectric.buildActivity(CancleOrderActivity.class,
                intent(CancleOrderActivity.class, "type", "1")).setup().get();
        assertEquals("不接此单", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // radiob_6 is the free-text option. The input " 太忙 " counts as 2 of 200 characters because
        // the spaces are trimmed, which is below the five-character minimum.
        screen.findViewById(R.id.radiob_6).performClick();
        ((EditText) screen.findViewById(R.id.et_other_detail)).setText(" 太忙 ");
        assertEquals("2/200字", ((TextView) screen.findViewById(R.id.tv_num)).getText().toString());
        screen.findViewById(R.id.tv_commit).performClick();
        assertEquals("拒单理由不能少于5个字", ShadowToast.getTextOfLatestToast());

        // A preset reason passes the length check. The request then sends isAccept 32 together
        // with that preset's string resource.
        screen.findViewById(R.id.radiob_2).performClick();
        screen.findViewById(R.id.tv_commit).performClick();
        assertTrue(StartTestSupport.runUntil(screen::isFinishing, 5000));
        String body = backend.lastRequest("/patc/consultationReport/createRefuseReason").body;
        assertTrue(body.contains("\"isAccept\":\"32\"") && body.contains(screen.getString(R.string.tuwen_refuse_reason_2)));
    }

    /** 聊天页：收到 "destory_chat" 就关掉 */
    public static class Chat {
        /**
         * Counts deliveries, so the test can tell whether a close event was posted.
         */
        int closed;

        /**
         * The tag must match "destory_chat" exactly as spelled, or the subscriber would never be
         * called.
         */
        @Subscriber(tag = "destory_chat")
        public void close(boolean destroy) {
            closed++;
        }
    }

    /**
     * A refusal that the server answers with code 5 must not post destory_chat. The Chat
     * subscriber is unregistered in finally so that later tests do not leave it on the shared
     * default bus.
     */
    @Test
    public void aRefusalThatIsNotDoneKeepsTheChatOpen() throws Exception {
        BackendStandIn.writeDocument(docs, "/patc/consultationReport/createRefuseReason", "{\"code\":5,\"message\":\"订单已结束\"}");
        Chat chat = new Chat();
        EventBus.getDefault().register(chat);
        try {
            CancleOrderActivity screen = Robolectric.buildActivity(CancleOrderActivity.class,
                    intent(CancleOrderActivity.class, "type", "1")).setup().get();
            screen.findViewById(R.id.radiob_6).performClick();
            ((EditText) screen.findViewById(R.id.et_other_detail)).setText("太忙");
            screen.findViewById(R.id.tv_commit).performClick();
            assertEquals("拒单理由不能少于5个字", ShadowToast.getTextOfLatestToast());
            screen.findViewById(R.id.radiob_2).performClick();
            screen.findViewById(R.id.tv_commit).performClick();
            assertTrue(StartTestSupport.runUntil(() -> "订单已结束".equals(ShadowToast.getTextOfLatestToast()), 5000));
            // A short extra run gives any event posted after the toast time to arrive before
            // closed is checked.
            StartTestSupport.runFor(100);
            assertEquals(0, chat.closed);
        } finally {
            EventBus.getDefault().unregister(chat);
        }
    }

    /**
     * For type 2, radiob_5 is a preset whose text is sent as the reason. The server's code 5 shows
     * its message, and the screen stays open.
     */
    @Test
    public void aRefusedRefundShowsTheServersMessageAndStays() throws Exception {
        BackendStandIn.writeDocument(docs, "/patc/consultationReport/createRefundReason", "{\"code\":5,\"message\":\"订单已结束\"}");
        CancleOrderActivity screen = Robolectric.buildActivity(CancleOrderActivity.class,
                intent(CancleOrderActivity.class, "type", "2")).setup().get();
        assertEquals("退款原因", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        screen.findViewById(R.id.radiob_5).performClick();
        screen.findViewById(R.id.tv_commit).performClick();
        assertTrue(StartTestSupport.runUntil(() -> "订单已结束".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(backend.lastRequest("/patc/consultationReport/createRefundReason").body.contains("近期工作繁忙，没有时间回复"));
        assertFalse(screen.isFinishing());
    }

    /**
     * With a saved report, the fields are filled from the server, the summary can no longer be
     * focused and the bottom buttons are hidden.
     */
    @Test
    public void aSavedReportIsShownReadOnly() throws Exception {
        BackendStandIn.writeDocument(docs, "/patc/consultationReport/getConsultationReport",
                "{\"code\":0,\"data\":{\"illnessAbstract\":\"上呼吸道感染\",\"illnessSummary\":\"多喝水，注意休息\"}}");
        DiseaseResultActivity screen = Robolectric.buildActivity(DiseaseResultActivity.class,
                intent(DiseaseResultActivity.class, "userAccountId", "70")).setup().get();
        EditText disease = (EditText) screen.findViewById(R.id.et_disease);
        assertTrue(StartTestSupport.runUntil(() -> "上呼吸道感染".equals(disease.getText().toString()), 5000));
        assertFalse(disease.isFocusable());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_bottom_bt).getVisibility());
    }

    /**
     * Without a saved report, the bottom bar appears once loading ends. The two-character summary
     * is rejected by the five-character rule; the six-character one sends the report with
     * graphicId 7 and the screen closes.
     */
    @Test
    public void aNewReportIsCheckedAndSent() throws Exception {
        DiseaseResultActivity screen = Robolectric.buildActivity(DiseaseResultActivity.class,
                intent(DiseaseResultActivity.class, "userAccountId", "70")).setup().get();
        View bottom = screen.findViewById(R.id.rl_bottom_bt);
        assertTrue(StartTestSupport.runUntil(() -> bottom.getVisibility() == View.VISIBLE, 5000));
        ((EditText) screen.findViewById(R.id.et_disease)).setText("感冒");
        ((EditText) screen.findViewById(R.id.et_suggest)).setText("多喝水，注意休息，按时服药");
        screen.findViewById(R.id.tv_send).performClick();
        assertEquals("病情摘要至少5个字", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_disease)).setText("上呼吸道感染");
        screen.findViewById(R.id.tv_send).performClick();
        assertTrue(StartTestSupport.runUntil(screen::isFinishing, 5000));
        String body = backend.lastRequest("/patc/consultationReport/create").body;
        assertTrue(body.contains("\"illnessAbstract\":\"上呼吸道感染\"") && body.contains("\"graphicId\":\"7\""));
    }

    /**
     * Keeping a draft needs both fields but skips the five-character rule, since the
     * four-character summary is saved. A second screen built from the same intent shows the draft
     * again.
     */
    @Test
    public void aKeptDraftComesBackOnTheNextVisit() {
        Intent intent = intent(DiseaseResultActivity.class, "userAccountId", "70");
        DiseaseResultActivity first = Robolectric.buildActivity(DiseaseResultActivity.class, intent).setup().get();
        View bottom = first.findViewById(R.id.rl_bottom_bt);
        assertTrue(StartTestSupport.runUntil(() -> bottom.getVisibility() == View.VISIBLE, 5000));
        ((EditText) first.findViewById(R.id.et_disease)).setText("咳嗽三天");
        first.findViewById(R.id.tv_keep).performClick();
        assertEquals("请填写总结建议", ShadowToast.getTextOfLatestToast());
        ((EditText) first.findViewById(R.id.et_suggest)).setText("多喝水");
        first.findViewById(R.id.tv_keep).performClick();
        assertEquals("草稿已保存", ShadowToast.getTextOfLatestToast());

        DiseaseResultActivity again = Robolectric.buildActivity(DiseaseResultActivity.class, intent).setup().get();
        EditText suggest = (EditText) again.findViewById(R.id.et_suggest);
        assertTrue(StartTestSupport.runUntil(() -> "多喝水".equals(suggest.getText().toString()), 5000));
        assertEquals("咳嗽三天", ((EditText) again.findViewById(R.id.et_disease)).getText().toString());
    }
}
