/*
 * Drives the home fragment inside a fully set-up MainActivity under Robolectric, against a backend
 * object that answers request paths with JSON documents written into a temporary folder. Each test
 * writes the replies it needs with writeDocument, builds the activity, and finds the fragment by
 * using its simple class name as the tag. It then polls with StartTestSupport.runUntil until the
 * asynchronous request or view update has happened. setUp starts the backend on the folder and
 * logs in before every test, and stopBackend stops it after. The banner test skips MainActivity
 * and builds the banner adapter on a plain Activity.
 */
package com.brameria.hhylyh.zlfw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Arrays;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.main.activity.MainActivity;
import com.brameria.hhylyh.main.adapter.HomeGuideImageIconAdapter;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.maina_clinic.bean.GuideImageListviewInfoBean;
import com.brameria.hhylyh.myshequ.activity.ZhuanTiLunTanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home tab as the main screen hosts it: it is added, shows its title and asks the backend stand-in for
 * the home page data (banner images and function menu), whose menu fills the menu pager.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {

    /**
     * Path of the home data request; tests write its reply and also read the last request made to
     * it.
     */
    private static final String HOME = "/doctorclient/getIndexInfoForDoctorClient";
    /**
     * Path of the knowledge card list; the second test answers it with one card and checks that
     * the request asked for page 1.
     */
    private static final String KNOWLEDGE = "/aibei/http/share/cardList/classIndexByLabe";

    /**
     * Each test gets a fresh directory, so documents written by one test are not seen by the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // The backend is started before any activity is built, so requests fired during the
        // activity's setup find it running.
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
    }

    @After
    public void stopBackend() {
        // Stopping after each test keeps a backend from outliving the test that started it.
        backend.stop();
    }

    @Test
    public void homeTabIsShownAndAsksForItsData() throws Exception {
        // The reply has an empty banner list and one menu entry, so the menu pager should end with
        // exactly one page and one cell, and signforclient "8" is the entry that the tap later
        // sends to ZhuanTiLunTanActivity.
        BackendStandIn.writeDocument(folder.getRoot(), HOME, "{\"code\":0,\"msg\":\"成功\",\"guideimages1\":[],"
                + "\"menulist\":[{\"id\":\"1\",\"sort\":\"1\",\"menuname\":\"专题论坛\",\"signforclient\":\"8\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // setup() takes the activity through create, start, resume and visible, so the home
        // fragment is expected to be attached when its tag is looked up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        Fragment home = main.getSupportFragmentManager().findFragmentByTag(HomePageFragment.class.getSimpleName());
        assertNotNull(home);
        assertTrue(home.isAdded());
        assertFalse(main.isFinishing());
        // The request goes out asynchronously, so the test polls for up to 5000 ms instead of
        // checking once.
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest(HOME) != null, 5000));
        assertTrue(StartTestSupport.texts(home.getView()).contains("云帆医师"));

        // the reply's menu fills the menu pager: one page, its grid showing the entry, which opens its screen
        final ViewPager menu = (ViewPager) home.getView().findViewById(R.id.vp_subject);
        // The adapter and the grid appear only after the reply is handled, so both are awaited
        // before the page count is read.
        assertTrue(StartTestSupport.runUntil(() -> menu.getAdapter() != null && menu.findViewById(R.id.gv_menu) != null, 5000));
        assertEquals(1, menu.getAdapter().getCount());
        GridView grid = (GridView) menu.findViewById(R.id.gv_menu);
        // Calling getView with a null convertView builds a fresh cell straight from the adapter,
        // whether or not the grid has laid out its children.
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("专题论坛", ((TextView) cell.findViewById(R.id.tv_menu_name)).getText().toString());
        // The grid needs time to lay out; before that, getChildAt(0) has no child to tap.
        StartTestSupport.runFor(300);
        StartTestSupport.tap(grid.getChildAt(0));
        StartTestSupport.runFor(300); // a list runs the item's click once its pressed state has shown
        // The started intent's component class identifies which screen the menu entry opened.
        assertEquals(ZhuanTiLunTanActivity.class.getName(), StartTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void knowledgeListShowsTheFirstPageOfCards() throws Exception {
        // One card in the reply, so the list is expected to hold exactly one row.
        BackendStandIn.writeDocument(folder.getRoot(), KNOWLEDGE, "{\"code\":0,\"result\":{\"cardList\":[{\"title\":\"春季护理\","
                + "\"author\":{\"name\":\"李护士\"},\"classExt\":{\"status\":\"1\"}}]}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        final View home = main.getSupportFragmentManager().findFragmentByTag(HomePageFragment.class.getSimpleName()).getView();
        final ListView list = (ListView) home.findViewById(R.id.xlv_nursing_knowledge);
        // The adapter can exist before the data arrives, so both the adapter and a count of one
        // are awaited.
        assertTrue(StartTestSupport.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 5000));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("春季护理", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // The request info is checked as text, so the first load must carry page 1.
        assertTrue(backend.lastRequest(KNOWLEDGE).info().contains("\"page\":1"));

        // below the menu, the sections get room in the page's scroll view: the card's 查看详情 opens the card,
        // the shipped orders fill both order lists, and 更多订单 turns to the orders tab
        StartTestSupport.runFor(500);
        // The tap needs the first row to be laid out, which is why the test runs the loop for 500
        // ms first.
        StartTestSupport.tap(list.getChildAt(0).findViewById(R.id.ll_main));
        assertEquals(WebActivityForHome.class.getName(), StartTestSupport.nextStarted().getComponent().getClassName());
        final ListView sent = (ListView) home.findViewById(R.id.xlv_send_order);
        final ListView recommended = (ListView) home.findViewById(R.id.xlv_rob);
        // Both order lists are awaited together, and the recommended list must show exactly two
        // children.
        assertTrue(StartTestSupport.runUntil(() -> sent.getChildCount() > 0 && recommended.getChildCount() == 2, 5000));
        // A height above zero shows that the lists got room inside the scroll view, not only data.
        assertTrue(sent.getHeight() > 0 && recommended.getChildAt(1).getHeight() > 0);
        StartTestSupport.tap(home.findViewById(R.id.tv_order_more));
        // The orders tab is switched on the host activity, so the radio button is read from main,
        // not from the fragment's view.
        assertTrue(((RadioButton) main.findViewById(R.id.rb_radio2)).isChecked());
    }

    @Test
    public void safeCenterSendsTheStoredLocation() throws Exception {
        // Province and detail are stored before the activity starts, and the confirm tap must send
        // both strings in the message body.
        SharedPrefHelper.getInstance().setCityProvince("北京市北京市朝阳区");
        SharedPrefHelper.getInstance().setCityDetail("朝阳区建国路1号");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        View home = main.getSupportFragmentManager().findFragmentByTag(HomePageFragment.class.getSimpleName()).getView();
        StartTestSupport.tap(home.findViewById(R.id.iv_safe_center));
        // getLatestDialog returns the most recently shown dialog, so it is read right after each
        // tap that opens one.
        Dialog safe = ShadowDialog.getLatestDialog();
        StartTestSupport.tap(safe.findViewById(R.id.rl_location));

        // 发送位置 opens the location sheet, whose 关闭 closes it and whose 确认发送 sends the stored address
        Dialog location = ShadowDialog.getLatestDialog();
        // The reference comparison proves that a second dialog opened, separate from the safe
        // center dialog.
        assertTrue(location != safe && location.isShowing());
        StartTestSupport.tap(location.findViewById(R.id.iv_dismiss));
        assertFalse(location.isShowing());
        // Tapping the entry again shows the same location dialog instance, so the location
        // reference stays valid.
        StartTestSupport.tap(safe.findViewById(R.id.rl_location));
        assertTrue(location.isShowing());
        StartTestSupport.tap(location.findViewById(R.id.tv_confirm));
        assertFalse(location.isShowing());
        // The message is sent asynchronously, so the test polls for the request before reading its
        // body.
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest("/doctors/send/message") != null, 5000));
        String sent = backend.lastRequest("/doctors/send/message").body;
        // The body is passed as the assertion message, so a failed check shows what was actually
        // sent.
        assertTrue(sent, sent.contains("北京市北京市朝阳区") && sent.contains("朝阳区建国路1号"));
    }

    @Test
    public void bannerLinkCarriesTheTokenOnlyToTheAppsOwnPages() throws Exception {
        // A bare Activity is enough here: the adapter gets only a context, and the banner click
        // starts the web screen itself.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomeGuideImageIconAdapter banners = new HomeGuideImageIconAdapter(host);
        GuideImageListviewInfoBean own = new GuideImageListviewInfoBean();
        // The first banner points under the app's shopMallAddress and the second at another host;
        // both use redictType "0".
        own.content = SoftApplication.softApplication.getAppInfo().shopMallAddress + "news/spring.html";
        own.redictType = "0";
        GuideImageListviewInfoBean other = new GuideImageListviewInfoBean();
        other.content = "http://news.example/spring.html";
        other.redictType = "0";
        banners.setList(Arrays.asList(own, other));
        // A plain FrameLayout is the container that instantiateItem adds the banner view to.
        FrameLayout pager = new FrameLayout(host);

        // a banner of the app's own pages opens with the account and token; another site's opens as it is
        ((View) banners.instantiateItem(pager, 0)).findViewById(R.id.imageView1).performClick();
        String ownUrl = StartTestSupport.nextStarted().getStringExtra("webInfo");
        // For shopMallAddress + "news/spring.html", the URL must be that text, then "?accountid="
        // and an account value that is not checked here, then end with "&token=" and the stored
        // token.
        assertTrue(ownUrl, ownUrl.startsWith(own.content + "?accountid=")
                && ownUrl.endsWith("&token=" + SharedPrefHelper.getInstance().getUserToken()));
        ((View) banners.instantiateItem(pager, 1)).findViewById(R.id.imageView1).performClick();
        // The other site's URL must come through unchanged, with no parameters added.
        assertEquals("http://news.example/spring.html", StartTestSupport.nextStarted().getStringExtra("webInfo"));
    }
}
