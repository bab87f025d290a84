package com.brameria.hhylyh.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * A training video opened from the web page: its title shows; when it has played to the end the answer state
 * is sent and the answer button returns the finished mark; state "0" hides the button.
 */
@RunWith(RobolectricTestRunner.class)
public class MainVideoActivityTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // No document folder is given; the tests only inspect what the backend logged.
        backend = StartTestSupport.backend(null);
        StartTestSupport.logIn();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Every extra is fixed except needUpdateState, which decides whether the answer button shows.
     */
    private static MainVideoActivity open(String state) {
        Intent intent = new Intent().putExtra("playUrl", "http://127.0.0.1:1/course.mp4").putExtra("videoName", "高血压随访")
                .putExtra("videoId", "v1").putExtra("paperId", "p1").putExtra("detailId", "d7").putExtra("needUpdateState", state);
        return Robolectric.buildActivity(MainVideoActivity.class, intent).setup().get();
    }

    @Test
    public void aWatchedVideoSendsItsStateAndAnswersFinished() {
        MainVideoActivity screen = open("1");
        assertTrue(StartTestSupport.texts(screen).contains("高血压随访"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bt_answer).getVisibility());

        // VideoStatus is called as the end of playback would call it.
        screen.VideoStatus();
        // No path is named, so all logged requests are scanned for the detailId JSON field.
        // Entries with null info are skipped.
        assertTrue(StartTestSupport.runUntil(() -> backend.getRequests().stream()
                .anyMatch(r -> r.info() != null && r.info().contains("\"detailId\":\"d7\"")), 5000));

        screen.findViewById(R.id.bt_answer).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        // The answer button returns RESULT_OK with video_status 336 once the state has been sent.
        assertEquals(336, Shadows.shadowOf(screen).getResultIntent().getIntExtra("video_status", 0));
    }

    @Test
    public void backThatOnlyTurnsAFinishedVideoUprightKeepsTheFinishedMark() {
        MainVideoActivity screen = open("1");
        // A copy of the current configuration is set to landscape, so only orientation changes.
        Configuration land = new Configuration(screen.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        screen.onConfigurationChanged(land);
        screen.VideoStatus();

        // Back while landscape must not finish the screen. The portrait change that follows leaves
        // the finished mark in place for the answer button.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        Configuration portrait = new Configuration(land);
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        screen.onConfigurationChanged(portrait);

        screen.findViewById(R.id.bt_answer).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(336, Shadows.shadowOf(screen).getResultIntent().getIntExtra("video_status", 0));
    }

    @Test
    public void stateZeroHidesTheAnswerButton() {
        MainVideoActivity screen = open("0");
        // With state "0" the answer button is GONE right after setup.
        assertEquals(View.GONE, screen.findViewById(R.id.bt_answer).getVisibility());
    }
}
