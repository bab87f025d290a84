/*
 * Checks the first page each main screen opens on, and that the shipped backend documents fill
 * every tab of MainActivity. The backend is started without a test folder, so these tests see only
 * the documents it ships with. Each test logs in itself, because the clinic setting or the user
 * must be chosen before the activity is built.
 */
package com.brameria.hhylyh.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.bean.UserInfo;
import com.brameria.hhylyh.main.fragment.HomeFirstAttestationFragment;
import com.brameria.hhylyh.main.fragment.MeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The first page each main screen opens on: the attestation prompt before attestation, "me" after; on the shipped
 * documents the tabs show the doctor's data.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        // Passing null gives no folder of test documents, so every response comes from the
        // documents the backend ships with.
        backend = StartTestSupport.backend(null);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void firstMainOpensTheAttestationPrompt() throws Exception {
        StartTestSupport.logIn();
        // With the clinic setting on, FirstMainActivity puts HomeFirstAttestationFragment in
        // fl_content. 300 ms of looper time let that transaction finish before the lookup.
        SharedPrefHelper.getInstance().setZhenLiaoSet(true);
        FirstMainActivity main = Robolectric.buildActivity(FirstMainActivity.class).setup().get();
        StartTestSupport.runFor(300);
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(String.valueOf(shown), shown instanceof HomeFirstAttestationFragment);

        shown.getView().findViewById(R.id.tv_go_attestation).performClick();
        assertEquals(FirstAttestationOneActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainWithoutClinicSetOpensMeWithTheUsersName() throws Exception {
        UserInfo user = StartTestSupport.logIn().userInfo;
        // With the setting off, MainActivity shows MeFragment. The name checked is the one logIn
        // returned.
        SharedPrefHelper.getInstance().setZhenLiaoSet(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartTestSupport.runFor(300);
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(String.valueOf(shown), shown instanceof MeFragment);
        assertTrue(StartTestSupport.texts(main).contains(user.name));
    }

    @Test
    public void shippedDocumentsFillTheTabsWithoutErrors() throws Exception {
        StartTestSupport.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first tab shows a patient row formatted as name, sex in brackets, three spaces, then
        // age, and a notice title. Both come from the shipped documents.
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(main).contains("孙八 (男)   38"), 5000));
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(main).contains("术后伤口换药须知"), 5000));
        StartTestSupport.tap(main.findViewById(R.id.rb_radio2));
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(main).contains("接单"), 5000));
        StartTestSupport.tap(main.findViewById(R.id.rb_radio3));
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(main).contains("慢病交流群"), 5000));
        StartTestSupport.tap(main.findViewById(R.id.rb_radio4));
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(main).contains("图文咨询"), 5000));
        // Four more seconds let late responses arrive. A single toast from any tab, such as an
        // error, fails the test.
        StartTestSupport.runFor(4000);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void shippedForumRowOfTheCommunityOpensItsPage() throws Exception {
        StartTestSupport.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartTestSupport.tap(main.findViewById(R.id.rb_radio3));
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(main).contains("高血压的家庭管理"), 5000));
        ListView forum = (ListView) main.findViewById(R.id.zhuantiluntan_listview);
        // Clicks the first forum row with a null view and id 0. The wait afterwards covers the
        // row's data being fetched before the page starts.
        forum.performItemClick(null, 0, 0);
        assertTrue(StartTestSupport.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 5000));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivityForShare.class.getName(), page.getComponent().getClassName());
        // StartTestSupport.open builds the started WebActivityForShare so its WebView can be read.
        // The 600 ms limit leaves 200 ms beyond the 400 ms load delay.
        WebView web = (WebView) StartTestSupport.open(page).findViewById(R.id.webview);
        // the screen loads its page 400 ms after it opens
        assertTrue(StartTestSupport.runUntil(() -> shadowOf(web).getLastLoadedUrl() != null, 600));
        String url = shadowOf(web).getLastLoadedUrl();
        // the shipped page address is the stand-in's own, on whatever port it runs
        assertEquals(backend.getUrl() + "/dissertation/thread.html", url);
    }
}
