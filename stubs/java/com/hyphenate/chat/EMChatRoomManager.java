// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMChatRoomManager: the rooms this client
// joined, kept in memory (no vendor server).
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatRoomManager {
    private final Map<String, EMChatRoom> rooms = new LinkedHashMap<String, EMChatRoom>();

    EMChatRoomManager() {
    }

    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        if (EMClient.getInstance().getCurrentUser() == null) {
            callback.onError(EMError.USER_NOT_LOGIN, "not logged in");
            return;
        }
        EMChatRoom room;
        synchronized (this) {
            room = rooms.get(roomId);
            if (room == null) {
                // The room's name is set to its id, whereas the SDK takes the name from the
                // server.
                room = new EMChatRoom(roomId, roomId);
                rooms.put(roomId, room);
            }
        }
        callback.onSuccess(room);
    }

    public synchronized EMChatRoom getChatRoom(String roomId) {
        return rooms.get(roomId);
    }

    public synchronized void leaveChatRoom(String roomId) {
        rooms.remove(roomId);
    }

    synchronized void clear() {
        rooms.clear();
    }
}
