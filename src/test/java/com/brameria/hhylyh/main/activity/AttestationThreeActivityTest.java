/*
 * Drives the certificate step of a returning doctor's attestation under Robolectric, against a
 * local BackendStandIn that serves JSON documents written into a temporary folder. Each test first
 * writes the certificate document, then starts the backend on that folder and logs in, and only
 * then builds the screen. The screen's requests are read back from the backend's request log. The
 * first test checks how the saved certificates fill the form and how a submit is refused. The
 * second picks two pictures, one of which cannot be uploaded, deletes a picture and checks which
 * file lists reach the server.
 */
package com.brameria.hhylyh.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** The certificates step of a returning doctor: filled from the saved certificates, refused without a picture. */
@RunWith(RobolectricTestRunner.class)
public class AttestationThreeActivityTest {

    /**
     * One path serves two purposes: it is where the certificate document is written, and it is the
     * key used to look up the screen's request in the backend log.
     */
    private static final String CERTIFICATE = "/doctors/snapshot/getCertificate";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    /**
     * The document is written before StartTestSupport.backend is handed the folder. The default
     * document gives both certificates empty filepaths, so the screen starts with no saved
     * pictures.
     */
    @Before
    public void start() throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), CERTIFICATE, "{\"code\":0,\"data\":["
                + "{\"filecode\":1143,\"credentialid\":\"ZG2015001\",\"qualificationCertificateTime\":\"2015-06-01\","
                + "\"filepaths\":[]},"
                + "{\"filecode\":1145,\"credentialid\":\"ZY2016002\",\"certificateTime\":\"2016-07-01\","
                + "\"practiceCategory\":1,\"practiceCategoryDesc\":\"临床\",\"practiceScope\":3,"
                + "\"practiceScopeDesc\":\"内科专业\",\"filepaths\":[]}]}");
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
    }

    @After
    public void stop() {
        // Stops the backend after every test so that the next test's backend starts fresh on its
        // own temporary folder.
        backend.stop();
    }

    @Test
    public void showsTheSavedCertificatesAndRefusesASubmitWithoutTheQualificationPicture() {
        // In the intent, type and isFirst=false mark the returning-doctor path under test. The
        // idCard extra and the two picture lists stand for data from the earlier steps.
        Activity step = Robolectric.buildActivity(AttestationThreeActivity.class, new Intent()
                .putExtra("type", 1005).putExtra("json", "{\"name\":\"张三\"}").putExtra("isFirst", false)
                .putExtra("idCard", "110101199001011234")
                .putStringArrayListExtra("idCardListTrue", new ArrayList<>(Arrays.asList("/uploads/1_a.png")))
                .putStringArrayListExtra("idCardListFalse", new ArrayList<>(Arrays.asList("/uploads/2_b.png"))))
                .setup().get();
        // "内科专业" is the practiceScopeDesc of certificate 1145, so its appearance shows the
        // certificate response has reached the views. The test waits up to 5000 ms for it before
        // reading any other field.
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(step).contains("内科专业"), 5000));
        assertTrue(StartTestSupport.texts(step).containsAll(Arrays.asList("青禾认证", "2015-06-01", "2016-07-01", "临床")));
        assertEquals("ZG2015001", ((EditText) step.findViewById(R.id.book_input_1)).getText().toString());
        // The certificate request must carry the logged-in user's staffid as a parameter. This
        // ties the fetch to the session that StartTestSupport.logIn created.
        assertEquals(SoftApplication.softApplication.getUserInfo().staffid,
                backend.lastRequest(CERTIFICATE).params.get("staffid"));

        // The first submit has the saved valid number "ZG2015001" but no picture, so it is refused
        // with the missing-picture toast.
        StartTestSupport.tap(step.findViewById(R.id.bt_commit));
        assertEquals("请上传资格证书图片", ShadowToast.getTextOfLatestToast());
        ((EditText) step.findViewById(R.id.book_input_1)).setText("ZG-01");
        // Still no picture, yet the toast now names the number instead. So the screen checks the
        // number's format before it checks for the picture, and "ZG-01" fails that check.
        StartTestSupport.tap(step.findViewById(R.id.bt_commit));
        assertEquals("请输入正确的资格证书编号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qualificationSentIsTheOneLeftAfterDeletingThePictureWhoseUploadFailed() throws Exception {
        // The document is rewritten while the backend is already running, and the test relies on
        // the new content being served. Certificate 1145 now has one saved path, which must
        // survive unchanged into its upload.
        BackendStandIn.writeDocument(folder.getRoot(), CERTIFICATE, "{\"code\":0,\"data\":["
                + "{\"filecode\":1143,\"credentialid\":\"ZG2015001\",\"qualificationCertificateTime\":\"2015-06-01\","
                + "\"filepaths\":[]},"
                + "{\"filecode\":1145,\"credentialid\":\"ZY2016002\",\"certificateTime\":\"2016-07-01\","
                + "\"practiceCategory\":1,\"practiceCategoryDesc\":\"临床\",\"practiceScope\":3,"
                + "\"practiceScopeDesc\":\"内科专业\",\"filepaths\":[\"/uploads/9_saved.png\"]}]}");
        // "kept.png" is given three real bytes so it can be uploaded. "gone.png" is never created,
        // so uploading it fails.
        File kept = new File(folder.getRoot(), "kept.png");
        Files.write(kept.toPath(), new byte[] {1, 2, 3});
        ArrayList<LocalMedia> picked = new ArrayList<>(Arrays.asList(new LocalMedia(kept.getAbsolutePath(), 0, 1, "image/png"),
                new LocalMedia(new File(folder.getRoot(), "gone.png").getAbsolutePath(), 0, 1, "image/png")));
        // The storage permission is granted to the application before the screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity step = Robolectric.buildActivity(AttestationThreeActivity.class, new Intent()
                .putExtra("type", 1005).putExtra("json", "{\"name\":\"张三\"}").putExtra("isFirst", false))
                .setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(step).contains("内科专业"), 5000));
        RecyclerView grid = (RecyclerView) step.findViewById(R.id.recycler1);
        // Clicking the first grid cell starts the picker. The next started intent is answered with
        // RESULT_OK and the two picked files, as the picture selector would return them.
        grid.getChildAt(0).findViewById(R.id.fiv).performClick();
        shadowOf(step).receiveResult(shadowOf(step).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // Both conditions must hold: the failure toast for the missing file, and an uploadFile
        // request whose body names "_kept.png". Together they show each picked picture has been
        // tried.
        assertTrue(StartTestSupport.runUntil(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()) && backend.getRequests().stream()
                .anyMatch(r -> r.path.endsWith("/doctors/snapshot/uploadFile") && r.body.contains("_kept.png")), 5000));
        // Runs the looper for 300 ms so the grid settles before its children are read by index.
        StartTestSupport.runFor(300);
        // Deletes the grid item at index 1. The assertions below then expect only the kept picture
        // in the qualification list.
        grid.getChildAt(1).findViewById(R.id.ll_del).performClick();
        StartTestSupport.tap(step.findViewById(R.id.bt_commit));
        // Waits until four uploadCertificate requests are logged before the bodies are read.
        assertTrue(StartTestSupport.runUntil(() -> backend.getRequests().stream()
                .filter(r -> r.path.endsWith("/doctors/snapshot/uploadCertificate")).count() == 4, 5000));
        com.alibaba.fastjson.JSONArray qualification = null;
        com.alibaba.fastjson.JSONArray practice = null;
        // Later requests overwrite earlier ones here, so for each filecode the last logged body is
        // the one checked. The test treats 1143 as the qualification certificate and 1145 as the
        // practice certificate.
        for (BackendStandIn.LoggedRequest r : backend.getRequests()) {
            if (r.path.endsWith("/doctors/snapshot/uploadCertificate")) {
                com.alibaba.fastjson.JSONObject sent = com.alibaba.fastjson.JSONObject.parseObject(r.body);
                if ("1143".equals(sent.getString("filecode"))) {
                    qualification = sent.getJSONArray("files");
                } else if ("1145".equals(sent.getString("filecode"))) {
                    practice = sent.getJSONArray("files");
                }
            }
        }
        // Exactly one qualification file ends in "_kept.png", so the deleted picture is not sent.
        // The practice list equals the one saved path from the rewritten document.
        assertEquals(1, qualification.size());
        assertTrue(qualification.getString(0), qualification.getString(0).endsWith("_kept.png"));
        assertEquals(Arrays.asList("/uploads/9_saved.png"), practice);
    }
}
