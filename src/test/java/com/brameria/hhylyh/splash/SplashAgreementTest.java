/*
 * Starts SplashActivity with the first-run flag set and a backend running, then follows the
 * agreement dialog and the screens the splash starts. Declining finishes the splash and leaves the
 * flag set. Accepting clears the flag and passes the incoming view link to the next screen, and a
 * saved login leads to MainActivity. The last tests check that login data stored through the
 * parsers is read back after the in-memory user and account are cleared. Waits poll with
 * StartTestSupport.runUntil for up to 10000 ms, until the expected screen appears.
 */
package com.brameria.hhylyh.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.parser.NewPersonInfoParser;
import com.brameria.hhylyh.login.parser.PersonInfoParser;
import com.brameria.hhylyh.main.activity.MainActivity;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The first start: the agreement dialog decides whether the program goes on. */
@RunWith(RobolectricTestRunner.class)
public class SplashAgreementTest {

    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = StartTestSupport.backend(null);
        SharedPrefHelper.getInstance().setIsFirstRun(true);
    }

    @After
    public void stop() {
        backend.stop();
    }

    private SplashActivity open(Uri link) {
        // The link is set as the data of an ACTION_VIEW intent; null gives a start with no data.
        return Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
    }

    @Test
    public void declinedAgreementClosesAndAsksAgainNextTime() {
        SplashActivity splash = open(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(StartTestSupport.texts(dialog).containsAll(Arrays.asList("取消", "同意", "《用户注册协议》", "《隐私协议》")));
        dialog.findViewById(R.id.tv_register_agreenment).performClick();
        // The registration-agreement link starts a screen whose webInfo extra ends with
        // /protocol/doctorregister.
        assertTrue(shadowOf(splash).getNextStartedActivity().getStringExtra("webInfo").endsWith("/protocol/doctorregister"));
        dialog.findViewById(R.id.tv_quxiao).performClick();
        assertTrue(splash.isFinishing());
        // Cancelling leaves the first-run flag true, so the dialog comes back on the next start.
        assertTrue(SharedPrefHelper.getInstance().getIsFirstRun());
    }

    @Test
    public void acceptedAgreementGoesOnWithTheLink() {
        Uri link = Uri.parse("hhylyh://open?page=1");
        SplashActivity splash = open(link);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertFalse(SharedPrefHelper.getInstance().getIsFirstRun());
        final Intent[] next = new Intent[1];
        assertTrue(StartTestSupport.runUntil(() -> {
            Intent i = shadowOf(splash).getNextStartedActivity();
            // Web pages started along the way are skipped; the first other screen must carry the
            // original link as its data.
            if (i != null && !WebActivityForHome.class.getName().equals(i.getComponent().getClassName())) {
                next[0] = i;
            }
            return next[0] != null;
        }, 10000));
        assertNotNull(next[0].getComponent());
        assertEquals(link, next[0].getData());
    }

    @Test
    public void savedLoginGoesToMainWithTheChatData() throws Exception {
        StartTestSupport.logIn();
        SplashActivity splash = open(null);
        assertTrue(StartTestSupport.runUntil(() -> {
            Intent i = shadowOf(splash).getNextStartedActivity();
            return i != null && MainActivity.class.getName().equals(i.getComponent().getClassName());
        }, 10000));
        assertEquals("张医生", SoftApplication.getChatVo().getEname());
        assertEquals("10001", SoftApplication.getChatVo().getCid());
    }

    @Test
    public void savedLoginFromRegistrationGoesToMain() throws Exception {
        StartTestSupport.logIn();
        // RegisterNextActivity.login stores its reply through PersonInfoParser: result/resultdata at the top level
        new PersonInfoParser().parse("{\"code\":0,\"result\":{\"accountid\":\"10001\",\"name\":\"张医生\"},"
                + "\"resultdata\":{\"mobile\":\"13800000000\"}}");
        // a new start: nothing of the login is left in memory, only what was stored
        SoftApplication.softApplication.setUserInfo(null);
        SoftApplication.softApplication.setAccountInfo(null);
        // With both in-memory objects cleared, the splash can only work from what was stored.
        SplashActivity splash = open(null);
        Intent[] main = new Intent[1];
        assertTrue(StartTestSupport.runUntil(() -> {
            main[0] = shadowOf(splash).getNextStartedActivity();
            return main[0] != null && MainActivity.class.getName().equals(main[0].getComponent().getClassName());
        }, 10000));
        // The name is read only after MainActivity is set up from the intent the splash sent.
        Robolectric.buildActivity(MainActivity.class, main[0]).setup();
        assertEquals("张医生", SoftApplication.softApplication.getUserInfo().name);
    }

    @Test
    public void savedLoginOutlivesAFailedLoginReply() throws Exception {
        StartTestSupport.logIn();
        // the login screens parse every reply, a refused login too, through NewPersonInfoParser
        new NewPersonInfoParser().parse("{\"code\":1,\"message\":\"账号或密码错误\"}");
        // a new start: nothing of the login is left in memory, only what was stored
        SoftApplication.softApplication.setUserInfo(null);
        SoftApplication.softApplication.setAccountInfo(null);
        // With memory cleared, the getters still return the logged-in values, so the refused reply
        // parsed above did not overwrite what was stored.
        assertEquals("张医生", SoftApplication.softApplication.getUserInfo().name);
        assertEquals("10001", SoftApplication.softApplication.getAccountInfo().accountid);
    }
}
