/*
 * Response type produced by MockServer, where success is judged only by whether a parsed object
 * was attached as extra. getMessage picks the first non-empty text in this order: server message,
 * local message, the base class message, then a string resource chosen by status code or exception
 * type. Exceptions without their own resource are rendered as their cause chain, and headers are
 * always null.
 */
package com.network.netmanager.mock;

import android.text.TextUtils;

import com.lzy.okhttputils.OkHttpUtils;
import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.NetStatusCode;

import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

public class MockNetResponse extends BaseNetResponse<String, MockNetResponse> {

    @Override
    public int getStatusCode() {
        // 200 when parsing produced an object, otherwise -1.
        return (getExtra() != null) ? NetStatusCode.SUCCESSFULL : NetStatusCode.UNKNOWN_ERROR;
    }

    @Override
    public String getMessage() {
        if (!TextUtils.isEmpty(getServerMsg())) {
            return getServerMsg();
        }

        if (!TextUtils.isEmpty(getLocalMsg())) {
            return getLocalMsg();
        }

        if (!TextUtils.isEmpty(super.getMessage())) {
            return super.getMessage();
        }

        // Reached only when all three texts are empty; the resources are read through the
        // OkHttpUtils context.
        if (getStatusCode() == NetStatusCode.FORBIDDEN) {
            return OkHttpUtils.getContext().getString(com.oasismedical.comment_lib.R.string.network_forbidden);
        } else if (getStatusCode() == NetStatusCode.UNAUTHORIZED) {
            return OkHttpUtils.getContext().getString(com.oasismedical.comment_lib.R.string.network_unauthorized);
        } else if (getException() instanceof SocketTimeoutException) {
            return OkHttpUtils.getContext().getString(com.oasismedical.comment_lib.R.string.message_socket_timeout);
        } else if (getException() instanceof SSLHandshakeException || getException() != null) {
            return getMessage(getException());
        } else {
            return OkHttpUtils.getContext().getString(com.oasismedical.comment_lib.R.string.network_unknown_error);
        }
    }

    @Override
    public String getContent() {
        // Falls back to the raw response string when the base content is unset; MockServer sets
        // that string to empty.
        return super.getContent() != null ? super.getContent() : getResponse();
    }

    // Describes the cause chain, at most ten levels deep.
    private String getMessage(Throwable throwable) {
        StringBuilder message = new StringBuilder(MockData.EMPTY);
        String lineSeparator = System.getProperty("line.separator");
        int index = 0;
        do {
            message.append("Caused by ")
                    .append(throwable.getClass().getSimpleName())
                    .append("(")
                    .append(throwable.getMessage())
                    .append(")");

            Throwable cause = throwable.getCause();
            // index counts the levels already appended, so the tenth level makes it 10 and ends
            // the loop; a chain of A caused by B yields two "Caused by" lines.
            if (++index <= 9 && cause != null) {
                message.append(lineSeparator);
                throwable = cause;
            } else {
                break;
            }
        } while (true);

        return message.toString();
    }

    @Override
    public Map<String, List<String>> getHeaders() {
        // Mock responses carry no headers, and callers get null rather than an empty map.
        return null;
    }
}
