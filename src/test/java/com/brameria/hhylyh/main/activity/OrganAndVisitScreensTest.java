/*
 * Tests scanning a code to join an organisation, and confirming arrival at a home visit, against a
 * BackendStandIn that serves the clinic document. @Before grants the camera permission before any
 * scan screen is built. The scanned helper answers the capture activity that
 * AddToMyCollectionActivity starts with a code. Follow-up screens are built from the intents each
 * screen starts, and the request log shows what was sent.
 */
package com.brameria.hhylyh.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Joining an organisation from its scanned code, and confirming the arrival at a home visit. */
@RunWith(RobolectricTestRunner.class)
public class OrganAndVisitScreensTest {

    /**
     * The apply path is looked up in the request log to check that the clinic id was sent.
     */
    private static final String APPLY = "/personnel/personnel/at-audit-applyfor/submitAuditApplyfor";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        // The clinic document gives the name and a count of 12, which the screen shows as
        // "(共12人)".
        BackendStandIn.writeDocument(folder.getRoot(), "/personnel/clinic/clin-clinic/getClinicNumber",
                "{\"code\":0,\"data\":{\"name\":\"青禾诊所\",\"count\":12}}");
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Builds the scan screen, takes the capture intent it started during setup, and returns
     * RESULT_OK with the code under the "result" extra. The screen then reacts to that code.
     */
    private Activity scanned(String code) {
        Activity scan = Robolectric.buildActivity(AddToMyCollectionActivity.class).setup().get();
        Intent capture = shadowOf(scan).getNextStartedActivity();
        shadowOf(scan).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("result", code));
        return scan;
    }

    @Test
    public void scannedOrganCodeLeadsToTheApplicationWhichIsSent() {
        Activity scan = scanned("organ123");
        Intent apply = shadowOf(scan).getNextStartedActivity();
        assertEquals(ApplyOrganActivity.class.getName(), apply.getComponent().getClassName());
        // "organ123" yields clinic id "123", so the "organ" prefix is removed and the rest is
        // passed on as CLINICID.
        assertEquals("123", apply.getStringExtra(ApplyOrganActivity.CLINICID));

        Activity organ = Robolectric.buildActivity(ApplyOrganActivity.class, apply).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(organ).contains("青禾诊所"), 8000));
        assertTrue(StartTestSupport.texts(organ).contains("(共12人)"));
        organ.findViewById(R.id.btn_apply).performClick();
        assertTrue(StartTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null && StartTestSupport
                .texts(ShadowDialog.getLatestDialog()).contains("您好，已申请成功，请耐心等待管理员审核"), 8000));
        // The submitted application body must carry the same id "123" that was scanned.
        assertTrue(backend.lastRequest(APPLY).body.contains("123"));
    }

    @Test
    public void unknownCodeIsRefused() {
        Activity scan = scanned("something-else");
        // A code without the expected prefix gives the not-found toast and finishes the scan
        // screen, starting nothing.
        assertEquals("未找到该二维码信息", ShadowToast.getTextOfLatestToast());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void arrivalIsConfirmedWithTheBookingAndAWrongPlaceIsReported() {
        Activity arrived = Robolectric.buildActivity(ArrivedLocationActivity.class,
                new Intent().putExtra("bookedId", "B7")).setup().get();
        arrived.findViewById(R.id.tv_confirm_arrival).performClick();
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest("/homecare/staff/arriveLocation") != null, 5000));
        // The bookedId from the intent, "B7", must appear in the arriveLocation request body.
        assertTrue(backend.lastRequest("/homecare/staff/arriveLocation").body.contains("B7"));
        arrived.findViewById(R.id.tv_location_wrong).performClick();
        Intent wrong = shadowOf(arrived).getNextStartedActivity();
        assertEquals(LocationWrongActivity.class.getName(), wrong.getComponent().getClassName());
        // Reporting a wrong place passes the same bookedId on to LocationWrongActivity.
        assertEquals("B7", wrong.getStringExtra("bookedId"));
    }
}
