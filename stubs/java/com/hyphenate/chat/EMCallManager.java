// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMCallManager. There is no media engine
// or vendor server: an outgoing call connects and then ends as unreachable (ERROR_UNAVAILABLE); there are no
// incoming calls, so answering finds no active call.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.hyphenate.media.EMCallSurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike the Hyphenate SDK, which places real calls and reports incoming ones, this stub runs no
 * call. A call from a logged-in manager that is idle or disconnected emits CONNECTING and then
 * DISCONNECTED with ERROR_UNAVAILABLE, at once and on the caller's thread. RINGING is never set,
 * so answerCall always throws, and endCall and rejectCall throw after a call has failed.
 */
public class EMCallManager {
    private final List<EMCallStateChangeListener> listeners = new CopyOnWriteArrayList<EMCallStateChangeListener>();
    private final EMVideoCallHelper videoCallHelper = new EMVideoCallHelper();
    private EMCallStateChangeListener.CallState callState = EMCallStateChangeListener.CallState.IDLE;
    private EMCallSurfaceView localSurface;
    private EMCallSurfaceView oppositeSurface;

    EMCallManager() {
    }

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.remove(listener);
    }

    private void changeState(EMCallStateChangeListener.CallState state, EMCallStateChangeListener.CallError error) {
        callState = state;
        for (EMCallStateChangeListener listener : listeners) {
            listener.onCallStateChanged(state, error);
        }
    }

    public EMCallStateChangeListener.CallState getCallState() {
        return callState;
    }

    public void setSurfaceView(EMCallSurfaceView localSurface, EMCallSurfaceView oppositeSurface) {
        this.localSurface = localSurface;
        this.oppositeSurface = oppositeSurface;
    }

    public EMVideoCallHelper getVideoCallHelper() {
        return videoCallHelper;
    }

    private void makeCall(String username) throws EMServiceNotReadyException {
        if (EMClient.getInstance().getCurrentUser() == null) {
            throw new EMServiceNotReadyException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        if (callState != EMCallStateChangeListener.CallState.IDLE
                && callState != EMCallStateChangeListener.CallState.DISCONNECTED) {
            throw new EMServiceNotReadyException(EMError.CALL_INVALID_ID, "a call is already in progress");
        }
        changeState(EMCallStateChangeListener.CallState.CONNECTING, EMCallStateChangeListener.CallError.ERROR_NONE);
        changeState(EMCallStateChangeListener.CallState.DISCONNECTED, EMCallStateChangeListener.CallError.ERROR_UNAVAILABLE);
    }

    public void makeVideoCall(String username, String ext) throws EMServiceNotReadyException {
        makeCall(username);
    }

    public void makeVoiceCall(String username, String ext) throws EMServiceNotReadyException {
        makeCall(username);
    }

    private boolean active() {
        return callState != EMCallStateChangeListener.CallState.IDLE
                && callState != EMCallStateChangeListener.CallState.DISCONNECTED;
    }

    public void answerCall() throws EMNoActiveCallException {
        if (callState != EMCallStateChangeListener.CallState.RINGING) {
            throw new EMNoActiveCallException("no incoming call");
        }
        changeState(EMCallStateChangeListener.CallState.ACCEPTED, EMCallStateChangeListener.CallError.ERROR_NONE);
    }

    public void rejectCall() throws EMNoActiveCallException {
        if (!active()) {
            throw new EMNoActiveCallException("no active call");
        }
        changeState(EMCallStateChangeListener.CallState.DISCONNECTED, EMCallStateChangeListener.CallError.REJECTED);
    }

    public void endCall() throws EMNoActiveCallException {
        if (!active()) {
            throw new EMNoActiveCallException("no active call");
        }
        changeState(EMCallStateChangeListener.CallState.DISCONNECTED, EMCallStateChangeListener.CallError.ERROR_NONE);
    }

    /**
     * Does nothing here, unlike the SDK, which switches between the front and back cameras.
     */
    public void switchCamera() {
    }

    public void pauseVoiceTransfer() throws com.hyphenate.exceptions.HyphenateException {
        if (active()) {
            changeState(EMCallStateChangeListener.CallState.VOICE_PAUSE, EMCallStateChangeListener.CallError.ERROR_NONE);
        }
    }

    public void resumeVoiceTransfer() throws com.hyphenate.exceptions.HyphenateException {
        if (active()) {
            changeState(EMCallStateChangeListener.CallState.VOICE_RESUME, EMCallStateChangeListener.CallError.ERROR_NONE);
        }
    }

    public String getIncomingCallBroadcastAction() {
        return "com.hyphenate.action.incomingcall";
    }
}
