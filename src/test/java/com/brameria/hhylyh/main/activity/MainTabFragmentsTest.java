/*
 * Exercises the tabs of MainActivity, FirstMainActivity, MainActivityBak2 and the TabdActivity
 * drawer under Robolectric, against a BackendStandIn serving documents from a temporary folder.
 * @Before writes the company and topic documents, starts the backend and logs in, and clears the
 * clinic setting. Tests that need other responses write them before building their screen. Tabs
 * are switched by tapping radio buttons. The fragment now on show is then located through the
 * fragment manager, and its views, WebView URL, stored preferences, started intents or dialogs are
 * checked.
 */
package com.brameria.hhylyh.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import java.lang.reflect.Method;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.activity.SetActivity;
import com.brameria.hhylyh.main.fragment.FirstMeFragment;
import com.brameria.hhylyh.maina_clinic.activity.DocOrNurseDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The room, community and "me" tabs of both main screens. */
@RunWith(RobolectricTestRunner.class)
public class MainTabFragmentsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        // The company document gives the community tab "青禾健康公司" to show. The topic document is
        // written for the same screens.
        BackendStandIn.writeDocument(folder.getRoot(), "/company/selectCompanyByDoctorid",
                "{\"code\":0,\"data\":[{\"id\":\"3\",\"name\":\"青禾健康公司\",\"groupid\":\"g3\"}]}");
        BackendStandIn.writeDocument(folder.getRoot(), "/dissertation/getDissertationFixed",
                "{\"code\":0,\"datalist\":[{\"id\":\"8\",\"name\":\"高血压专题\",\"content\":\"控压要点\"}]}");
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
        // Clearing the clinic setting makes MainActivity open on its default tabs. Tests needing
        // the other path set it back to true themselves.
        SharedPrefHelper.getInstance().setZhenLiaoSet(false);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Runs the looper for 300 ms so a tab switch's fragment transaction completes. It then returns
     * the first fragment that is both added and not hidden, in the manager's list order, or null
     * if none is. Tabs that hide rather than remove their fragments rely on the hidden check.
     */
    private static Fragment shown(FragmentActivity main) {
        StartTestSupport.runFor(300);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /**
     * Reads the URL last loaded into the fragment's WebView through its Robolectric shadow. The
     * fragment must have a view holding R.id.webview, or the cast and lookup fail.
     */
    private static String loaded(Fragment f) {
        return shadowOf((WebView) f.getView().findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void mainRoomLoadsThePortalAndCommunityShowsTheDoctorsCompanies() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartTestSupport.tap(main.findViewById(R.id.rb_radio_middle));
        Fragment room = shown(main);
        assertTrue(String.valueOf(room), room instanceof MyRoomFragment);
        // The room tab's page is the portal address from the application info with "/home"
        // appended.
        assertEquals(SoftApplication.softApplication.getAppInfo().portalAddress + "/home", loaded(room));

        StartTestSupport.tap(main.findViewById(R.id.rb_radio3));
        Fragment community = shown(main);
        assertTrue(String.valueOf(community), community instanceof SheQuFragment);
        // The company name comes from the selectCompanyByDoctorid document written in @Before. The
        // wait covers the network round trip.
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(main).contains("青禾健康公司"), 5000));
        assertEquals(View.VISIBLE, community.getView().findViewById(R.id.before_ll).getVisibility());
    }

    @Test
    public void firstMainRoomLoadsThePortalAndMeLeadsToSettingsAndAttestation() {
        FirstMainActivity main = Robolectric.buildActivity(FirstMainActivity.class).setup().get();
        // FirstMainActivity opens on FirstMeFragment without any tab tap. Its settings and status
        // rows each start one activity, read in order from the shadow's queue.
        Fragment me = shown(main);
        assertTrue(String.valueOf(me), me instanceof FirstMeFragment);
        assertTrue(StartTestSupport.texts(main).contains("安和用户工作室"));
        me.getView().findViewById(R.id.tv_setting).performClick();
        assertEquals(SetActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        me.getView().findViewById(R.id.tv_status).performClick();
        assertEquals(FirstAttestationOneActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        StartTestSupport.tap(main.findViewById(R.id.rb_radio_middle));
        Fragment room = shown(main);
        assertTrue(String.valueOf(room), room instanceof FirstMyRoomFragment);
        assertEquals(SoftApplication.softApplication.getAppInfo().portalAddress + "/home", loaded(room));
    }

    @Test
    public void firstMeLeavesTheServiceGridEmptyWhenTheDirectoryHasNoList() throws Exception {
        // A response with code 0 but no list field at all is the case under test.
        BackendStandIn.writeDocument(folder.getRoot(), "/doctors/doc-server/getServerDirectory", "{\"code\":0}");
        FirstMainActivity main = Robolectric.buildActivity(FirstMainActivity.class).setup().get();
        Fragment me = shown(main);
        // First waits until the directory request is logged. Then 300 ms more let the response be
        // handled, and the grid must still have no adapter set.
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest("/doctors/doc-server/getServerDirectory") != null, 5000));
        StartTestSupport.runFor(300);
        assertEquals(null, ((androidx.recyclerview.widget.RecyclerView) me.getView().findViewById(R.id.recycler_view)).getAdapter());
    }

    @Test
    public void drawerShowsTheUserAndChecksTheVersion() throws Exception {
        // The server version equals the app's own 1.0.0, so checking for an update ends in the
        // latest-version toast.
        BackendStandIn.writeDocument(folder.getRoot(), "/honghclient/userAccount/version",
                "{\"code\":0,\"resultdata\":{\"version\":\"1.0.0\"}}");
        TabdActivity drawer = Robolectric.buildActivity(TabdActivity.class).setup().get();
        // The drawer shows the logged-in user's name as soon as setup returns, with no waiting.
        assertTrue(StartTestSupport.texts(drawer).contains(SoftApplication.softApplication.getUserInfo().name));
        drawer.findViewById(R.id.tv_update).performClick();
        assertTrue(StartTestSupport.runUntil(() -> "此版本为最新版本".equals(ShadowToast.getTextOfLatestToast()), 5000));
        drawer.findViewById(R.id.tv_setting).performClick();
        assertEquals(com.brameria.hhylyh.maind_manage.activity.SettingActivity.class.getName(),
                shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherVersionsClinicTabShowsTheStudioAndTheAttestationState() throws Exception {
        // The auth document reports status 1025 while 1027 is stored beforehand. After the
        // response, the stored status must read 1025 and the failure text must show.
        BackendStandIn.writeDocument(folder.getRoot(), "/honghclient/NursAndDoctAccount/getAuthStatus",
                "{\"code\":0,\"data\":{\"status\":\"1025\"}}");
        // The product name "青禾" is expected on screen as "青禾工作室", so the studio title is built
        // from the name field.
        BackendStandIn.writeDocument(folder.getRoot(), "/honghclient/clinic/getPrdProductVclinic",
                "{\"code\":0,\"data\":{\"name\":\"青禾\",\"deptName\":\"心内科\",\"commentCount\":\"3\",\"bespeak\":\"5\"}}");
        SharedPrefHelper.getInstance().setZhenLiaoSet(true);
        SharedPrefHelper.getInstance().setAuthStatus(1027); // not yet known to be certified
        MainActivityBak2 main = Robolectric.buildActivity(MainActivityBak2.class).setup().get();
        StartTestSupport.tap(main.findViewById(R.id.rb_radio4));
        Fragment room = shown(main);
        assertTrue(String.valueOf(room), room instanceof MyWorkRoomFragment);
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(main).contains("认证失败")
                && StartTestSupport.texts(main).contains("青禾工作室"), 5000));
        assertEquals(1025, SharedPrefHelper.getInstance().getAuthStatus());
        StartTestSupport.tap(room.getView().findViewById(R.id.rl_head_doctor));
        // Tapping the doctor header opens DocOrNurseDetailActivity.
        assertEquals(DocOrNurseDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void workRoomDotFollowsTheStoredUnreadCount() throws Exception {
        // The unread document returns data "1". Once the response is stored,
        // getUnReadMessageCount2 reads 1 and the dot on the work room tab is visible.
        BackendStandIn.writeDocument(folder.getRoot(), "/honghclient/SysMessage/getMyUnRead", "{\"code\":0,\"data\":\"1\"}");
        MainActivityBak2 main = Robolectric.buildActivity(MainActivityBak2.class).setup().get();
        StartTestSupport.tap(main.findViewById(R.id.rb_radio4));
        View dot = shown(main).getView().findViewById(R.id.iv_point);
        assertTrue(StartTestSupport.runUntil(() -> SharedPrefHelper.getInstance().getUnReadMessageCount2() == 1, 5000));
        assertEquals(View.VISIBLE, dot.getVisibility());
        // as SysMsgDetailActivity does once the last system message is read
        SharedPrefHelper.getInstance().setUnReadMessageCount2(0);
        // Broadcasting com.broadcast.boxin, restricted to this app's package, makes the tab
        // re-read the stored count. With the count at 0 the dot is gone.
        main.sendBroadcast(new Intent("com.broadcast.boxin").setPackage(main.getPackageName()));
        StartTestSupport.runFor(300);
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void firstRoomShowsTheCertificationPromptWithNoUserLoggedIn() throws Exception {
        FirstMainActivity main = Robolectric.buildActivity(FirstMainActivity.class).setup().get();
        StartTestSupport.tap(main.findViewById(R.id.rb_radio_middle));
        Fragment room = shown(main);
        // The page bridge is fetched from the WebView under the name "obj4H5". Its method is found
        // by reflection, because its class is not referenced in the test. setAccessible lets
        // invoke call it whatever the class's access.
        Object bridge = shadowOf((WebView) room.getView().findViewById(R.id.webview)).getJavascriptInterface("obj4H5");
        Method certification = bridge.getClass().getMethod("oasisscertification", String.class);
        certification.setAccessible(true);
        // as after logging out, the page asks for the prompt of an account that is not certified
        SoftApplication.softApplication.setUserInfo(null);
        SharedPrefHelper.getInstance().setUserInfo("");
        // With user info cleared from both memory and preferences, status "1027" must still open a
        // dialog. Its positive button reads "去认证".
        certification.invoke(bridge, "{\"status\":\"1027\"}");
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("去认证", prompt.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void drawerUnregistersItsRefreshReceiverWhenDestroyed() {
        ActivityController<TabdActivity> drawer = Robolectric.buildActivity(TabdActivity.class).setup();
        // Keeps the drawer's own refresh receiver instance. After destroy, no registered receiver
        // may be that same object; assertNotSame compares references, not equality.
        BroadcastReceiver refresh = drawer.get().refresh;
        drawer.pause().stop().destroy();
        for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertNotSame(refresh, registered.broadcastReceiver);
        }
    }

    @Test
    public void drawerOffersANewerServerVersionWithFewerParts() throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), "/honghclient/userAccount/version",
                "{\"code\":0,\"resultdata\":{\"version\":\"1.1\"}}");
        TabdActivity drawer = Robolectric.buildActivity(TabdActivity.class).setup().get();
        drawer.findViewById(R.id.tv_update).performClick();
        // 1.1 is newer than the app's 1.0.0, so the upgrade dialog opens
        assertTrue(StartTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_upgrade_desc) != null, 5000));
    }
}
