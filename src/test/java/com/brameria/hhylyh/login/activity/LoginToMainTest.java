/*
 * Logs in through the password and the SMS-code screens with the backend's built-in doctor account
 * and follows the started screens to MainActivity. assertMainScreen is the shared end check. It
 * drains started intents until MainActivity appears, checks the stored token, the login flag and
 * the chat identity, and opens the main screen to find its four tabs. Two more tests show that a
 * login answer without user info shows its message as a toast, and that an empty mobile is refused
 * before any request.
 */
package com.brameria.hhylyh.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Login against the backend stand-in (its shipped doctor account) reaches the main screen with its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginToMainTest {

    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        // No logIn here: each test logs in through the screen under test.
        backend = StartTestSupport.backend(null);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void passwordLoginReachesMainScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_id)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        StartTestSupport.tap(login.findViewById(R.id.tv_login_btn));

        assertMainScreen();
        // The password endpoint's logged request must hold the mobile and an authorization value.
        BackendStandIn.LoggedRequest sent = backend.lastRequest("/doctors/snapshot/login/psd");
        assertNotNull(sent);
        // info() doubles as the failure message, so a miss prints what was sent.
        assertTrue(sent.info(), sent.info().contains("13800000000"));
        assertNotNull(sent.auth());
    }

    @Test
    public void passwordLoginWithoutUserInfoShowsTheMessage() throws Exception {
        // A fresh folder whose login document has a message but no user info.
        java.io.File docs = java.nio.file.Files.createTempDirectory("login").toFile();
        BackendStandIn.writeDocument(docs, "/doctors/snapshot/login/psd",
                "{\"code\":0,\"data\":{\"message\":\"账号审核中\"}}");
        // The default backend is stopped before the one over the new folder starts, so only the
        // new documents answer.
        backend.stop();
        backend = StartTestSupport.backend(docs);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_id)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        StartTestSupport.tap(login.findViewById(R.id.tv_login_btn));

        // The message from the answer's data shows as a toast instead of any screen opening.
        assertTrue(StartTestSupport.runUntil(() -> "账号审核中".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void codeLoginReachesMainScreen() throws Exception {
        LoginByVerificationCodeActivity login =
                Robolectric.buildActivity(LoginByVerificationCodeActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_id)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_sms)).setText("123456");
        ((CheckBox) login.findViewById(R.id.cb_check_box)).setChecked(true);
        // With mobile, code and agreement all filled, the click goes on to the code login.
        login.findViewById(R.id.tv_login_btn).performClick();

        assertMainScreen();
        assertNotNull(backend.lastRequest("/doctors/snapshot/login/captcha"));
    }

    @Test
    public void emptyMobileIsRefused() {
        LoginByVerificationCodeActivity login =
                Robolectric.buildActivity(LoginByVerificationCodeActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_id)).setText("");
        ((EditText) login.findViewById(R.id.et_sms)).setText("123456");
        ((CheckBox) login.findViewById(R.id.cb_check_box)).setChecked(true);
        // Code and agreement are filled, so the empty mobile is the only reason left for refusal.
        login.findViewById(R.id.tv_login_btn).performClick();

        assertEquals("帐号不能为空", ShadowToast.getTextOfLatestToast());
        // Runs for 300 ms so that a request sent late would be logged before the check.
        StartTestSupport.runFor(300);
        assertNull(backend.lastRequest("/doctors/snapshot/login/captcha"));
    }

    /** follows the screens the login opens until the main screen, and checks it shows its tabs */
    private void assertMainScreen() throws Exception {
        // Login may open other screens first, so each started intent is read in turn until
        // MainActivity shows up.
        Intent main = null;
        // Overall limit of 20 s; each pass waits up to 1 s for the next started intent.
        long end = System.currentTimeMillis() + 20000;
        while (main == null && System.currentTimeMillis() < end) {
            final Intent[] next = new Intent[1];
            // The one-element array lets the lambda hand out the intent it polled.
            StartTestSupport.runUntil(() -> (next[0] = StartTestSupport.nextStarted()) != null, 1000);
            if (next[0] != null && MainActivity.class.getName().equals(next[0].getComponent().getClassName())) {
                main = next[0];
            }
        }
        assertNotNull("MainActivity was not started", main);
        // The stored token is expected to be "token-" followed by the login mobile.
        assertEquals("token-13800000000", SharedPrefHelper.getInstance().getUserToken());
        assertTrue(SoftApplication.softApplication.isLogin());
        // the chat data of the login's IM account and doctor
        assertEquals("13800000000", SoftApplication.getChatVo().getCurrentUsername());
        assertEquals("张医生", SoftApplication.getChatVo().getEname());

        Activity screen = StartTestSupport.open(main);
        // the login's access token keeps the main screen open
        assertFalse(screen.isFinishing());
        // Each of the four radio buttons of the bottom bar must be in the layout.
        for (int id : new int[] {R.id.rb_radio1, R.id.rb_radio2, R.id.rb_radio3, R.id.rb_radio4}) {
            assertNotNull(screen.findViewById(id));
        }
    }
}
