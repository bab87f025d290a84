package com.brameria.hhylyh.login.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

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

/** The nurse's upload page: filled from what was sent before, and it refuses a submit that lacks a picture. */
@RunWith(RobolectricTestRunner.class)
public class TestNurseAuthFragmentTest {

    private static final String AUTH_DATA = "/honghclient/NursAndDoctAccount/getOaddoctorinformation";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), AUTH_DATA, "{\"code\":0,\"result\":["
                + "{\"filecode\":\"1153\",\"credentialid\":\"110101199003071233\"},"
                + "{\"filecode\":\"1149\",\"credentialid\":\"HS2020001\"}]}");
        backend = StartTestSupport.backend(folder.getRoot());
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
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        EditText idNumber = (EditText) page.getView().findViewById(R.id.ed_text1);
        EditText certificate = (EditText) page.getView().findViewById(R.id.ed_text2);
        assertTrue(StartTestSupport.runUntil(() -> "HS2020001".equals(certificate.getText().toString()), 5000));
        assertEquals("110101199003071233", idNumber.getText().toString());
        assertTrue(backend.lastRequest(AUTH_DATA).toString()
                .contains(SoftApplication.softApplication.getUserInfo().accountid));

        page.getView().findViewById(R.id.tv_register).performClick();
        assertEquals("请上传身份证正面", ShadowToast.getTextOfLatestToast());
        idNumber.setText("");
        page.getView().findViewById(R.id.tv_register).performClick();
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
    }
}
