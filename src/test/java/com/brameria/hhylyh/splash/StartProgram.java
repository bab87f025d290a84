package com.brameria.hhylyh.splash;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.login.activity.OneLonginActivity;
import com.brameria.hhylyh.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command: does the host's part of starting the program (Robolectric makes SoftApplication from the
 * manifest; the launcher opens SplashActivity), then follows the screens the program opens, as a person would
 * (accepts the agreement on a first start, taps through the guide), printing the texts each screen shows, until the
 * login screen (OneLonginActivity) or, for a saved login (-Dhhylyh.start.saved=true), the main screen.
 * Run: mvn -B test -Dtest=StartProgram [-Dhhylyh.start.saved=true]
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = StartTestSupport.backend(null);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void start() throws Exception {
        boolean saved = Boolean.getBoolean("hhylyh.start.saved");
        if (saved) {
            StartTestSupport.logIn();
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity screen = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        show(screen);
        for (int i = 0; i < 8 && !(screen instanceof OneLonginActivity) && !(screen instanceof MainActivity); i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_ok) != null) {
                System.out.println("  [对话框] " + StartTestSupport.texts(dialog));
                dialog.findViewById(R.id.tv_ok).performClick();
            }
            View go = screen.findViewById(R.id.tv_start);
            if (screen instanceof YinDaoJieMian && go != null) {
                go.performClick();
            }
            final Intent[] next = new Intent[1];
            StartTestSupport.runUntil(() -> (next[0] = StartTestSupport.nextStarted()) != null, 20000);
            if (next[0] == null) {
                break;
            }
            screen = StartTestSupport.open(next[0]);
            show(screen);
        }
        assertTrue("reached " + screen.getClass().getSimpleName(),
                saved ? screen instanceof MainActivity : screen instanceof OneLonginActivity);
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String text : StartTestSupport.texts(screen)) {
            System.out.println("  " + text);
        }
    }
}
