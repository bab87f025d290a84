// Replacement for okhttputils' com.lzy.okhttputils.interceptor.LoggerInterceptor: an OkHttp interceptor that
// logs each request (method, url, headers, text body) and its response (code, url, and the text body when
// showResponse is set), then hands the call on unchanged.
package com.lzy.okhttputils.interceptor;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class LoggerInterceptor implements Interceptor {
    private final String tag;
    private final boolean showResponse;

    public LoggerInterceptor(String tag, boolean showResponse) {
        this.tag = TextUtils.isEmpty(tag) ? "OkHttpUtils" : tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logRequest(request);
        Response response = chain.proceed(request);
        logResponse(response);
        return response;
    }

    private static boolean isText(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        String subtype = mediaType.subtype() == null ? "" : mediaType.subtype();
        return "text".equals(mediaType.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("html") || subtype.contains("x-www-form-urlencoded");
    }

    private void logRequest(Request request) {
        Log.e(tag, "========request'log=======");
        Log.e(tag, "method : " + request.method());
        Log.e(tag, "url : " + request.url());
        if (request.headers().size() > 0) {
            Log.e(tag, "headers : " + request.headers());
        }
        RequestBody body = request.body();
        if (body != null && isText(body.contentType())) {
            try {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                Log.e(tag, "requestBody's content : " + buffer.readUtf8());
            } catch (IOException e) {
                Log.e(tag, "requestBody's content : unreadable");
            }
        }
        Log.e(tag, "========request'log=======end");
    }

    private void logResponse(Response response) throws IOException {
        Log.e(tag, "========response'log=======");
        Log.e(tag, "url : " + response.request().url());
        Log.e(tag, "code : " + response.code());
        Log.e(tag, "protocol : " + response.protocol());
        if (!TextUtils.isEmpty(response.message())) {
            Log.e(tag, "message : " + response.message());
        }
        ResponseBody body = response.body();
        if (showResponse && body != null && isText(body.contentType())) {
            // Only the first 1 MiB of the body is logged, because peekBody copies that much and
            // leaves the stream for the caller. okhttputils instead reads the whole body and
            // rebuilds the response with it.
            Log.e(tag, "responseBody's content : " + response.peekBody(1024 * 1024).string());
        }
        Log.e(tag, "========response'log=======end");
    }
}
