/*
 * Sends requests from several RequestMaker builders through SoftApplication.requestNetWork to a
 * BackendStandIn server and checks both ends: the method and info the server logged, and the typed
 * response object the listener received. Documents are written per path into the temporary folder
 * the server reads from, and a path with no document gets a plain code-0 answer. The generic
 * send() waits for the listener and casts its result to whatever type the caller's variable asks
 * for.
 */
package com.brameria.hhylyh.framework.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.maina_clinic.response.MedicalTeamResponse;
import com.brameria.hhylyh.mainb_labour.response.NurseRecordResponse;
import com.brameria.hhylyh.mainc_community.response.GetsubjectDetailResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Builders the left-out screens needed: each sends its path, method and info to the backend stand-in and hands
 * the answer, parsed into the response the screen expects, to the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestMakerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        // A new server per test, so documents and logged requests start empty each time.
        backend = StartTestSupport.backend(folder.getRoot());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void clinicAndWorkstationListsSendTheirPathMethodAndInfo() throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), "/honghclient/clinic/getMedicalTeam",
                "{\"code\":0,\"msg\":\"ok\",\"resultdata\":[{\"id\":\"t1\",\"name\":\"李护士\"}]}");
        BackendStandIn.writeDocument(folder.getRoot(), "/honghclient/workstation/getNurseRecordList",
                "{\"code\":0,\"msg\":\"ok\",\"resultdata\":[{\"id\":\"r1\",\"customerid\":\"c1\"}]}");

        // The checks below tie the first argument to vclinicid and the fourth to page, and the
        // null third argument must leave the name key out of info entirely.
        MedicalTeamResponse team = send(RequestMaker.getInstance().getMedicalTeamRequest("v1", "s1", null, "2", "20"));
        // This builder goes out as GET, unlike the clinic one; its second argument travels in info
        // as status.
        NurseRecordResponse records = send(RequestMaker.getInstance().getNurseRecordListRequest("n1", "1124", "1", "20"));

        assertEquals("李护士", team.medicalTeams.get(0).name);
        BackendStandIn.LoggedRequest sent = backend.lastRequest("/honghclient/clinic/getMedicalTeam");
        assertEquals("POST", sent.method);
        JSONObject info = JSONObject.parseObject(sent.info());
        assertEquals("v1", info.getString("vclinicid"));
        assertEquals("2", info.getString("page"));
        assertTrue("a null name is left out", !info.containsKey("name"));

        assertEquals("c1", records.mNurseRecords.get(0).customerid);
        sent = backend.lastRequest("/honghclient/workstation/getNurseRecordList");
        assertEquals("GET", sent.method);
        assertEquals("1124", JSONObject.parseObject(sent.info()).getString("status"));
    }

    @Test
    public void subjectBuildersUseTheDissertationEntriesAndAnswerWithoutDataStillParses() throws Exception {
        // no document yet: the stand-in's plain success without data
        GetsubjectDetailResponse empty = send(RequestMaker.getInstance().GetsubjectDetailRequest("z2", "a1"));
        // Written only after the first call, so the same builder yields first the plain answer and
        // then this one; the server picks up documents written while it runs.
        BackendStandIn.writeDocument(folder.getRoot(), "/honghclient/dissertation/getDissertationById",
                "{\"code\":0,\"msg\":\"ok\",\"resultdata\":{\"id\":\"z1\",\"name\":\"糖尿病护理\"}}");
        GetsubjectDetailResponse detail = send(RequestMaker.getInstance().GetsubjectDetailRequest("z1", "a1"));

        assertEquals("糖尿病护理", detail.subjectlist.name);
        assertEquals("a1", JSONObject.parseObject(
                backend.lastRequest("/honghclient/dissertation/getDissertationById").info()).getString("accountid"));
        // An answer with no resultdata still parses: code is 0 and subjectlist stays null rather
        // than the call failing.
        assertEquals(0, empty.code);
        assertEquals(null, empty.subjectlist);
    }

    /**
     * The listener is typed Object, so the concrete class comes from the request; assigning to a
     * variable of another type throws ClassCastException at the call site. A null response never
     * ends the wait and fails after 10000 ms.
     */
    @SuppressWarnings("unchecked")
    private <T> T send(Request request) {
        final Object[] result = new Object[1];
        SoftApplication.softApplication.requestNetWork(request, new HttpRequestAsyncTask.OnCompleteListener<Object>() {
            @Override
            public void onComplete(Object response, String resultString) {
                result[0] = response;
            }
        });
        assertTrue(StartTestSupport.runUntil(() -> result[0] != null, 10000));
        return (T) result[0];
    }
}
