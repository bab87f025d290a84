/*
 * Tests UpLoadImageHelper.upLoadingImage, which posts a FormFile together with a RequestMaker
 * request's info and auth fields as multipart form data. Two tests use a JDK HttpServer that
 * records the Content-Type header and raw body and answers with a fixed JSON at a chosen status;
 * the third uses BackendStandIn, which keeps the file and returns its address through a ${url}
 * placeholder in the document. upload() blocks by idling the main looper until either listener
 * method fires or 20 seconds pass, so fields set in callbacks are read only after it returns.
 */
package com.brameria.hhylyh.framework.uploadimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An auth picture goes up as multipart form data with the request's info and auth; the parsed
 * answer, or the failure, reaches the listener on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class UpLoadImageHelperTest {

    private HttpServer server;
    /**
     * Status of the next answer; the body is the same success JSON either way, so a failure can
     * only come from the status.
     */
    private int answerStatus = 200;
    private String received;
    private String contentType;

    private UpLoadingImageResponse success;
    private boolean failed;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only the first Content-Type value is read; it carries a boundary generated per
            // request, so it is checked by prefix only.
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            // The whole multipart body is kept as one string so the test can search it for part
            // headers and the file bytes as plain text.
            received = read(exchange.getRequestBody());
            byte[] body = "{\"code\":0,\"msg\":\"上传成功\",\"data\":{\"head_url\":\"http://127.0.0.1/h.jpg\",\"monbile\":\"13800000000\"}}"
                    .getBytes("UTF-8");
            exchange.sendResponseHeaders(answerStatus, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Every request built after this goes to the local server.
        SoftApplication.softApplication.getAppInfo().serverAddress = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void pictureAndParamsArriveAndAnswerIsParsed() {
        upload();

        assertTrue(contentType, contentType.startsWith("multipart/form-data; boundary="));
        assertTrue(received.contains("name=\"info\""));
        // The second argument of getUploadAuthInfoRequest appears inside the info JSON as
        // filecode.
        assertTrue(received.contains("\"filecode\":\"1144\""));
        assertTrue(received.contains("name=\"auth\""));
        assertTrue(received.contains("name=\"file\"; filename=\"1.jpg\""));
        assertTrue(received.contains("JPEGDATA"));
        assertEquals("http://127.0.0.1/h.jpg", success.head_url);
        assertEquals("13800000000", success.monbile);
    }

    @Test
    public void refusedUploadReportsFailure() {
        // The success body is still sent, so this shows the 500 status alone leads to
        // onUploadImageFailed.
        answerStatus = 500;

        upload();

        assertTrue(failed);
    }

    @Test
    public void backendStandInKeepsThePictureAndServesItBack() throws Exception {
        // The backend fills ${url} with the address of the stored upload, which is why head_url is
        // checked by prefix and then fetched.
        BackendStandIn.writeDocument(folder.getRoot(), "/honghclient/NursAndDoctAccount/uploadNursAndDocinformation",
                "{\"code\":0,\"msg\":\"上传成功\",\"data\":{\"head_url\":\"${url}\",\"monbile\":\"13800000000\"}}");
        // Port 0 picks a free port; serverAddress is moved off the HttpServer from startServer,
        // which keeps running but gets nothing in this test.
        BackendStandIn backend = BackendStandIn.start(0, folder.getRoot());
        SoftApplication.softApplication.getAppInfo().serverAddress = backend.getUrl();
        try {
            upload();

            assertTrue(success.head_url, success.head_url.startsWith(backend.getUrl() + BackendStandIn.UPLOADS));
            // Reading the returned address must give back exactly the uploaded bytes.
            try (InputStream kept = new URL(success.head_url).openStream()) {
                assertEquals("JPEGDATA", read(kept));
            }
            assertTrue(backend.lastRequest("/honghclient/NursAndDoctAccount/uploadNursAndDocinformation").info()
                    .contains("\"filecode\":\"1144\""));
        } finally {
            backend.stop();
        }
    }

    private void upload() {
        // A fresh stream per call, because a stream can be consumed only once.
        InputStream picture = new ByteArrayInputStream("JPEGDATA".getBytes());
        UpLoadImageHelper.getInstance(RuntimeEnvironment.getApplication()).upLoadingImage(
                RequestMaker.getInstance().getUploadAuthInfoRequest("10001", "1144", "50001", "1", ""),
                new FormFile("file", picture, "1.jpg"),
                new UpLoadImageHelper.OnUploadImageCompleteListener() {
                    @Override
                    public void onUploadImageSuccess(UpLoadingImageResponse response) {
                        success = response;
                    }

                    @Override
                    public void onUploadImageFailed() {
                        failed = true;
                    }
                });
        long end = System.currentTimeMillis() + 20000;
        // Ends on success, on failure or after 20 seconds; on timeout both fields stay unset and
        // the caller's assertions report it.
        while (success == null && !failed && System.currentTimeMillis() < end) {
            // Callbacks posted to the main looper run only when it is idled here.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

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
