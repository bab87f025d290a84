/*
 * Opens the guide screen with a VIEW intent that carries a link and taps its start button. It then
 * checks three results: the guide-seen preference is set, OneLonginActivity is started with the
 * same link as its data, and the guide finishes.
 */
package com.brameria.hhylyh.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.activity.OneLonginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YinDaoJieMianTest {

    @Test
    public void startMarksTheGuideSeenAndOpensLoginWithTheLink() {
        // guide not seen yet (SharedPrefHelper keeps its preferences across tests)
        SharedPrefHelper.getInstance().setyuEKuang(false);
        // Only equality with the started intent's data is checked, so any parseable link works
        // here.
        Uri link = Uri.parse("oasis://open");
        YinDaoJieMian guide = Robolectric.buildActivity(YinDaoJieMian.class,
                new Intent(Intent.ACTION_VIEW, link)).setup().get();
        guide.findViewById(R.id.tv_start).performClick();

        assertTrue(SharedPrefHelper.getInstance().getyuEkuang());
        // getNextStartedActivity returns the intent the click started, which shows both the target
        // screen and whether the link was passed on.
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(OneLonginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getData());
        assertTrue(guide.isFinishing());
    }
}
