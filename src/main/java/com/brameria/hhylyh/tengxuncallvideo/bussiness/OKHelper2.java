/*
 * Sends JSON requests over one shared OkHttp client to a backend for login info, queue info, room
 * lists, room creation, room exit and heartbeats, and fans each result out to registered listener
 * lists. Each request method builds a body, enqueues an asynchronous call, and its callback either
 * passes the response text to a matching parse method or reports a failure. The parse methods read
 * an integer "code" field, where 0 means success, and build model objects from the JSON. Every
 * notify method posts a Runnable to a main-looper Handler, so listeners run on the main thread.
 * createRoom stores the access token in a field, and quitRoom and heartBeat send whatever token
 * the most recent createRoom stored there.
 */
package com.brameria.hhylyh.tengxuncallvideo.bussiness;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.statistics.ZhugeHelper;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.model.BussinessConstants;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.model.EnterRoomInfo;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.model.LoginInfo;
import com.brameria.hhylyh.tengxuncallvideo.bussiness.model.PaiDuiInfo;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.model.RoomInfo;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.view.EnterRoomView;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.view.ExitRoomView;
import com.brameria.hhylyh.tengxuncallvideo.bussiness.view.PaiDuiView;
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

/**
 * okhttp模块
 */
public class OKHelper2 {
	/**
	 * Log tag used by most of the log calls below.
	 */
	private static final String TAG = "zhuds";
	/**
	 * Header name under which the access token is sent.
	 */
	private static final String ACCESS_TOKEN = "DN-ACCESS-TOKEN";
	/**
	 * Lazily created single instance; getInstance is the only place it is assigned.
	 */
	private static OKHelper2 instance;
	/**
	 * Set only in createRoom and then read by quitRoom and heartBeat; getLoginInfo reads the token
	 * into a local variable instead.
	 */
	private String tookenValue;
	/**
	 * Synchronized so that two threads calling this for the first time still create only one
	 * instance.
	 */
	public static synchronized OKHelper2 getInstance()
	{
		if (instance == null)
		{
			instance = new OKHelper2();
		}
		return instance;
	}
	
	/**
	 * Main-looper handler that every notify method posts to, so listener callbacks run on the main
	 * thread and not on OkHttp's worker threads.
	 */
	private Handler mMainHandler;
	/**
	 * Each listener list is changed by its add and remove methods and walked inside Runnables on
	 * the main thread.
	 */
	private List<SyncUserInfoView> syncUserInfoViews;
	private List<EnterRoomView> enterRoomViews;
	private List<ExitRoomView> exitRoomViews;
	private List<SyncRoomListView> syncRoomListViews;
	private List<PaiDuiView> paiduiListViews;
	/**
	 * Shared by every request, so all calls get the same timeouts and the logging interceptor.
	 */
	public OkHttpClient okHttpClient;
	/**
	 * Second main-looper handler, used here only to remove heartBeatRun in onDestoryRoom.
	 */
	private Handler mainHandler= new Handler(Looper.getMainLooper());
	/**
	 * Becomes true after parseEnterRoom succeeds, and false in quitRoom and onDestoryRoom.
	 */
	private boolean bEnterRoom = false;
	/**
	 * Private, so getInstance is the only way to build the lists and the client.
	 */
	private OKHelper2()
	{
		super();
		this.mMainHandler = new Handler(Looper.getMainLooper());
		this.syncUserInfoViews = new LinkedList<>();
		this.enterRoomViews = new LinkedList<>();
		this.exitRoomViews = new LinkedList<>();
		this.syncRoomListViews = new LinkedList<>();
		this.paiduiListViews = new LinkedList<>();
		okHttpClient = new OkHttpClient.Builder()
				.readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
				.writeTimeout(3, TimeUnit.SECONDS)//设置写的超时时间
				.connectTimeout(3, TimeUnit.SECONDS)//设置连接超时时间
				.addInterceptor(new LoggerInterceptor("okhttp_log",true))
				.build();
	}
	
	/**
	 * The contains check keeps each view at most once, comparing by equals with a linear scan of
	 * the LinkedList.
	 */
	public void addLoginView(SyncUserInfoView view)
	{
		if (!this.syncUserInfoViews.contains(view))
		{
			this.syncUserInfoViews.add(view);
		}
	}
	
