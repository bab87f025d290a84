package com.brameria.hhylyh.maina_clinic.fragment;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.maina_clinic.activity.MineHomePageActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The users' comments on the doctor, inside the doctor's home page: the count from the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class UserVoalFragmentTest {

    private static final String COMMENTS = "/honghclient/clinic/getCommentList";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void homePageShowsTheCommentCount() throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), COMMENTS, "{\"code\":0,\"count\":\"1\",\"dataList\":[{\"name\":\"王芳\","
                + "\"content\":\"耐心细致\",\"leveltype\":\"5\",\"createtime\":\"2026-12-01 10:00:00\"}]}");
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
        final Activity screen = Robolectric.buildActivity(MineHomePageActivity.class).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("评价总数(1)条"), 5000));
        assertTrue(backend.lastRequest(COMMENTS).info().contains("\"page\":\"1\""));
    }
}
