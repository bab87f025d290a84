/*
 * Checks the two receivers that report to static listeners. NetReceiver passes true for a
 * connectivity change and false for another action. BoxinReceiver calls its listener once per
 * broadcast and does nothing when no listener is set. Both listeners are static, so clearListeners
 * resets them after each test to keep a callback from reaching the next test. The last test sends
 * its broadcast through the system instead of calling onReceive, to show that the manifest
 * registration delivers it.
 */
package com.brameria.hhylyh.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain Application replaces the app's own, so the app's application class is not created while
 * the receivers run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReceiversTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void clearListeners() {
        NetReceiver.setListener(null);
        BoxinReceiver.setListener(null);
    }

    @Test
    public void netReceiverReportsOnlyConnectivityChanges() {
        final List<Boolean> flags = new ArrayList<>();
        NetReceiver.setListener(new NetReceiver.OnNetWorkchangedListener() {
            @Override
            public void OnNetWorkchanged(Context c, Intent intent, Boolean flag) {
                flags.add(flag);
            }
        });
        NetReceiver receiver = new NetReceiver();
        receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        receiver.onReceive(context, new Intent("other_action"));
        assertEquals(2, flags.size());
        assertTrue(flags.get(0));
        assertFalse(flags.get(1));
    }

    @Test
    public void boxinReceiverNotifiesTheListenerAndToleratesNone() {
        final int[] count = {0};
        BoxinReceiver receiver = new BoxinReceiver();
        // This call comes before any listener is set and must not throw; only the second call,
        // after setListener, is counted.
        receiver.onReceive(context, new Intent());
        BoxinReceiver.setListener(new BoxinReceiver.OnReceiveNewMessageListener() {
            @Override
            public void onReceiveNewMessage() {
                count[0]++;
            }
        });
        receiver.onReceive(context, new Intent());
        assertEquals(1, count[0]);
    }

    @Test
    public void theUnreadCountBroadcastReachesBoxinReceiverFromTheManifest() {
        final int[] count = {0};
        BoxinReceiver.setListener(new BoxinReceiver.OnReceiveNewMessageListener() {
            @Override
            public void onReceiveNewMessage() {
                count[0]++;
            }
        });
        // as MyWorkRoomFragment and SysMsgDetailActivity send it
        context.sendBroadcast(new Intent("com.broadcast.boxin").setPackage(context.getPackageName()));
        // Broadcasts are delivered on the main looper, so the looper has to be idled before the
        // count can change.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, count[0]);
    }
}
