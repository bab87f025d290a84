/*
 * Singleton that sends the video-consultation HTTP calls through one shared OkHttpClient: IM login
 * info, entering and quitting a room, a repeating heartbeat, and an image list. Each call is built
 * with the stored access token and the app version as headers. JSON replies are read as a {code,
 * message, data} envelope in which code 0 means success. Outcomes reach registered listener lists
 * through runnables posted to a main-looper Handler, so listeners run on the UI thread. The
 * room-failed callback and the image-list callback are called from background threads. A heartbeat
 * repeats every five seconds while bEnterRoom is true.
 */
package com.brameria.hhylyh.tengxun.webrtc.bussiness;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.statistics.ZhugeHelper;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.model.BussinessConstants;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.model.EnterRoomInfo;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.model.LoginInfo;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.model.RoomInfo;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.model.UserInfo;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.view.EnterRoomView;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.view.ExitRoomView;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.view.SyncRoomListView;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.view.SyncUserInfoView;
import com.lzy.okhttputils.interceptor.LoggerInterceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class OKHelper {

    private final static String TAG = "zhuds";
    /**
     * Created lazily by getInstance and never cleared here, so the client and the listener lists
     * are shared by every caller.
     */
    private static OKHelper instance;
    /**
     * Public main-looper handler used only to schedule heartBeatRun. onDestoryRoom must cancel on
     * this same handler; listener notifications go through mMainHandler instead.
     */
    public Handler mainHandler = new Handler(android.os.Looper.getMainLooper());
    public OkHttpClient okHttpClient;
    /**
     * The listener lists are added to and removed from on the caller's thread and iterated inside
     * runnables on the main thread. The add methods skip duplicates, so each listener gets each
     * event at most once.
     */
    private List<SyncUserInfoView> syncUserInfoViews;
    private List<EnterRoomView> enterRoomViews;
    private List<ExitRoomView> exitRoomViews;
    private List<SyncRoomListView> syncRoomListViews;
    private Handler mMainHandler;
    /**
     * A single optional callback, not a list. parseEnterRoom calls it when code is 3, and
     * parseHeartBeat calls it when the server asks to hang up; both run on background threads.
     */
    private CallBack roomFailedCallBack;

    private OKHelper() {
        syncUserInfoViews = new LinkedList<>();
        enterRoomViews = new LinkedList<>();
        exitRoomViews = new LinkedList<>();
        syncRoomListViews = new LinkedList<>();
        mMainHandler = new Handler(Looper.getMainLooper());

        // Timeouts are 10 s to connect and 15 s each for read and write, shared by every request
        // this class sends.
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder()
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS);

        okBuilder.addInterceptor(new LoggerInterceptor("okhttp---log", true));

        okHttpClient = okBuilder.build();
    }

    /**
     * synchronized makes sure only one instance is created even when several threads ask at the
     * same time.
     */
    public synchronized static OKHelper getInstance() {
        if (instance == null) {
            instance = new OKHelper();
        }
        return instance;
    }

    /**
     * 添加登录信息同步view
     *
     * @param syncUserInfoView
     */
    public void addLoginView(SyncUserInfoView syncUserInfoView) {
        if (!syncUserInfoViews.contains(syncUserInfoView)) {
            syncUserInfoViews.add(syncUserInfoView);
        }
    }

    /**
     * 移除登录信息同步view
     *
     * @param syncUserInfoView
     */
    public void removeLoginView(SyncUserInfoView syncUserInfoView) {
        syncUserInfoViews.remove(syncUserInfoView);
    }


    /**
     * 获取登录信息
     */
    public void getLoginInfo(String userID) {
        // The token value comes from shared preferences; only whether it is present gets logged.
        String token = SharedPrefHelper.getInstance().getTookenValue();
        Log.i("tookenName", "=======tookenValue==========" + (token != null && !token.isEmpty()));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userID", userID);
            // userType is the current user's stafftype. If the user or app info is missing, the
            // exception lands in the catch below as code 3.
            jsonObject.put("userType", SoftApplication.softApplication.getUserInfo().stafftype);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            Log.i("zhuds", "======视频====登陆==========" + jsonObject.toString());
            final Request request = new Request.Builder().url(SoftApplication.softApplication.getAppInfo().new_service + "/interrogation/tencent/login/im").addHeader("DN-ACCESS-TOKEN", token).addHeader("appversion", SoftApplication.softApplication.getAppVersionName()).post(body).build();
            Log.i(TAG, "getLoginInfo->url: " + request.url().toString());
            // enqueue runs the call on OkHttp's threads. Both outcomes reach listeners through
            // notifyLoginSuccess or notifyLoginFailed, which post to the main thread.
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.i("zhuds", "======视频====登陆失败==========" + e.getMessage());
                    // Code 1 marks a transport failure, kept apart from HTTP status codes, from 2
                    // (parse error) and from 3 (exception while building or sending).
                    notifyLoginFailed(1, e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (!response.isSuccessful()) {
                        notifyLoginFailed(response.code(), response.message());
                        // The unread body is closed on an HTTP error; on success, string()
                        // consumes it.
                        response.body().close();
                    } else {
                        parseLoginInfo(response.body().string());
                    }
                }
            });
            // This call runs right after enqueue, before any response can be handled.
            ZhugeHelper.startGetIMLoginInfo();
        } catch (Exception e) {
            notifyLoginFailed(3, e.toString());
        }
    }


    /**
     * 添加获取房间列表同步view
     *
     * @param syncRoomListView
     */
    public void addRoomListView(SyncRoomListView syncRoomListView) {
        if (!syncRoomListViews.contains(syncRoomListView)) {
            syncRoomListViews.add(syncRoomListView);
        }
    }

    /**
     * 移除获取房间列表同步view
     *
     * @param syncRoomListView
     */
    public void removeRoomListView(SyncRoomListView syncRoomListView) {
        syncRoomListViews.remove(syncRoomListView);
    }

    /**
     * 添加进入房间的同步view
     *
     * @param enterRoomView
     */
    public void addEnterRoomView(EnterRoomView enterRoomView) {
        if (!enterRoomViews.contains(enterRoomView)) {
            enterRoomViews.add(enterRoomView);
        }
    }

    /**
     * 移除进入房间的同步view
     *
     * @param enterRoomView
     */
    public void removeEnterRoomView(EnterRoomView enterRoomView) {
        enterRoomViews.remove(enterRoomView);
    }


    /**
     * 进入房间
     *
     * @param roomInfo
     */
    public void enterRoom(RoomInfo roomInfo) {
        // roomInfo is dereferenced before the try, so a null roomInfo throws to the caller instead
        // of reaching the listeners.
        ZhugeHelper.startEnterRoom(roomInfo.getRoomId());
        String token = SharedPrefHelper.getInstance().getTookenValue();
        try {
            JSONObject jsonObject = new JSONObject();
            // The body carries the room creator's id and type, the current staff member as the
            // entering party, and the room id and type.
            jsonObject.put("creatorID", roomInfo.creator);
            jsonObject.put("creatorType", roomInfo.roomCreatorType);
            jsonObject.put("enterID", SoftApplication.softApplication.getUserInfo().staffid);
            jsonObject.put("enterType", SoftApplication.softApplication.getUserInfo().stafftype);
            jsonObject.put("roomID", roomInfo.getRoomId());
            jsonObject.put("roomType", roomInfo.roomType);

            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            Log.i("zhuds", "=======enterRoom=======" + jsonObject.toString());
            final Request request = new Request
                    .Builder()
                    .url(SoftApplication.softApplication.getAppInfo().new_service + "/interrogation/doctor/enter/account/video/room")
                    .post(body)
                    .addHeader("DN-ACCESS-TOKEN", token)
                    .addHeader("appversion", SoftApplication.softApplication.getAppVersionName())
                    .build();
            Log.i(TAG, "enterRoom->url: " + request.url().toString());
            Log.i(TAG, "enterRoom->post: " + request.toString());
            Log.i(TAG, "enterRoom->post2: " + request.tag());
            // Unlike the other requests, this one runs synchronously with execute() on a new plain
            // thread; results still reach listeners through the main handler.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    Call call = okHttpClient.newCall(request);
                    try {
                        Response response = call.execute();
                        Log.i("zhuds", "======== response.code()===========" + response.code() + "======response.message()======" + response.message());
                        if (!response.isSuccessful()) {
                            // HTTP errors record the failed end here; server-level codes record
                            // theirs in parseEnterRoom.
                            ZhugeHelper.enterRoomEnd(response.code() + " , " + response.message(),
                                    false);
                            notifyEnterRoomFailed(response.code(), response.message());
                            response.body().close();
                            Log.i("zhuds", "========enterRoom===========" + response.code() + "==========" + response.message());
                        } else {
                            parseEnterRoom(response.body().string());
                        }
                    } catch (IOException e) {
                        // A network IOException on this thread is reported as code 3, while the
                        // asynchronous calls use 1 for transport failures.
                        notifyEnterRoomFailed(3, e.toString());
                        e.printStackTrace();
                    }

                }
            }.start();
        } catch (Exception e) {
            notifyEnterRoomFailed(3, e.toString());
            Log.i("zhuds", "========Exception===========" + e.toString());
        }
    }

    /**
     * 添加离开房间的view
     *
     * @param exitRoomView
     */
    public void addExitRoomView(ExitRoomView exitRoomView) {
        if (!exitRoomViews.contains(exitRoomView)) {
            exitRoomViews.add(exitRoomView);
        }
    }

    /**
     * 移除离开房间的view
     *
     * @param exitRoomView
     */
    public void removeExitRoomView(ExitRoomView exitRoomView) {
        exitRoomViews.remove(exitRoomView);
    }

    /**
     * 退出房间
     *
     * @param roomID
     */
    public void quitRoom(String roomID, String roomCreator, String roomCreatorType) {
        String URL = SoftApplication.softApplication.getAppInfo().new_service + "/interrogation/tencent/double/video/room/quit";
        Log.i(TAG, "quitRoom->url: " + URL);
        // The flag is cleared first, even if the quit request later fails. The pending heartbeat
        // tick still fires but then sends nothing and does not reschedule.
        bEnterRoom = false;
        try {
            String token = SharedPrefHelper.getInstance().getTookenValue();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("creatorID", roomCreator);
            jsonObject.put("creatorType", roomCreatorType);
            jsonObject.put("roomID", roomID);
            Log.i("zhuds", "=====退出房间->====参数==: " + jsonObject.toString());
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            final Request request = new Request.Builder().url
                    (URL).post(body).addHeader("DN-ACCESS-TOKEN", token).addHeader("appversion", SoftApplication.softApplication.getAppVersionName()).build();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    notifyQuitRoomResult(1, e.toString());
                    Log.i("zhuds", "========退出房间===失败========" + e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read before the status check, so it is consumed and logged in
                    // both cases. A non-2xx reply reports the HTTP code and message.
                    String s = response.body().string();
                    Log.i("zhuds", "========退出房间===成功========" + s);
                    if (!response.isSuccessful()) {
                        notifyQuitRoomResult(response.code(), response.message());
                    } else {
                        parseQuitRoom(s);
                    }
                }
            });
        } catch (Exception e) {
            notifyQuitRoomResult(3, e.toString());
        }
    }

    /**
     * Gate for the heartbeat loop. It is public, and this class only ever clears it, in quitRoom
     * and onDestoryRoom.
     */
    public boolean bEnterRoom = false;


    public void heartBeat(String userId, String roomId) {
        try {
            final String token = SharedPrefHelper.getInstance().getTookenValue();
            Log.e("token2222", "hasToken=" + (token != null && !token.isEmpty()));
            Log.i("zhuds", "======heartBeat==userId======" + userId + "========roomId=======" + roomId);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);

            jsonObject.put("roomID", roomId);//房间号
            // userType and creatorType are fixed values. creatorID is the current user's
            // accountid, not a field of the room.
            jsonObject.put("userType", "1");
            jsonObject.put("creatorID", SoftApplication.softApplication.getUserInfo().accountid);//房间创建者ID
            jsonObject.put("creatorType","user");
            jsonObject.put("applicationSource", "app");
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            // The heartbeat goes to BussinessConstants.HEART_PATH, not new_service. It carries the
            // token as ACCESS-TOKEN rather than DN-ACCESS-TOKEN.
            final Request request = new Request.Builder()
                    .url(BussinessConstants.HEART_PATH + "/interrogation/heartbeat/connection")
                    .header("ACCESS-TOKEN", token)
                    .addHeader("appversion", SoftApplication.softApplication.getAppVersionName())
                    .post(body)
                    .build();
            Log.i(TAG, "heartBeat->url: " + request.url().toString());
            // Heartbeat outcomes never reach the listener lists. Failures are only logged and
            // passed to ZhugeHelper.heartBeat, and success goes to parseHeartBeat.
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.i(TAG, "heartBeat->exception: " + e.toString());
                    ZhugeHelper.heartBeat(roomId,
                            e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (!response.isSuccessful()) {
                        Log.i(TAG, "heartBeat->response: " + response.code() + "|" + response.message());
                        ZhugeHelper.heartBeat(roomId,
                                response.code() + "|" + response.message());
                        response.body().close();
                    } else {
                        parseHeartBeat(response.body().string(), roomId);
                    }
                }
            });
        } catch (Exception e) {
            Log.i(TAG, "heartBeat->exception: " + e.toString());
        }
    }

    public Runnable heartBeatRun = new Runnable() {
        @Override
        public void run() {
            if (bEnterRoom) {
                // Each tick reads the current room from UserInfo, so getCurRoomInfo() must be
                // non-null while the flag is set. If first posted at time t, beats go out at t,
                // t+5 s, t+10 s and so on; the first tick after the flag clears sends nothing and
                // stops.
                heartBeat(UserInfo.getInstance().getUserId(), "" + UserInfo.getInstance().getCurRoomInfo().getRoomId());
                mainHandler.postDelayed(heartBeatRun, 5 * 1000);
            }
        }
    };

    public void onDestoryRoom() {
        bEnterRoom = false;
        // Removes the pending tick from mainHandler, the handler heartBeatRun reposts itself on;
        // clearing the flag first stops any tick that is already running from rescheduling.
        mainHandler.removeCallbacks(heartBeatRun);
    }

    private void notifyLoginSuccess(final LoginInfo loginInfo) {
        ZhugeHelper.endGetIMLoginInfo("", true);
        // postDelayed with 0 just queues the loop on the main looper, behind anything already
        // queued.
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (SyncUserInfoView syncUserInfoView : syncUserInfoViews) {
                    syncUserInfoView.onSyncSuccess(loginInfo);
                }
            }
        }, 0);
    }

    private void notifyLoginFailed(final int errCode, final String errMsg) {
        ZhugeHelper.endGetIMLoginInfo(errCode + " : " + errMsg,
                false);
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (SyncUserInfoView syncUserInfoView : syncUserInfoViews) {
                    syncUserInfoView.onSyncFailed(errCode, errMsg);
                }
            }
        }, 0);
    }


    /**
     * On code 0, LoginInfo is built from data; data is re-parsed from its string form, so it may
     * arrive as an object or as a JSON string. Any other code passes the server's code and message
     * through. A body that is not a JSON object fails the cast, and missing keys throw; both
     * become code 2.
     */
    private void parseLoginInfo(String rsp) {
        try {
            Log.i(TAG, "parseLoginInfo->rsp: " + rsp);
            JSONObject jsonObject = (JSONObject) new JSONTokener(rsp).nextValue();
            int result = jsonObject.getInt("code");
            if (0 == result) {
                String data = jsonObject.getString("data");
                JSONObject jsonData = new JSONObject(data);
                final LoginInfo loginInfo = new LoginInfo(jsonData);
                notifyLoginSuccess(loginInfo);
            } else {
                notifyLoginFailed(result, jsonObject.getString("message"));
            }
        } catch (Exception e) {
            notifyLoginFailed(2, e.toString());
        }
    }


    private void notifyEnterRoom(final EnterRoomInfo enterRoomInfo) {
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (EnterRoomView enterRoomView : enterRoomViews) {
                    enterRoomView.onEnterRoomInfo(enterRoomInfo);
                }
            }
        }, 0);
    }

    private void notifyEnterRoomFailed(final int errCode, final String errMsg) {
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (EnterRoomView enterRoomView : enterRoomViews) {
                    enterRoomView.onEnterRoomFailed(errCode, errMsg);
                }
            }
        }, 0);
    }

    private void notifyQuitRoomResult(final int errCode, final String errMsg) {
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (ExitRoomView exitRoomView : exitRoomViews) {
                    exitRoomView.onQuitRoomResult(errCode, errMsg);
                }
            }
        }, 0);
    }

    /**
     * Expects code 0 with a rooms array, and turns each element into a RoomInfo. An empty array
     * gives listeners an empty list, and a missing rooms key becomes code 2.
     */
    private void parseRoomList(String rsp) {
        try {
            Log.i(TAG, "parseRoomList->rsp: " + rsp);
            JSONObject jsonObject = (JSONObject) new JSONTokener(rsp).nextValue();
            int result = jsonObject.getInt("code");
            if (0 == result) {
                JSONArray jsonArray = jsonObject.getJSONArray("rooms");
                List<RoomInfo> rooms = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); ++i) {
                    rooms.add(new RoomInfo(jsonArray.getJSONObject(i)));
                }
                notifySyncRoomList(rooms);
            } else {
                notifySyncRoomFailed(result, jsonObject.getString("message"));
            }
        } catch (Exception e) {
            notifySyncRoomFailed(2, e.toString());
        }
    }

    private void parseEnterRoom(String rsp) {
        try {
            Log.i(TAG, "parseEnterRoom->rsp: " + rsp);
            JSONObject jsonObject = (JSONObject) new JSONTokener(rsp).nextValue();
            int result = jsonObject.getInt("code");
            // Code 3 also fires the room-failed callback on this worker thread, before listeners
            // receive onEnterRoomFailed(3, message).
            if (roomFailedCallBack != null && result == 3) {
                roomFailedCallBack.RoomFailed(result, jsonObject.getString("message"));
            }
            if (0 == result) {
                String data = jsonObject.getString("data");
                JSONObject jsonData = new JSONObject(data);
                // Exceptions from ZhugeHelper are caught here so they cannot keep the listeners
                // from being told.
                try {
                    ZhugeHelper.enterRoomEnd("",
                            true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final EnterRoomInfo enterRoomInfo = new EnterRoomInfo(jsonData);
                notifyEnterRoom(enterRoomInfo);
            } else {
                try {
                    ZhugeHelper.enterRoomEnd("" + result,
                            false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Code -1 goes out with an empty message. For example, {"code":-1} with no message
                // key still reaches listeners as (-1, "") rather than becoming code 2.
                if (result == -1) {
                    notifyEnterRoomFailed(result, "");
                } else {
                    notifyEnterRoomFailed(result, jsonObject.getString("message"));
                }
            }
        } catch (Exception e) {
            notifyEnterRoomFailed(2, e.toString());
        }
    }

    /**
     * Every parsed code, 0 included, goes to onQuitRoomResult, so listeners tell success from
     * failure by errCode.
     */
    private void parseQuitRoom(String rsp) {
        try {
            Log.i(TAG, "====QuitRoom====: " + rsp);
            JSONObject jsonObject = (JSONObject) new JSONTokener(rsp).nextValue();
            int result = jsonObject.getInt("code");
            notifyQuitRoomResult(result, jsonObject.getString("message"));
        } catch (Exception e) {
            notifyQuitRoomResult(2, e.toString());
        }
    }

    private void parseHeartBeat(String rsp, String roomId) {
        try {
            Log.i(TAG, "parseEnterRoom->rsp: " + rsp);
            JSONObject jsonObject = (JSONObject) new JSONTokener(rsp).nextValue();
            int result = jsonObject.getInt("code");
            Log.i(TAG, "parseHeartBeat->result: " + result + "|" + jsonObject.getString("message"));

            // Without a room-failed callback, the reply is only logged. With one,
            // data.isNeedToHangUp equal to "1" triggers RoomFailed with the top-level code and
            // message. A missing data, isNeedToHangUp or msg throws and is only logged.
            if (roomFailedCallBack != null) {
                JSONObject jsonPeopleInfo = jsonObject.getJSONObject("data");
                Log.e("parseHeartBeat", jsonPeopleInfo.toString());
                String isNeedToHangUp = jsonPeopleInfo.getString("isNeedToHangUp");
                String msg = jsonPeopleInfo.getString("msg");
                if ("1".equals(isNeedToHangUp)) {//是否需要挂断
                    roomFailedCallBack.RoomFailed(result, jsonObject.getString("message"));
                }

                ZhugeHelper.heartBeat(roomId,
                        "code : " + result + " , isNeedToHangUp : " + isNeedToHangUp + " , msg : " + msg);
            }
        } catch (Exception e) {
            Log.i(TAG, "parseHeartBeat->exception: " + e.toString());
        }
    }

    private void notifySyncRoomList(final List<RoomInfo> rooms) {
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (SyncRoomListView syncRoomListView : syncRoomListViews) {
                    syncRoomListView.onSyncRoomList(rooms);
                }
            }
        }, 0);
    }

    private void notifySyncRoomFailed(final int errCode, final String errMsg) {
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (SyncRoomListView syncRoomListView : syncRoomListViews) {
                    syncRoomListView.onSyncRoomFailed(errCode, errMsg);
                }
            }
        }, 0);
    }

    /**
     * Replaces any previous callback. Passing null turns off both the enter-room code-3 path and
     * the heartbeat hang-up path.
     */
    public void setRoomFailedCallBack(CallBack roomFailedCallBack) {
        this.roomFailedCallBack = roomFailedCallBack;
    }

    public interface CallBack {
        void RoomFailed(int result, String strMes);
    }

    /**
     * The result skips the listener lists: the caller's callback runs directly on OkHttp's thread
     * and gets the unread response. If building the request throws, the error is only printed and
     * the callback is never called.
     */
    public void getImageList(String meetingId, Callback callback){
        String token = SharedPrefHelper.getInstance().getTookenValue();
        Log.i("OKHelper", "=======getImageList==========");
        try {
            final Request request = new Request
                    .Builder()
                    .url(SoftApplication.softApplication.getAppInfo().new_service + "/roomservice/phone/call/meeting/get/meeting?" +
                            "emrId=-1&" +
                            "meetingId=" + meetingId)
                    .addHeader("DN-ACCESS-TOKEN", token)
                    .addHeader("appversion", SoftApplication.softApplication.getAppVersionName())
                    .get()
                    .build();
            Log.i(TAG, "getLoginInfo->url: " + request.url().toString());
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.i("zhuds", "======getImageList====失败==========" + e.getMessage());
                    callback.onFailure(call, e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    callback.onResponse(call, response);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
