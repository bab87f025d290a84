package com.network.netmanager.common;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.network.netmanager.mock.MockServer;
import com.network.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the requests of the second network layer with OkHttp: form posts (formRequest) and JSON
 * posts (jsonRequestPost). MockServer.intercept is asked first and answers the URLs it claims;
 * every other request goes to its URL. The body is parsed like MockServer.parseResponse (the raw
 * text when no class is given) and handed to the listener on the main thread: onNetResponse when
 * the answer parsed, onNetError when the call failed, the status was not 2xx, or parsing gave
 * nothing.
 */
public class NetExecutor extends BaseNetWorker {
    private static final String TAG = "NetExecutor";
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private static volatile NetExecutor mInstance;

    private final OkHttpClient mClient;
    private final MockServer mMockServer = new MockServer();

    private NetExecutor() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static NetExecutor getInstance() {
        if (mInstance == null) {
            synchronized (NetExecutor.class) {
                if (mInstance == null) {
                    mInstance = new NetExecutor();
                }
            }
        }
        return mInstance;
    }

    /**
     * Posts the params as a form.
     *
     * @param flag    carried back on the response (getFlag)
     * @param headers extra request headers, may be null
     * @param retry   how many times a failed call is sent again (0: once only)
     * @param tag     tag of the call
     * @param cls     class the body is parsed into; null hands over the raw text
     */
    public void formRequest(int flag, String url, Map<String, String> headers, Map<String, ?> params,
                            int retry, String tag, Class cls, NetResponseListener listener) {
        DataRequest request = new DataRequest().setUrl(url).setHeaders(headers).setParams(params)
                .setTag(tag).setCls(cls).setFlag(flag).setMethod(NetMethod.POST);
        dispatch(request, retry, listener);
    }

    /**
     * Posts the given text as a JSON body.
     */
    public void jsonRequestPost(String url, Map<String, String> headers, String json,
                                int retry, String tag, Class cls, NetResponseListener listener) {
        DataRequest request = new DataRequest().setUrl(url).setHeaders(headers).setJson(json == null ? "" : json)
                .setTag(tag).setCls(cls).setFlag(0).setMethod(NetMethod.POST);
        dispatch(request, retry, listener);
    }

    /**
     * Posts the params as a JSON object.
     */
    public void jsonRequestPost(String url, Map<String, String> headers, Map<String, ?> params,
                                int retry, String tag, Class cls, NetResponseListener listener) {
        jsonRequestPost(url, headers, JSON.toJSONString(params), retry, tag, cls, listener);
    }

    private void dispatch(final BaseRequest<? extends NetResponseListener, ? extends BaseRequest> request,
                          final int retry, final NetResponseListener listener) {
        if (mMockServer.intercept(listener, request)) {
            return;
        }
        Schedulers.getInstance().background(new Runnable() {
            @Override
            public void run() {
                final BaseNetResponse response = execute(request, retry);
                if (listener == null) {
                    return;
                }
                Schedulers.getInstance().mainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.getExtra() != null) {
                            listener.onNetResponse(response);
                        } else {
                            listener.onNetError(response);
                        }
                    }
                });
            }
        });
    }

    private BaseNetResponse execute(BaseRequest<? extends NetResponseListener, ? extends BaseRequest> request, int retry) {
        BaseNetResponse<String, BaseNetResponse> response = new BaseNetResponse<String, BaseNetResponse>();
        response.setFlag(request.getFlag()).setFromCache(false);
        Request okRequest;
        try {
            okRequest = build(request);
        } catch (Exception e) {
            // a malformed url or params that can't be sent
            return response.setException(e).setLocalMsg("请求地址有误");
        }
        IOException failure = null;
        for (int i = 0; i <= Math.max(0, retry); i++) {
            Response okResponse = null;
            try {
                okResponse = mClient.newCall(okRequest).execute();
                String body = okResponse.body() != null ? okResponse.body().string() : "";
                response.setStatusCode(okResponse.code())
                        .setHeaders(okResponse.headers().toMultimap())
                        .setResponse(body)
                        .setContent(body)
                        .setServerMsg(okResponse.isSuccessful() ? null : okResponse.message());
                if (okResponse.isSuccessful()) {
                    try {
                        response.setExtra(mMockServer.parseResponse(body, request.getCls()));
                    } catch (Exception e) {
                        response.setException(e);
                    }
                }
                return response;
            } catch (IOException e) {
                failure = e;
                Log.w(TAG, "request " + request.getUrl() + " failed: " + e);
            } finally {
                if (okResponse != null) {
                    okResponse.close();
                }
            }
        }
        return response.setException(failure).setLocalMsg("网络连接失败，请重试");
    }

    private Request build(BaseRequest<? extends NetResponseListener, ? extends BaseRequest> request) {
        Request.Builder builder = new Request.Builder().url(request.getUrl());
        if (request.getTag() != null) {
            builder.tag(request.getTag());
        }
        Map<String, String> headers = request.getHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }
        RequestBody body;
        if (request.getJson() != null) {
            body = RequestBody.create(JSON_TYPE, request.getJson());
        } else {
            FormBody.Builder form = new FormBody.Builder();
            Map<String, ?> params = request.getParams();
            if (params != null) {
                for (Map.Entry<String, ?> entry : params.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        form.add(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
            }
            body = form.build();
        }
        return builder.post(body).build();
    }
}
