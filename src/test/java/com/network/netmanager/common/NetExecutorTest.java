/*
 * Runs NetExecutor against a real HttpServer on a free loopback port. The server's single handler
 * records the request's content type, DN-ACCESS-TOKEN header and body, then replies with
 * answerStatus and answerBody. Each test sets the answer fields, calls formRequest or
 * jsonRequestPost with the listener from listener(), and calls waitForAnswer, which pumps the main
 * looper until a callback has stored response. Both callbacks store response, but only onNetError
 * sets error, so a test can tell which path ran.
 */
package com.network.netmanager.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * NetExecutor posts forms and JSON with OkHttp and reports on the main thread: the body text as
 * extra on success, onNetError with the status when the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // NetExecutor needs no app of its own
public class NetExecutorTest {

    private HttpServer server;
    private String base;
    /**
     * Status the handler replies with; the refusal test sets it to 403 before sending.
     */
    private int answerStatus = 200;
    private String answerBody = "{\"code\":0}";
    /**
     * contentType, body and header are written on the server thread and read by the test only
     * after waitForAnswer returns.
     */
    private String contentType;
    private String body;
    private String header;

    /**
     * Stored by either callback; null means no answer has come yet, and waitForAnswer loops on
     * that.
     */
    private BaseNetResponse response;
    private boolean error;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and base is then built from the port the server
        // actually got.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            header = exchange.getRequestHeaders().getFirst("DN-ACCESS-TOKEN");
            body = read(exchange.getRequestBody());
            byte[] out = answerBody.getBytes("UTF-8");
            // The length sent is the byte count of the UTF-8 encoding, which matches what is
            // written below.
            exchange.sendResponseHeaders(answerStatus, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void formRequestPostsParamsAndHeadersAndHandsOverTheBody() {
        Map<String, String> params = new HashMap<>();
        params.put("accountId", "10001");
        Map<String, String> headers = new HashMap<>();
        headers.put("DN-ACCESS-TOKEN", "t1");

        // Posts accountId=10001 as form data, with the token in the DN-ACCESS-TOKEN header.
        NetExecutor.getInstance().formRequest(0, base + "/doctors/wechat/message/push/close", headers, params, 0, "", null, listener());
        waitForAnswer();

        assertTrue(contentType, contentType.startsWith("application/x-www-form-urlencoded"));
        assertEquals("accountId=10001", body);
        assertEquals("t1", header);
        // On success, the body text is handed over as the response's extra.
        assertEquals("{\"code\":0}", response.getExtra());
        assertEquals(200, response.getStatusCode());
    }

    @Test
    public void jsonRequestPostsJsonAndRefusalGoesToOnNetError() {
        answerStatus = 403;

        // Sends the JSON text with no extra headers, while the server is set to refuse with 403.
        NetExecutor.getInstance().jsonRequestPost(base + "/uc/captcha/get/", null, "{\"captchaType\":\"CLICK_WORD\"}", 0, "", null, listener());
        waitForAnswer();

        assertTrue(contentType, contentType.startsWith("application/json"));
        assertEquals("{\"captchaType\":\"CLICK_WORD\"}", body);
        assertTrue(error);
        // A refused request carries no extra, and its status maps to NetStatusCode.FORBIDDEN.
        assertNull(response.getExtra());
        assertEquals(NetStatusCode.FORBIDDEN, response.getStatusCode());
    }

    private NetResponseListener listener() {
        return new NetResponseListener() {
            @Override
            public void onNetResponse(BaseNetResponse r) {
                response = r;
            }

            @Override
            public void onNetError(BaseNetResponse r) {
                error = true;
                response = r;
            }
        };
    }

    private void waitForAnswer() {
        // Gives up after 20 seconds, after which assertNotNull fails the test.
        long end = System.currentTimeMillis() + 20000;
        while (response == null && System.currentTimeMillis() < end) {
            // Idling the main looper runs the callbacks posted to it on the test thread.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag, and the loop keeps going until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        assertNotNull(response);
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        // Reads in 4096-byte chunks until read returns -1, then decodes all the bytes as UTF-8.
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toString("UTF-8");
    }
}
