/*
 * Times the steps of a video consultation and reports each one as an analytics event through
 * MobclickAgent. A start call stores the current time under the step's event name in a shared map.
 * The matching end call removes that time, adds the elapsed milliseconds, the success flag and a
 * message, and sends the event. Nothing is sent until init has been called. The two enter-room
 * steps share one pending room id and event name, so enterRoomEnd reports whichever enter step
 * started last.
 */
package com.brameria.hhylyh.statistics;

import android.content.Context;

import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.model.RoomInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频问诊流程的统计：记录每一步的开始时间，结束时把用时、结果和说明作为一条事件交给统计SDK。
 */
public class ZhugeHelper {

	private static final String EVENT_IDENTIFY = "identify";
	private static final String EVENT_IM_LOGIN_INFO = "get_im_login_info";
	private static final String EVENT_ROOM_LIST = "refresh_room_list";
	private static final String EVENT_ENTER_ROOM = "enter_room";
	private static final String EVENT_ENTER_TRTC_ROOM = "enter_trtc_room";
	private static final String EVENT_HEART_BEAT = "heart_beat";

	/** 各步骤的开始时间 */
	private static final Map<String, Long> startTimes = new HashMap<String, Long>();
	/**
	 * Room id set by the latest startEnterRoom or startEnterTRTCRoom and read by enterRoomEnd;
	 * reporting does not clear it.
	 */
	private static String currentRoomId;
	/**
	 * Event name that enterRoomEnd closes; each enter-room start switches it, so a TRTC entry is
	 * timed under its own key.
	 */
	private static String currentEnterEvent = EVENT_ENTER_ROOM;
	/**
	 * Set by init; until then onEvent drops every event, though start times are still recorded.
	 */
	private static boolean inited;

	public static void init() {
		inited = true;
	}

	/** 以手机号标识当前用户 */
	public static void identify(Context context, String mobile) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("mobile", mobile == null ? "" : mobile);
		onEvent(context, EVENT_IDENTIFY, map);
	}

	public static void startGetIMLoginInfo() {
		start(EVENT_IM_LOGIN_INFO);
	}

	public static void endGetIMLoginInfo(String msg, boolean success) {
		end(EVENT_IM_LOGIN_INFO, msg, success, null);
	}

	public static void refreshRoomListStart() {
		start(EVENT_ROOM_LIST);
	}

	public static void refreshRoomListEnd(List<RoomInfo> rooms) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("count", String.valueOf(rooms == null ? 0 : rooms.size()));
		end(EVENT_ROOM_LIST, "", true, map);
	}

	public static void refreshRoomListFailed() {
		end(EVENT_ROOM_LIST, "", false, null);
	}

	public static void startEnterRoom(String roomId) {
		currentRoomId = roomId;
		currentEnterEvent = EVENT_ENTER_ROOM;
		start(EVENT_ENTER_ROOM);
	}

	public static void startEnterTRTCRoom(String roomId) {
		currentRoomId = roomId;
		currentEnterEvent = EVENT_ENTER_TRTC_ROOM;
		start(EVENT_ENTER_TRTC_ROOM);
	}

	public static void enterRoomEnd(String msg, boolean success) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("roomId", currentRoomId == null ? "" : currentRoomId);
		end(currentEnterEvent, msg, success, map);
	}

	/** 心跳失败时的记录 */
	public static void heartBeat(String roomId, String msg) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("roomId", roomId == null ? "" : roomId);
		map.put("msg", msg == null ? "" : msg);
		onEvent(null, EVENT_HEART_BEAT, map);
	}

	/**
	 * Synchronized like end because both touch the shared HashMap; a second start for the same
	 * event overwrites the earlier time.
	 */
	private static synchronized void start(String event) {
		startTimes.put(event, System.currentTimeMillis());
	}

	private static synchronized void end(String event, String msg, boolean success, Map<String, String> extra) {
		// The caller's extra map is filled in place, so keys such as count or roomId travel with
		// duration, success and msg.
		Map<String, String> map = extra == null ? new HashMap<String, String>() : extra;
		// Removing the entry means a repeated end without a new start reports no duration; e.g. a
		// start at 1000 ms and an end at 1350 ms give duration "350".
		Long start = startTimes.remove(event);
		if (start != null) {
			map.put("duration", String.valueOf(System.currentTimeMillis() - start));
		}
		map.put("success", String.valueOf(success));
		map.put("msg", msg == null ? "" : msg);
		onEvent(null, event, map);
	}

	private static void onEvent(Context context, String event, Map<String, String> map) {
		// end and heartBeat pass null, so they always use the application instance; if that is
		// null too, the event is dropped.
		Context ctx = context != null ? context : SoftApplication.softApplication;
		if (!inited || ctx == null) {
			return;
		}
		MobclickAgent.onEvent(ctx, event, map);
	}
}
