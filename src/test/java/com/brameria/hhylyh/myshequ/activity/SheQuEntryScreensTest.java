package com.brameria.hhylyh.myshequ.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.myshequ.fragment.ZhuanTiLunTanFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 社区的两个入口：专题论坛（放专题列表页）和机构详情（显示传入的机构名称）。
 */
@RunWith(RobolectricTestRunner.class)
public class SheQuEntryScreensTest {
    private static final String SUBJECT_LIST = "/honghclient/dissertation/getDissertation";
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = StartTestSupport.backend(null);
        StartTestSupport.logIn();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void forumScreenHostsTheTopicList() {
        ZhuanTiLunTanActivity activity = Robolectric.buildActivity(ZhuanTiLunTanActivity.class).setup().get();
        assertEquals("专题论坛", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_zhuanti_container) instanceof ZhuanTiLunTanFragment);
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest(SUBJECT_LIST) != null, 5000));
        assertTrue(backend.lastRequest(SUBJECT_LIST).info().contains("\"threadtype\":\"1\""));
    }

    @Test
    public void companyScreenShowsTheCompanyItWasGiven() {
        Intent intent = new Intent().setClassName("com.brameria.hhylyh", CompanyDetailActivity.class.getName())
                .putExtra("banner", "http://127.0.0.1/b.png").putExtra("name", "阳光社区").putExtra("id", "c1").putExtra("groupid", "g1");
        CompanyDetailActivity activity = Robolectric.buildActivity(CompanyDetailActivity.class, intent).setup().get();
        assertEquals("阳光社区", ((TextView) activity.findViewById(R.id.tv_company_name)).getText().toString());
        assertNotNull(activity.findViewById(R.id.iv_company_banner));
    }
}
