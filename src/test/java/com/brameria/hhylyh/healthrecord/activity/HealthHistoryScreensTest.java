/*
 * Opens HealthRecordHistoryActivity and MedicationRecordActivity under Robolectric against a
 * BackendStandIn server and checks what they show. setUp writes a history document holding three
 * lists and a drug document, starts the server and logs in, so each screen loads live data from
 * its path. The history screen takes a type extra that picks one list; the tests pin which list a
 * type shows, that an empty list switches to the empty view, and that a reload on resume replaces
 * an empty result. StartTestSupport.texts gives the screen's text, searched with contains.
 */
package com.brameria.hhylyh.healthrecord.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A patient's histories (past / allergy / family, picked by type) and medication record, loaded from the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthHistoryScreensTest {

    private static final String HISTORY = "/honghclient/healthrecord/threeHistory";
    private static final String DRUGS = "/honghclient/healthrecord/patientDrugsHistory";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // One document serves every type: past and allergy hold one entry each and family is
        // empty, so the type extra alone decides what appears.
        BackendStandIn.writeDocument(folder.getRoot(), HISTORY, "{\"code\":0,\"msg\":\"成功\",\"data\":"
                + "{\"past\":[\"高血压\"],\"allergy\":[\"青霉素\"],\"family\":[]}}");
        BackendStandIn.writeDocument(folder.getRoot(), DRUGS, "{\"code\":0,\"msg\":\"成功\",\"patientName\":\"王五\","
                + "\"drugsHistory\":[{\"starttime\":\"2026-11-01\",\"endtime\":\"2026-11-30\",\"drugsHistoryList\":"
                + "[{\"drugitemname\":\"硝苯地平\",\"drugitemquota\":\"10mg\",\"drugitemfreq\":\"每日一次\"}]}]}");
        backend = StartTestSupport.backend(folder.getRoot());
        // logIn is called before any screen is built, so every screen below starts with a
        // logged-in user.
        StartTestSupport.logIn();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * The title extra is the same for every type; setup() takes the activity through create, start
     * and resume, which starts the load.
     */
    private HealthRecordHistoryActivity history(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthRecordHistoryActivity.class)
                .putExtra("title", "过敏史").putExtra("type", type).putExtra("patientid", "U1");
        return Robolectric.buildActivity(HealthRecordHistoryActivity.class, intent).setup().get();
    }

    @Test
    public void historyShowsTheListOfItsType() throws Exception {
        // Type 1004 must show the allergy entry and not the past one, which pins 1004 to the
        // allergy list.
        final HealthRecordHistoryActivity screen = history("1004");
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("青霉素"), 5000));
        // The patientid extra travels in the request's info.
        assertTrue(backend.lastRequest(HISTORY).info().contains("U1"));
        assertTrue(!StartTestSupport.texts(screen).contains("高血压"));
    }

    @Test
    public void emptyFamilyHistoryShowsTheEmptyText() throws Exception {
        // Type 1002 picks a list that is empty in the document, so ll_empty must be visible and
        // the ll grid gone.
        final HealthRecordHistoryActivity screen = history("1002");
        assertTrue(StartTestSupport.runUntil(
                () -> screen.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, screen.findViewById(R.id.ll).getVisibility());
    }

    @Test
    public void historyFilledAfterAnEmptyLoadShowsTheGridOnResume() throws Exception {
        // Replaces the setUp document with all lists empty before the screen is built, so the
        // first load ends in the empty view.
        BackendStandIn.writeDocument(folder.getRoot(), HISTORY, "{\"code\":0,\"msg\":\"成功\",\"data\":"
                + "{\"past\":[],\"allergy\":[],\"family\":[]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthRecordHistoryActivity.class)
                .putExtra("title", "既往史").putExtra("type", "1001").putExtra("patientid", "U1");
        org.robolectric.android.controller.ActivityController<HealthRecordHistoryActivity> controller =
                Robolectric.buildActivity(HealthRecordHistoryActivity.class, intent).setup();
        final HealthRecordHistoryActivity screen = controller.get();
        assertTrue(StartTestSupport.runUntil(
                () -> screen.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE, 5000));

        // The document changes while the screen stays open; the server answers the next request
        // with the new content.
        BackendStandIn.writeDocument(folder.getRoot(), HISTORY, "{\"code\":0,\"msg\":\"成功\",\"data\":"
                + "{\"past\":[\"高血压\"],\"allergy\":[],\"family\":[]}}");
        // Taking the activity back through resume must fetch again; a screen that loaded only on
        // create would never show the new entry.
        controller.pause().stop().restart().start().resume();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("高血压"), 5000));
        // Both visibilities are awaited together so the check does not pass on a half-updated
        // layout.
        assertTrue(StartTestSupport.runUntil(() -> screen.findViewById(R.id.ll).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.ll_empty).getVisibility() == View.GONE, 5000));
    }

    @Test
    public void medicationRecordListsDrugsByPeriod() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedicationRecordActivity.class)
                .putExtra("patientid", "U1");
        final MedicationRecordActivity screen =
                Robolectric.buildActivity(MedicationRecordActivity.class, intent).setup().get();
        // The header must join patientName with a fixed suffix, and the period's starttime must
        // appear as text beside its drugs.
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("硝苯地平"), 5000));
        assertTrue(StartTestSupport.texts(screen).contains("王五的用药记录"));
        assertTrue(StartTestSupport.texts(screen).contains("2026-11-01"));
        assertTrue(backend.lastRequest(DRUGS).info().contains("U1"));
    }
}
