// Stand-in for ijkplayer-view's com.dou361.ijkplayer.listener.OnPlayerBackListener.
package com.dou361.ijkplayer.listener;

public interface OnPlayerBackListener {
    void onPlayerBack();
}
