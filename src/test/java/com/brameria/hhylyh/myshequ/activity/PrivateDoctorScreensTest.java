/*
 * Tests the private doctor patient and order screens, plus the home care item grid and its web
 * page. Private doctor calls go to index.php with an r route parameter. The first tests write one
 * document at /index.php, so every route gets the same reply. Later tests write documents at
 * /index.php/ followed by the route, so each call gets its own reply, and routed() picks logged
 * requests by route. Home care calls use /doctor/ paths, and the item page turns tel: links into a
 * call dialog.
 */
package com.brameria.hhylyh.myshequ.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * 私人医生：我的患者（未开通时引导开通）、我的订单（各状态页的列表片段）、订单详情；上门服务项目与其介绍页。
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateDoctorScreensTest {
    /** 私人医生接口都在 index.php?r=… 下 */
    private static final String PHP = "/index.php";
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

    private <T extends Activity> T open(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent.setClassName("com.brameria.hhylyh", c.getName())).setup().get();
    }

    @Test
    public void patientsScreenAsksToOpenTheServiceAndLeadsToOrders() throws Exception {
        // isOpen 0 hides the patient list's scroll view and shows the open-service panel instead.
        BackendStandIn.writeDocument(docs, PHP, "{\"errorCode\":0,\"error\":\"成功\",\"data\":{\"isOpen\":\"0\"}}");
        final PrivateDoctorMyPatientListActivity screen = open(PrivateDoctorMyPatientListActivity.class, new Intent());
        assertTrue(StartTestSupport.runUntil(
                () -> screen.findViewById(R.id.private_doctor_list_ScrollView).getVisibility() == View.GONE, 5000));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.open_service_LinearLayout).getVisibility());

        // The open link starts WebActivityForHome on setService.html with doctorid 50001, the id
        // expected after logIn(). tv_right leads to the orders screen.
        screen.findViewById(R.id.tv_open_service).performClick();
        Intent web = StartTestSupport.nextStarted();
        assertEquals(WebActivityForHome.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("webInfo").endsWith("personaldoctor/html/setService.html?doctorid=50001"));
        screen.findViewById(R.id.tv_right).performClick();
        assertEquals(MyIndentActivity.class.getName(), StartTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void myOrdersListTheDoctorsOrdersAndARowOpensIt() throws Exception {
        // Order P1 has order_status 1, and its patientDisease supplies the name shown in the row.
        // The row text joins 订单编号： with the order number.
        BackendStandIn.writeDocument(docs, PHP, "{\"errorCode\":0,\"error\":\"成功\",\"data\":[{\"order_no\":\"P1\","
                + "\"order_status\":\"1\",\"service_intro\":\"包月服务\",\"patientDisease\":{\"patientname\":\"吴八\",\"sex\":\"1001\","
                + "\"age\":\"60\",\"provice\":\"\",\"city\":\"\",\"area\":\"\",\"description\":\"高血压\"}}]}");
        final MyIndentActivity screen = open(MyIndentActivity.class, new Intent());
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("订单编号：P1"), 5000));
        assertTrue(StartTestSupport.texts(screen).contains("吴八"));
        // The orders request must carry doctorid 50001.
        assertTrue(backend.lastRequest(PHP).info().contains("\"doctorid\":\"50001\""));

        ListView list = (ListView) screen.getWindow().getDecorView().findViewById(R.id.xlv_orderlist_fragment);
        // The first data row sits after the header views, so the row view is built at the header
        // count.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        // Clicking ll_indent inside the row opens the detail screen with the order number.
        row.findViewById(R.id.ll_indent).performClick();
        Intent next = StartTestSupport.nextStarted();
        assertEquals(PrivateDotorOrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P1", next.getStringExtra("order_no"));
    }

    @Test
    public void loadingMoreOrdersKeepsTheFirstPage() throws Exception {
        // Builds ten orders, P1 to P10, in one array. The same document answers every page
        // request, so loading more brings ten further rows.
        StringBuilder orders = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            orders.append(i > 1 ? "," : "").append("{\"order_no\":\"P" + i + "\",\"order_status\":\"1\",\"service_intro\":\"包月服务\","
                    + "\"patientDisease\":{\"patientname\":\"吴八\",\"sex\":\"1001\",\"age\":\"60\",\"provice\":\"\",\"city\":\"\",\"area\":\"\",\"description\":\"高血压\"}}");
        }
        BackendStandIn.writeDocument(docs, PHP, "{\"errorCode\":0,\"error\":\"成功\",\"data\":[" + orders + "]}");
        final MyIndentActivity screen = open(MyIndentActivity.class, new Intent());
        final ListView list = (ListView) screen.getWindow().getDecorView().findViewById(R.id.xlv_orderlist_fragment);
        // The header wrapper is unwrapped so that getCount counts only data rows, not header or
        // footer views.
        final android.widget.ListAdapter rows = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertTrue(StartTestSupport.runUntil(() -> rows.getCount() == 10, 5000));
        // runFor lets the first load settle before the load-more click.
        StartTestSupport.runFor(300);
        // Takes the last position of the wrapping adapter, which counts headers and footers too,
        // and clicks its view. The wrapped count reaching 20 shows the first ten were kept and the
        // new ten appended.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        assertTrue(StartTestSupport.runUntil(() -> rows.getCount() == 20, 5000));
    }

    /** the requests sent to index.php?r=route, oldest first */
    private java.util.List<BackendStandIn.LoggedRequest> routed(String route) {
        // A request counts when its r parameter starts with the route, so order/get-indate/P1
        // matches order/get-indate. Requests without r are skipped.
        java.util.List<BackendStandIn.LoggedRequest> found = new java.util.ArrayList<>();
        for (BackendStandIn.LoggedRequest r : backend.getRequests()) {
            if (r.params.containsKey("r") && r.params.get("r").startsWith(route)) {
                found.add(r);
            }
        }
        return found;
    }

    private void writeAccept() throws Exception {
        // The accept reply has errorCode 0 and the error text 已接受, which the detail test expects
        // as its toast.
        BackendStandIn.writeDocument(docs, PHP + "/order/accept", "{\"errorCode\":0,\"error\":\"已接受\","
                + "\"data\":{\"userInfo\":{\"name\":\"吴八\",\"mobile\":\"13900000000\",\"iconpath\":\"\"}}}");
    }

    @Test
    public void patientsScreenOfAnOpenServiceListsPendingOrdersAndAcceptsOne() throws Exception {
        // service-info for doctor 50001 answers isOpen 1. The open panel therefore stays hidden,
        // and pending orders come from list-for-doctor/50001/1.
        BackendStandIn.writeDocument(docs, PHP + "/doctor/service-info/50001", "{\"errorCode\":0,\"error\":\"成功\",\"data\":{\"isOpen\":\"1\"}}");
        BackendStandIn.writeDocument(docs, PHP + "/order/list-for-doctor/50001/1", "{\"errorCode\":0,\"error\":\"成功\",\"data\":[{\"order_no\":\"P2\","
                + "\"order_status\":\"1\",\"service_intro\":\"包月服务\",\"patientDisease\":{\"patientname\":\"郑九\",\"sex\":\"1002\","
                + "\"age\":\"45\",\"provice\":\"\",\"city\":\"\",\"area\":\"\",\"description\":\"糖尿病\"}}]}");
        writeAccept();
        final PrivateDoctorMyPatientListActivity screen = open(PrivateDoctorMyPatientListActivity.class, new Intent());
        final ListView list = (ListView) screen.findViewById(R.id.lv_doctor_patient_apply_for_order);
        assertTrue(StartTestSupport.runUntil(() -> list.getAdapter().getCount() == 1, 5000));
        assertEquals(View.GONE, screen.findViewById(R.id.open_service_LinearLayout).getVisibility());
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(StartTestSupport.texts(row).contains("郑九"));
        // order_status 1 is shown as 待处理.
        assertTrue(StartTestSupport.texts(row).contains("待处理"));

        // Counts the list requests made before accepting. A new one after the dialog is confirmed
        // shows that accepting reloads the list.
        final int listed = routed("order/list-for-doctor").size();
        row.findViewById(R.id.tv_jieshou).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(StartTestSupport.runUntil(() -> routed("order/list-for-doctor").size() > listed, 5000));
        // The accepted row's order_no travels in the accept body.
        assertTrue(routed("order/accept").get(0).info().contains("\"order_no\":\"P2\""));
    }

    @Test
    public void orderDetailShowsTimeLeftAndTheOrderAndAcceptsIt() throws Exception {
        // get-indate answers 3725, and the test waits until tv_hour reads 1.
        BackendStandIn.writeDocument(docs, PHP + "/order/get-indate/P1", "{\"errorCode\":0,\"error\":\"成功\",\"data\":\"3725\"}");
        BackendStandIn.writeDocument(docs, PHP + "/order/detail-for-doctor/P1", "{\"errorCode\":0,\"error\":\"成功\",\"data\":"
                + "{\"order_no\":\"P1\",\"order_status\":\"1\",\"disease\":{\"patientname\":\"吴八\",\"sex\":\"1001\","
                + "\"age\":\"60\",\"mobile\":\"13900000000\"}}}");
        writeAccept();
        // The controller is kept so the screen can be paused, stopped and destroyed at the end.
        org.robolectric.android.controller.ActivityController<PrivateDotorOrderDetailsActivity> controller = Robolectric.buildActivity(
                PrivateDotorOrderDetailsActivity.class, new Intent().setClassName("com.brameria.hhylyh",
                        PrivateDotorOrderDetailsActivity.class.getName()).putExtra("order_no", "P1")).setup();
        final PrivateDotorOrderDetailsActivity screen = controller.get();
        final android.widget.TextView hour = (android.widget.TextView) screen.findViewById(R.id.tv_hour);
        // Waits for the patient name and a non-empty tv_hour before parsing it. parseInt on an
        // empty text would throw.
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("吴八")
                && hour.getText().length() > 0 && Integer.parseInt(hour.getText().toString()) == 1, 5000));
        java.util.List<String> shown = StartTestSupport.texts(screen);
        // sex 1001 is shown as 男 and age 60 as 60岁.
        assertTrue(shown.toString(), shown.contains("待处理") && shown.contains("60岁") && shown.contains("男"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_indent).getVisibility());
        // The get-indate body is exactly one key, order_on, holding the order number.
        assertEquals("{\"order_on\":\"P1\"}", routed("order/get-indate/P1").get(0).info());

        // Accepting goes through a confirm dialog. Its positive button sends the request, and the
        // reply's error text becomes the toast.
        StartTestSupport.tap(screen.findViewById(R.id.tv_jieshou));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(StartTestSupport.runUntil(() -> !routed("order/accept").isEmpty()
                && "已接受".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(routed("order/accept").get(0).info().contains("\"order_no\":\"P1\""));

        // The contact button opens a dialog asking whether to call a fixed service number.
        StartTestSupport.tap(screen.findViewById(R.id.tv_connection_service));
        assertTrue(StartTestSupport.texts(ShadowDialog.getLatestDialog()).contains("您确定要拨打 4000000000 吗？"));
        // Runs the remaining lifecycle so the screen is torn down within the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void homeCareItemsAreListedAndOneShowsItsIntroduction() throws Exception {
        // One item comes from doctorhomecare and one from allhomecare, and the grid must hold
        // both. Only the allhomecare item has an introduceurl.
        BackendStandIn.writeDocument(docs, "/doctor/getHomecareList", "{\"code\":\"0\",\"msg\":\"成功\","
                + "\"allhomecare\":[{\"id\":1,\"name\":\"上门输液\",\"sort\":\"2\",\"introduce\":\"专业护士上门\","
                + "\"introduceurl\":\"http://127.0.0.1/infusion.html\"}],"
                + "\"doctorhomecare\":[{\"id\":2,\"name\":\"居家护理\",\"sort\":\"1\",\"introduce\":\"长期照护\"}],\"isopenpushservice\":1}");
        final RobOrderDetailActivity screen = open(RobOrderDetailActivity.class, new Intent());
        final android.widget.GridView grid = (android.widget.GridView) screen.findViewById(R.id.activity_rob_order_detail_lv_mine);
        assertTrue(StartTestSupport.runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2, 5000));
        // The list request must carry doctorid 50001.
        assertTrue(backend.lastRequest("/doctor/getHomecareList").info().contains("\"doctorid\":\"50001\""));
        android.widget.TextView name = (android.widget.TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_rob_order_mine_tv_name);
        // The test does not fix which list comes first. The first cell's name must therefore be
        // four characters found in the two names joined.
        assertTrue(name.getText().toString(), "居家护理上门输液".contains(name.getText().toString()) && name.length() == 4);
        // Finds the grid position of 上门输液, whose introduceurl is expected as the webInfo extra.
        int at = "上门输液".equals(((com.brameria.hhylyh.myshequ.bean.AllhomecareBean) grid.getAdapter().getItem(0)).name) ? 0 : 1;
        grid.performItemClick(null, at, at);
        Intent next = StartTestSupport.nextStarted();
        assertEquals(WebForRobDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/infusion.html", next.getStringExtra("webInfo"));

        // StartTestSupport.open launches the captured intent. setWebUA returns the page's WebView,
        // whose last loaded URL must be the one from the extra.
        WebForRobDetailActivity page = (WebForRobDetailActivity) StartTestSupport.open(next);
        WebView web = page.setWebUA();
        assertEquals("http://127.0.0.1/infusion.html", shadowOf(web).getLastLoadedUrl());
        // Hands a tel: link to the page's WebViewClient. The dialog it raises must show the
        // number.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4000000000");
        assertTrue(StartTestSupport.texts(ShadowDialog.getLatestDialog()).toString().contains("4000000000"));
    }

    @Test
    public void tappingAHomeCareCheckJoinsTheItem() throws Exception {
        // The only item is in allhomecare and doctorhomecare is empty. Tapping the item's choice
        // icon must add it.
        BackendStandIn.writeDocument(docs, "/doctor/getHomecareList", "{\"code\":\"0\",\"allhomecare\":[{\"id\":1,"
                + "\"name\":\"上门输液\",\"sort\":\"1\"}],\"doctorhomecare\":[],\"isopenpushservice\":1}");
        final RobOrderDetailActivity screen = open(RobOrderDetailActivity.class, new Intent());
        final android.widget.GridView grid = (android.widget.GridView) screen.findViewById(R.id.activity_rob_order_detail_lv_mine);
        assertTrue(StartTestSupport.runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1, 5000));
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_rob_order_mine_iv_choice).performClick();
        final String path = "/honghclient/doctor/addOrDeleteHomecare";
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest(path) != null, 5000));
        String sent = backend.lastRequest(path).info();
        // addOrDeleteHomecare lives under /honghclient/ and must get type 1 and the item id.
        // Afterwards the bean's ischecked flag must turn true.
        assertTrue(sent, sent.contains("\"type\":\"1\"") && sent.contains("\"id\":\"1\""));
        assertTrue(StartTestSupport.runUntil(() -> ((com.brameria.hhylyh.myshequ.bean.AllhomecareBean) grid.getAdapter().getItem(0)).ischecked, 5000));
    }
}
