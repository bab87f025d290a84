/*
 * Drives several manage screens against BackendStandIn, which setUp starts and logs into before
 * every test and stopBackend shuts down afterwards. NickNameActivity is built from an intent whose
 * title extra selects nickname or e-mail handling, then its confirm button is pressed. The
 * settings screen's log-out path is checked, along with the update screen's version check, which
 * compares the app's version with the one in the served version document.
 */
package com.brameria.hhylyh.maind_manage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.login.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The manage screens opened from their intents: nickname/e-mail entry, settings (log out) and the version check.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageScreensTest {

    /**
     * Each test that needs a version reply writes it here; rewriting the file changes the next
     * reply.
     */
    private static final String VERSION = "/honghclient/userAccount/version";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Builds the entry screen for one title, types the input and presses confirm, then returns the
     * screen so callers can check whether it finished and what it handed back.
     */
    private NickNameActivity nickName(String title, String input) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NickNameActivity.class).putExtra("title", title);
        NickNameActivity screen = Robolectric.buildActivity(NickNameActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_nickname)).setText(input);
        screen.findViewById(R.id.btn_nickname_confirm).performClick();
        return screen;
    }

    @Test
    public void nickNameIsHandedBack() {
        // The padded input comes back trimmed: " 小张 " is returned as "小张" in the nick extra.
        NickNameActivity screen = nickName("昵称", " 小张 ");
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("小张", shadowOf(screen).getResultIntent().getStringExtra("nick"));
    }

    @Test
    public void emptyNickAndBadEmailAreRefused() {
        // Whitespace-only input counts as empty and keeps the screen open.
        NickNameActivity screen = nickName("昵称", "  ");
        assertFalse(screen.isFinishing());
        assertEquals("设置昵称不能为空", ShadowToast.getTextOfLatestToast());

        // With the e-mail title, a value without @ is refused by a format check instead.
        screen = nickName("邮箱", "z.qq.com");
        assertFalse(screen.isFinishing());
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());

        // the field takes at most 10 characters
        screen = nickName("邮箱", "z@qq.com");
        // An accepted e-mail comes back under the email extra rather than nick.
        assertEquals("z@qq.com", shadowOf(screen).getResultIntent().getStringExtra("email"));
    }

    @Test
    public void settingLogsOutToLogin() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        screen.findViewById(R.id.tv_loginout).performClick();
        // Log-out asks for confirmation in a dialog, and tapping its textView4 goes through with
        // it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        StartTestSupport.tap(dialog.findViewById(R.id.textView4));

        // Confirming clears the login state and starts LoginActivity.
        assertFalse(SoftApplication.softApplication.isLogin());
        assertEquals(LoginActivity.class.getName(), StartTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void versionCheckSaysLatestOrShowsTheError() throws Exception {
        // Server version 0.0.1 is below the app's V1.0.0, so the check must report that the app is
        // current.
        BackendStandIn.writeDocument(folder.getRoot(), VERSION,
                "{\"code\":0,\"msg\":\"成功\",\"data\":{\"version\":\"0.0.1\",\"downloadaddr\":\"\"}}");
        UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        assertTrue(StartTestSupport.texts(screen).contains("V1.0.0"));
        screen.findViewById(R.id.rl_version).performClick();
        assertTrue(StartTestSupport.runUntil(() -> "此版本为最新版本".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNotNull(backend.lastRequest(VERSION));

        // A non-zero code makes the screen toast the server's msg text.
        BackendStandIn.writeDocument(folder.getRoot(), VERSION, "{\"code\":1,\"msg\":\"版本服务不可用\"}");
        screen.findViewById(R.id.rl_version).performClick();
        assertTrue(StartTestSupport.runUntil(() -> "版本服务不可用".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void versionCheckOffersANewerServerVersionWithFewerParts() throws Exception {
        // A two-part server version is served so that the comparison against the app's three-part
        // version is exercised.
        BackendStandIn.writeDocument(folder.getRoot(), VERSION,
                "{\"code\":0,\"msg\":\"成功\",\"data\":{\"version\":\"1.1\",\"downloadaddr\":\"\"}}");
        UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        screen.findViewById(R.id.rl_version).performClick();
        // 1.1 is newer than the app's 1.0.0, so the update choice opens
        assertTrue(StartTestSupport.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "是否更新版本".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())), 5000));
        // Dismissing the update dialog leaves no dialog showing at the end of the test.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
    }
}
