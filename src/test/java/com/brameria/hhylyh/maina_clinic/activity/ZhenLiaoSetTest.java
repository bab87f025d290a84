/*
 * Checks ZhenLiaoSet in one test whose steps share state. Loading the studio stores the head image
 * URL in SharedPrefHelper. Turning the switch off sends bookstatus 0 and hands it back as the
 * result. A rewritten refusal reply makes commit fail, and the basic information row then opens
 * for result.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The studio settings: loads the studio, turns booked treatment off (kept and handed back), shows a refusal, and
 * opens the studio's basic information with what it loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class ZhenLiaoSetTest {

    /**
     * This path answers both the switch and commit; it is rewritten mid-test to a refusal.
     */
    private static final String SET = "/honghclient/clinic/setZhenLiao";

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
    public void switchesTreatmentOffAndOpensBasicInfo() throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), "/honghclient/clinic/getPrdProductVclinic",
                "{\"code\":0,\"msg\":\"成功\",\"data\":{\"head\":\"http://127.0.0.1/h.png\"}}");
        BackendStandIn.writeDocument(folder.getRoot(), SET,
                "{\"code\":0,\"msg\":\"成功\",\"nurse\":{\"bookstatus\":\"0\"}}");
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
        final ZhenLiaoSet screen = Robolectric.buildActivity(ZhenLiaoSet.class).setup().get();
        // The head URL in preferences is the sign that the studio load has finished.
        assertTrue(StartTestSupport.runUntil(
                () -> "http://127.0.0.1/h.png".equals(SharedPrefHelper.getInstance().getHeadUrl()), 5000));
        assertTrue(StartTestSupport.texts(screen).contains("工作室设置"));

        CompoundButton toggle = (CompoundButton) screen.findViewById(R.id.tv_zuoyou_switch);
        // The switch starts checked, and unchecking it sends the request with no commit tap.
        assertTrue(toggle.isChecked());
        toggle.setChecked(false);
        assertTrue(StartTestSupport.runUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(backend.lastRequest(SET).info().contains("\"bookstatus\":\"0\""));
        // The off state is saved to preferences and also returned as RESULT_OK with zhenliaoNew
        // set to 0.
        assertFalse(SharedPrefHelper.getInstance().getZhenLiaoSet());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("0", shadowOf(screen).getResultIntent().getStringExtra("zhenliaoNew"));

        // Code 1 on the same path makes commit show the failure toast.
        BackendStandIn.writeDocument(folder.getRoot(), SET, "{\"code\":1,\"msg\":\"失败\",\"nurse\":{}}");
        screen.findViewById(R.id.tv_commit).performClick();
        assertTrue(StartTestSupport.runUntil(() -> "设置失败".equals(ShadowToast.getTextOfLatestToast()), 5000));

        screen.findViewById(R.id.rl_jibenxinxi).performClick();
        Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PersonalityClinicActivity.class.getName(), next.getComponent().getClassName());
        // Opened for result with the clinic_manage extra carrying what the screen loaded.
        assertTrue(next.hasExtra("clinic_manage"));
    }
}
