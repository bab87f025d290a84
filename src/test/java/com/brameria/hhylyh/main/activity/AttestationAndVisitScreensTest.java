/*
 * Robolectric tests for the ID-card step of attestation (AttestationTwoActivity) and for the
 * wrong-location report (LocationWrongActivity). start() brings up a BackendStandIn over a
 * temporary folder and logs in, and stop() shuts it down after each test. pick() plays the image
 * picker's part: it clicks a view, takes the intent that click started and hands back one
 * LocalMedia as the result, so the screen uploads a real file without any picker UI. Both tests
 * first check the refusal toasts in the order the screen validates. They then check the extras
 * passed to the next step or the body of the request sent.
 */
package com.brameria.hhylyh.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** The ID-card step of attestation and the "wrong location" report of a home visit. */
@RunWith(RobolectricTestRunner.class)
public class AttestationAndVisitScreensTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * This relies on the click starting exactly one activity. receiveResult matches the result
     * back to that intent, so the screen's result handling sees the selection under
     * PictureConfig.EXTRA_RESULT_SELECTION.
     */
    private void pick(Activity screen, int viewId, File photo) {
        screen.findViewById(viewId).performClick();
        Intent pickIntent = shadowOf(screen).getNextStartedActivity();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(photo.getAbsolutePath(), 0, 1, "image/png"));
        shadowOf(screen).receiveResult(pickIntent, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
    }

    @Test
    public void idCardStepUploadsBothSidesAndGoesToStepThree() throws Exception {
        // The same three-byte file is picked for both the front and the back of the card.
        File photo = folder.newFile("id.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {1, 2, 3});
        }
        // type, json and isFirst are given here so the test can check they are passed on to the
        // next step, along with idCard, after the final commit.
        AttestationTwoActivity screen = Robolectric.buildActivity(AttestationTwoActivity.class, new Intent()
                .putExtra("type", 1005).putExtra("json", "{\"name\":\"张三\"}").putExtra("isFirst", true)).setup().get();

        // Validation order: the ID number is checked before the front photo.
        screen.findViewById(R.id.bt_commit).performClick();
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_id_card)).setText("110101199001011234");
        screen.findViewById(R.id.bt_commit).performClick();
        assertEquals("请上传身份证正面照片", ShadowToast.getTextOfLatestToast());

        pick(screen, R.id.iv_id_card_front, photo);
        pick(screen, R.id.iv_id_card_back, photo);
        // The test waits for at least two requests, one upload per side, then runs 300 ms more so
        // the replies are applied on the main thread. The result of runUntil is not asserted; the
        // list checks below fail if the uploads are incomplete.
        StartTestSupport.runUntil(() -> backend.getRequests().size() >= 2, 5000);
        StartTestSupport.runFor(300);

        screen.findViewById(R.id.bt_commit).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AttestationThreeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1005, next.getIntExtra("type", 0));
        assertTrue(next.getBooleanExtra("isFirst", false));
        assertEquals("110101199001011234", next.getStringExtra("idCard"));
        // Each side's list holds one address. The front address contains /uploads/, which shows it
        // is the backend's returned URL rather than the local file path.
        assertEquals(1, next.getStringArrayListExtra("idCardListTrue").size());
        assertEquals(1, next.getStringArrayListExtra("idCardListFalse").size());
        assertTrue(next.getStringArrayListExtra("idCardListTrue").get(0).contains("/uploads/"));
    }

    @Test
    public void wrongLocationNeedsAReasonAndSendsIt() {
        // bookedId b42 must reappear in the body of the submitted report.
        LocationWrongActivity screen = Robolectric.buildActivity(LocationWrongActivity.class,
                new Intent().putExtra("bookedId", "b42")).setup().get();
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写位置有误的说明", ShadowToast.getTextOfLatestToast());
        // Running 200 ms before asserting no request gives a request that was sent anyway the time
        // to reach the backend's log.
        StartTestSupport.runFor(200);
        assertNull(backend.lastRequest("/homecare/staff/locationWrong"));

        ((EditText) screen.findViewById(R.id.et_reason)).setText("地图定位偏了一条街");
        screen.findViewById(R.id.tv_submit).performClick();
        // Finishing the screen is taken as the sign that the submit completed; the request log is
        // checked only after that.
        assertTrue(StartTestSupport.runUntil(screen::isFinishing, 5000));
        BackendStandIn.LoggedRequest sent = backend.lastRequest("/homecare/staff/locationWrong");
        assertNotNull(sent);
        assertTrue(sent.body, sent.body.contains("b42") && sent.body.contains("地图定位偏了一条街"));
    }
}
