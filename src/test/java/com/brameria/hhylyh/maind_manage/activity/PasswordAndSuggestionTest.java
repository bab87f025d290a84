/*
 * Checks the password change by SMS code and the feedback submission against BackendStandIn, which
 * is started and logged into before each test with a phone number stored in preferences. On either
 * screen, invalid input must produce a toast and no request. Valid input must finish the screen
 * and leave a logged request whose body the test inspects.
 */
package com.brameria.hhylyh.maind_manage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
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
import org.robolectric.shadows.ShadowToast;

/**
 * Changing the password by SMS code and sending a suggestion, each against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordAndSuggestionTest {

    private static final String PASSWORD = "/honghclient/NursAndDoctAccount/uplpassword";
    private static final String SUGGESTION = "/account/suggestion";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
        // This number must later appear in the password request, although no field on the screen
        // holds it.
        SharedPrefHelper.getInstance().setPhoneNumber("13800000000");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Each call builds a fresh ModifyPasswordActivity, fills the code and new-password fields and
     * presses submit.
     */
    private ModifyPasswordActivity modifyPassword(String sms, String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyPasswordActivity.class);
        ModifyPasswordActivity screen = Robolectric.buildActivity(ModifyPasswordActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_sms)).setText(sms);
        ((EditText) screen.findViewById(R.id.et_new_pwd)).setText(password);
        screen.findViewById(R.id.tv_modify_password).performClick();
        return screen;
    }

    @Test
    public void newPasswordIsSentAndLeadsBackToLogin() {
        // The empty code is reported before the password, even though the password here is valid.
        ModifyPasswordActivity screen = modifyPassword("", "abc123");
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // A three-character password breaks the 6-to-12 length rule given in the toast.
        screen = modifyPassword("123456", "abc");
        assertEquals("密码长度应为6-12位密码", ShadowToast.getTextOfLatestToast());
        // runFor(300) gives any wrongly sent request time to reach the log before the test asserts
        // that there is none.
        StartTestSupport.runFor(300);
        assertNull(backend.lastRequest(PASSWORD));

        ModifyPasswordActivity accepted = modifyPassword("123456", "abc123");
        // The screen finishes only after the request succeeds, so it is polled.
        assertTrue(StartTestSupport.runUntil(accepted::isFinishing, 5000));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        BackendStandIn.LoggedRequest sent = backend.lastRequest(PASSWORD);
        assertNotNull(sent);
        // info() doubles as the failure message, so a mismatch prints what was sent.
        assertTrue(sent.info(), sent.info().contains("13800000000"));
        // The typed password must not appear as-is anywhere in the logged request.
        assertFalse("the plain password is not sent", sent.info().contains("abc123"));
        // A successful change goes on to LoginActivity.
        assertEquals(LoginActivity.class.getName(), StartTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void suggestionIsSentUnlessEmpty() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuggestActivity.class);
        SuggestActivity screen = Robolectric.buildActivity(SuggestActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_content)).setText("   ");
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        StartTestSupport.runFor(300);
        assertNull(backend.lastRequest(SUGGESTION));

        ((EditText) screen.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        screen.findViewById(R.id.tv_submit).performClick();
        assertTrue(StartTestSupport.runUntil(screen::isFinishing, 5000));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The request must carry the typed text and also 10001, which is not typed on this screen.
        BackendStandIn.LoggedRequest sent = backend.lastRequest(SUGGESTION);
        assertNotNull(sent);
        assertTrue(sent.info(), sent.info().contains("希望增加夜间模式"));
        assertTrue(sent.info(), sent.info().contains("10001"));
    }
}
