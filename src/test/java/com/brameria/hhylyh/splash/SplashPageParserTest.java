/*
 * Checks that SplashPageParser maps the reply's code, msg and datalist fields onto
 * SplashPicPageResponse, one picture per datalist entry.
 */
package com.brameria.hhylyh.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SplashPageParserTest {

    @Test
    public void readsCodeMessageAndPictures() {
        SplashPicPageResponse response = new SplashPageParser().parse(
                "{\"code\":0,\"msg\":\"ok\",\"datalist\":[{\"url\":\"http://127.0.0.1/a.png\",\"sort\":\"1\"}]}");
        assertEquals(0, response.code);
        assertEquals("ok", response.msg);
        assertEquals(1, response.data.size());
        assertEquals("http://127.0.0.1/a.png", response.data.get(0).url);
    }

    @Test
    public void leavesPicturesEmptyWithoutDatalist() {
        // When the reply has no datalist key, data stays null rather than an empty list, so
        // readers of data must check for null first.
        SplashPicPageResponse response = new SplashPageParser().parse("{\"code\":1,\"msg\":\"none\"}");
        assertEquals(1, response.code);
        assertNull(response.data);
    }
}
