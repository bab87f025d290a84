/*
 * Answers requests whose URL starts with the mock base address without going to the network.
 * intercept checks the URL and, on a match, returns true at once while onIntercept does the work
 * on a background scheduler. There the body is parsed into the request's target class and wrapped
 * in a MockNetResponse. The listener is then called on the main thread with onNetResponse if
 * parsing gave an object, and with onNetError otherwise.
 */
package com.network.netmanager.mock;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.BaseRequest;
import com.network.netmanager.common.NetResponseListener;
import com.network.schedulers.Schedulers;

import org.json.JSONObject;

public class MockServer {
    /**
     * Compile-time switch; when false, intercept returns false for every request.
     */
    private static final boolean ENABLED = true;
    /**
     * Prefix that the request constants below and the startsWith test in intercept are both built
     * on.
     */
    private static final String MOCK_SERVER = "http://localhost/aibao_mock";

    public static final String REQUEST_SPORTS_TYPES = MOCK_SERVER + "/sports_types";
    public static final String REQUEST_SPORTS_WEEKS = MOCK_SERVER + "/sports_weeks";
    public static final String REQUEST_SPORTS_PLANS = MOCK_SERVER + "/sports_plans";

    public boolean intercept(final NetResponseListener netResponseListener, final BaseRequest<? extends NetResponseListener, ? extends BaseRequest> netRequest) {
        boolean intercepted = false;
        if (ENABLED) {
            // A null request or URL is never intercepted; the test is a plain prefix match, so any
            // path under the base address qualifies.
            if (netRequest != null && netRequest.getUrl() != null
                    && netRequest.getUrl().startsWith(MOCK_SERVER)) {
                intercepted = true;
                onIntercept(netResponseListener, netRequest);
            }
        }

        return intercepted;
    }

    private void onIntercept(final NetResponseListener netResponseListener, final BaseRequest<? extends NetResponseListener, ? extends BaseRequest> netRequest) {
        // Parsing and response building run off the caller's thread; only the listener calls move
        // to the main thread.
        Schedulers.getInstance().background(new Runnable() {
            @Override
            public void run() {
                Object parsed = null;
                try {
                    String response = "";
                    // The body is always empty: with no target class it comes back as an empty
                    // string, which counts as success, while a JSONObject target throws, is caught
                    // here and leaves parsed null.
                    parsed = parseResponse(response, netRequest.getCls());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Without a listener the parse still runs but its result is dropped.
                if (netResponseListener != null) {

                    // The flag must be an Integer; any other type throws ClassCastException on
                    // the background thread.
                    final MockNetResponse netResponse = new MockNetResponse()
                            .setFlag(netRequest.getFlag())
                            .setFromCache(false)
                            .setExtra(parsed);

                    // This final reference is what both main-thread runnables capture.
                    final MockNetResponse netResponseStr = netResponse.setResponse("");

                    // Null covers both a thrown parse and a parse that yielded nothing; either way
                    // the listener gets onNetError and the status reads -1.
                    if (parsed == null) {
                        Schedulers.getInstance().mainThread(new Runnable() {
                            @Override
                            public void run() {
                                netResponseListener.onNetError(netResponseStr);
                            }
                        });


                    } else {

                        Schedulers.getInstance().mainThread(new Runnable() {
                            @Override
                            public void run() {
                                netResponseListener.onNetResponse(netResponseStr);
                            }
                        });

                    }

                }
            }
        });
    }

    public static String mockServer() {
        return MOCK_SERVER;
    }

    public Object parseResponse(String response, Class cls) throws Exception {
        // Without a target class the raw string is returned unchanged.
        if (cls == null) {
            return response;
        }

        // JSONObject or a subclass is built directly with org.json; every other class goes through
        // Gson.
        if (JSONObject.class.isAssignableFrom(cls)) {
            return new JSONObject(response);
        } else {
            return jsonToolGetObject(response, cls);
        }
    }

    /**
     * 解析返回
     */
    private Object jsonToolGetObject(String jsonStr, Class clazz) {
        // Date fields are parsed with this pattern, and a new Gson instance is built on each call.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        // Syntax errors, any other exception and a null input all yield null, so callers cannot
        // tell these cases apart.
        if (jsonStr != null) {
            try {
                return gson.fromJson(jsonStr, clazz);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
