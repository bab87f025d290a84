/*
 * Builds WXEntryActivity from a plain intent that names it, runs only create(), and checks that
 * the activity is already finishing at that point.
 */
package com.brameria.hhylyh.wxapi;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The screen WeChat returns to opens from its intent and closes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void opensAndFinishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        // No start or resume runs, so the finish happens during create.
        WXEntryActivity screen = Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
        assertTrue(screen.isFinishing());
    }
}
