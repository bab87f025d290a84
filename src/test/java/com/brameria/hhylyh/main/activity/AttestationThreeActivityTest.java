package com.brameria.hhylyh.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.application.StartTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The certificates step of a returning doctor: filled from the saved certificates, refused without a picture. */
@RunWith(RobolectricTestRunner.class)
public class AttestationThreeActivityTest {

    private static final String CERTIFICATE = "/doctors/snapshot/getCertificate";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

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
        backend.stop();
    }

    @Test
    public void showsTheSavedCertificatesAndRefusesASubmitWithoutTheQualificationPicture() {
        Activity step = Robolectric.buildActivity(AttestationThreeActivity.class, new Intent()
                .putExtra("type", 1005).putExtra("json", "{\"name\":\"张三\"}").putExtra("isFirst", false)
                .putExtra("idCard", "110101199001011234")
                .putStringArrayListExtra("idCardListTrue", new ArrayList<>(Arrays.asList("/uploads/1_a.png")))
                .putStringArrayListExtra("idCardListFalse", new ArrayList<>(Arrays.asList("/uploads/2_b.png"))))
                .setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(step).contains("内科专业"), 5000));
        assertTrue(StartTestSupport.texts(step).containsAll(Arrays.asList("青禾认证", "2015-06-01", "2016-07-01", "临床")));
        assertEquals("ZG2015001", ((EditText) step.findViewById(R.id.book_input_1)).getText().toString());
        assertEquals(SoftApplication.softApplication.getUserInfo().staffid,
                backend.lastRequest(CERTIFICATE).params.get("staffid"));

        StartTestSupport.tap(step.findViewById(R.id.bt_commit));
        assertEquals("请上传资格证书图片", ShadowToast.getTextOfLatestToast());
        ((EditText) step.findViewById(R.id.book_input_1)).setText("ZG-01");
        StartTestSupport.tap(step.findViewById(R.id.bt_commit));
        assertEquals("请输入正确的资格证书编号", ShadowToast.getTextOfLatestToast());
    }
}
