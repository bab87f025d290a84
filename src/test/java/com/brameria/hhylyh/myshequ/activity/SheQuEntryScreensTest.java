/*
 * Checks that the organisation detail screen shows the name from its intent extras (banner, name,
 * id, groupid) in its name view and has a banner view. Each test starts a backend through
 * StartTestSupport, then logs in, and stops that backend afterwards.
 */
package com.brameria.hhylyh.myshequ.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 社区的机构详情：显示传入的机构名称（专题论坛入口见 ForumScreensTest）。
 */
@RunWith(RobolectricTestRunner.class)
public class SheQuEntryScreensTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // The backend is started before logIn so that each test gets its own; tearDown stops it
        // again.
        backend = StartTestSupport.backend(null);
        StartTestSupport.logIn();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void companyScreenShowsTheCompanyItWasGiven() {
        Intent intent = new Intent().setClassName("com.brameria.hhylyh", CompanyDetailActivity.class.getName())
                .putExtra("banner", "http://127.0.0.1/b.png").putExtra("name", "阳光社区").putExtra("id", "c1").putExtra("groupid", "g1");
        // setup() runs the activity through create, start and resume, so the views are filled from
        // the intent before the assertions read them.
        CompanyDetailActivity activity = Robolectric.buildActivity(CompanyDetailActivity.class, intent).setup().get();
        assertEquals("阳光社区", ((TextView) activity.findViewById(R.id.tv_company_name)).getText().toString());
        assertNotNull(activity.findViewById(R.id.iv_company_banner));
    }
}
