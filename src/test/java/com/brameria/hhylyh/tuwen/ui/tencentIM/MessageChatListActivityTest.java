/*
 * Tests the message list screen and the consultation handbook. The empty test builds the list
 * without logging in to IM and expects the empty page. The group test logs in to IM, sends one
 * text to group p1 so that a conversation exists, checks that the row shows the group name, and
 * checks that tapping it starts the first group chat screen for p1. That conversation is deleted
 * afterwards. The handbook test checks the shown text against the string resource and that the
 * back area finishes the screen.
 */
package com.brameria.hhylyh.tuwen.ui.tencentIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.splash.SDKInitUtil;
import com.brameria.hhylyh.tuwen.activity.TuwenHandbookActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 消息列表（没有群会话时显示空页；点健康咨询群进入它的聊天）和图文咨询操作手册。
 */
@RunWith(RobolectricTestRunner.class)
public class MessageChatListActivityTest {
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

    @Test
    public void withoutConversationsTheEmptyPageShows() {
        // No IM login and no message sent, so the list has no group conversations and the empty
        // view must become visible.
        MessageChatListActivity activity = Robolectric.buildActivity(MessageChatListActivity.class).setup().get();
        final View empty = activity.findViewById(R.id.ll_emputyView);
        assertTrue(StartTestSupport.runUntil(() -> empty.getVisibility() == View.VISIBLE, 5000));
        assertEquals("消息", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void tappingAConsultationGroupOpensItsChat() throws Exception {
        // 群由后台建在腾讯 IM 上：群资料（群名、自定义字段 group_type）是 IM 替身读的文档
        BackendStandIn.writeDocument(docs, "/imsdk/group/p1",
                "{\"groupName\":\"李四\",\"customInfo\":{\"group_type\":\"patient\",\"group_name\":\"李四\"}}");
        // The group document is written first so that the IM login, and the conversation created
        // by the send below, can read the group name and type.
        SDKInitUtil.initLogin(RuntimeEnvironment.getApplication());
        StartTestSupport.runFor(100);
        // The text goes to group p1 with no user receiver and no callback; this creates the
        // conversation the list shows.
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage("医生您好");
        V2TIMManager.getMessageManager().sendMessage(message, null, "p1", V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, null);
        // The finally block runs even when an assertion fails, so the conversation is always
        // removed.
        try {
            MessageChatListActivity activity = Robolectric.buildActivity(MessageChatListActivity.class).setup().get();
            final RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.recycler);
            assertTrue(StartTestSupport.runUntil(() -> recycler.getAdapter().getItemCount() == 1, 5000));
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            recycler.layout(0, 0, 1080, 1920);
            View row = recycler.getLayoutManager().findViewByPosition(0);
            // The row title comes from the group name in the document.
            assertEquals("李四", ((TextView) row.findViewById(R.id.tv_user_name_sex_age)).getText().toString());
            row.findViewById(R.id.relativeLayout).performClick();
            StartTestSupport.runFor(100);
            Intent chat = StartTestSupport.nextStarted();
            assertEquals(TUIGroupChatActivity1.class.getName(), chat.getComponent().getClassName());
            // The chat intent carries the plain group id "p1", while the conversation deleted
            // below is "group_p1", the IM SDK's conversation id for a group.
            assertEquals("p1", chat.getStringExtra("group_id"));
        } finally {
            // 会话留在 IM 替身里，别的测试要看空列表
            V2TIMManager.getConversationManager().deleteConversation("group_p1", null);
            // Lets the deletion be processed before the test ends.
            StartTestSupport.runFor(100);
        }
    }

    @Test
    public void handbookShowsTheGuide() {
        TuwenHandbookActivity activity = Robolectric.buildActivity(TuwenHandbookActivity.class).setup().get();
        // The content view must show exactly the tuwen_handbook_content string resource.
        assertEquals(activity.getString(R.string.tuwen_handbook_content),
                ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        // Tapping ll_left finishes the screen.
        StartTestSupport.tap(activity.findViewById(R.id.ll_left));
        assertTrue(activity.isFinishing());
    }
}
