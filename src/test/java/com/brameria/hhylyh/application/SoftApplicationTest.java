/*
 * Checks SoftApplication against a logged-in state built by StartTestSupport.logIn. User and
 * account info come back from the stored login reply after the in-memory copies are cleared.
 * Server addresses follow the hhylyh.backend.port and hhylyh.appconfig system properties.
 * getAuthJsonObject carries the saved token and a crc that changes with its input. getCount maps
 * an id to its dictionary code.
 */
package com.brameria.hhylyh.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.config.AppConfig;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.framework.config.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The application's session, settings and dictionary rules that the screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class SoftApplicationTest {

    @Test
    public void savedLoginIsRestoredUntilTheStoredReplyIsCleared() throws Exception {
        StartTestSupport.logIn();
        SoftApplication app = SoftApplication.softApplication;
        // as after a process restart: nothing in memory, the stored login reply is still there
        app.setUserInfo(null);
        app.setAccountInfo(null);
        // Both values come from the login document that logIn parsed, so these getters must reload
        // them from storage rather than return null.
        assertEquals("10001", app.getUserInfo().accountid);
        assertEquals("1005", app.getAccountInfo().stafftype);
        assertTrue(app.isLogin());

        // getUserInfo is expected to be null only after logout has run and the stored reply has
        // also been emptied.
        app.logout();
        SharedPrefHelper.getInstance().setUserInfo("");
        assertNull(app.getUserInfo());
        assertNull(SoftApplication.getChatVo());
        assertTrue(!app.isLogin());
    }

    @Test
    public void everyServerAddressPointsAtTheStandInAndCanBeMoved() {
        // a stand-in started by an earlier test has set the port
        String startedPort = System.clearProperty("hhylyh.backend.port");
        // With the port property cleared, the configuration uses port 8443, which every address
        // checked here shares.
        AppInfo info = AppConfig.getAppConfigInfo(RuntimeEnvironment.getApplication());
        assertEquals("http://127.0.0.1:8443", info.new_service);
        assertEquals("http://127.0.0.1:8443/gw/", info.gw_oasisapp);
        SoftApplication.appInfo = info;
        assertEquals("http://127.0.0.1:8443", SoftApplication.softApplication.getWebHttpHead());

        // The port property moves each address built from it, as shopMallAddress shows; a per-key
        // property replaces one address outright, as dn_video shows.
        System.setProperty("hhylyh.backend.port", "19999");
        System.setProperty("hhylyh.appconfig.dn_video", "http://127.0.0.1:7000/video");
        try {
            info = AppConfig.getAppConfigInfo(RuntimeEnvironment.getApplication());
            assertEquals("http://127.0.0.1:19999/", info.shopMallAddress);
            assertEquals("http://127.0.0.1:7000/video", info.dn_video);
        } finally {
            System.clearProperty("hhylyh.appconfig.dn_video");
            // Puts back the port an earlier test set, so a backend it started stays reachable for
            // later tests in the same JVM.
            if (startedPort == null) {
                System.clearProperty("hhylyh.backend.port");
            } else {
                System.setProperty("hhylyh.backend.port", startedPort);
            }
        }
    }

    @Test
    public void authSignsTheInfoItIsGivenAndCarriesTheToken() {
        // Two different inputs must give different crc values, so the crc depends on the info
        // passed and not only on the token.
        SharedPrefHelper.getInstance().setUserToken("t-1");
        SoftApplication app = SoftApplication.softApplication;
        JSONObject first = JSONObject.parseObject(app.getAuthJsonObject("{\"a\":1}"));
        JSONObject second = JSONObject.parseObject(app.getAuthJsonObject("{\"a\":2}"));
        assertEquals("t-1", first.getString("token"));
        assertNotEquals(first.getString("crc"), second.getString("crc"));
    }

    @Test
    public void countIsTheDictionaryCodeOfAnId() {
        // the dictionary the application's database is seeded with (assets/bas_tool_dictionary.sql)
        assertEquals("1130", SoftApplication.softApplication.getCount("111"));
        // An id missing from the dictionary gives an empty string, not null.
        assertEquals("", SoftApplication.softApplication.getCount("999"));
    }
}