	/**
	 * Removes the first equal entry; does nothing if the view was never added.
	 */
	public void removeLoginView(SyncUserInfoView view)
	{
		this.syncUserInfoViews.remove(view);
	}
	
	/**
	 * 获取登录信息
	 * @param userID 用户ID
	 */
	public void getLoginInfo(String userID)
	{
		// A local variable that shadows the tookenValue field, so this call leaves the field
		// unchanged.
		String tookenValue = SharedPrefHelper.getInstance().getTookenValue();
		// Logs only whether a token exists, never its value.
		Log.i("tookenName","=======tookenValue=========="+(tookenValue != null));
		
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userID", userID);
			MediaType mediaType = MediaType.parse("application/json");
			RequestBody body = RequestBody.create(mediaType,jsonObject.toString());
			String url = BussinessConstants.SERVER_PATH+"/get_login_info_doctor";
			Request request = new Request.Builder().url(url).addHeader(ACCESS_TOKEN,tookenValue).post(body).build();
			
			Log.i(TAG, "getLoginInfo->url: " + request.url().toString());
			Log.i(TAG, "getLoginInfo->post: " + body.toString());
			Call call = okHttpClient.newCall(request);
			
			// enqueue returns at once; the callback runs on an OkHttp worker thread, which is why
			// the notify methods hand off to the main thread.
			call.enqueue(new Callback() {
				
				@Override
				public void onResponse(Call arg0, Response response) throws IOException {
					// For a non-2xx status, listeners get the HTTP status and message, and the
					// body is closed to release the connection; on success, string() reads and
					// closes it.
					if (!response.isSuccessful()) {
						notifyLoginFailed(response.code(), response.message());
						response.body().close();
					}else {
						parseLoginInfo(response.body().string());
					}
				}
				
				@Override
				public void onFailure(Call arg0, IOException exception) {
					// Code 1 marks a transport failure such as a timeout or a refused connection.
					notifyLoginFailed(1,exception.toString());
				}
			});
			
		} catch (Exception e) {
			// Code 3 marks an exception thrown while building or enqueuing the request, for
			// example a URL that the Request builder rejects.
			notifyLoginFailed(3, e.toString());
		}
	}
	
	/**
	 * 获取排队信息
	 * @param userID 用户ID
	 */
	public void getPaiduiInfo(String userID)
	{
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userId", userID);
			MediaType mediaType = MediaType.parse("application/json");
			RequestBody body = RequestBody.create(mediaType,jsonObject.toString());
			String url = com.brameria.hhylyh.tengxun.webrtc.bussiness.model.BussinessConstants.SERVER_PATH+"/getQueeNumber";
			// Sent without the access-token header, unlike getLoginInfo.
			Request request = new Request.Builder().url(url).post(body).build();
			
			Log.i(TAG, "getLoginInfo->url: " + request.url().toString());
			Log.i(TAG, "getLoginInfo->post: " + body.toString());
			Call call = okHttpClient.newCall(request);
			
			call.enqueue(new Callback() {
				
				@Override
				public void onResponse(Call arg0, Response response) throws IOException {
					if (!response.isSuccessful()) {
						notifyPaiduiFailed(response.code(), response.message());
						response.body().close();
					}else {
						parsePaiduiInfo(response.body().string());
					}
				}
				
				@Override
				public void onFailure(Call arg0, IOException exception) {
					notifyPaiduiFailed(1,exception.toString());
				}
			});
			
		} catch (Exception e) {
			// Same code scheme as getLoginInfo: the HTTP status, 1 for transport errors, 3 for
			// build errors, and 2 from the parser.
			notifyPaiduiFailed(3, e.toString());
		}
	}
	
	public void addRoomListView(SyncRoomListView view)
	{
		if (!this.syncRoomListViews.contains(view))
		{
			this.syncRoomListViews.add(view);
		}
	}
	
	public void addPaiduiListView(PaiDuiView view)
	{
		if (!this.paiduiListViews.contains(view))
		{
			this.paiduiListViews.add(view);
		}
	}
	
	public void removeRoomListView(SyncRoomListView view)
	{
		this.syncRoomListViews.remove(view);
	}
	
	/**
	 * 返回房间列表，支持分页
	 * @param startPos 起始位置 从0开始
	 */
	public void getRoomList(int startPos)
	{
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("roomType", "trtc");
			jsonObject.put("index", startPos);
			// Page size is fixed at 20; startPos is sent unchanged as "index".
			jsonObject.put("count", 20);
			MediaType mediaType = MediaType.parse("application/json");
			RequestBody body = RequestBody.create(mediaType,jsonObject.toString());
			String url = com.brameria.hhylyh.tengxun.webrtc.bussiness.model.BussinessConstants.SERVER_PATH+"/get_room_list";
			Request request = new Request.Builder().url(url).post(body).build();
			Log.i(TAG, "getRoomList->url: " + request.url().toString());
			Log.i(TAG, "getRoomList->post: " + body.toString());
			Call call = okHttpClient.newCall(request);
			
			call.enqueue(new Callback() {
				
				@Override
				public void onResponse(Call arg0, Response response) throws IOException {
					if (!response.isSuccessful()) {
						notifySyncRoomFailed(response.code(), response.message());
						response.body().close();
					}else {
						parseRoomList(response.body().string());
					}
				}
				
				@Override
				public void onFailure(Call arg0, IOException exception) {
					notifySyncRoomFailed(1, exception.toString());
				}
			});
			
		} catch (Exception e) {
			notifySyncRoomFailed(3, e.toString());
		}
	}
	
	public void addEnterRoomView(EnterRoomView view)
	{
		if (!this.enterRoomViews.contains(view))
		{
			this.enterRoomViews.add(view);
		}
	}
	
	public void removeEnterRoomView(EnterRoomView view)
	{
		this.enterRoomViews.remove(view);
	}
	
	/**
	 * 进入房间
	 * @param doctorid
	 */
	public void createRoom(String doctorid)
	{
		try {
			// The token is refreshed into the field here so later quitRoom and heartBeat calls
			// send it.
			tookenValue = SharedPrefHelper.getInstance().getTookenValue();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("isAdminCreate", "false");
			jsonObject.put("acceptanceStatusEnum", 1001003);
			// If getUserInfo returns null, the resulting NullPointerException is caught below and
			// reported with code 3.
			jsonObject.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
			jsonObject.put("staffId", doctorid);
			jsonObject.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
			MediaType mediaType = MediaType.parse("application/json");
			RequestBody body = RequestBody.create(mediaType,jsonObject.toString());
			Log.i(TAG,"======验收创建房间参数========"+jsonObject.toString());
			// Base URL comes from the application's app info, not from
			// BussinessConstants.SERVER_PATH as the login, queue, room-list and heartbeat calls
			// use.
			String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/acceptance/list";
			// header() replaces any existing value for that name, whereas getLoginInfo uses
			// addHeader, which appends.
			Request request = new Request.Builder()
					.header(ACCESS_TOKEN,tookenValue)
					.url(url).post(body).build();
			Log.i(TAG, "zhuds->url: " + request.url().toString());
			Log.i(TAG, "zhuds->post: " + body.toString());
			Call call = okHttpClient.newCall(request);
			
			call.enqueue(new Callback() {
				
				@Override
				public void onResponse(Call arg0, Response response) throws IOException {
					if (!response.isSuccessful()) {
						notifyEnterRoomFailed(response.code(), response.message());
						response.body().close();
						ZhugeHelper.endGetIMLoginInfo(response.message(), false);
					}else {
						parseEnterRoom(response.body().string());
					}
				}
				
				@Override
				public void onFailure(Call arg0, IOException exception) {
					notifyEnterRoomFailed(1,exception.toString());
					ZhugeHelper.endGetIMLoginInfo(exception.toString(), false);
				}
			});
			// Reached only after enqueue returns; if building the request throws, the catch below
			// calls endGetIMLoginInfo with false instead.
			ZhugeHelper.startGetIMLoginInfo();

		} catch (Exception e) {
			notifyEnterRoomFailed(3, e.toString());
			ZhugeHelper.endGetIMLoginInfo(e.toString(), false);
		}
	}
	
	public void addExitRoomView(ExitRoomView view)
	{
		if (!this.exitRoomViews.contains(view))
		{
			this.exitRoomViews.add(view);
		}
	}
	
	public void removeExitRoomView(ExitRoomView view)
	{
		this.exitRoomViews.remove(view);
	}
	
	public void quitRoom(String userid, String roomId)
	{
		// Cleared before the request is sent, so it stays false even if the quit call fails.
		bEnterRoom = false;
		try {
			Log.i(TAG,"=====quitRoom======="+roomId);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("roomId", roomId);
			MediaType mediaType = MediaType.parse("application/json");
			RequestBody body = RequestBody.create(mediaType,jsonObject.toString());
			String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/do/quit/room?roomId="+roomId;
			// A GET request that carries roomId in the query string of the URL.
			Request request = new Request.Builder()
					.header(ACCESS_TOKEN,tookenValue)
					.url(url).get().build();
			Log.i(TAG, "zhuds->url: " + request.url().toString());
			Log.i(TAG, "zhuds->post: " + body.toString());
			Call call = okHttpClient.newCall(request);
			
			call.enqueue(new Callback() {
				
				@Override
				public void onResponse(Call arg0, Response response) throws IOException {
					if (!response.isSuccessful()) {
						// Failures and the server's own result both go to notifyQuitRoomResult, so
						// listeners tell them apart only by the code.
						notifyQuitRoomResult(response.code(), response.message());
						response.body().close();
					}else {
						parseQuitRoom(response.body().string());
					}
				}
				
				@Override
				public void onFailure(Call arg0, IOException exception) {
					notifyQuitRoomResult(1,exception.toString());
				}
			});
			
		} catch (Exception e) {
			notifyQuitRoomResult(3, e.toString());
		}
	}
	
	/**
	 * Sends an empty JSON object with the token stored by createRoom; results and errors are only
	 * logged, and no listener is notified.
	 */
	public void heartBeat(String userId, String roomId)
	{
		try {
			JSONObject jsonObject = new JSONObject();
			MediaType mediaType = MediaType.parse("application/json");
			RequestBody body = RequestBody.create(mediaType,jsonObject.toString());
			String url = com.brameria.hhylyh.tengxun.webrtc.bussiness.model.BussinessConstants.SERVER_PATH + "/heartbeat_user";
			Request request = new Request.Builder()
					.url(url).header(ACCESS_TOKEN,tookenValue)
					.post(body).build();
			Log.i(TAG, "heartBeat->url: " + request.url().toString());
			Call call = okHttpClient.newCall(request);
			
			call.enqueue(new Callback() {
				
				@Override
				public void onResponse(Call arg0, Response response) throws IOException {
					if (!response.isSuccessful()) {
						Log.i(TAG, "heartBeat->response: " + response.code() + "|" + response.message());
						response.body().close();
					}else {
						parseHeartBeat(response.body().string());
					}
				}
				
				@Override
				public void onFailure(Call arg0, IOException exception) {
					Log.i(TAG, "heartBeat->exception: " + exception.toString());
				}
			});
			
		} catch (Exception e) {
			Log.i(TAG, "heartBeat->exception: " + e.toString());
		}
	}
	
	public void onDestoryRoom()
	{
		bEnterRoom = false;
		// Drops any pending posts of heartBeatRun on mainHandler; if none were posted, this does
		// nothing.
		this.mainHandler.removeCallbacks(heartBeatRun);
	}
	
	/**
	 * postDelayed with a delay of 0 queues the loop on the main looper, so it runs after the
	 * current message even when called from the main thread.
	 */
	private void notifyLoginSuccess(final LoginInfo loginInfo)
	{
		this.mMainHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				for (SyncUserInfoView syncUserInfoView : OKHelper2.this.syncUserInfoViews)
				{
					syncUserInfoView.onSyncSuccess(loginInfo);
				}
			}
		}, 0);
	}
	
	private void notifyPaiduiSuccess(final PaiDuiInfo paiduiInfo)
	{
		this.mMainHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				for (PaiDuiView paiduiListView : OKHelper2.this.paiduiListViews)
				{
					paiduiListView.onpaiduiInfo(paiduiInfo);
				}
			}
		}, 0);
	}
	
	
	
	/**
	 * errCode follows the caller's scheme: the HTTP status, 1 for transport errors, 2 for parse
	 * errors, 3 for build errors, or the server's nonzero code.
	 */
	private void notifyLoginFailed(final int errCode, final String errMsg)
	{
		this.mMainHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				for (SyncUserInfoView syncUserInfoView : OKHelper2.this.syncUserInfoViews)
				{
					syncUserInfoView.onSyncFailed(errCode, errMsg);
				}
			}
		}, 0);
	}
	
	private void notifyPaiduiFailed(final int errCode, final String errMsg)
	{
		this.mMainHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				for (PaiDuiView paiduiListView : OKHelper2.this.paiduiListViews)
				{
					paiduiListView.onpaiduiFailed(errCode, errMsg);
				}
			}
		}, 0);
	}
	
	/**
	 * The cast fails for a JSON array or a bare value, and a missing "code" throws a
	 * JSONException; both end in code 2. For example, {"code":0,...} builds a LoginInfo, while
	 * {"code":-1,"message":"x"} reports -1 with "x".
	 */
	private void parseLoginInfo(String rsp)
	{
		try {
			Log.i(TAG,"parseLoginInfo->rsp: "+rsp);
			JSONTokener jsonTokener = new JSONTokener(rsp);
			JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
			int code = jsonObject.getInt("code");
			if (code != 0)
			{
				// If "message" is absent, getString throws and the catch reports code 2 instead of
				// the server's code.
				notifyLoginFailed(code, jsonObject.getString("message"));
			}else {
				LoginInfo loginInfo = new LoginInfo(jsonObject);
				notifyLoginSuccess(loginInfo);
			}
		} catch (Exception e) {
			notifyLoginFailed(2,e.toString());
		}
	}
	
	/**
	 * Same parsing steps as parseLoginInfo, but it builds a PaiDuiInfo and reports to the queue
	 * listeners.
	 */
	private void parsePaiduiInfo(String rsp)
	{
		try {
			Log.i(TAG,"parseLoginInfo->rsp: "+rsp);
			JSONTokener jsonTokener = new JSONTokener(rsp);
			JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
			int code = jsonObject.getInt("code");
			if (code != 0)
			{
				notifyPaiduiFailed(code, jsonObject.getString("message"));
			}else {
				PaiDuiInfo paiduiInfo = new PaiDuiInfo(jsonObject);
				notifyPaiduiSuccess(paiduiInfo);
			}
		} catch (Exception e) {
			notifyPaiduiFailed(2,e.toString());
		}
	}
	
	/**
	 * endGetIMLoginInfo runs at once on the calling thread, before the listeners are invoked on
	 * the main thread.
	 */
	private void notifyEnterRoom(final EnterRoomInfo enterRoomInfo)
	{
		ZhugeHelper.endGetIMLoginInfo("",true);
		mMainHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				for (EnterRoomView enterRoomView : OKHelper2.this.enterRoomViews)
				{
					enterRoomView.onEnterRoomInfo(enterRoomInfo);
				}
			}
		}, 0);
	}
	
	/**
	 * Also reports the failure through ZhugeHelper on the calling thread before posting to
	 * listeners.
	 */
	private void notifyEnterRoomFailed(final int errCode, final String errMsg)
	{
		ZhugeHelper.endGetIMLoginInfo(errMsg,false);
		mMainHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				for (EnterRoomView enterRoomView : OKHelper2.this.enterRoomViews)
				{
					enterRoomView.onEnterRoomFailed(errCode, errMsg);
				}
			}
		}, 0);
	}
	
	/**
	 * Used for both success and failure, so errCode 0 from parseQuitRoom means the server accepted
	 * the exit.
	 */
	private void notifyQuitRoomResult(final int errCode, final String errMsg)
	{
		mMainHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				for (ExitRoomView exitRoomView : OKHelper2.this.exitRoomViews)
				{
					exitRoomView.onQuitRoomResult(errCode, errMsg);
				}
			}
		}, 0);
	}
	
	private void parseRoomList(String rsp)
	{
		try {
			Log.i(TAG, "parseRoomList->rsp: " + rsp);
			JSONTokener jsonTokener = new JSONTokener(rsp);
			JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
			int code = jsonObject.getInt("code");
			if (code != 0) {
				notifySyncRoomFailed(code, jsonObject.getString("message"));
			}else {
				// A missing "rooms" array, or any element that RoomInfo cannot parse, aborts the
				// whole list with code 2; no partial list is delivered.
				JSONArray jsonArray = jsonObject.getJSONArray("rooms");
				ArrayList<RoomInfo> roomInfos = new ArrayList<>();
				for (int i = 0; i < jsonArray.length(); ++i)
				{
					RoomInfo roomInfo = new RoomInfo(jsonArray.getJSONObject(i));
					roomInfos.add(roomInfo);
				}
				notifySyncRoomList(roomInfos);
			}
		} catch (Exception e) {
			notifySyncRoomFailed(2,e.toString());
		}
	}
	
	private void parseEnterRoom(String rsp)
	{
		try {
			Log.i(TAG,"zhuds->rsp: "+rsp);
			JSONTokener jsonTokener = new JSONTokener(rsp);
			JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
			int code = jsonObject.getInt("code");
			if (code != 0) {
				notifyEnterRoomFailed(code, jsonObject.getString("message"));
				ZhugeHelper.endGetIMLoginInfo("code = "+code, false);
			}else {
				// getString returns the JSON text even when "data" is a nested object, so
				// re-parsing it works whether the server sends an object or a JSON-encoded string.
				String result = jsonObject.getString("data");
				JSONObject dataObject = new JSONObject(result);
				notifyEnterRoom(new EnterRoomInfo(dataObject));
				// Set only after the success Runnable is queued, so the flag is already true by
				// the time listeners run on the main thread.
				bEnterRoom = true;
			}
		} catch (Exception e) {
			notifyEnterRoomFailed(2,e.toString());
		}
	}
	
	private void parseQuitRoom(String rsp)
	{
		try {
			Log.i(TAG,"parseQuitRoom->rsp: "+rsp);
			JSONTokener jsonTokener = new JSONTokener(rsp);
			JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
			// Passes the server's code and message through as they are, including 0, so listeners
			// see the server's result directly.
			notifyQuitRoomResult(jsonObject.getInt("code"),jsonObject.getString("message"));
		} catch (Exception e) {
			notifyQuitRoomResult(2, e.toString());
		}
	}
	
	/**
	 * Only logs the server's code and message; no listener or state is affected.
	 */
	private void parseHeartBeat(String rsp)
	{
		try {
			Log.i(TAG,"parseEnterRoom->rsp: "+rsp);
			JSONTokener jsonTokener = new JSONTokener(rsp);
			JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
			Log.i(TAG, "parseHeartBeat->result: " + jsonObject.getInt("code") + "|" + jsonObject.getString("message"));
		} catch (Exception e) {
			Log.i(TAG, "parseHeartBeat->exception: " + e.toString());
		}
	}
	
	/**
	 * Its run method does nothing; onDestoryRoom passes this object to removeCallbacks.
	 */
	private Runnable heartBeatRun = new Runnable() {
		
		@Override
		public void run() {
		}
	};
	
	/**
	 * The same list instance is handed to every listener, so a change made by one listener is seen
	 * by the ones after it.
	 */
	private void notifySyncRoomList(final List<RoomInfo> roomInfos)
	{
		mMainHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				for (SyncRoomListView syncRoomListView : OKHelper2.this.syncRoomListViews )
				{
					syncRoomListView.onSyncRoomList(roomInfos);
				}
			}
		}, 0);
	}
	
	/**
	 * Listeners receive the HTTP status, 1, 2, 3, or the server's nonzero code, as passed by
	 * getRoomList and parseRoomList.
	 */
	private void notifySyncRoomFailed(final int errCode, final String errMsg)
	{
		mMainHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				for (SyncRoomListView syncRoomListView : OKHelper2.this.syncRoomListViews )
				{
					syncRoomListView.onSyncRoomFailed(errCode, errMsg);
				}
			}
		}, 0);
	}
	
}
