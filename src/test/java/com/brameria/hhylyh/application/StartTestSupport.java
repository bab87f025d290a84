package com.brameria.hhylyh.application;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.framework.config.AppConfig;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.parser.NewPersonInfoParser;
import com.brameria.hhylyh.login.response.PersonInfoResponse;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helpers for the start: the backend stand-in, a logged-in doctor, and running the main looper while
 * background requests finish.
 */
public final class StartTestSupport {

    /** the shipped login reply (one doctor account) */
    public static final String LOGIN_DOCUMENT = "backend/doctors/snapshot/login/psd.json";

    private StartTestSupport() {
    }

    /** starts the stand-in on a free port (folder: the test's documents, may be null) and points the app at it */
    public static BackendStandIn backend(File folder) throws IOException {
        enableButterKnifeClicks();
        BackendStandIn backend = BackendStandIn.start(0, folder);
        SoftApplication.appInfo = AppConfig.getAppConfigInfo(RuntimeEnvironment.getApplication());
        return backend;
    }

    /**
     * a logged-in doctor, as an earlier run leaves it: the shipped login reply parsed as a login does, what the
     * login screen stores, and the first-run marks of the splash screen cleared
     */
    public static PersonInfoResponse logIn() throws IOException {
        enableButterKnifeClicks();
        PersonInfoResponse result = new NewPersonInfoParser().parse(read(LOGIN_DOCUMENT));
        SoftApplication app = SoftApplication.softApplication;
        app.getSharedPreferences("is", 0).edit().putBoolean("isfer", false).commit();
        SharedPrefHelper sp = SharedPrefHelper.getInstance();
        sp.setIsFirstRun(false);
        sp.setyuEKuang(true);
        sp.setPhoneNumber(result.userInfo.mobile);
        sp.setCurrentAccount(result.userInfo.mobile);
        sp.setLoginToken(result.token);
        sp.setUserToken(result.token);
        sp.setTencentImAppId(result.tencentImAppId);
        sp.setTencentImUserId(result.tencentImUserId);
        sp.setTencentImUserSign(result.tencentImUserSign);
        sp.setCurrenthxaccount(result.hxaccount);
        sp.setCurrenthxpassword(result.hxpassword);
        sp.setFirstLogin(app.getAppVersionName());
        sp.setZhenLiaoSet(true);
        app.setLoginStatus(true);
        app.setUserInfo(result.userInfo);
        app.setAccountInfo(result.accountInfo);
        return result;
    }

    /** lets background work finish and runs the main looper (advancing its clock) until the condition holds */
    public static boolean runUntil(BooleanSupplier condition, long millis) {
        // a loaded machine (CI has two cores) may need longer than the caller's estimate; a condition that holds
        // ends the wait at once
        long end = System.currentTimeMillis() + 3 * millis;
        while (System.currentTimeMillis() < end) {
            if (condition.getAsBoolean()) {
                return true;
            }
            step();
        }
        return condition.getAsBoolean();
    }

    /**
     * ButterKnife's click listeners let one click through until the main looper runs again; Robolectric drops the
     * looper's queue after each test, so a test that ended right after a click would leave the next test's clicks dead
     */
    public static void enableButterKnifeClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** runs background work and the main looper for a while */
    public static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    private static void step() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    /**
     * taps a view where it is laid out, as a finger would: a scroll view that holds it scrolls it into the window
     * first; it fails when the view gets no room there, and else sends a touch down and up at its middle to the root
     * of its window, so whatever is laid out at that point takes the tap
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || x < 0 || y < 0
                || x >= root.getWidth() || y >= root.getHeight()) {
            throw new AssertionError(view + " gets no room in its window (" + view.getWidth() + " x " + view.getHeight()
                    + " at " + at[0] + "," + at[1] + " of " + root.getWidth() + " x " + root.getHeight() + ")");
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the next activity the program started, or null */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** opens the activity an intent names, as Android would */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** the texts a screen shows */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<String>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    static String read(String resource) throws IOException {
        InputStream in = StartTestSupport.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) {
            throw new IOException("missing " + resource);
        }
        try {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
