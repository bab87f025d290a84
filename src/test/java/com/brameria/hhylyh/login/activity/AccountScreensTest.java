/*
 * Covers the settings screen and the phone-code step of account cancellation for a logged-in user.
 * The settings test taps each row in turn and reads which activity each tap started. It then
 * checks that logging out first raises a confirmation dialog. The cancellation test sends a
 * too-short code and expects a toast and no request. It then sends a four-digit code and expects
 * the success screen and a logged request carrying that code. It ends by checking that the failure
 * screen's back control finishes it. Sleeps keep each tap outside the button's 500 ms repeat
 * guard.
 */
package com.brameria.hhylyh.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen and the phone check that ends an account. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Endpoint path used to see whether the cancellation request was sent and what it carried.
     */
    private static final String LOG_OUT = "/personnel/person/per-person-account/logOutAccount";
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = StartTestSupport.backend(null);
        StartTestSupport.logIn();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each call yields the
     * activity started after the previous call; if a tap started nothing this throws on the null
     * intent.
     */
    private static String next(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void settingsLeadToThePhoneChangeAndTheCancellationAndAskBeforeLoggingOut() throws Exception {
        // The authStatus extra is in the launch intent, so it is present when setup runs the
        // screen's creation.
        Activity set = Robolectric.buildActivity(SetActivity.class,
                new Intent().putExtra("authStatus", 1026)).setup().get();
        assertTrue(StartTestSupport.texts(set).contains("设置"));
        // Waits past the repeat-tap guard so the first row tap is not dropped.
        Thread.sleep(600);
        StartTestSupport.tap(set.findViewById(R.id.rl_set_mobile));
        assertEquals(ReplacePhoneActivity.class.getName(), next(set));
        StartTestSupport.tap(set.findViewById(R.id.rl_write_off_account));
        assertEquals(LogoutActivity.class.getName(), next(set));
        StartTestSupport.tap(set.findViewById(R.id.mTvIndividuation));
        assertEquals(IndividuationActivity.class.getName(), next(set));
        StartTestSupport.tap(set.findViewById(R.id.ll_logout));
        // Logging out starts no activity here; the confirmation shows as a dialog, so the latest
        // dialog's text is read instead.
        assertTrue(StartTestSupport.texts(ShadowDialog.getLatestDialog()).contains("您确定要注销登录吗"));
    }

    @Test
    public void cancellationNeedsAFourDigitCodeAndThenSucceeds() throws Exception {
        Activity check = Robolectric.buildActivity(LogoutPhoneCheckActivity.class).setup().get();
        assertTrue(StartTestSupport.texts(check).contains("138****0000"));
        Thread.sleep(600); // the button ignores a tap within 500 ms of the last one (of any screen)
        ((EditText) check.findViewById(R.id.et_check_code)).setText("12");
        check.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        // No request is logged, so the two-digit code is refused before any network call.
        assertNull(backend.lastRequest(LOG_OUT));

        // A second pause, so this commit does not fall inside the guard window of the first one.
        Thread.sleep(600);
        ((EditText) check.findViewById(R.id.et_check_code)).setText("1234");
        check.findViewById(R.id.btn_commit).performClick();
        // The cancellation answer arrives asynchronously; peekNextStartedActivity polls without
        // consuming, leaving the intent queued for next.
        assertTrue(StartTestSupport.runUntil(() -> shadowOf(check).peekNextStartedActivity() != null, 5000));
        assertEquals(LogoutSuccessActivity.class.getName(), next(check));
        // The typed code must reach the backend inside the logged request.
        assertTrue(backend.lastRequest(LOG_OUT).toString().contains("1234"));

        // The failure screen is built directly, because a successful cancellation never leads to
        // it.
        Activity fail = Robolectric.buildActivity(LogoutFailActivity.class).setup().get();
        assertTrue(StartTestSupport.texts(fail).contains("注销账号"));
        StartTestSupport.tap(fail.findViewById(R.id.ll_left));
        assertTrue(fail.isFinishing());
    }
}
