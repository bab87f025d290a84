/*
 * Starts a JDK HttpServer on a free local port, points the app's serverAddress at it and sends
 * RequestMaker requests through HttpRequestAsyncTask.requestNetWorkConcurrent. The single handler
 * records method, path and the decoded query and form parameters into fields, then answers with
 * the status and body the test set beforehand. send() blocks by idling the Robolectric main looper
 * until onComplete fires, so assertions run only after both the network work and the main-thread
 * callback are done. The four cases are a parsed success, an HTTP 500, a body that is not JSON,
 * and a server already stopped.
 */
package com.brameria.hhylyh.framework.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A Request made by RequestMaker goes over HTTP to the address in the settings, and what the server
 * answers reaches the listener on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestAsyncTaskTest {

    private HttpServer server;
    private String base;
    /** what the server answers next: status and body */
    private int answerStatus = 200;
    private String answerBody = "{}";
    /** what the server received */
    private String method;
    private String path;
    private Map<String, String> params = new HashMap<>();

    private SubBaseResponse result;
    private String resultString;
    private boolean completed;
    private boolean errorCalled;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS pick a free port, read back below for base; a backlog of 0 means the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Context "/" matches every path, so whatever path RequestMaker builds reaches this one
        // handler.
        server.createContext("/", exchange -> {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            String form = read(exchange.getRequestBody());
            String query = exchange.getRequestURI().getRawQuery();
            // Query and body are joined and parsed together, so info and auth are found whether
            // they come as a GET query or a POST form; with no query only the body is parsed.
            parse(query == null ? form : query + "&" + form);
            byte[] body = answerBody.getBytes("UTF-8");
            // The length comes from the encoded bytes, not the string, because the Chinese answer
            // text takes several bytes per character in UTF-8.
            exchange.sendResponseHeaders(answerStatus, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Built after start, since the port is known only once the server is bound.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        SoftApplication.softApplication.getAppInfo().serverAddress = base;
    }

    @After
    public void stopServer() {
        // Delay 0 stops at once without waiting for exchanges still open.
        server.stop(0);
    }

    @Test
    public void requestArrivesWithPathInfoAndAuthAndParsedAnswerReachesListener() {
        // isopenpushservice sits inside data, yet the assertions below expect it on the response's
        // own field.
        answerBody = "{\"code\":0,\"msg\":\"操作成功\",\"data\":{\"isopenpushservice\":\"1\"}}";

        send(RequestMaker.getInstance().getQuXiaoYuYueRequest("p1", "a1", "2", "3"));

        assertEquals("POST", method);
        assertEquals("/honghclient/bookedAction/bookedAction", path);
        // info and auth arrive as JSON text inside form fields, so they are parsed again; the four
        // builder arguments map in order to preorderid, accountid, actiontype and status.
        JSONObject info = JSONObject.parseObject(params.get("info"));
        assertEquals("p1", info.getString("preorderid"));
        assertEquals("a1", info.getString("accountid"));
        assertEquals("2", info.getString("actiontype"));
        assertEquals("3", info.getString("status"));
        assertNotNull(JSONObject.parseObject(params.get("auth")).getString("crc"));

        assertTrue(completed);
        assertNotNull(result);
        assertEquals(0, result.code);
        assertEquals("操作成功", result.msg);
        assertEquals("1", result.isopenpushservice);
        // resultString is the raw answer body, passed on unchanged beside the parsed object.
        assertEquals(answerBody, resultString);
    }

    @Test
    public void serverErrorGivesOnErrorThenNullResultWithMessage() {
        // The body stays the default "{}"; the 500 status alone must give onError, a null result
        // and a message naming the code.
        answerStatus = 500;

        send(RequestMaker.getInstance().getQuXiaoYuYueRequest("p1", "a1", "2", "3"));

        assertTrue(errorCalled);
        assertTrue(completed);
        assertNull(result);
        assertTrue(resultString, resultString.contains("500"));
    }

    @Test
    public void unparsableAnswerGivesResponseWithoutCode() {
        answerBody = "<html>维护中</html>";

        send(RequestMaker.getInstance().getQuXiaoYuYueRequest("p1", "a1", "2", "3"));

        // SubBaseParser keeps its defaults, so callers' "code == 0" checks take the error branch
        assertTrue(completed);
        assertNotNull(result);
        assertEquals(-10000, result.code);
        assertEquals(answerBody, resultString);
    }

    @Test
    public void unreachableServerGivesNullResult() {
        // Stopped before sending, so nothing listens on the port and the connection itself fails,
        // giving the fixed network-failure message.
        server.stop(0);

        send(RequestMaker.getInstance().getQuXiaoYuYueRequest("p1", "a1", "2", "3"));

        assertTrue(errorCalled);
        assertTrue(completed);
        assertNull(result);
        assertEquals("网络连接失败，请重试", resultString);
    }

    /**
     * Blocks for at most 20 seconds: each round idles the main looper so posted callbacks run,
     * then sleeps 20 ms to let the worker thread progress. On timeout it just returns and the
     * caller's assertions report it.
     */
    private void send(Request request) {
        HttpRequestAsyncTask.requestNetWorkConcurrent(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
            @Override
            public void onComplete(SubBaseResponse r, String s) {
                // Checked inside the callback, so a listener run off the main thread fails the
                // test.
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                result = r;
                resultString = s;
                completed = true;
            }

            @Override
            public void onError() {
                errorCalled = true;
            }
        });
        long end = System.currentTimeMillis() + 20000;
        while (!completed && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that sleep cleared; polling goes on until completion
                // or timeout.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Splits each pair at its first "=", so values may contain "="; pairs with no "=" or an empty
     * key (eq == 0) are skipped. The form part comes after the query, so a key present in both
     * keeps the form value.
     */
    private void parse(String form) throws java.io.UnsupportedEncodingException {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /**
     * Collects the whole stream in 4096-byte chunks until read returns -1 and decodes once at the
     * end, so a multi-byte UTF-8 character split across chunks still decodes correctly.
     */
    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toString("UTF-8");
    }
}
