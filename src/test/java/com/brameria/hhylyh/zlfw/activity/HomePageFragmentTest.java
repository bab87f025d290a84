package com.brameria.hhylyh.zlfw.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home tab as the main screen hosts it: it is added, shows its title and asks the backend stand-in for
 * the home page data (banner images and function menu).
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {

    private static final String HOME = "/doctorclient/getIndexInfoForDoctorClient";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void homeTabIsShownAndAsksForItsData() throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), HOME, "{\"code\":0,\"msg\":\"成功\",\"guideimages1\":[],"
                + "\"menulist\":[{\"id\":\"1\",\"sort\":\"1\",\"menuname\":\"远程门诊测试\",\"signforclient\":\"x\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        Fragment home = main.getSupportFragmentManager().findFragmentByTag(HomePageFragment.class.getSimpleName());
        assertNotNull(home);
        assertTrue(home.isAdded());
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest(HOME) != null, 5000));
        assertTrue(StartTestSupport.texts(home.getView()).contains("云帆医师"));
    }
}
