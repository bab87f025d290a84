/*
 * Robolectric tests for the nurse and doctor authentication fragments and for the NurseAuth bean.
 * start() writes a JSON document for AUTH_DATA into the temporary folder, brings up a
 * BackendStandIn over that folder through StartTestSupport and logs in. stop() shuts the backend
 * down after each test. Each fragment test hosts the page in a bare FragmentActivity and waits on
 * the main looper for the page's asynchronous load. It then taps the submit view and checks the
 * latest toast or the next started activity. The serialization test round-trips a NurseAuth that
 * holds a Bitmap through Java object streams.
 */
package com.brameria.hhylyh.login.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.login.activity.ExpectTiJiao;
import com.brameria.hhylyh.login.bean.NurseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The nurse's upload page: filled from what was sent before, and it refuses a submit that lacks a picture; the
 * doctor's page sends again the pictures the server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class TestNurseAuthFragmentTest {

    /**
     * The path the pages ask for their earlier submitted data. The same string names the document
     * written for it and the log entry read back through lastRequest.
     */
    private static final String AUTH_DATA = "/honghclient/NursAndDoctAccount/getOaddoctorinformation";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        // Two result entries, each pairing a filecode with a credentialid. The nurse test expects
        // the 1153 entry's value in ed_text1 and the 1149 entry's value in ed_text2.
        BackendStandIn.writeDocument(folder.getRoot(), AUTH_DATA, "{\"code\":0,\"result\":["
                + "{\"filecode\":\"1153\",\"credentialid\":\"110101199003071233\"},"
                + "{\"filecode\":\"1149\",\"credentialid\":\"HS2020001\"}]}");
        backend = StartTestSupport.backend(folder.getRoot());
        // Logging in sets the signed-in user whose accountid the nurse test then looks for in the
        // request.
        StartTestSupport.logIn();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void showsTheSentNumbersAndRefusesASubmitWithoutTheIdFront() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestNurseAuthFragment page = new TestNurseAuthFragment();
        // commitNow attaches the fragment synchronously, so getView() is already non-null on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        EditText idNumber = (EditText) page.getView().findViewById(R.id.ed_text1);
        EditText certificate = (EditText) page.getView().findViewById(R.id.ed_text2);
        // The fields fill from an asynchronous request, so the test waits on the certificate
        // field. The ID field is then read without waiting, which means both fields are expected
        // to be filled in the same pass.
        assertTrue(StartTestSupport.runUntil(() -> "HS2020001".equals(certificate.getText().toString()), 5000));
        assertEquals("110101199003071233", idNumber.getText().toString());
        assertTrue(backend.lastRequest(AUTH_DATA).toString()
                .contains(SoftApplication.softApplication.getUserInfo().accountid));

        // With both numbers shown but no picture chosen, submit is refused for the missing ID-card
        // front. Clearing the number next makes the toast change, which shows the number is
        // checked before the picture.
        StartTestSupport.tap(page.getView().findViewById(R.id.tv_register));
        assertEquals("请上传身份证正面", ShadowToast.getTextOfLatestToast());
        idNumber.setText("");
        StartTestSupport.tap(page.getView().findViewById(R.id.tv_register));
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void doctorResubmitsThePicturesTheServerHolds() throws Exception {
        // a small picture that the stand-in keeps and serves, as the server holds the ones sent before
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The picture is POSTed to /pic, and the "url" field of the reply is the address where the
        // backend serves those bytes back.
        HttpURLConnection post = (HttpURLConnection) new URL(backend.getUrl() + "/pic").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "image/png");
        post.getOutputStream().write(png.toByteArray());
        String url = JSONObject.parseObject(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getString("url");
        // The same prefix goes into every entry, so all four entries point at one served image,
        // and each entry appends its own credentialid value. Two entries carry an empty
        // credentialid.
        String picture = "\"filepath\":\"" + url + "\",\"credentialid\":";
        BackendStandIn.writeDocument(folder.getRoot(), AUTH_DATA, "{\"code\":0,\"result\":["
                + "{\"filecode\":\"1144\"," + picture + "\"110101199003071233\"},{\"filecode\":\"1152\"," + picture + "\"\"},"
                + "{\"filecode\":\"1146\"," + picture + "\"YS2020001\"},{\"filecode\":\"1147\"," + picture + "\"\"}]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DcotorAuthFragment page = new DcotorAuthFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Submit is only tapped once doctor_oc_reverse has a drawable.
        ImageView last = (ImageView) page.getView().findViewById(R.id.doctor_oc_reverse);
        assertTrue(StartTestSupport.runUntil(() -> last.getDrawable() != null, 5000));

        StartTestSupport.tap(page.getView().findViewById(R.id.tv_register));
        // A one-element array lets the lambda store the intent it finds, since a captured local
        // must be effectively final. The assignment inside the condition matters because
        // getNextStartedActivity removes the intent from Robolectric's queue, so it cannot be
        // fetched a second time.
        Intent[] next = new Intent[1];
        assertTrue(StartTestSupport.runUntil(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null, 5000));
        assertEquals(ExpectTiJiao.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void nurseAuthWithItsPictureSerializes() throws Exception {
        NurseAuth auth = new NurseAuth();
        auth.authName = "护士执业证书";
        auth.mBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // as a serializable extra or a saved state stores it
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // writeObject throws NotSerializableException if anything reachable from auth cannot be
        // serialized, so this line proves the bean still writes while it holds a bitmap.
        new ObjectOutputStream(bytes).writeObject(auth);
        NurseAuth read = (NurseAuth) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // Only authName is compared after reading; the bitmap is not checked.
        assertEquals("护士执业证书", read.authName);
    }
}
