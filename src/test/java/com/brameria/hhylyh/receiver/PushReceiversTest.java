/*
 * Calls MyReceiver and PushMessageService directly with JPush-shaped intents and
 * NotificationMessage objects, then reads what they did from the application's Robolectric shadow:
 * broadcasts sent, activities and services started, notifications posted. The opt value in the
 * extras JSON selects the reaction, so the tests vary opt and check the resulting broadcast or
 * screen. Each test begins with the first-run flag cleared, because both entry points stay silent
 * while it is set. The video-order notification is raised through DialogUtil, then ignored or
 * answered through its own pending intents.
 */
package com.brameria.hhylyh.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.service.RingService;
import com.brameria.hhylyh.tengxun.webrtc.VideoCallMainActivity;
import com.brameria.hhylyh.util.DialogUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.Arrays;

import cn.jpush.android.api.NotificationMessage;

/** What the JPush receiver and message service do with the pushes they are handed. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {

    private Application app;
    private ShadowApplication shadow;

    @Before
    public void agreed() {
        app = RuntimeEnvironment.getApplication();
        shadow = shadowOf(app);
        // Clearing the first-run flag counts as the accepted agreement;
        // nothingIsDoneBeforeTheAgreement sets it back to true.
        SharedPrefHelper.getInstance().setIsFirstRun(false);
    }

    /**
     * Builds an intent as JPush delivers it, with the JSON payload under the EXTRA key and the
     * notification id under NOTIFICATION_ID.
     */
    private static Intent push(String action, String extra, int id) {
        return new Intent(action).putExtra("cn.jpush.android.EXTRA", extra)
                .putExtra("cn.jpush.android.NOTIFICATION_ID", id);
    }

    /**
     * Drains the started-activity queue until an intent targets the given class and returns null
     * when the queue runs out. Every intent it passes over is consumed, so a later call cannot
     * find it.
     */
    private Intent started(String className) {
        Intent next;
        while ((next = shadow.getNextStartedActivity()) != null) {
            if (className.equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void notificationsAreRelayedByTheirOptAndOpenedReportsShowTheShopPage() {
        MyReceiver receiver = new MyReceiver();
        receiver.onReceive(app, push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"opt\":\"3\"}", 1));
        // The relay is the latest broadcast; for opt 3 it has action MAIN_REC and msg "1".
        Intent relayed = shadow.getBroadcastIntents().get(shadow.getBroadcastIntents().size() - 1);
        assertEquals(MyReceiver.MAIN_REC, relayed.getAction());
        assertEquals("1", relayed.getStringExtra("msg"));

        receiver.onReceive(app, push("cn.jpush.android.intent.NOTIFICATION_RECEIVED",
                "{\"opt\":\"9\",\"busynessid\":\"b1\"}", 7));
        // For opt 9 the notification id is kept in the static opt12 map under the busynessid: here
        // 7 under b1.
        assertEquals(Arrays.asList(7), MyReceiver.opt12.get("b1"));

        receiver.onReceive(app, push("cn.jpush.android.intent.NOTIFICATION_OPENED",
                "{\"opt\":\"101\",\"reportDetail\":\"/report/5\"}", 8));
        Intent web = started(WebActivityForHome.class.getName());
        // Opening a report joins the app's shopMallAddress with reportDetail (the address followed
        // by /report/5) and passes the result as webInfo.
        assertEquals(SoftApplication.softApplication.getAppInfo().shopMallAddress + "/report/5",
                web.getStringExtra("webInfo"));
    }

    @Test
    public void nothingIsDoneBeforeTheAgreement() {
        SharedPrefHelper.getInstance().setIsFirstRun(true);
        // Comparing the broadcast count before and after shows nothing was relayed, whatever
        // earlier setup had sent.
        int before = shadow.getBroadcastIntents().size();
        new MyReceiver().onReceive(app, push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"opt\":\"3\"}", 1));
        assertEquals(before, shadow.getBroadcastIntents().size());

        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = "{\"opt\":\"42\",\"menuurl\":\"http://127.0.0.1/menu\"}";
        new PushMessageService().onNotifyMessageOpened(app, message);
        // Null here means the service started no screen while the first-run flag was set.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void serviceOpensTheMenuPageAndRelaysACoveredInterrogation() {
        PushMessageService service = new PushMessageService();
        NotificationMessage opened = new NotificationMessage();
        opened.notificationExtras = "{\"opt\":\"42\",\"menuurl\":\"http://127.0.0.1/menu\"}";
        service.onNotifyMessageOpened(app, opened);
        Intent web = started(WebActivityForHome.class.getName());
        assertNotNull(web);
        assertEquals("http://127.0.0.1/menu", web.getStringExtra("webInfo"));
        // opt 42 passes menuurl as webInfo and also sets ifNavigation to "1".
        assertEquals("1", web.getStringExtra("ifNavigation"));

        NotificationMessage arrived = new NotificationMessage();
        arrived.notificationExtras = "{\"opt\":\"INTERROGATION_COVER\"}";
        service.onNotifyMessageArrived(app, arrived);
        // The check searches the whole broadcast list by action, not only the latest entry.
        assertTrue(shadow.getBroadcastIntents().stream().anyMatch(
                i -> "com.brameria.hhylyh.receiver.PushMessageReceiverCheck".equals(i.getAction())));
    }

    @Test
    public void aNotificationWithoutAnOptArrivesQuietly() {
        int before = shadow.getBroadcastIntents().size();
        NotificationMessage arrived = new NotificationMessage();
        arrived.notificationExtras = "{\"menuurl\":\"http://127.0.0.1/menu\"}";
        new PushMessageService().onNotifyMessageArrived(app, arrived);
        assertEquals(before, shadow.getBroadcastIntents().size());
    }

    @Test
    public void ignoringTheVideoOrderNotificationCancelsItAndStopsTheRing() {
        DialogUtil.setNotification(app, "视频问诊", null);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is found under id 9527, the same id checked to be gone after the ignore
        // action.
        assertNotNull(shadowOf(manager).getNotification(9527));
        // FLAG_NO_CREATE only returns a PendingIntent that setNotification already registered for
        // ACTION_CANCEL_NOTIFICATION on MyReceiver, so the saved intent is the one the
        // notification fires.
        PendingIntent ignore = PendingIntent.getBroadcast(app, 0,
                new Intent(app, MyReceiver.class).setAction("ACTION_CANCEL_NOTIFICATION"),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        new MyReceiver().onReceive(app, shadowOf(ignore).getSavedIntent());
        assertNull(shadowOf(manager).getNotification(9527));
        // Besides cancelling, the ignore action starts RingService with action "stop".
        Intent stop = shadow.getNextStartedService();
        assertEquals(RingService.class.getName(), stop.getComponent().getClassName());
        assertEquals("stop", stop.getStringExtra("action"));
    }

    @Test
    public void theVideoOrderNotificationHoldsAnswerAndIgnore() {
        DialogUtil.setNotification(app, "视频问诊", null);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's RemoteViews are inflated into a real view tree so that its answer and
        // ignore buttons can be clicked.
        View shown = shadowOf(manager).getNotification(9527).contentView.apply(app, new FrameLayout(app));
        shown.findViewById(R.id.message_ignore).performClick();
        // The ignore click sends the cancel broadcast as the latest one; the answer click then
        // starts VideoCallMainActivity.
        Intent ignore = shadow.getBroadcastIntents().get(shadow.getBroadcastIntents().size() - 1);
        assertEquals("ACTION_CANCEL_NOTIFICATION", ignore.getAction());
        shown.findViewById(R.id.message_answer).performClick();
        assertNotNull(started(VideoCallMainActivity.class.getName()));
    }
}
