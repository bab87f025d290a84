/*
 * Tests the group chat screens built on the Tencent IM UI kit's ChatView, the team members page
 * and the common-phrases page. setUp logs in to the backend and then into IM, so text typed
 * through a ChatView's input bar can be read back from the group's history with texts. Each chat
 * test builds its intent with chat, adds the extras that choose the screen state (order status,
 * countdown, home group) and finds the ChatView by walking the decor view. It then checks which
 * panels are visible and what was sent. The phrase tests measure and lay out the RecyclerView at a
 * fixed size so that row views exist before their buttons are clicked.
 */
package com.brameria.hhylyh.tuwen.ui.tencentIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.splash.SDKInitUtil;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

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

/**
 * 图文咨询群聊、家庭保健团队群聊（打字发出的消息进到群会话）、团队成员页和常用语页。
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatScreensTest {
    /**
     * The same path is used to write the group-info reply and to look up the request the screen
     * sent for it.
     */
    private static final String GROUP_INFO = "/patc/guestsGroup/getGroupInfo";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File docs;
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        docs = tmp.newFolder("docs");
        backend = StartTestSupport.backend(docs);
        StartTestSupport.logIn();
        // 用登录回复里的腾讯 IM 账号，像登录后那样登录 IM
        SDKInitUtil.initLogin(RuntimeEnvironment.getApplication());
        // Gives the IM login 100 ms to be processed before any chat screen is built.
        StartTestSupport.runFor(100);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Puts the group id under both "chatId" and "group_id" and sets chatType to 2; the package
     * name matches the one used by the other tests in these files.
     */
    private static Intent chat(Class<? extends Activity> type, String group) {
        return new Intent().setClassName("com.brameria.hhylyh", type.getName())
                .putExtra("chatId", group).putExtra("chatType", 2).putExtra("group_id", group);
    }

    /**
     * Depth-first search of the view tree that returns the first ChatView met in child order, or
     * null when the tree holds none.
     */
    private static ChatView chatView(View root) {
        if (root instanceof ChatView) {
            return (ChatView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ChatView found = chatView(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 在输入栏打字并点“发送” */
    private static void type(ChatView view, String text) {
        // Writes straight into the input bar's text field, then clicks the first view whose text
        // contains "发送" (send); if there is no such view, get(0) throws and the test fails.
        view.mInputView.mTextInput.setText(text);
        ArrayList<View> send = new ArrayList<View>();
        view.mInputView.findViewsWithText(send, "发送", View.FIND_VIEWS_WITH_TEXT);
        send.get(0).performClick();
    }

    /**
     * Reads up to 20 of the group's latest messages and keeps only those with a text element. The
     * list is filled in the callback, so runFor(300) gives it time to run; an error leaves the
     * list empty and the caller's contains check fails.
     */
    private static List<String> texts(String group) {
        final List<String> texts = new ArrayList<String>();
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(group, 20, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                for (V2TIMMessage message : messages) {
                    if (message.getTextElem() != null) {
                        texts.add(message.getTextElem().getText());
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        StartTestSupport.runFor(300);
        return texts;
    }

    @Test
    public void consultationInProgressSendsTypedText() {
        // Status "20" with a countdown of 3600000 ms (one hour): the input bar is visible and the
        // order bar is gone.
        Intent intent = chat(TUIGroupChatActivity1.class, "g7").putExtra("graphicId", "7").putExtra("userAccountId", "70")
                .putExtra("tuwen_order_status", "20").putExtra("patient_name", "李四").putExtra("countdown_time", 3600000L);
        Activity screen = Robolectric.buildActivity(TUIGroupChatActivity1.class, intent).setup().get();
        StartTestSupport.runFor(300);
        ChatView view = chatView(screen.getWindow().getDecorView());
        assertEquals(View.VISIBLE, view.mInputView.getVisibility());
        assertEquals(View.GONE, view.rl_order.getVisibility());
        // The typed text must then appear in group g7's history, proving it was sent rather than
        // only shown.
        type(view, "您好，请描述一下症状");
        assertTrue(texts("g7").contains("您好，请描述一下症状"));
    }

    @Test
    public void whenTheConsultationTimeRunsOutTheInputCloses() {
        // The same status with only 1000 ms left: within the 5000 limit the result panel appears
        // and the input bar is hidden.
        Intent intent = chat(TUIGroupChatActivity1.class, "g9").putExtra("graphicId", "9").putExtra("userAccountId", "90")
                .putExtra("tuwen_order_status", "20").putExtra("patient_name", "李四").putExtra("countdown_time", 1000L);
        Activity screen = Robolectric.buildActivity(TUIGroupChatActivity1.class, intent).setup().get();
        ChatView view = chatView(screen.getWindow().getDecorView());
        assertEquals(View.VISIBLE, view.mInputView.getVisibility());
        assertTrue(StartTestSupport.runUntil(() -> view.rl_write_result.getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, view.mInputView.getVisibility());
    }

    @Test
    public void acceptingFromTheChatOpensTheInputAndTellsThePatient() {
        // Status "10" with no countdown: the order bar is shown and the input is hidden until the
        // doctor accepts.
        Intent intent = chat(TUIGroupChatActivity1.class, "g8").putExtra("graphicId", "8").putExtra("userAccountId", "80")
                .putExtra("tuwen_order_status", "10");
        Activity screen = Robolectric.buildActivity(TUIGroupChatActivity1.class, intent).setup().get();
        StartTestSupport.runFor(300);
        ChatView view = chatView(screen.getWindow().getDecorView());
        assertEquals(View.VISIBLE, view.rl_order.getVisibility());
        assertEquals(View.GONE, view.mInputView.getVisibility());

        // Accepting reveals the input, hides the order bar, sends isAccept "20" (the in-progress
        // status used above) and posts a "doctor accepted" text to the group.
        view.tv_define_order.performClick();
        assertTrue(StartTestSupport.runUntil(() -> view.mInputView.getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, view.rl_order.getVisibility());
        assertTrue(backend.lastRequest("/patc/consultationReport/isAccept").body.contains("\"isAccept\":\"20\""));
        assertTrue(texts("g8").contains("医生接单"));
    }

    @Test
    public void homeGroupChatOpensOnceTheGroupIsKnownAndSends() throws Exception {
        // Group info with groupUserCount "1" and staffUserCount "2"; the members page title
        // becomes "团队成员(3)", the sum 1 + 2.
        BackendStandIn.writeDocument(docs, GROUP_INFO, "{\"code\":0,\"data\":{\"groupUserCount\":\"1\",\"staffUserCount\":\"2\","
                + "\"groupUser\":[{\"memberName\":\"王五\"}],\"staffUser\":[{\"memberName\":\"张医生\",\"memberType\":1005},"
                + "{\"memberName\":\"刘护士\",\"memberType\":1006}]}}");
        // The input only becomes visible once this group-info reply has arrived, hence the wait
        // rather than a fixed delay.
        Intent intent = chat(TUIGroupChatActivity2.class, "h1").putExtra("isHomeGroup", true).putExtra("groupType", "guests");
        Activity screen = Robolectric.buildActivity(TUIGroupChatActivity2.class, intent).setup().get();
        ChatView view = chatView(screen.getWindow().getDecorView());
        assertTrue(StartTestSupport.runUntil(() -> view.mInputView.getVisibility() == View.VISIBLE, 5000));
        // The customer count label mixes a full-width opening bracket with an ASCII closing one,
        // exactly as the screen writes it.
        assertEquals("客户成员（1)", view.customer_members.getText().toString());
        type(view, "今天血压怎么样？");
        assertTrue(texts("h1").contains("今天血压怎么样？"));

        view.home_members.performClick();
        Intent members = StartTestSupport.nextStarted();
        assertEquals(MessageHomeGroupInfoAllActivity.class.getName(), members.getComponent().getClassName());
        // open launches the members page from the intent that the click recorded.
        MessageHomeGroupInfoAllActivity info = (MessageHomeGroupInfoAllActivity) StartTestSupport.open(members);
        TextView title = (TextView) info.findViewById(R.id.tv_title);
        assertTrue(StartTestSupport.runUntil(() -> "团队成员(3)".equals(title.getText().toString()), 5000));
        assertTrue(StartTestSupport.texts(info).contains("王五"));
        // The list holds two entries, the two staff members of the reply, while the single
        // customer's name is found among the page's texts.
        assertEquals(2, ((RecyclerView) info.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertTrue(backend.lastRequest(GROUP_INFO).body.contains("\"groupId\":\"h1\""));
    }

    @Test
    public void aGroupTheServerRefusesKeepsTheInputHidden() throws Exception {
        // Group info refused with code 1: after the request is seen and another 500 ms pass, the
        // input bar is still hidden.
        BackendStandIn.writeDocument(docs, GROUP_INFO, "{\"code\":1,\"message\":\"您已不在该群\"}");
        Intent intent = chat(TUIGroupChatActivity2.class, "h2").putExtra("groupType", "guests");
        Activity screen = Robolectric.buildActivity(TUIGroupChatActivity2.class, intent).setup().get();
        ChatView view = chatView(screen.getWindow().getDecorView());
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest(GROUP_INFO) != null, 5000));
        StartTestSupport.runFor(500);
        assertEquals(View.GONE, view.mInputView.getVisibility());
    }

    @Test
    public void theHealthRecordOfARefusedGroupOpensNothing() throws Exception {
        BackendStandIn.writeDocument(docs, GROUP_INFO, "{\"code\":1,\"message\":\"您已不在该群\"}");
        Intent intent = chat(TUIGroupChatActivity2.class, "h3").putExtra("groupType", "guests");
        Activity screen = Robolectric.buildActivity(TUIGroupChatActivity2.class, intent).setup().get();
        ChatView view = chatView(screen.getWindow().getDecorView());
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest(GROUP_INFO) != null, 5000));
        StartTestSupport.runFor(500);
        assertEquals(View.VISIBLE, view.guests_health_dangan.getVisibility());
        // Drains every intent already recorded, so the check after the click sees only what that
        // click started.
        while (StartTestSupport.nextStarted() != null) {
        }
        view.guests_health_dangan.performClick();
        // With the group refused, tapping the health record starts no activity.
        assertEquals(null, StartTestSupport.nextStarted());
    }

    @Test
    public void anEditTheServerRefusesKeepsTheOldPhrase() throws Exception {
        // One phrase in the list, while saving an edit is refused with code 1.
        BackendStandIn.writeDocument(docs, "/doctors/commonPhrases/commonPhrasesList",
                "{\"code\":0,\"data\":[{\"id\":3,\"description\":\"请按时服药\"}]}");
        BackendStandIn.writeDocument(docs, "/doctors/commonPhrases/createCommonPhrases", "{\"code\":1,\"message\":\"保存失败\"}");
        CommonChatListActivity screen = Robolectric.buildActivity(CommonChatListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler);
        assertTrue(StartTestSupport.runUntil(() -> list.getAdapter().getItemCount() == 1, 5000));
        // Without a measure and layout the layout manager holds no child views and
        // findViewByPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_chat_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.input_content)).setText("请饭后按时服药");
        edit.findViewById(R.id.confirm).performClick();
        // An edit is sent to createCommonPhrases; after a refusal no delete request is made and
        // the list still holds its one phrase.
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest("/doctors/commonPhrases/createCommonPhrases") != null, 5000));
        StartTestSupport.runFor(500);
        assertEquals(null, backend.lastRequest("/doctors/commonPhrases/deleteCommonPhrases"));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void commonPhrasesAreListedAndDeleted() throws Exception {
        // Two phrases with ids 3 and 4; deleting the first row sends id 3, and the list drops to
        // one entry.
        BackendStandIn.writeDocument(docs, "/doctors/commonPhrases/commonPhrasesList",
                "{\"code\":0,\"data\":[{\"id\":3,\"description\":\"请按时服药\"},{\"id\":4,\"description\":\"注意休息\"}]}");
        CommonChatListActivity screen = Robolectric.buildActivity(CommonChatListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler);
        assertTrue(StartTestSupport.runUntil(() -> list.getAdapter().getItemCount() == 2, 5000));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_chat_delete).performClick();
        assertTrue(StartTestSupport.runUntil(() -> list.getAdapter().getItemCount() == 1, 5000));
        assertTrue(backend.lastRequest("/doctors/commonPhrases/deleteCommonPhrases").body.contains("\"id\":3"));

        // The bottom button opens an add dialog, and the typed text must appear in the create
        // request's body.
        screen.findViewById(R.id.rl_bottom_bt).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.input_content)).setText("明天来复诊");
        add.findViewById(R.id.confirm).performClick();
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest("/doctors/commonPhrases/createCommonPhrases") != null, 5000));
        assertTrue(backend.lastRequest("/doctors/commonPhrases/createCommonPhrases").body.contains("明天来复诊"));
    }
}
