/*
 * Hosts WDKHWKTfragment and ZLFWWKTfragment, one at a time, on a plain FragmentActivity and
 * presses their tv_commit_ok button. The fragments start the settings screen for a result, so the
 * tests read getNextStartedActivityForResult from the host's shadow, which records both the intent
 * and the request code.
 */
package com.brameria.hhylyh.zlfw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.maina_clinic.activity.ZhenLiaoSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The "not opened yet" pages (my clients, nursing service): their open button goes to the service settings
 * with the request code the host expects.
 */
@RunWith(RobolectricTestRunner.class)
public class NotOpenedFragmentsTest {

    /**
     * Logs in before the host is built, and commitNow makes the fragment's view exist by the time
     * the method returns.
     */
    private static FragmentActivity host(Fragment fragment) throws Exception {
        StartTestSupport.logIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void myClientsOpensServiceSettings() throws Exception {
        WDKHWKTfragment fragment = new WDKHWKTfragment();
        FragmentActivity host = host(fragment);
        assertTrue(StartTestSupport.texts(fragment.getView()).contains("我的客户"));
        // The left element of this page must be hidden.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.ll_left).getVisibility());
        fragment.getView().findViewById(R.id.tv_commit_ok).performClick();
        Intent next = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(ZhenLiaoSet.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void nursingServiceOpensServiceSettings() throws Exception {
        ZLFWWKTfragment fragment = new ZLFWWKTfragment();
        FragmentActivity host = host(fragment);
        assertTrue(StartTestSupport.texts(fragment.getView()).contains("护理服务"));
        // The count element of this page must be hidden.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.tv_count1).getVisibility());
        fragment.getView().findViewById(R.id.tv_commit_ok).performClick();
        // This test compares the request code against 101, while the first test checks the target
        // class.
        assertEquals(101, shadowOf(host).getNextStartedActivityForResult().requestCode);
    }
}
