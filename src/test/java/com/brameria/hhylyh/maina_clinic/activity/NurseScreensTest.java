/*
 * Checks three nurse-related screens that load from canned JSON served by BackendStandIn: one
 * patient account's nursing records, the head-nurse page with its profile and comments, and a
 * clinic member's page with its comments and evaluation list. A login runs before each test. Each
 * test writes its documents, then starts the backend, then builds the screen, so the first request
 * already has a reply. Assertions wait on text, list counts or logged requests because replies
 * arrive asynchronously, and the last test rewrites the comments document between load-more calls
 * to force a failed page and its retry.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.maina_clinic.bean.MedicalTeam;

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

/**
 * A patient's nursing records, the head nurse's page (profile, then the service comments) and a clinic
 * member's page.
 */
@RunWith(RobolectricTestRunner.class)
public class NurseScreensTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void logIn() throws Exception {
        StartTestSupport.logIn();
    }

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void nursingRecordsOfThePatientShow() throws Exception {
        // The record's begin and end times are served separately and checked joined on screen.
        BackendStandIn.writeDocument(folder.getRoot(), "/honghclient/workstation/getCustomerDitdetail", "{\"code\":0,\"resultdata\":"
                + "[{\"homecarename\":\"伤口护理\",\"nursename\":\"李护士\",\"customername\":\"王芳\",\"begintime\":\"09:00\",\"endtime\":\"10:00\"}]}");
        backend = StartTestSupport.backend(folder.getRoot());
        // The account id goes in as nurse_accountid and has to appear in the request.
        final Activity screen = Robolectric.buildActivity(NurseRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NurseRecordActivity.class).putExtra("nurse_accountid", "20002")).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("伤口护理"), 5000));
        // Begin and end times are joined with a spaced dash.
        assertTrue(StartTestSupport.texts(screen).contains("09:00 - 10:00"));
        assertTrue(backend.lastRequest("/honghclient/workstation/getCustomerDitdetail").info().contains("20002"));
    }

    @Test
    public void headNurseProfileThenItsComments() throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), "/honghclient/clinic/getNurseCustomer", "{\"code\":0,\"resultdata\":"
                + "{\"nurseid\":\"N001\",\"name\":\"Li\",\"prof\":\"主管护师\",\"mobile\":\"13900000001\",\"intro\":\"从事护理二十年\"}}");
        BackendStandIn.writeDocument(folder.getRoot(), "/honghclient/clinic/getServeComment", "{\"code\":0,\"resultdata\":"
                + "[{\"name\":\"王芳\",\"content\":\"服务很细心\",\"createtime\":\"2026-12-01\"}]}");
        backend = StartTestSupport.backend(folder.getRoot());
        final Activity screen = Robolectric.buildActivity(NurseDirectorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NurseDirectorActivity.class).putExtra("nurse_director_id", "31")).setup().get();
        // The list carries header and footer views, so one comment row gives an adapter count one
        // above headers plus footers; reaching that count shows the comments reply has been
        // applied.
        final ListView comments = (ListView) screen.findViewById(R.id.lv_nursedirector);
        assertTrue(StartTestSupport.runUntil(() -> comments.getAdapter().getCount()
                == comments.getHeaderViewsCount() + comments.getFooterViewsCount() + 1, 5000));
        // The profile fields land in the page's header; prof gets a label prefix, while nurseid
        // and intro are shown as served.
        assertTrue(StartTestSupport.texts(screen).containsAll(java.util.Arrays.asList("N001", "职称：主管护师", "从事护理二十年")));
        // Comments are requested with the director id taken from the intent.
        assertTrue(backend.lastRequest("/honghclient/clinic/getServeComment").info().contains("31"));
    }

    @Test
    public void aRefusedProfileShowsTheServersMessage() throws Exception {
        // A non-zero code makes the screen toast the msg even though resultdata is present.
        BackendStandIn.writeDocument(folder.getRoot(), "/honghclient/clinic/getNurseCustomer", "{\"code\":1,\"msg\":\"护士不存在\",\"resultdata\":{}}");
        backend = StartTestSupport.backend(folder.getRoot());
        Robolectric.buildActivity(NurseDirectorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NurseDirectorActivity.class).putExtra("nurse_director_id", "31")).setup();
        assertTrue(StartTestSupport.runUntil(() -> "护士不存在".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void clinicMemberShowsTheTeamEntryLoadsItsCommentsAndOpensTheEvaluations() throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), "/honghclient/clinic/getServeComment", "{\"code\":0,\"resultdata\":"
                + "[{\"name\":\"王芳\",\"content\":\"很专业\",\"createtime\":\"2026-12-01\"}]}");
        backend = StartTestSupport.backend(folder.getRoot());
        // The member reaches the screen as the extra AAA, with position 0 passed in a bundle
        // alongside it.
        MedicalTeam member = new MedicalTeam();
        member.name = "李护士";
        member.nurseid = "N001";
        member.address = "海淀区";
        member.accountid = "M9";
        Bundle extras = new Bundle();
        extras.putInt("position", 0);
        final Activity screen = Robolectric.buildActivity(ZhenSuoMemberDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZhenSuoMemberDetailActivity.class).putExtras(extras)
                        .putExtra("AAA", member)).setup().get();
        assertTrue(StartTestSupport.texts(screen).containsAll(java.util.Arrays.asList("李护士", "地址：海淀区")));
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest("/honghclient/clinic/getServeComment") != null, 5000));
        // Comments are requested by the member's nurseid, sent under the name staffid.
        assertTrue(backend.lastRequest("/honghclient/clinic/getServeComment").info().contains("\"staffid\":\"N001\""));

        screen.findViewById(R.id.ll_evaluate).performClick();
        // The evaluation page receives staffid from nurseid and accountid from the member's
        // accountid.
        Intent evaluations = StartTestSupport.nextStarted();
        assertEquals("N001", evaluations.getStringExtra("staffid"));
        assertEquals("M9", evaluations.getStringExtra("accountid"));
        // The evaluation list is opened from the captured intent and loads the same comments
        // document.
        final Activity list = StartTestSupport.open(evaluations);
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(list).contains("很专业"), 5000));
    }

    @Test
    public void aFailedLoadMoreOfAMembersCommentsAsksForThatPageAgain() throws Exception {
        String comments = "/honghclient/clinic/getServeComment";
        StringBuilder rows = new StringBuilder();
        // Twenty rows make up the first page; the count check below waits for all twenty, and the
        // retry is then expected to ask for page 2.
        for (int i = 0; i < 20; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"name\":\"患者").append(i)
                    .append("\",\"content\":\"很专业\",\"createtime\":\"2026-12-01\"}");
        }
        BackendStandIn.writeDocument(folder.getRoot(), comments, "{\"code\":0,\"resultdata\":[" + rows + "]}");
        backend = StartTestSupport.backend(folder.getRoot());
        MedicalTeam member = new MedicalTeam();
        member.name = "李护士";
        member.nurseid = "N001";
        member.accountid = "M9";
        Bundle extras = new Bundle();
        extras.putInt("position", 0);
        final ZhenSuoMemberDetailActivity screen = Robolectric.buildActivity(ZhenSuoMemberDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZhenSuoMemberDetailActivity.class).putExtras(extras)
                        .putExtra("AAA", member)).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.lv_report);
        assertTrue(StartTestSupport.runUntil(() -> list.getAdapter().getCount()
                == list.getHeaderViewsCount() + list.getFooterViewsCount() + 20, 5000));

        // the second page fails once; the next load-more asks for it again
        BackendStandIn.writeDocument(folder.getRoot(), comments, "{\"code\":1,\"msg\":\"服务繁忙\",\"resultdata\":[]}");
        // onLoadMore is called directly instead of being triggered by scrolling the list.
        screen.onLoadMore();
        assertTrue(StartTestSupport.runUntil(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()), 5000));
        BackendStandIn.writeDocument(folder.getRoot(), comments, "{\"code\":0,\"resultdata\":[" + rows + "]}");
        // The log is cleared so that the lookup below sees only the retry request.
        backend.clearLog();
        screen.onLoadMore();
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest(comments) != null, 5000));
        // The retry asks for page 2 again, showing that the failed load did not move the page
        // counter forward.
        assertTrue(backend.lastRequest(comments).info().contains("\"page\":\"2\""));
    }
}
