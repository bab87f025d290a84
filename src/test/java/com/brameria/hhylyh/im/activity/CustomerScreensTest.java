package com.brameria.hhylyh.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.im.bean.SearchCustomerListBean;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * One customer: searching, the customer's file, the note and the full service list.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerScreensTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File docs;
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        docs = tmp.newFolder("docs");
        backend = StartTestSupport.backend(docs);
        StartTestSupport.logIn();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void searchFindsCustomerAndDetailShowsTheCustomerFile() throws Exception {
        BackendStandIn.writeDocument(docs, "/relation/searchUserByName", "{\"code\":0,\"user\":[{\"accountid\":\"a1\","
                + "\"accountname\":\"李四\",\"accountmobile\":\"13900000000\",\"note\":\"老客户\"}]}");
        BackendStandIn.writeDocument(docs, "/userCustomer/getAccountInfoForNurseClient", "{\"code\":0,"
                + "\"patientinfo\":{\"name\":\"李四\",\"sexcode\":\"1002\",\"age\":\"60\"},"
                + "\"bookinfo\":[{\"homecarename\":\"上门护理\",\"begintime\":\"2026-12-01 09:30:00\"}],\"medstaffrecord\":[]}");
        SearchCustomerActivity search = Robolectric.buildActivity(SearchCustomerActivity.class).setup().get();
        // No search button is tapped. Typing into the focused field must by itself send the name
        // search, whose request must contain the typed text.
        EditText field = (EditText) search.findViewById(R.id.edt_search);
        field.requestFocus();
        field.setText("李");
        final ListView results = (ListView) search.findViewById(R.id.ex_list);
        assertTrue(StartTestSupport.runUntil(() -> results.getAdapter() != null && results.getAdapter().getCount() == 1, 5000));
        assertTrue(backend.lastRequest("/relation/searchUserByName").info().contains("李"));

        results.performItemClick(null, 0, 0);
        Intent opened = StartTestSupport.nextStarted();
        // The clicked result's bean carries accountid a1 into the detail screen. That id must then
        // appear in the detail request.
        assertEquals("a1", ((SearchCustomerListBean) opened.getSerializableExtra("searchCustomerListBean")).accountid);
        final CustomerDetailActivity detail = (CustomerDetailActivity) StartTestSupport.open(opened);
        // The note line can show as soon as the screen is built from the search bean. The booking
        // list needs the detail response and is awaited.
        assertTrue(StartTestSupport.texts(detail).contains("备注：老客户"));
        final ListView books = (ListView) detail.findViewById(R.id.lv_book);
        assertTrue(StartTestSupport.runUntil(() -> books.getAdapter() != null, 5000));
        assertEquals(1, books.getAdapter().getCount());
        // With sexcode 1002 and age 60 in patientinfo, the screen is expected to read "女 60岁".
        assertTrue(StartTestSupport.texts(detail).contains("女 60岁"));
        assertTrue(backend.lastRequest("/userCustomer/getAccountInfoForNurseClient").info().contains("a1"));
    }

    @Test
    public void blankNoteIsRefusedAndSavedNoteReturns1011() throws Exception {
        // The editor is prefilled from the note extra and forwards patientid with the save.
        Intent intent = new Intent().putExtra("note", "旧备注").putExtra("patientid", "p1");
        EditCustomerNoteActivity edit = Robolectric.buildActivity(EditCustomerNoteActivity.class, intent).setup().get();
        EditText content = (EditText) edit.findViewById(R.id.et_content);
        assertEquals("旧备注", content.getText().toString());

        // A note of only spaces counts as blank: it yields the prompt toast and no editPatientNote
        // request.
        content.setText("   ");
        StartTestSupport.tap(edit.findViewById(R.id.tv_submit));
        assertEquals("请输入备注", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastRequest("/userCustomer/editPatientNote"));

        content.setText("需要复诊");
        StartTestSupport.tap(edit.findViewById(R.id.tv_submit));
        assertTrue(StartTestSupport.runUntil(edit::isFinishing, 5000));
        // A saved note closes the editor with result code 1011, and the sent info holds both the
        // new text and p1.
        assertEquals(1011, shadowOf(edit).getResultCode());
        String sent = backend.lastRequest("/userCustomer/editPatientNote").info();
        assertTrue(sent, sent.contains("需要复诊") && sent.contains("p1"));
    }

    @Test
    public void serviceListShowsServicesAndEmptyViewOnRefusal() throws Exception {
        BackendStandIn.writeDocument(docs, "/userCustomer/getServiceInfoMoreForNurseClient", "{\"code\":0,\"datalist\":["
                + "{\"homecarename\":\"上门护理\",\"begintime\":\"2026-12-01 09:30:00\",\"bookedid\":\"b1\"}]}");
        Intent intent = new Intent().putExtra("patientid", "p1");
        ServiceInfoMoreForNurseClient services = Robolectric.buildActivity(ServiceInfoMoreForNurseClient.class, intent).setup().get();
        final View empty = services.findViewById(R.id.ll_empty_view);
        assertTrue(StartTestSupport.runUntil(() -> ((ListView) services.findViewById(R.id.list)).getAdapter() != null, 5000));
        // With one served row the empty view stays hidden. p1 from the extra must be in the
        // request.
        assertEquals(View.GONE, empty.getVisibility());
        assertTrue(backend.lastRequest("/userCustomer/getServiceInfoMoreForNurseClient").info().contains("p1"));

        // The document is swapped to a refusal and the log cleared, so only the refresh's answer
        // counts.
        BackendStandIn.writeDocument(docs, "/userCustomer/getServiceInfoMoreForNurseClient", "{\"code\":1,\"msg\":\"没有权限\"}");
        backend.clearLog();
        // onRefresh is called directly, standing in for the pull gesture.
        services.onRefresh();
        assertTrue(StartTestSupport.runUntil(() -> empty.getVisibility() == View.VISIBLE, 5000));
        assertEquals("没有权限", ShadowToast.getTextOfLatestToast());
        // The refusal shows its msg and the empty view but keeps the screen open.
        assertFalse(services.isFinishing());
    }

    @Test
    public void emptyLoadMorePageKeepsTheLoadedServices() throws Exception {
        // Builds a page of ten services, b0 to b9. Only the first entry goes without a leading
        // comma, so the array stays valid JSON.
        StringBuilder page = new StringBuilder("{\"code\":0,\"datalist\":[");
        for (int i = 0; i < 10; i++) {
            page.append(i == 0 ? "" : ",").append("{\"homecarename\":\"上门护理").append(i)
                    .append("\",\"begintime\":\"2026-12-01 09:30:00\",\"bookedid\":\"b").append(i).append("\"}");
        }
        BackendStandIn.writeDocument(docs, "/userCustomer/getServiceInfoMoreForNurseClient", page.append("]}").toString());
        Intent intent = new Intent().putExtra("patientid", "p1");
        ServiceInfoMoreForNurseClient services = Robolectric.buildActivity(ServiceInfoMoreForNurseClient.class, intent).setup().get();
        final ListView list = (ListView) services.findViewById(R.id.list);
        // The test waits for at least ten rows and keeps the exact count to compare after the next
        // page.
        assertTrue(StartTestSupport.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 10, 5000));
        final int rows = list.getAdapter().getCount();

        // The next page is an empty list with code 0.
        BackendStandIn.writeDocument(docs, "/userCustomer/getServiceInfoMoreForNurseClient", "{\"code\":0,\"datalist\":[]}");
        backend.clearLog();
        services.onLoadMore();
        assertTrue(StartTestSupport.runUntil(
                () -> backend.lastRequest("/userCustomer/getServiceInfoMoreForNurseClient") != null, 5000));
        // runFor(1000) gives the logged empty page time to be applied before the count is
        // compared.
        StartTestSupport.runFor(1000);
        // An empty later page must neither drop loaded rows nor show the empty view.
        assertEquals(rows, list.getAdapter().getCount());
        assertEquals(View.GONE, services.findViewById(R.id.ll_empty_view).getVisibility());
    }
}
