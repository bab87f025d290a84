/*
 * Drives three client paths to one local BackendStandIn server: the app's requestNetWork with a
 * RequestMaker request, NetExecutor's form call, and a raw OkHttp call on OKHelper's client. Each
 * test then asks the backend for the last request it logged on that path and checks the method,
 * info or parameters against what was sent. A fresh backend rooted in the JUnit temporary folder
 * is started before every test and stopped after it, so documents written in one test do not carry
 * over to the next.
 */
package com.brameria.hhylyh.framework.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.main.bean.CommonBean;
import com.brameria.hhylyh.splash.SplashPicPageResponse;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.OKHelper;
import com.brameria.hhylyh.utils.GsonUtil;
import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.NetExecutor;
import com.network.netmanager.common.NetResponseListener;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each network layer (HttpRequestAsyncTask, NetExecutor, OkHttp through OKHelper) reaches the backend stand-in,
 * gets the document kept for its path, and what it sent is logged.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendLayersTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        // The temporary folder is the root the server reads path documents from; writeDocument
        // calls below write into the same root.
        backend = StartTestSupport.backend(folder.getRoot());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void requestMakerRequestGetsItsDocument() throws Exception {
        // Written before the request goes out, so the answer for this path is this document and
        // not the plain default.
        BackendStandIn.writeDocument(folder.getRoot(), "/guide/getGuideImageForClinetDoc",
                "{\"code\":0,\"msg\":\"ok\",\"datalist\":[{\"url\":\"http://127.0.0.1/splash.png\",\"sort\":\"1\"}]}");
        // A one-element array lets the anonymous listener, which runs later, hand its result back;
        // Java does not let it assign a plain local.
        final SplashPicPageResponse[] result = new SplashPicPageResponse[1];
        SoftApplication.softApplication.requestNetWork(RequestMaker.getInstance().getSplashPic(),
                new HttpRequestAsyncTask.OnCompleteListener<SplashPicPageResponse>() {
                    @Override
                    public void onComplete(SplashPicPageResponse response, String resultString) {
                        result[0] = response;
                    }
                });
        // Waits up to 10000 ms for the listener; a false return fails here instead of reading a
        // null result below.
        assertTrue(StartTestSupport.runUntil(() -> result[0] != null, 10000));
        assertEquals("http://127.0.0.1/splash.png", result[0].data.get(0).url);
        BackendStandIn.LoggedRequest sent = backend.lastRequest("/guide/getGuideImageForClinetDoc");
        assertEquals("GET", sent.method);
        // The logged info is the assertion message, so a failure shows what was actually sent.
        assertTrue(sent.info(), sent.info().contains("guide_backgroud"));
        assertNotNull(sent.auth());
    }

    @Test
    public void netExecutorFormGetsPlainSuccessWithoutDocument() {
        final Object[] answer = new Object[1];
        // No document is written for this path, so the code-0 answer checked below is the
        // backend's plain success.
        NetExecutor.getInstance().formRequest(0,
                SoftApplication.softApplication.getAppInfo().new_service + "/doctors/snapshot/getAccountInfoByMobile",
                null, Collections.singletonMap("mobile", "13800000000"), 0, "", null, new NetResponseListener() {
                    @Override
                    public void onNetResponse(BaseNetResponse response) {
                        // getExtra carries the raw answer text, which is cast to String and parsed
                        // into CommonBean below.
                        answer[0] = response.getExtra();
                    }

                    @Override
                    public void onNetError(BaseNetResponse response) {
                        // Any non-null value ends the wait at once, so an error shows up quickly
                        // instead of as a timeout.
                        answer[0] = "error";
                    }
                });
        assertTrue(StartTestSupport.runUntil(() -> answer[0] != null, 10000));
        CommonBean bean = GsonUtil.getGsonInfo().fromJson((String) answer[0], CommonBean.class);
        assertEquals(0, bean.code);
        assertEquals("13800000000",
                backend.lastRequest("/doctors/snapshot/getAccountInfoByMobile").params.get("mobile"));
    }

    @Test
    public void okHelperUploadIsServedBack() throws Exception {
        File picture = folder.newFile("head.png");
        // Three known bytes let the test compare the length of what is served back.
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "head.png", RequestBody.create(MediaType.parse("image/png"), picture))
                .build();
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/snapshot/uploadFile";
        // execute() runs synchronously on the test thread, so no looper idling or polling is
        // needed, unlike the listener-based tests.
        Response response = OKHelper.getInstance().okHttpClient
                .newCall(new Request.Builder().url(url).post(body).build()).execute();
        CommonBean bean = GsonUtil.getGsonInfo().fromJson(response.body().string(), CommonBean.class);

        // The data field holds the address the backend gave the stored file under its uploads
        // path; it is fetched back unchanged below.
        assertTrue(bean.data, bean.data.startsWith(backend.getUrl() + "/uploads/"));
        byte[] served = OKHelper.getInstance().okHttpClient
                .newCall(new Request.Builder().url(bean.data).build()).execute().body().bytes();
        assertEquals(3, served.length);
        // The test expects the logged body of this upload to begin with "uploaded" rather than the
        // file bytes.
        assertTrue(backend.lastRequest("/doctors/snapshot/uploadFile").body.startsWith("uploaded"));
    }
}
