/*
 * Checks the menu grid of HomePageMenuAttestationFragment: the test builds the fragment from two
 * hand-made entries, commits it onto a plain FragmentActivity with commitNow, and clicks grid
 * positions directly. The closed entry is clicked first, so the check that nothing was started
 * runs before the open entry starts ZhuanTiLunTanActivity.
 */
package com.brameria.hhylyh.zlfw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.maina_clinic.bean.HomePageMenuInfoBean;
import com.brameria.hhylyh.maina_clinic.bean.RobOrderDetailHomeBean2;
import com.brameria.hhylyh.myshequ.activity.ZhuanTiLunTanActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The home page menu grid: an open entry goes to its screen, a closed one (status 5) only shows its message.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageMenuAttestationFragmentTest {

    /**
     * Builds a menu bean from the name, sign, status and message fields; the message may be null,
     * as it is for the open entry.
     */
    private static HomePageMenuInfoBean entry(String name, String sign, String status, String msg) {
        HomePageMenuInfoBean bean = new HomePageMenuInfoBean();
        bean.setMenuname(name);
        bean.setSignforclient(sign);
        bean.setMenustatus(status);
        bean.setMenumsg(msg);
        return bean;
    }

    @Test
    public void openEntryGoesOnClosedEntryShowsItsMessage() throws Exception {
        StartTestSupport.logIn();
        ArrayList<HomePageMenuInfoBean> menu = new ArrayList<HomePageMenuInfoBean>();
        // Position 0 is open with status "1", and position 1 is closed with status "5" and a
        // message.
        menu.add(entry("专题论坛", "8", "1", null));
        menu.add(entry("随访", "9", "5", "该功能暂未开放"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomePageMenuAttestationFragment fragment =
                HomePageMenuAttestationFragment.getInstance(menu, new ArrayList<RobOrderDetailHomeBean2>());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        StartTestSupport.runFor(200);
        assertTrue(StartTestSupport.texts(fragment.getView()).contains("专题论坛"));

        GridView grid = (GridView) fragment.getView().findViewById(R.id.gv_menu);
        // performItemClick with a null view, position 1 and id 1 targets the closed entry without
        // needing laid-out children.
        grid.performItemClick(null, 1, 1);
        assertEquals("该功能暂未开放", ShadowToast.getTextOfLatestToast());
        // A null result means the closed entry started no activity.
        assertNull(StartTestSupport.nextStarted());

        grid.performItemClick(null, 0, 0);
        assertEquals(ZhuanTiLunTanActivity.class.getName(), StartTestSupport.nextStarted().getComponent().getClassName());
    }
}
