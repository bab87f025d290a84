package com.brameria.hhylyh.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.pridatec.im.vo.IntoChatVo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The family-doctor chat with a patient: the patient's service is looked up; an expired service shows in the
 * title and the bar, and the expiry notice goes to the patient (a serving one gets none); a typed message reaches
 * the conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateDoctorChatActivityWithVoiceTest {

    /**
     * Doubles as the chat target in the IntoChatVo and as the conversation key read back later.
     */
    private static final String PATIENT = "13900000002_1007";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * Depth-first search that checks root itself first and returns the first view of the type. It
     * returns null when the tree holds none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Assumes the conversation exists and its last message has a text body; any other body type
     * fails the cast.
     */
    private static String lastText(EMConversation conversation) {
        return ((EMTextMessageBody) conversation.getLastMessage().getBody()).getMessage();
    }

    private PrivateDoctorChatActivityWithVoice open(String patient, boolean serving) throws Exception {
        // the user info and the service info come from the same PHP entry (index.php?r=...)
        BackendStandIn.writeDocument(folder.getRoot(), "/index.php",
                "{\"errorCode\":0,\"error\":\"\",\"data\":{\"accountId\":\"20002\",\"isServing\":" + serving + ",\"id\":\"s1\"}}");
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
        // The voice setting is stored before the screen is built, so the screen reads "2" during
        // setup.
        SharedPrefHelper.getInstance().setPrivateDoctorVoice("2");
        IntoChatVo vo = new IntoChatVo("13800000000", "hx-13800000000", patient, "", "张医生", "王芳", "10001", "", "");
        return Robolectric.buildActivity(PrivateDoctorChatActivityWithVoice.class,
                new Intent().putExtra("IntoChatVo", vo).putExtra("mobile", "13900000002")).setup().get();
    }

    @Test
    public void aServingPatientChatsWithoutTheExpiredBar() throws Exception {
        final PrivateDoctorChatActivityWithVoice screen = open("13900000004_1007", true);
        // At least two requests are awaited, one per lookup. runFor(300) then lets both answers
        // reach the title and bar.
        assertTrue(StartTestSupport.runUntil(() -> backend.getRequests().size() >= 2, 5000));
        StartTestSupport.runFor(300);
        assertTrue(StartTestSupport.texts(screen).contains("王芳-服务中"));
        assertEquals(View.GONE, screen.findViewById(R.id.service_pass_data_LinearLayout).getVisibility());
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("13900000004_1007");
        // A serving patient gets no notice: the conversation may not exist, or it is empty.
        assertTrue(conversation == null || conversation.getAllMessages().isEmpty());
    }

    @Test
    public void anExpiredServiceIsShownAndTypedTextIsSent() throws Exception {
        final PrivateDoctorChatActivityWithVoice screen = open(PATIENT, false);
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("王芳-已过期"), 5000));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.service_pass_data_LinearLayout).getVisibility());
        final EMConversation conversation = EMClient.getInstance().chatManager().getConversation(PATIENT);
        // The expiry notice is the conversation's last message, tagged with messagetype "10".
        assertTrue(lastText(conversation).startsWith("您的家庭医生服务已到期"));
        assertEquals("10", conversation.getLastMessage().getStringAttribute("messagetype", null));

        View input = screen.findViewById(R.id.input_menu);
        find(input, EditText.class).setText("明天记得复查血压");
        // The send button is found among the edit text's siblings by its label. Each matching
        // Button is tapped.
        ViewGroup bar = (ViewGroup) find(input, EditText.class).getParent();
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof Button && "发送".equals(((Button) bar.getChildAt(i)).getText().toString())) {
                StartTestSupport.tap(bar.getChildAt(i));
            }
        }
        // The typed text must become the last message, sent outward.
        assertEquals("明天记得复查血压", lastText(conversation));
        assertEquals(EMMessage.Direct.SEND, conversation.getLastMessage().direct());
    }
}
