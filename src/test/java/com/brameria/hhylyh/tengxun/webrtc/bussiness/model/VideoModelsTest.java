/*
 * Covers the video service models: EnterRoomInfo and LoginInfo, which are read from a JSONObject,
 * and UserInfo, which is saved to the application context and read back.
 */
package com.brameria.hhylyh.tengxun.webrtc.bussiness.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 视频服务的登录、进房返回和本地保存的用户。
 */
@RunWith(RobolectricTestRunner.class)
public class VideoModelsTest {

    @Test
    public void enterRoomKeyIsNullWhenTheServerSendsNone() throws Exception {
        // When the key is missing, privateMapKey comes back null, not an empty string. imUserID is
        // a public field and is read directly.
        EnterRoomInfo withKey = new EnterRoomInfo(new JSONObject("{\"roomID\":\"88\",\"privateMapKey\":\"k\",\"imUserID\":\"im_1\"}"));
        assertEquals("88", withKey.getRoomId());
        assertEquals("k", withKey.getPrivateMapKey());
        assertEquals("im_1", withKey.imUserID);
        assertNull(new EnterRoomInfo(new JSONObject("{\"roomID\":\"88\"}")).getPrivateMapKey());

        LoginInfo login = new LoginInfo(new JSONObject("{\"sdkAppID\":\"1400\",\"userID\":\"u1\",\"userSign\":\"sig\"}"));
        assertEquals("1400", login.getSdkAppId());
        assertEquals("u1", login.getUserId());
        assertEquals("sig", login.getUserSig());
    }

    @Test
    public void savedUserIsReadBackAndIsNoLongerFirstInstall() {
        // UserInfo is a singleton, so the first getCache can report a first install only if
        // nothing was cached earlier in this run. After writeToCache, userId is cleared in memory
        // and read again, which proves the values come from the cache; once saved, the
        // first-install flag turns off.
        UserInfo user = UserInfo.getInstance();
        user.getCache(RuntimeEnvironment.getApplication());
        assertTrue(user.isFirstInstall());
        user.setUserId("u9");
        user.setNickName("张医生");
        user.writeToCache(RuntimeEnvironment.getApplication());
        user.setUserId(null);
        user.getCache(RuntimeEnvironment.getApplication());
        assertEquals("u9", user.getUserId());
        assertEquals("张医生", user.getNickName());
        assertFalse(user.isFirstInstall());
    }
}
