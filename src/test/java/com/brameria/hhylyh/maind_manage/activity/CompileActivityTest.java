/*
 * Exercises the profile-editing screen: it shows the nickname, refuses a blank one without sending
 * anything, saves through the uplHead path and returns the new nickname as the activity result.
 * Each test starts BackendStandIn on the temporary folder and logs in before building
 * CompileActivity, and the tests that depend on the getInfo reply write it first. Other tests open
 * the profile from the drawer, feed a NickNameActivity result back into it and drive the avatar
 * choice sheet, including a cancelled gallery pick.
 */
package com.brameria.hhylyh.maind_manage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.main.activity.TabdActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile: shows the doctor's name, refuses an empty nickname, saves a new one and hands it back.
 */
@RunWith(RobolectricTestRunner.class)
public class CompileActivityTest {

    /**
     * Whether this path appears in the request log is what separates a refused save from a sent
     * one.
     */
    private static final String SAVE = "/honghclient/userAccount/uplHead";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Set only once a test starts it, so stopBackend must allow for null.
     */
    private BackendStandIn backend;

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void refusesEmptyNicknameAndSavesNewOne() throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), "/honghclient/userAccount/getInfo",
                "{\"code\":0,\"msg\":\"成功\",\"resultdata\":{\"userhead\":\"h.png\"}}");
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
        final CompileActivity screen = Robolectric.buildActivity(CompileActivity.class).setup().get();
        TextView nickname = (TextView) screen.findViewById(R.id.tv_nickname);
        // The getInfo reply above carries only a head image, so this nickname cannot come from it.
        assertEquals("张医生", nickname.getText().toString());
        assertTrue(StartTestSupport.texts(screen).contains("查看资料"));

        // tv_count is the save action here; with an empty nickname the click must end in a toast
        // and leave SAVE unrequested.
        nickname.setText("");
        screen.findViewById(R.id.tv_count).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastRequest(SAVE));

        nickname.setText("张三");
        screen.findViewById(R.id.tv_count).performClick();
        // With a valid nickname the screen finishes after saving, and the waits then confirm that
        // both SAVE and getInfo were requested before the toast and the result are checked.
        assertTrue(StartTestSupport.runUntil(screen::isFinishing, 5000));
        assertNotNull(backend.lastRequest(SAVE));
        assertTrue(StartTestSupport.runUntil(
                () -> backend.lastRequest("/honghclient/userAccount/getInfo") != null, 5000));
        assertEquals("资料修改成功", ShadowToast.getTextOfLatestToast());
        // The caller gets RESULT_OK with the saved nickname in the nickname extra.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("张三", shadowOf(screen).getResultIntent().getStringExtra("nickname"));
    }

    @Test
    public void cancelledGalleryPickStillSavesTheNickname() throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), "/honghclient/userAccount/getInfo",
                "{\"code\":0,\"msg\":\"成功\",\"resultdata\":{\"userhead\":\"h.png\"}}");
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
        final CompileActivity screen = Robolectric.buildActivity(CompileActivity.class).setup().get();
        // Opens the avatar sheet and taps textView1, the gallery entry, which starts a pick for
        // result.
        screen.findViewById(R.id.rl_avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // A RESULT_CANCELED with a null intent must not stop the nickname save that follows.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);

        ((TextView) screen.findViewById(R.id.tv_nickname)).setText("张三");
        screen.findViewById(R.id.tv_count).performClick();
        assertTrue(StartTestSupport.runUntil(screen::isFinishing, 5000));
        assertNotNull(backend.lastRequest(SAVE));
        assertTrue(StartTestSupport.runUntil(
                () -> backend.lastRequest("/honghclient/userAccount/getInfo") != null, 5000));
        assertEquals("张三", shadowOf(screen).getResultIntent().getStringExtra("nickname"));
    }

    @Test
    public void drawerOpensTheProfileWhoseNicknameRowTakesNickNamesResult() throws Exception {
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
        TabdActivity drawer = Robolectric.buildActivity(TabdActivity.class).setup().get();
        // The drawer's rl_compile row starts CompileActivity for result with request code 1.
        drawer.findViewById(R.id.rl_compile).performClick();
        ShadowActivity.IntentForResult profile = shadowOf(drawer).getNextStartedActivityForResult();
        assertEquals(CompileActivity.class.getName(), profile.intent.getComponent().getClassName());
        assertEquals(1, profile.requestCode);

        // The profile is built directly rather than from the captured intent, because only the
        // nickname row is checked from here on.
        CompileActivity screen = Robolectric.buildActivity(CompileActivity.class).setup().get();
        screen.findViewById(R.id.rl_nickname).performClick();
        ShadowActivity.IntentForResult nick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(NickNameActivity.class.getName(), nick.intent.getComponent().getClassName());
        // The title extra tells NickNameActivity which field it is editing.
        assertEquals("昵称", nick.intent.getStringExtra("title"));
        // A RESULT_OK carrying nick updates the shown nickname and makes the tv_count save action
        // visible.
        shadowOf(screen).receiveResult(nick.intent, Activity.RESULT_OK, new Intent().putExtra("nick", "小张"));
        assertEquals("小张", ((TextView) screen.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_count).getVisibility());
    }

    @Test
    public void avatarSheetShowsItsThreeWordsAndActs() throws Exception {
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
        CompileActivity screen = Robolectric.buildActivity(CompileActivity.class).setup().get();
        screen.findViewById(R.id.rl_avatar).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // runFor(100) lets the sheet lay out, so the height checks below see measured entries.
        StartTestSupport.runFor(100);
        // Gallery, camera and cancel are listed in that order, matching textView1 to textView3.
        assertEquals(Arrays.asList("从相册选取", "拍照", "取消"), StartTestSupport.texts(sheet));
        for (int id : new int[] {R.id.textView1, R.id.textView2, R.id.textView3}) {
            assertTrue(sheet.findViewById(id).getHeight() > 0);
        }
        sheet.findViewById(R.id.textView1).performClick();
        // The gallery entry starts an ACTION_PICK for result, and the cancel entry then closes the
        // sheet.
        assertEquals(Intent.ACTION_PICK, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
        sheet.findViewById(R.id.textView3).performClick();
        assertFalse(sheet.isShowing());
    }
}
