/*
 * Covers the doctors' room list under two staff statuses served by the backend, both set up by
 * open. open writes the room list and the staffInfo document, starts the backend and logs in. It
 * then performs the chat login and room join the app does for a saved login, builds the list
 * screen, and waits for both the room name and the staffInfo request. The two tests differ only in
 * the served status. Each checks the apply button's visibility and what a tap on the room starts.
 */
package com.brameria.hhylyh.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.activity.ExpectTiJiao;
import com.pridatec.im.activity.GroupChatActivityWithVoice;
import com.pridatec.im.util.LoginUtil;
import com.pridatec.im.vo.IntoChatVo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The doctors' group list: rooms come from the server; a certified doctor (1026) logged in to the chat enters a
 * room; any other status keeps rooms shut and the apply button leads on by status.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomListActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @After
    public void stopBackend() {
        // backend stays null if open throws before starting it, so stop is guarded.
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * status is spliced into the staffInfo JSON as a bare number. For example, 1026 yields
     * {"status":1026}.
     */
    private ChatRoomListActivity open(int status) throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), "/chatrooms/getChatrooms",
                "{\"code\":0,\"msg\":\"成功\",\"data\":[{\"roomid\":\"r100\",\"name\":\"心内科交流群\"}]}");
        BackendStandIn.writeDocument(folder.getRoot(), "/doctors/snapshot/staffInfo",
                "{\"code\":0,\"message\":\"成功\",\"data\":{\"status\":" + status + "}}");
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
        // The stored auth status is 1027 in both tests. The different outcomes therefore come from
        // the status that staffInfo serves.
        SharedPrefHelper.getInstance().setAuthStatus(1027);
        // as the start does for a saved login: the chat login and the account's chat data
        SoftApplication app = SoftApplication.softApplication;
        app.loginIm("13800000000", "hx-13800000000", new LoginUtil.onLoginCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void OnError(int code, String error) {
            }
        }, "10001", "张医生");
        SoftApplication.joinChatRoom("13800000000", "hx-13800000000", null, "", "张医生", null, "10001", "", "");
        // The result is not asserted, so the test goes on even if the chat login has not reported
        // done within 3000.
        StartTestSupport.runUntil(LoginUtil::isLogin, 3000);
        final ChatRoomListActivity screen = Robolectric.buildActivity(ChatRoomListActivity.class,
                new Intent().putExtra("Chat_Type", "")).setup().get();
        // The room gate depends on the staffInfo answer, so both the rendered room and that
        // request are awaited. runFor(300) then lets the answer be applied.
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("心内科交流群")
                && backend.lastRequest("/doctors/snapshot/staffInfo") != null, 5000));
        StartTestSupport.runFor(300);
        return screen;
    }

    /**
     * The test treats list position 1 as the row of the single served room.
     */
    private static void tapFirstRoom(ChatRoomListActivity screen) {
        ListView list = (ListView) screen.findViewById(R.id.xListView);
        list.performItemClick(null, 1, 1);
    }

    @Test
    public void aCertifiedDoctorEntersARoom() throws Exception {
        ChatRoomListActivity screen = open(1026);
        assertEquals(View.GONE, screen.findViewById(R.id.tv_apply).getVisibility());
        tapFirstRoom(screen);
        Intent next = StartTestSupport.nextStarted();
        assertEquals(GroupChatActivityWithVoice.class.getName(), next.getComponent().getClassName());
        IntoChatVo vo = (IntoChatVo) next.getSerializableExtra("IntoChatVo");
        // The room id from the served list, r100, travels to the chat screen as the group id.
        assertEquals("r100", vo.getGroupid());
    }

    @Test
    public void anUncheckedDoctorCannotEnterAndIsSentToTheReviewPage() throws Exception {
        ChatRoomListActivity screen = open(1024);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_apply).getVisibility());
        tapFirstRoom(screen);
        // Under status 1024 the room tap starts nothing; only the apply button leads on.
        assertNull(StartTestSupport.nextStarted());
        screen.findViewById(R.id.tv_apply).performClick();
        assertEquals(ExpectTiJiao.class.getName(), StartTestSupport.nextStarted().getComponent().getClassName());
    }
}
