/*
 * Opens the clinic's web screens the way callers do, through their static jumpWebActivity methods
 * or an explicit Intent. Robolectric's ShadowWebView records loaded URLs and data instead of
 * fetching them, and the tests check the screens through it. The shadow does not fire
 * WebViewClient callbacks, so the tests call onPageStarted, onReceivedError, onPageFinished and
 * shouldOverrideUrlLoading themselves. The pages' script bridge, registered as obj4H5, is reached
 * by reflection. Every test is logged in first, and openStarted turns the last started Intent into
 * a running screen.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.time.Duration;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/**
 * The clinic's web screens, opened as their callers open them: what they load, the titles they show, the
 * links and custom schemes they handle, and a failed load.
 */
@RunWith(RobolectricTestRunner.class)
public class ClinicWebScreensTest {

    /**
     * Never fetched; the shadow WebView only records it as the loaded URL.
     */
    private static final String PAGE = "http://127.0.0.1:9/report/list.html";

    @Before
    public void logIn() throws Exception {
        StartTestSupport.logIn();
    }

    /** the screen the callers open these pages from */
    private Activity host() {
        // A bare Activity, serving as the Context that the static jump methods start from.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** the screen the last jumpWebActivity/startActivity named, opened, with its delayed web set-up run */
    private Activity openStarted() throws Exception {
        Activity screen = StartTestSupport.open(StartTestSupport.nextStarted());
        StartTestSupport.runFor(800);
        return screen;
    }

    /**
     * Gives the shadow of the screen's WebView, for reading the last loaded URL or data and the
     * installed WebViewClient.
     */
    private static ShadowWebView web(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.webview));
    }

    @Test
    public void webActivity2KeepsTheCallersTitleAndClosesOnTheNurseRecordScheme() throws Exception {
        WebActivity2.jumpWebActivity(host(), PAGE, true, "电子病历");
        Activity screen = openStarted();
        WebView view = (WebView) screen.findViewById(R.id.webview);
        assertEquals(PAGE, web(screen).getLastLoadedUrl());
        WebViewClient client = web(screen).getWebViewClient();
        // After onPageFinished, the title bar must still show the title the caller passed.
        client.onPageFinished(view, PAGE);
        assertEquals("电子病历", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        // The client takes an ordinary link (returns true) and loads it into the same WebView,
        // where it becomes the last loaded URL.
        assertTrue(client.shouldOverrideUrlLoading(view, "http://127.0.0.1:9/report/2.html"));
        assertEquals("http://127.0.0.1:9/report/2.html", web(screen).getLastLoadedUrl());
        // The nurse-record scheme finishes the screen with result code 1200.
        client.shouldOverrideUrlLoading(view, "oasis://recordNurseAddok?id=3");
        assertTrue(screen.isFinishing());
        assertEquals(1200, shadowOf(screen).getResultCode());
    }

    @Test
    public void webActivity3ShowsTheFailureWhenThePageFails() throws Exception {
        WebActivity3.jumpWebActivity(host(), PAGE, true);
        Activity screen = openStarted();
        WebView view = (WebView) screen.findViewById(R.id.webview);
        WebViewClient client = web(screen).getWebViewClient();
        // Replays a failed load in order: start, error -2 (WebViewClient.ERROR_HOST_LOOKUP),
        // finish. Afterwards the WebView is hidden and the title reports the failure.
        client.onPageStarted(view, PAGE, null);
        client.onReceivedError(view, -2, "host lookup", PAGE);
        client.onPageFinished(view, PAGE);
        assertEquals(View.GONE, view.getVisibility());
        assertEquals("访问失败了", screen.getTitle().toString());
        // ll_right closes the screen after the failure.
        StartTestSupport.tap(screen.findViewById(R.id.ll_right));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void homePageWebShowsMarkupOrTheGivenTitle() throws Exception {
        // With false, the content is handed to loadDataWithBaseURL as markup instead of being
        // loaded as a URL.
        WebActivityForHomePage.jumpWebActivity(host(), "<p>公告</p>", false);
        Activity markup = openStarted();
        assertEquals("<p>公告</p>", web(markup).getLastLoadDataWithBaseURL().data);

        // With true and a title, the URL is loaded and the given title is shown once the page
        // finishes; ll_left then closes the screen.
        WebActivityForHomePage.jumpWebActivity(host(), PAGE, true, "健康资讯");
        Activity page = openStarted();
        WebView view = (WebView) page.findViewById(R.id.webview);
        assertEquals(PAGE, web(page).getLastLoadedUrl());
        web(page).getWebViewClient().onPageFinished(view, PAGE);
        assertEquals("健康资讯", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        StartTestSupport.tap(page.findViewById(R.id.ll_left));
        assertTrue(page.isFinishing());
    }

    @Test
    public void webActivityForHomeLoadsItsPageOpensLinksAndGoesBack() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivityForHome.class)
                .putExtra("webInfo", PAGE).putExtra("ifNavigation", "0");
        // the page loads 400 ms after the start; once resumed, the refresh script runs in it
        ActivityController<WebActivityForHome> start = Robolectric.buildActivity(WebActivityForHome.class, intent)
                .create().start().postCreate(null);
        Activity screen = start.get();
        // Idling 450 ms passes the 400 ms load delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450));
        assertEquals(PAGE, web(screen).getLastLoadedUrl());
        start.resume().visible();
        StartTestSupport.runFor(300);
        WebView view = (WebView) screen.findViewById(R.id.webview);
        assertEquals("javascript:backRefreshUI()", web(screen).getLastLoadedUrl());
        // ifNavigation "0" still shows the title bar.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_title).getVisibility());
        // 分享 waits until the page offers sharing
        assertEquals(View.GONE, screen.findViewById(R.id.ll_right).getVisibility());

        // the page asks for another page through its script bridge
        Object bridge = web(screen).getJavascriptInterface("obj4H5");
        // Looks the bridge method up on the bridge's runtime class; setAccessible lets the call
        // through even when that class is not public.
        Method open = bridge.getClass().getMethod("openwebview", String.class);
        open.setAccessible(true);
        // openwebview starts another WebActivityForHome with the link as webInfo and the page's
        // ifNavigation flag passed on.
        open.invoke(bridge, "{\"linkurl\":\"http://127.0.0.1:9/b.html\",\"ifNavigation\":\"1\"}");
        Intent next = StartTestSupport.nextStarted();
        assertEquals(WebActivityForHome.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/b.html", next.getStringExtra("webInfo"));
        assertEquals("1", next.getStringExtra("ifNavigation"));

        // once the page offers sharing, 分享 shows and opens the share sheet over the page
        Method share = bridge.getClass().getMethod("oasisshowshare", String.class);
        share.setAccessible(true);
        share.invoke(bridge, "{\"flag\":\"2\",\"shareurl\":\"http://127.0.0.1:9/s.html\","
                + "\"sharetitle\":\"t\",\"sharecontent\":\"c\",\"shareimage\":\"\"}");
        // Gives the share request 100 ms to reach the UI before ll_right is tapped.
        StartTestSupport.runFor(100);
        StartTestSupport.tap(screen.findViewById(R.id.ll_right));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // The back scheme closes the screen.
        web(screen).getWebViewClient().shouldOverrideUrlLoading(view, "oasis://back");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void webActivityForHomeHandsAnAlipayLinkToTheAppItself() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivityForHome.class)
                .putExtra("webInfo", PAGE).putExtra("ifNavigation", "0");
        Activity screen = Robolectric.buildActivity(WebActivityForHome.class, intent).setup().get();
        StartTestSupport.runFor(500);
        WebView view = (WebView) screen.findViewById(R.id.webview);
        String pay = "alipays://platformapi/startApp?appId=20000067";
        // taken by the app, so the page itself does not try to load the scheme
        assertTrue(web(screen).getWebViewClient().shouldOverrideUrlLoading(view, pay));
        // The link is passed on unchanged as the data of a started Intent.
        assertEquals(pay, StartTestSupport.nextStarted().getDataString());
    }

    @Test
    public void webActivityForHomeGivesTheTokenOnlyToTheAppsOwnPages() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivityForHome.class)
                .putExtra("webInfo", PAGE).putExtra("ifNavigation", "0");
        Activity screen = Robolectric.buildActivity(WebActivityForHome.class, intent).setup().get();
        StartTestSupport.runFor(500);
        Object bridge = web(screen).getJavascriptInterface("obj4H5");
        Method open = bridge.getClass().getMethod("openwebviewForToken", String.class);
        open.setAccessible(true);
        // a page of the app's own host opens with the token; another site's page opens as it is
        open.invoke(bridge, "{\"linkurl\":\"http://127.0.0.1:9/b.html\"}");
        // The appended token is the one logIn stored, read back through SharedPrefHelper.
        assertEquals("http://127.0.0.1:9/b.html?token=" + SharedPrefHelper.getInstance().getUserToken(),
                StartTestSupport.nextStarted().getStringExtra("webInfo"));
        // A link on any other host is passed on unchanged.
        open.invoke(bridge, "{\"linkurl\":\"http://news.example/b.html\"}");
        assertEquals("http://news.example/b.html", StartTestSupport.nextStarted().getStringExtra("webInfo"));
    }
}
