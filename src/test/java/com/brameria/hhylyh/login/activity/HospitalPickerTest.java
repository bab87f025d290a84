/*
 * Exercises hospital choice across the area picker, the hospital list and the add-hospital
 * hand-off, using canned area and clinic documents. The area picker must load provinces, then
 * districts, and return both levels with result code 1011 before finishing. The hospital list
 * opens the area picker and gets the picker's answer through ShadowActivity.receiveResult. It then
 * loads the chosen district's clinics and returns the tapped clinic with 1017. Adding a hospital
 * passes the new name and id on with 1018.
 */
package com.brameria.hhylyh.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.login.bean.FirstLevelDeptByClinicBean;
import com.brameria.hhylyh.login.bean.HospitalGroupChildBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Picking a hospital for registration/attestation: the area picker (two levels) and the hospital list that
 * returns the chosen hospital, or a newly added one, to its caller.
 */
@RunWith(RobolectricTestRunner.class)
public class HospitalPickerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        // One province, enough for the picker to ask for its districts.
        BackendStandIn.writeDocument(folder.getRoot(), "/honghclient/publicarea/getAreaByLevel1",
                "{\"code\":0,\"data\":[{\"areacode\":\"110000\",\"areaname\":\"北京市\"}]}");
        // One district, so the right list ends up with exactly one row.
        BackendStandIn.writeDocument(folder.getRoot(), "/honghclient/publicarea/getAreaByLevel2",
                "{\"code\":0,\"data\":[{\"areacode\":\"110105\",\"areaname\":\"朝阳区\"}]}");
        // One group holding one clinic, so the first child of the expandable list is clinic c1.
        BackendStandIn.writeDocument(folder.getRoot(), "/clinic/getClinicByAreaIsself",
                "{\"code\":0,\"dataList\":[{\"name\":\"朝阳片区\",\"clinics\":[{\"clinicid\":\"c1\",\"name\":\"朝阳医院\"}]}]}");
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void areaPickerReturnsBothLevelsWithTheCodeItsCallerExpects() {
        // With flag "0" the picker is expected to finish with result code 1011, as asserted below.
        HospitalAreaListActivity picker = Robolectric.buildActivity(HospitalAreaListActivity.class,
                new Intent().putExtra("flag", "0")).setup().get();
        final ListView right = (ListView) picker.findViewById(R.id.right_ListView);
        // The right list fills only after the district request answers, so wait until it holds the
        // single district.
        assertTrue(StartTestSupport.runUntil(() -> right.getAdapter().getCount() == 1, 5000));
        // performItemClick with a null view calls the item-click listener for position 0 as a user
        // tap would.
        right.performItemClick(null, 0, 0);

        ShadowActivity shadow = shadowOf(picker);
        assertEquals(1011, shadow.getResultCode());
        // The province comes back even though only the district was tapped.
        assertEquals("北京市", ((FirstLevelDeptByClinicBean) shadow.getResultIntent()
                .getSerializableExtra("choosFirstAreaBean")).areaname);
        assertEquals("110105", ((FirstLevelDeptByClinicBean) shadow.getResultIntent()
                .getSerializableExtra("choosSecondAreaBean")).areacode);
        assertTrue(picker.isFinishing());
        // Confirms the districts came from the second-level endpoint.
        assertNotNull(backend.lastRequest("/honghclient/publicarea/getAreaByLevel2"));
    }

    @Test
    public void hospitalListReturnsTheChosenHospital() {
        HospitalGroupsActivity screen = Robolectric.buildActivity(HospitalGroupsActivity.class).setup().get();
        // The area control must open the area picker; its answer is fed in below instead of
        // running it.
        screen.findViewById(R.id.ll_choose_area).performClick();
        Intent areaPicker = shadowOf(screen).getNextStartedActivity();
        assertEquals(HospitalAreaListActivity.class.getName(), areaPicker.getComponent().getClassName());
        FirstLevelDeptByClinicBean province = new FirstLevelDeptByClinicBean();
        province.areaname = "北京市";
        FirstLevelDeptByClinicBean district = new FirstLevelDeptByClinicBean();
        district.areaname = "朝阳区";
        district.areacode = "110105";
        // receiveResult delivers this intent to the screen's result handling as if the picker had
        // finished with code 1012.
        shadowOf(screen).receiveResult(areaPicker, 1012, new Intent()
                .putExtra("choosFirstAreaBean", province).putExtra("choosSecondAreaBean", district));

        final ExpandableListView hospitals = (ExpandableListView) screen.findViewById(R.id.ex_list);
        // The clinic request runs after the area result arrives, so wait until the adapter is set.
        assertTrue(StartTestSupport.runUntil(() -> hospitals.getExpandableListAdapter() != null, 5000));
        hospitals.expandGroup(0);
        // Flat position 1 is the first child of expanded group 0, since position 0 is the group
        // header.
        hospitals.performItemClick(null, 1, 0);

        // Code 1017 carries the chosen clinic bean under hospitalBean.
        assertEquals(1017, shadowOf(screen).getResultCode());
        assertEquals("c1", ((HospitalGroupChildBean) shadowOf(screen).getResultIntent()
                .getSerializableExtra("hospitalBean")).clinicid);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void addedHospitalIsPassedOn() {
        Activity screen = Robolectric.buildActivity(HospitalGroupsActivity.class).setup().get();
        // The add control starts AddHospitalActivity; its answer is simulated below.
        screen.findViewById(R.id.ll_add_hospital).performClick();
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddHospitalActivity.class.getName(), add.getComponent().getClassName());
        // The add screen's answer is given code 1011 with the new hospital's name and id.
        shadowOf(screen).receiveResult(add, 1011,
                new Intent().putExtra("hospitalName", "新医院").putExtra("clinicid", "c9"));

        // The list forwards both values under the same keys with code 1018; no network call is
        // involved, so nothing is awaited.
        assertEquals(1018, shadowOf(screen).getResultCode());
        assertEquals("c9", shadowOf(screen).getResultIntent().getStringExtra("clinicid"));
        assertEquals("新医院", shadowOf(screen).getResultIntent().getStringExtra("hospitalName"));
    }
}
