/*
 * Builds WebScreen, a BaseWebActivity whose setWebUA returns its single WebView and whose
 * dealLogicAfterWebInitView sets a flag. After the main looper's clock moves 400 ms, the flag is
 * set and the user agent ends with the app tag and version name. showEmputyView(null) shows the
 * no-network view, and its back button finishes the activity.
 */
package com.brameria.hhylyh.framework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.brameria.hhylyh.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A web screen gets the app's version in its user agent before its page logic runs, and its
 * no-network page closes the screen on "back".
 */
@RunWith(RobolectricTestRunner.class)
public class BaseWebActivityTest {

    public static class WebScreen extends BaseWebActivity {
        WebView webView;
        boolean pageLogicRan;

        @Override
        public void setContentLayout() {
            LinearLayout root = new LinearLayout(this);
            webView = new WebView(this);
            root.addView(webView);
            setContentView(root);
        }

        @Override
        public void initView() {
            initEmputyView();
        }

        @Override
        public void dealLogicBeforeInitView() {
        }

        @Override
        public WebView setWebUA() {
            return webView;
        }

        @Override
        public void dealLogicAfterWebInitView() {
            pageLogicRan = true;
        }

        @Override
        public void onClickEvent(View view) {
        }
    }

    @Test
    public void userAgentCarriesVersionBeforePageLogic() {
        WebScreen screen = Robolectric.buildActivity(WebScreen.class).setup().get();

        // Moving the looper's clock 400 ms runs work posted with delays up to that, so
        // pageLogicRan is checked only after the page logic has had its turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        assertTrue(screen.pageLogicRan);
        // Only the suffix is checked, the fixed tag plus the version name; whatever WebView puts
        // before it is not.
        assertTrue(screen.webView.getSettings().getUserAgentString()
                .endsWith("android-oasisapp-doctor/" + screen.softApplication.getAppVersionName()));
    }

    @Test
    public void noNetworkPageShowsAndBackClosesTheScreen() {
        WebScreen screen = Robolectric.buildActivity(WebScreen.class).setup().get();

        screen.showEmputyView(null);
        assertEquals(View.VISIBLE, screen.emputyView_net.findViewById(R.id.ll_emputyView).getVisibility());

        // performClick calls the button's listener directly, without layout or touch dispatch.
        screen.emputyView_net.findViewById(R.id.button_emptyNewwork_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
