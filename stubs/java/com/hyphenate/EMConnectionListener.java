// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.EMConnectionListener (no vendor server here).
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
