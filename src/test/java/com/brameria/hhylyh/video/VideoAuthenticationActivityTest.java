/*
 * Drives VideoAuthenticationActivity against BackendStandIn, which serves a written create-room
 * reply, and inspects the shared TRTCCloud instance through its private fields. Each test writes
 * that reply, logs in, grants camera and microphone, and builds the activity. It then waits for
 * the request, or for roomParams, which is set once the room is entered. Remote users are
 * simulated by calling the listener the activity registered; the hang-up and back checks read the
 * quit-room request and the TRTCCloud fields afterwards.
 */
package com.brameria.hhylyh.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.util.NoDoubleClickUtils;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudListener;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The video certification call: the server makes the room, the doctor enters it and waits; when the checker
 * joins, the hang-up button turns into the camera switch; before that it has the server close the room and leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAuthenticationActivityTest {

    /**
     * Path of the request that asks the server to create the room; its reply carries the room id,
     * the SDK app id and the signing values.
     */
    private static final String CREATE = "/doctors/acceptance/list";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Started for each test and stopped after it; still null if a test failed before starting it.
     */
    private BackendStandIn backend;

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * setup() runs create, start and resume, so the reply, the login and both permissions are put
     * in place first.
     */
    private VideoAuthenticationActivity open(String reply) throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), CREATE, reply);
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
        shadowOf(SoftApplication.softApplication).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // the ring tone plays as a one-second clip
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Clearing the last accepted click time keeps the first hang-up tap from being taken as a
        // double click of a tap made in an earlier test.
        ReflectionHelpers.setStaticField(NoDoubleClickUtils.class, "lastClickTime", 0L);
        return Robolectric.buildActivity(VideoAuthenticationActivity.class).setup().get();
    }

    @Test
    public void entersTheRoomTheServerMakesAndSwitchesCameraOnceTheCheckerJoins() throws Exception {
        final VideoAuthenticationActivity screen = open("{\"code\":0,\"data\":{\"userId\":\"doctor_50001\",\"roomId\":\"888\","
                + "\"sdkAppId\":\"1400000001\",\"userSig\":\"sig\",\"privateMapKey\":\"key\"}}");
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest(CREATE) != null, 5000));
        // The staff id is the login's 50001, sent as a string.
        assertTrue(backend.lastRequest(CREATE).body.contains("\"staffId\":\"50001\""));
        final TRTCCloud trtc = TRTCCloud.sharedInstance(screen);
        // roomParams turns non-null once the activity has entered the room from the create reply.
        assertTrue(StartTestSupport.runUntil(() -> ReflectionHelpers.getField(trtc, "roomParams") != null, 3000));

        TRTCCloudListener listener = ReflectionHelpers.getField(trtc, "listener");
        // Simulates the checker joining, as the SDK would report it.
        listener.onRemoteUserEnterRoom("checker_1");
        TextView button = (TextView) screen.findViewById(R.id.mTvBgHandUp);
        assertEquals("切换", button.getText().toString());
        // With the checker present, the button switches the camera instead of leaving.
        button.performClick();
        assertFalse(screen.isFinishing());

        // The checker leaving ends the call on this side too.
        listener.onRemoteUserLeaveRoom("checker_1", 0);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void goingBackFromTheRoomLeavesItAndStopsTheMicrophone() throws Exception {
        // Builds the activity itself so it can keep the controller for pause, stop and destroy; it
        // skips open's click reset because it never taps.
        BackendStandIn.writeDocument(folder.getRoot(), CREATE, "{\"code\":0,\"data\":{\"userId\":\"doctor_50001\",\"roomId\":\"890\","
                + "\"sdkAppId\":\"1400000001\",\"userSig\":\"sig\",\"privateMapKey\":\"key\"}}");
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
        shadowOf(SoftApplication.softApplication).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<VideoAuthenticationActivity> controller = Robolectric.buildActivity(VideoAuthenticationActivity.class).setup();
        final TRTCCloud trtc = TRTCCloud.sharedInstance(controller.get());
        assertTrue(StartTestSupport.runUntil(() -> ReflectionHelpers.getField(trtc, "roomParams") != null, 5000));

        // Back followed by destroy must leave the room, clearing roomParams, and turn the local
        // microphone off.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        assertNull(ReflectionHelpers.getField(trtc, "roomParams"));
        assertFalse((Boolean) ReflectionHelpers.getField(trtc, "localAudio"));
    }

    @Test
    public void aReplyWithoutARoomEntersNothingAndHangUpLeaves() throws Exception {
        // A nonzero code with no data leaves no room to enter.
        final VideoAuthenticationActivity screen = open("{\"code\":1,\"message\":\"暂无客服\"}");
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest(CREATE) != null, 5000));
        // Extra time, so that a late room entry would show up before roomParams is checked.
        StartTestSupport.runFor(500);
        assertNull(ReflectionHelpers.getField(TRTCCloud.sharedInstance(screen), "roomParams"));
        // Hang-up without a room still closes the screen.
        screen.findViewById(R.id.mTvBgHandUp).performClick();
        assertTrue(StartTestSupport.runUntil(screen::isFinishing, 5000));
    }

    @Test
    public void hangingUpBeforeTheCheckerJoinsClosesTheRoomOnTheServer() throws Exception {
        final VideoAuthenticationActivity screen = open("{\"code\":0,\"data\":{\"userId\":\"doctor_50001\",\"roomId\":\"889\","
                + "\"sdkAppId\":\"1400000001\",\"userSig\":\"sig\",\"privateMapKey\":\"key\"}}");
        final TRTCCloud trtc = TRTCCloud.sharedInstance(screen);
        assertTrue(StartTestSupport.runUntil(() -> ReflectionHelpers.getField(trtc, "roomParams") != null, 5000));
        screen.findViewById(R.id.mTvBgHandUp).performClick();
        assertTrue(StartTestSupport.runUntil(screen::isFinishing, 5000));
        // The quit request names the room from the create reply, 889.
        assertEquals("889", backend.lastRequest("/doctors/do/quit/room").params.get("roomId"));
    }
}
