package com.brameria.hhylyh.healthrecord.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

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
import org.robolectric.shadows.ShadowToast;

/**
 * The vital signs summary and the chart it opens for one sign (flag), both from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PhysicalSignActivityTest {

    /**
     * These paths serve both as writeDocument keys and as lastRequest keys. A mismatch on either
     * side leaves a wait for a request that never matches.
     */
    private static final String SIGNS = "/honghclient/healthrecord/physicalSignDetection";
    private static final String CHART = "/honghclient/healthrecord/chart";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // The summary document is written before backend(...) starts on the folder. Only the
        // weight and temperature sections are supplied, so the check stays on those two.
        BackendStandIn.writeDocument(folder.getRoot(), SIGNS, "{\"code\":0,\"msg\":\"成功\","
                + "\"weight\":{\"nearest\":\"61.5\",\"highest\":\"63\",\"lowest\":\"60\",\"result\":\"体重正常\",\"title\":\"近30天\"},"
                + "\"temperature\":{\"temperature1\":\"36.5\",\"result\":\"体温正常\"}}");
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void showsSignsAndOpensTheBloodSugarChart() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhysicalSignActivity.class)
                .putExtra("patientid", "U1");
        final PhysicalSignActivity screen = Robolectric.buildActivity(PhysicalSignActivity.class, intent).setup().get();
        // "61.5" is the weight section's nearest value. Waiting for it shows the asynchronous
        // response has been bound before the following lines read the screen once.
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("61.5"), 5000));
        assertTrue(StartTestSupport.texts(screen).contains("体温正常"));
        // info() holds what the client sent, so the patientid extra must be forwarded in the
        // summary request.
        assertTrue(backend.lastRequest(SIGNS).info().contains("U1"));

        // nextStarted yields the intent this click started. The chart must get flag 3 and the same
        // patientid the summary screen was opened with.
        screen.findViewById(R.id.rl_glu).performClick();
        Intent next = StartTestSupport.nextStarted();
        assertEquals(MyHealthChatLineActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("flag", 0));
        assertEquals("U1", next.getStringExtra("patientid"));
    }

    @Test
    public void bloodSugarChartShowsTheLine() throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), CHART, "{\"code\":0,\"msg\":\"成功\",\"data\":"
                + "{\"dateList\":[\"12-01\",\"12-02\"],\"bloodSugarList\":[\"5.2\",\"6.0\"]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyHealthChatLineActivity.class)
                .putExtra("flag", 3).putExtra("patientid", "U1");
        final MyHealthChatLineActivity chart = Robolectric.buildActivity(MyHealthChatLineActivity.class, intent).setup().get();
        // The unit label is read right after setup, before any chart response is awaited, so it
        // follows from flag 3 alone.
        assertTrue(StartTestSupport.texts(chart).contains("单位：mmol/L"));
        // runUntil's result is not asserted here. runFor(300) then gives the logged request's
        // response time to reach the chart before visibility is read.
        StartTestSupport.runUntil(() -> backend.lastRequest(CHART) != null, 5000);
        StartTestSupport.runFor(300);
        assertTrue(backend.lastRequest(CHART).info().contains("U1"));
        assertEquals(View.VISIBLE, chart.findViewById(R.id.chart).getVisibility());
        assertEquals(View.GONE, chart.findViewById(R.id.ll_empty_view).getVisibility());
    }

    @Test
    public void refusedChartShowsTheMessageAndTheEmptyView() throws Exception {
        // A nonzero code with a msg is the refused answer. Its msg must come back as the latest
        // toast, and the chart must stay hidden behind the empty view.
        BackendStandIn.writeDocument(folder.getRoot(), CHART, "{\"code\":2,\"msg\":\"没有该患者\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyHealthChatLineActivity.class)
                .putExtra("flag", 1).putExtra("patientid", "U2");
        final MyHealthChatLineActivity chart = Robolectric.buildActivity(MyHealthChatLineActivity.class, intent).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> "没有该患者".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(StartTestSupport.texts(chart).contains("您暂时没有健康数据..."));
        assertEquals(View.GONE, chart.findViewById(R.id.chart).getVisibility());
    }
}
