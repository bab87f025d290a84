/*
 * Feeds JSON strings straight into the main package's parsers and checks the response fields.
 * Nested data is read when present and left null when absent, and text that is not JSON leaves the
 * response at its defaults, with code -10000.
 */
package com.brameria.hhylyh.main.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.main.response.AdvertisementInfoResponse;
import com.brameria.hhylyh.main.response.VersionResponse;

import org.junit.Test;

public class MainParsersTest {

    @Test
    public void versionReadsDataAndLeavesItNullWithoutData() {
        VersionResponse response = new VersionCodeParser().parse(
                "{\"code\":0,\"msg\":\"ok\",\"data\":{\"version\":\"2.1.0\",\"downloadaddr\":\"http://127.0.0.1/a.apk\"}}");
        assertEquals(0, response.code);
        assertEquals("2.1.0", response.data.version);
        assertEquals("http://127.0.0.1/a.apk", response.data.downloadaddr);

        // A reply without data still keeps its code and msg.
        VersionResponse none = new VersionCodeParser().parse("{\"code\":1,\"msg\":\"无\"}");
        assertEquals(1, none.code);
        assertEquals("无", none.msg);
        assertNull(none.data);
    }

    @Test
    public void advertisementReadsDataAdvertisingOnly() {
        AdvertisementInfoResponse response = new AdvertisementInfoParser().parse(
                "{\"code\":0,\"data\":{\"advertising\":{\"status\":\"1\",\"pictureurl\":\"p.png\",\"content\":\"c\",\"redicttype\":2}}}");
        assertEquals("1", response.advertising.status);
        assertEquals(2, response.advertising.redicttype);

        // An empty data object gives a null advertising field, not an empty object.
        assertNull(new AdvertisementInfoParser().parse("{\"code\":0,\"data\":{}}").advertising);
    }

    @Test
    public void malformedReplyKeepsDefaults() {
        VersionResponse response = new VersionCodeParser().parse("not json");
        assertEquals(-10000, response.code);
        assertNull(response.data);

        // VideoStatusParser fills message, where the version reply used msg.
        SubBaseResponse status = new VideoStatusParser().parse("{\"code\":0,\"message\":\"更新成功\"}");
        assertEquals(0, status.code);
        assertEquals("更新成功", status.message);
    }
}
