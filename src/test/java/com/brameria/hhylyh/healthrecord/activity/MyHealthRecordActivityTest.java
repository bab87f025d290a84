/*
 * Opens MyHealthRecordActivity under Robolectric with menu and basic-data documents served by
 * BackendStandIn and a logged-in user. The first test waits for both loads to show, then clicks a
 * menu entry and follows the started intents to the history screen it opens. The second clears the
 * port override, rebuilds the app config from the settings and reads, by reflection, the address
 * the screen's private WebView loaded.
 */
package com.brameria.hhylyh.healthrecord.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.framework.config.AppConfig;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The health record: the patient's basic data and the record menu (HealthRecordMenuFragment pages) from the
 * backend stand-in; a menu item opens its record screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MyHealthRecordActivityTest {

    private static final String MENU = "/common/getMenuListOfHeathRecordForClient";
    private static final String BASIC = "/honghclient/healthrecord/basicInformation";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // Order matters: grid position 1 is the second entry, the one with signforclient 8.
        BackendStandIn.writeDocument(folder.getRoot(), MENU, "{\"code\":0,\"msg\":\"成功\",\"dataList\":["
                + "{\"menuname\":\"用药记录\",\"signforclient\":\"6\"},{\"menuname\":\"家族史\",\"signforclient\":\"8\"}]}");
        BackendStandIn.writeDocument(folder.getRoot(), BASIC, "{\"code\":0,\"msg\":\"成功\",\"data\":"
                + "{\"name\":\"孙七\",\"sex\":\"男\",\"birthday\":\"1980-05-06\",\"temperatureStatus\":\"1\"}}");
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void showsBasicDataAndMenuAndOpensAnItem() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyHealthRecordActivity.class)
                .putExtra("patientid", "U1").putExtra("accountid", "A1").putExtra("customerid", "C1");
        final MyHealthRecordActivity screen = Robolectric.buildActivity(MyHealthRecordActivity.class, intent).setup().get();
        // Both texts are awaited together because the menu and the basic data come from separate
        // requests that may finish in either order.
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("用药记录")
                && StartTestSupport.texts(screen).contains("孙七"), 8000));
        // The birthday sent with dashes must be shown with dots.
        assertTrue(StartTestSupport.texts(screen).contains("1980.05.06"));
        assertTrue(backend.lastRequest(BASIC).info().contains("U1"));

        GridView menu = (GridView) screen.findViewById(R.id.gv_menu);
        // Clicking position 1, signforclient 8, must start the history screen with type 1002, so
        // the screen maps 8 to that type.
        menu.performItemClick(null, 1, 1);
        Intent next = StartTestSupport.nextStarted();
        // Started intents are skipped until one targets HealthRecordHistoryActivity, so other
        // screens started earlier do not break the check.
        while (next != null && !HealthRecordHistoryActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = StartTestSupport.nextStarted();
        }
        assertEquals("1002", next.getStringExtra("type"));
        assertEquals("U1", next.getStringExtra("patientid"));
    }

    @Test
    public void recordPageJoinsTheSettingsAddress() throws Exception {
        System.clearProperty(BackendStandIn.PORT_PROPERTY); // the settings' own address
        // appInfo is rebuilt after the property is cleared, so the address it holds comes from the
        // settings alone.
        SoftApplication.appInfo = AppConfig.getAppConfigInfo(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyHealthRecordActivity.class)
                .putExtra("patientid", "U1").putExtra("accountid", "A1");
        MyHealthRecordActivity screen = Robolectric.buildActivity(MyHealthRecordActivity.class, intent).setup().get();
        // webView is private, so reflection with setAccessible is the only way in; renaming the
        // field breaks this test.
        Field webView = MyHealthRecordActivity.class.getDeclaredField("webView");
        webView.setAccessible(true);
        // The shadow records the most recent loadUrl; the address must be the settings' host and
        // port joined with the record path and the accountid extra.
        assertTrue(shadowOf((WebView) webView.get(screen)).getLastLoadedUrl()
                .startsWith("http://127.0.0.1:8443/honghclient/ermNurse/getEmrNurseMainList?accountid=A1"));
    }
}
