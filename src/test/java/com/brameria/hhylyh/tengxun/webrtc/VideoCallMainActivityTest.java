/*
 * Drives the video desk against a local backend that answers from files in a per-test temporary
 * folder. open writes the IM login, server lookup, room list and room-entry replies, logs in,
 * stores the token and IM account, runs the SDK login and builds VideoCallMainActivity. The call
 * tests wait for the room list to show the patient, tap the first room and follow the entry
 * request to AnswerVideoActivity. They then play the remote side's events through the TRTCCloud
 * listener that the call screen registered. Other cases cover a room already taken, where no
 * screen opens, and an empty token, where the desk closes before asking for rooms.
 */
package com.brameria.hhylyh.tengxun.webrtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.splash.SDKInitUtil;
import com.brameria.hhylyh.util.NoDoubleClickUtils;
import com.brameria.hhylyh.util.VideoNoDoubleClickUtils;
import com.brameria.hhylyh.video.AnswerVideoActivity;
import com.brameria.hhylyh.video.adapter.MsgAdapter;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudListener;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The full-time video desk: after the video login it polls the waiting rooms, a tapped room is entered and the
 * call screen opens with the room; there the doctor chats with the patient and hangs up through the server.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallMainActivityTest {

    /**
     * These server paths are shared by writeDocument, which sets the reply for a path, and
     * lastRequest, which reads what the app last sent there.
     */
    private static final String ROOMS = "/interrogation/tencent/account/video/room/list";
    private static final String ENTER = "/interrogation/doctor/enter/account/video/room";

    /**
     * JUnit makes a new folder for each test, so replies written in one test are not in the next
     * test's folder.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    /**
     * backend is assigned only part way through open, so a test that fails before that point
     * leaves it null, and this check keeps teardown from throwing.
     */
    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * enterReply is the JSON the room-entry path answers with, and token is stored as the access
     * token, so each test can choose between an accepted entry, a refused one or a missing token.
     * The IM user id and signature stored here match the userID and userSign in the IM login
     * reply.
     */
    private VideoCallMainActivity open(String enterReply, String token) throws Exception {
        java.io.File docs = folder.getRoot();
        BackendStandIn.writeDocument(docs, "/interrogation/tencent/login/im",
                "{\"code\":0,\"data\":{\"sdkAppID\":\"1400000001\",\"userID\":\"doctor_50001\",\"userSign\":\"sig\"}}");
        BackendStandIn.writeDocument(docs, "/doctors/doc-server/getServerByAccount", "{\"code\":0,\"data\":\"1\"}");
        // One waiting room, 4321, created by user_77. Its patientId p9, meetingID m1 and
        // careful-matter text reappear later in the call intent, the call screen's text and the
        // record link.
        BackendStandIn.writeDocument(docs, ROOMS, "{\"code\":0,\"data\":[{\"roomID\":\"4321\",\"roomCreator\":\"user_77\","
                + "\"roomInfo\":\"问诊\",\"roomType\":\"1\",\"roomCreatorType\":\"user\",\"userName\":\"李四\",\"userID\":\"user_77\","
                + "\"meetingID\":\"m1\",\"userSourceType\":\"1\",\"roomTypeName\":\"图文转视频\",\"patientId\":\"p9\",\"carefulMatter\":\"<p>青霉素过敏</p>\"}]}");
        BackendStandIn.writeDocument(docs, ENTER, enterReply);
        backend = StartTestSupport.backend(docs);
        StartTestSupport.logIn();
        // what the login leaves for the video desk: the access token and the Tencent IM account
        SharedPrefHelper sp = SharedPrefHelper.getInstance();
        sp.setTookenValue(token);
        sp.setTencentImUserId("doctor_50001");
        sp.setTencentImUserSign("sig");
        SDKInitUtil.initLogin(SoftApplication.softApplication);
        // Camera, microphone and storage are granted on the application before the activity is
        // built, so they are already held when the desk and call screen start.
        shadowOf(SoftApplication.softApplication).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(VideoCallMainActivity.class).setup().get();
    }

    /**
     * Taps row 0 of the room list through performItemClick, passing a row view that the adapter
     * builds for that position.
     */
    private static void tapRoom(VideoCallMainActivity desk) {
        // the guard against double taps keeps the last tap of an earlier test (the clock starts over in each test)
        ReflectionHelpers.setStaticField(VideoNoDoubleClickUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(NoDoubleClickUtils.class, "lastClickTime", 0L);
        ListView list = (ListView) desk.findViewById(R.id.lv_room_list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    }

    @Test
    public void entersAWaitingRoomAndChatsInTheCall() throws Exception {
        // The accepted entry echoes room 4321 together with a private map key and the doctor's IM
        // id.
        final VideoCallMainActivity desk = open("{\"code\":0,\"data\":{\"roomID\":\"4321\",\"privateMapKey\":\"key\","
                + "\"imUserID\":\"doctor_50001\"}}", "token-13800000000");
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(desk).contains("李四"), 8000));
        // The room poll must name the doctor as enterId 50001, the number inside the IM user id
        // doctor_50001 stored in open.
        assertTrue(backend.lastRequest(ROOMS).body.contains("\"enterId\":\"50001\""));

        tapRoom(desk);
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest(ENTER) != null, 6000));
        assertTrue(backend.lastRequest(ENTER).body.contains("\"roomID\":\"4321\""));
        // The call screen starts only after the entry reply has been handled, so this polls
        // nextStarted in 100 ms steps for up to five seconds.
        Intent call = null;
        long end = System.currentTimeMillis() + 5000;
        while (call == null && System.currentTimeMillis() < end) {
            StartTestSupport.runFor(100);
            call = StartTestSupport.nextStarted();
        }
        assertNotNull(call);
        assertEquals(AnswerVideoActivity.class.getName(), call.getComponent().getClassName());
        // The key is spelled patienId as the app uses it, and it carries p9 from the room list.
        assertEquals("p9", call.getStringExtra("patienId"));

        final AnswerVideoActivity screen = (AnswerVideoActivity) StartTestSupport.open(call);
        // A short run lets the call screen load before its texts are read for the patient name and
        // the careful-matter words.
        StartTestSupport.runFor(300);
        assertTrue(StartTestSupport.texts(screen).contains("李四"));
        assertTrue(String.join("|", StartTestSupport.texts(screen)).contains("青霉素过敏"));

        // nothing is sent before the patient is in the room; once the patient joins, the typed message goes out
        ((EditText) screen.findViewById(R.id.mEditText)).setText("请把检查单拿近一点");
        screen.findViewById(R.id.mTvSendMessage).performClick();
        // With the patient still absent, the chat list holds only one item after 1.2 seconds; the
        // typed message becomes the second item only after the patient joins.
        StartTestSupport.runFor(1200);
        final RecyclerView chat = (RecyclerView) screen.findViewById(R.id.mRvMsg);
        assertEquals(1, chat.getAdapter().getItemCount());
        // The listener field of the shared TRTCCloud instance is the one the call screen set, and
        // calling it directly plays the remote user's events.
        TRTCCloudListener trtc = ReflectionHelpers.getField(TRTCCloud.sharedInstance(screen), "listener");
        trtc.onRemoteUserEnterRoom("user_77");
        // The second tap sends the same text, which is still in the box because the first tap did
        // not clear it; after this send the box is empty.
        screen.findViewById(R.id.mTvSendMessage).performClick();
        assertTrue(StartTestSupport.runUntil(() -> chat.getAdapter().getItemCount() == 2, 3000));
        assertEquals("请把检查单拿近一点", ((MsgAdapter) chat.getAdapter()).getItem(1).getText());
        assertEquals("", ((EditText) screen.findViewById(R.id.mEditText)).getText().toString());

        // the patient leaves: the room is quit at the server and the call screen closes
        trtc.onRemoteUserLeaveRoom("user_77", 0);
        // The patient leaving makes the screen finish, sends a quit request containing room id
        // 4321, and shows the hung-up toast.
        assertTrue(StartTestSupport.runUntil(screen::isFinishing, 5000));
        assertTrue(backend.lastRequest("/interrogation/tencent/double/video/room/quit").body.contains("4321"));
        assertEquals("对方已挂断", ShadowToast.getTextOfLatestToast());
        // then the record page of this visit opens
        Intent record = StartTestSupport.nextStarted();
        assertEquals(WebActivityForHome.class.getName(), record.getComponent().getClassName());
        // The webInfo URL names the patient account user_77 and meeting m1, both taken from the
        // room list reply.
        assertTrue(record.getStringExtra("webInfo").contains("accountId=user_77&meetingId=m1"));
    }

    /**
     * Follows the same path as the first test up to the call screen. It then reports that user_77
     * entered and turned video on, so the layout is in its two-party state before the caller
     * checks it.
     */
    private AnswerVideoActivity answerWithThePatientsVideo() throws Exception {
        final VideoCallMainActivity desk = open("{\"code\":0,\"data\":{\"roomID\":\"4321\",\"privateMapKey\":\"key\","
                + "\"imUserID\":\"doctor_50001\"}}", "token-13800000000");
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(desk).contains("李四"), 8000));
        tapRoom(desk);
        Intent call = null;
        long end = System.currentTimeMillis() + 6000;
        while (call == null && System.currentTimeMillis() < end) {
            StartTestSupport.runFor(100);
            call = StartTestSupport.nextStarted();
        }
        AnswerVideoActivity screen = (AnswerVideoActivity) StartTestSupport.open(call);
        TRTCCloudListener trtc = ReflectionHelpers.getField(TRTCCloud.sharedInstance(screen), "listener");
        trtc.onRemoteUserEnterRoom("user_77");
        trtc.onUserVideoAvailable("user_77", true);
        StartTestSupport.runFor(300);
        return screen;
    }

    @Test
    public void theMessageRowKeepsItsRoomOnceThePatientsVideoShows() throws Exception {
        AnswerVideoActivity screen = answerWithThePatientsVideo();
        assertTrue(screen.findViewById(R.id.mEditText).getHeight() > 0);
        assertTrue(screen.findViewById(R.id.mTvSendMessage).getHeight() > 0);
        assertTrue(screen.findViewById(R.id.mMainTXCloudVideoView).getHeight() > 0);
    }

    /**
     * After user_77 turns video off, whichever video view is tagged local, big or small, must
     * still be visible. The test picks the view by its tag because either view may carry it.
     */
    @Test
    public void theDoctorsOwnPictureStaysWhenThePatientTurnsTheCameraOff() throws Exception {
        AnswerVideoActivity screen = answerWithThePatientsVideo();
        TRTCCloudListener trtc = ReflectionHelpers.getField(TRTCCloud.sharedInstance(screen), "listener");
        trtc.onUserVideoAvailable("user_77", false);
        StartTestSupport.runFor(300);
        View big = screen.findViewById(R.id.mMainTXCloudVideoView);
        View small = screen.findViewById(R.id.mTXCloudVideoView);
        View local = "local".equals(big.getTag()) ? big : small;
        assertEquals("local", local.getTag());
        assertEquals(View.VISIBLE, local.getVisibility());
    }

    /**
     * Entry code 5001 is refused. The desk shows its own text rather than the server's message,
     * and no screen is started.
     */
    @Test
    public void aRoomTakenByAnotherDoctorIsRefused() throws Exception {
        final VideoCallMainActivity desk = open("{\"code\":5001,\"message\":\"已被接诊\"}", "token-13800000000");
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(desk).contains("李四"), 8000));
        tapRoom(desk);
        assertTrue(StartTestSupport.runUntil(() -> "房间已有医生接诊".equals(ShadowToast.getTextOfLatestToast()), 6000));
        assertEquals(null, StartTestSupport.nextStarted());
    }

    /**
     * With an empty access token the desk finishes, and the room-list path is never requested.
     */
    @Test
    public void withoutAnAccessTokenTheDeskCloses() throws Exception {
        final VideoCallMainActivity desk = open("{\"code\":0}", "");
        assertTrue(StartTestSupport.runUntil(desk::isFinishing, 6000));
        assertEquals(null, backend.lastRequest(ROOMS));
    }
}
