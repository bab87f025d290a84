/*
 * Robolectric tests for clinic screens that load a list from BackendStandIn and open the next
 * screen from a row: add record, charging, diagnosis catalog, medical record, common addresses and
 * my patients. start() writes path and document pairs, then starts the backend on that folder,
 * then logs in, so every reply exists before a screen asks for it. sent() reads back the
 * parameters of the last request to a path. Several lists keep position 0 for a header, so their
 * first item is clicked at position 1, while the add-record grid uses position 0. Asynchronous
 * loads are awaited with runUntil for up to 5000 ms.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.im.activity.SearchCustomerActivity;
import com.brameria.hhylyh.maina_clinic.bean.DiagnosisCatalog;
import com.brameria.hhylyh.maina_clinic.bean.DiagnosisIndex;
import com.brameria.hhylyh.maina_clinic.bean.Teach;
import com.brameria.hhylyh.mainc_community.bean.ChengYuanListBing;
import com.brameria.hhylyh.mainc_community.bean.ChengYuanListBingTwo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Screens that load one list from the backend stand-in and open the next screen from a row: 添加记录, 充值 (用药教学),
 * 诊断分类, 病历, 常用服务地址, 我的客户.
 */
@RunWith(RobolectricTestRunner.class)
public class ClinicListScreensTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Stays null if a test never calls start(); stopBackend checks for that.
     */
    private BackendStandIn backend;

    /** a parameter of the last request to the path (HttpRequestAsyncTask sends them as the "info" JSON) */
    private String sent(String path, String key) {
        // Reads key from the info JSON of the last request to path, as a string. If nothing was
        // sent to path, the call throws on the null request.
        return com.alibaba.fastjson.JSON.parseObject(backend.lastRequest(path).info()).getString(key);
    }

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * Arguments alternate path, document. An odd count throws ArrayIndexOutOfBoundsException when
     * it reads the missing document at i + 1.
     */
    private void start(String... pathsAndDocuments) throws Exception {
        for (int i = 0; i < pathsAndDocuments.length; i += 2) {
            BackendStandIn.writeDocument(folder.getRoot(), pathsAndDocuments[i], pathsAndDocuments[i + 1]);
        }
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
    }

    /**
     * Clicks with a null view, passing the same number as position and id; the screens under test
     * act on the position alone.
     */
    private static void clickRow(android.app.Activity screen, int listId, int position) {
        AdapterView<?> list = (AdapterView<?>) screen.findViewById(listId);
        list.performItemClick(null, position, position);
    }

    @Test
    public void addRecordListsTheMetricsAndOpensOneWithTheOrder() throws Exception {
        // With urllink empty, the opened address is built from the backend URL, "/honghclient/"
        // and serveraddress. The preorderid from the intent is then added as bookedid, and the
        // login token is placed last.
        start("/ermNurse/getMetricdiclist", "{\"code\":0,\"datalist\":[{\"metricname\":\"血压\",\"urllink\":\"\","
                + "\"serveraddress\":\"erm/bp.html\"}]}");
        final AddRecordActivity screen = Robolectric.buildActivity(AddRecordActivity.class,
                new Intent().putExtra("preorderid", "P3")).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("血压"), 5000));
        clickRow(screen, R.id.gv_gridview, 0);
        Intent next = StartTestSupport.nextStarted();
        assertEquals(WebActivity2.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("webInfo");
        assertTrue(url, url.startsWith(backend.getUrl()) && url.contains("/honghclient/erm/bp.html?bookedid=P3&"));
        // "token-13800000000" is the token StartTestSupport.logIn stores for its test user.
        assertTrue(url, url.endsWith("&tokenStr=token-13800000000"));
        screen.findViewById(R.id.iv_cancel).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void chargingListsTeachingsAndOpensOne() throws Exception {
        start("/clinic/getTeach", "{\"code\":0,\"resultdata\":[{\"id\":\"9\",\"catalog\":\"用药\",\"content\":\"饭后服用\"}]}");
        final ChargingActivity screen = Robolectric.buildActivity(ChargingActivity.class).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("饭后服用"), 5000));
        // The first load requests page "1"; chargingKeepsPagingWhileAPageIsFull covers page 2.
        assertEquals("1", sent("/clinic/getTeach", "page"));
        clickRow(screen, R.id.lv_charging, 1);
        Intent next = StartTestSupport.nextStarted();
        assertEquals(SubChildChargingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9", ((Teach) next.getSerializableExtra("teach")).id);
    }

    @Test
    public void diagnosisCatalogWithoutSubCatalogsShowsItsDiagnoses() throws Exception {
        // An empty sub-catalog reply makes the screen fall back to the diagnosis index of the same
        // catalog. Both requests therefore carry id 3: superiorsid for the catalog request and
        // catalogid for the index request.
        start("/dissertation/getHisDiagnosisCatalog", "{\"code\":0,\"resultdata\":[]}",
                "/honghclient/hisdiagnosis/getHisDiagnosisIndex",
                "{\"code\":0,\"resultdata\":[{\"id\":\"5\",\"name\":\"原发性高血压\",\"encoding\":\"I10\"}]}");
        DiagnosisCatalog catalog = new DiagnosisCatalog();
        catalog.id = 3;
        catalog.name = "循环系统疾病";
        final DiagnosisCatalogActivity screen = Robolectric.buildActivity(DiagnosisCatalogActivity.class,
                new Intent().putExtra("diagnosis_catalog", catalog)).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("原发性高血压"), 5000));
        assertTrue(StartTestSupport.texts(screen).contains("循环系统疾病"));
        assertEquals("3", sent("/dissertation/getHisDiagnosisCatalog", "superiorsid"));
        assertEquals("3", sent("/honghclient/hisdiagnosis/getHisDiagnosisIndex", "catalogid"));
        // Position 1 is the first diagnosis, and its encoding "I10" travels in the DiagnosisIndex
        // extra to the reference screen.
        clickRow(screen, R.id.lv_diagnosiscatalog, 1);
        Intent next = StartTestSupport.nextStarted();
        assertEquals(DiagnosisReferenceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("I10", ((DiagnosisIndex) next.getSerializableExtra("diagnosis_index")).encoding);
    }

    @Test
    public void diagnosisCatalogShowsTheServersMessageWhenItRefuses() throws Exception {
        start("/dissertation/getHisDiagnosisCatalog", "{\"code\":1,\"msg\":\"目录维护中\"}");
        DiagnosisCatalog catalog = new DiagnosisCatalog();
        catalog.id = 3;
        Robolectric.buildActivity(DiagnosisCatalogActivity.class, new Intent().putExtra("diagnosis_catalog", catalog)).setup();
        assertTrue(StartTestSupport.runUntil(() -> "目录维护中".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void diagnosisIndexShowsTheServersMessageWhenItRefuses() throws Exception {
        // The catalog reply succeeds but is empty, so the index request is made, and its refusal
        // is the toast shown.
        start("/dissertation/getHisDiagnosisCatalog", "{\"code\":0,\"resultdata\":[]}",
                "/honghclient/hisdiagnosis/getHisDiagnosisIndex", "{\"code\":1,\"msg\":\"诊断维护中\"}");
        Robolectric.buildActivity(DiagnosisCatalogActivity.class, new Intent().putExtra("diagnosis_catalog", new DiagnosisCatalog())).setup();
        assertTrue(StartTestSupport.runUntil(() -> "诊断维护中".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void diagnosisReferenceShowsTheServersMessageWhenItRefuses() throws Exception {
        start("/hisdiagnosis/getHisDiagnosisReference", "{\"code\":1,\"msg\":\"参考维护中\"}");
        Robolectric.buildActivity(DiagnosisReferenceActivity.class, new Intent().putExtra("diagnosis_index", new DiagnosisIndex())).setup();
        assertTrue(StartTestSupport.runUntil(() -> "参考维护中".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void chargingKeepsPagingWhileAPageIsFull() throws Exception {
        // Builds exactly 20 rows, a full page. The backend replays the same document for every
        // page.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i).append("\",\"content\":\"第").append(i).append("条\"}");
        }
        start("/clinic/getTeach", "{\"code\":0,\"resultdata\":[" + rows + "]}");
        final ChargingActivity screen = Robolectric.buildActivity(ChargingActivity.class).setup().get();
        final AdapterView<?> list = (AdapterView<?>) screen.findViewById(R.id.lv_charging);
        // Waits for at least 20, because the count can include header or footer rows. The next
        // check then compares against that first count plus 20, not against 40.
        assertTrue(StartTestSupport.runUntil(() -> list.getCount() >= 20, 5000));
        final int firstPage = list.getCount();
        // A full first page leaves paging open, so onLoadMore asks for page 2 and appends all 20
        // rows of the reply.
        screen.onLoadMore();
        assertTrue(StartTestSupport.runUntil(() -> list.getCount() == firstPage + 20, 5000));
        assertEquals("2", sent("/clinic/getTeach", "page"));
    }

    @Test
    public void diagnosisCatalogWithSubCatalogsOpensOneInPlace() throws Exception {
        // A catalog that has sub-catalogs opens a tapped one on the same screen.
        start("/dissertation/getHisDiagnosisCatalog", "{\"code\":0,\"resultdata\":[{\"id\":4,\"name\":\"高血压病\"}]}");
        DiagnosisCatalog catalog = new DiagnosisCatalog();
        catalog.id = 3;
        catalog.name = "循环系统疾病";
        final DiagnosisCatalogActivity screen = Robolectric.buildActivity(DiagnosisCatalogActivity.class,
                new Intent().putExtra("diagnosis_catalog", catalog)).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("高血压病"), 5000));
        clickRow(screen, R.id.lv_diagnosiscatalog, 1);
        // The tapped sub-catalog reloads with superiorsid 4. No index request is made and no new
        // screen is started.
        assertTrue(StartTestSupport.runUntil(() -> "4".equals(sent("/dissertation/getHisDiagnosisCatalog", "superiorsid")), 5000));
        assertEquals(null, backend.lastRequest("/honghclient/hisdiagnosis/getHisDiagnosisIndex"));
        assertEquals(null, StartTestSupport.nextStarted());
    }

    @Test
    public void aTappedAddressBecomesMainAndDeletingTheMainOneClearsTheCity() throws Exception {
        // L1 starts as the main address and L2 does not.
        start("/userAccount/getUserRegularLocation", "{\"code\":0,\"data\":["
                + "{\"id\":\"L1\",\"citybymap\":\"北京市\",\"detailedaddress\":\"幸福路1号\",\"ismain\":\"Y\"},"
                + "{\"id\":\"L2\",\"citybymap\":\"天津市\",\"detailedaddress\":\"和平路2号\",\"ismain\":\"N\"}]}");
        final MyCommonLocationActivity screen = Robolectric.buildActivity(MyCommonLocationActivity.class).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("和平路2号"), 5000));
        android.widget.ListView list = (android.widget.ListView) screen.findViewById(R.id.lv_my_location);
        // Adapter positions include header rows, so first is where the address rows begin: first
        // is L1 and first + 1 is L2.
        int first = list.getHeaderViewsCount();

        // getView builds a fresh row, and clicking its root still reaches the screen's handler.
        // textView4 confirms the dialog and saves L2 with ismain Y.
        list.getAdapter().getView(first + 1, null, list).findViewById(R.id.rl_item_root).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(StartTestSupport.texts(dialog).contains("请确认地址"));
        StartTestSupport.tap(dialog.findViewById(R.id.textView4));
        assertTrue(StartTestSupport.runUntil(() -> "设定常用位置成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("L2", sent("/userAccount/saveOrUpdateUserRegularLocation", "id"));
        assertEquals("Y", sent("/userAccount/saveOrUpdateUserRegularLocation", "ismain"));

        // tv_right switches to edit mode, which the delete button on the row relies on. Deleting
        // L1, the main address, empties the stored common city.
        screen.findViewById(R.id.tv_right).performClick();
        list.getAdapter().getView(first, null, list).findViewById(R.id.btn_delete).performClick();
        dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(StartTestSupport.texts(dialog).contains("是否删除地址"));
        StartTestSupport.tap(dialog.findViewById(R.id.textView4));
        assertTrue(StartTestSupport.runUntil(() -> "删除位置成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("L1", sent("/userAccount/deleteUserRegularLocation", "id"));
        assertEquals("", SharedPrefHelper.getInstance().getCommonCity());
    }

    @Test
    public void medicalRecordShowsThePatientAdvicesAndRecord() throws Exception {
        start("/honghclient/erm/getErmByDocid", "{\"code\":0,\"advices\":[{\"content\":\"阿司匹林\",\"amount\":\"2盒\"}],"
                + "\"erms\":[{\"content\":\"头痛三天\"}]}");
        ChengYuanListBing bean = new ChengYuanListBing();
        bean.treatmentid = "T1";
        bean.documentid = "D1";
        bean.doctorname = "张医生";
        ChengYuanListBingTwo patient = new ChengYuanListBingTwo();
        // The test expects sexcode 1001 to render as "男".
        patient.sexcode = 1001;
        patient.name = "赵六";
        patient.age = "40";
        final MedicalRecordActivity screen = Robolectric.buildActivity(MedicalRecordActivity.class,
                new Intent().putExtra("bean", bean).putExtra("kehuMessage", patient)).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("头痛三天"), 5000));
        assertTrue(StartTestSupport.texts(screen).containsAll(java.util.Arrays.asList(
                "赵六", "男", "T1", "医生医嘱", "总量", "阿司匹林", "2盒", "门诊病历")));
        // The record is fetched by the bean's documentid, not by treatmentid, which the screen
        // only displays.
        assertEquals("D1", sent("/honghclient/erm/getErmByDocid", "docid"));
    }

    @Test
    public void commonLocationsShowAndEditModeHidesAdd() throws Exception {
        start("/userAccount/getUserRegularLocation", "{\"code\":0,\"data\":[{\"id\":\"L1\",\"provincename\":\"北京\","
                + "\"cityname\":\"北京市\",\"districtname\":\"朝阳区\",\"detailedaddress\":\"幸福路1号\",\"ismain\":\"N\"}]}");
        final MyCommonLocationActivity screen = Robolectric.buildActivity(MyCommonLocationActivity.class).setup().get();
        // The address line joins province, city, district and detail with no separator.
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("北京北京市朝阳区幸福路1号"), 5000));
        assertEquals("10001", sent("/userAccount/getUserRegularLocation", "accountid"));

        // In edit mode tv_right reads "完成" and the add button is hidden. The second tap leaves
        // edit mode, so the add button can open SetCommonLocationActivity again.
        screen.findViewById(R.id.tv_right).performClick();
        assertEquals("完成", ((TextView) screen.findViewById(R.id.tv_right)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_add).getVisibility());
        screen.findViewById(R.id.tv_right).performClick();
        screen.findViewById(R.id.btn_add).performClick();
        Intent next = StartTestSupport.nextStarted();
        assertEquals(SetCommonLocationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aCommonLocationIsPickedByProvinceCityAndDistrictAndSaved() throws Exception {
        // Each of the three levels has its own path, ending in the level number 1, 2 or 3, and one
        // area per level.
        start("/uc/area/get/1/", "{\"code\":0,\"data\":{\"list\":[{\"areacode\":\"11\",\"areaname\":\"北京\"}]}}",
                "/uc/area/get/2/", "{\"code\":0,\"data\":{\"list\":[{\"areacode\":\"1101\",\"areaname\":\"北京市\"}]}}",
                "/uc/area/get/3/", "{\"code\":0,\"data\":{\"list\":[{\"areacode\":\"110105\",\"areaname\":\"朝阳区\"}]}}");
        final SetCommonLocationActivity screen = Robolectric.buildActivity(SetCommonLocationActivity.class).setup().get();
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        for (int row : new int[] {R.id.rl_provice, R.id.rl_city, R.id.rl_district}) {
            screen.findViewById(row).performClick();
            // Each row loads its areas asynchronously into a popup, so the test waits until the
            // popup is showing before picking from it.
            assertTrue(StartTestSupport.runUntil(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing(), 5000));
            AdapterView<?> areas = (AdapterView<?>) app.getLatestPopupWindow().getContentView().findViewById(R.id.xListView1);
            areas.performItemClick(null, 1, 1); // 第 0 行是下拉刷新的头
        }
        assertEquals("北京", ((TextView) screen.findViewById(R.id.tv_provice_name)).getText().toString());
        assertEquals("朝阳区", ((TextView) screen.findViewById(R.id.tv_district_name)).getText().toString());
        ((TextView) screen.findViewById(R.id.et_detail_address)).setText("幸福路1号");
        StartTestSupport.tap(screen.findViewById(R.id.tv_commit));
        // Saving asks for confirmation first, and tv_positive accepts it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        assertTrue(StartTestSupport.runUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // citybymap carries the picked city name, and the screen finishes after the save succeeds.
        assertEquals("北京市", sent("/userAccount/saveOrUpdateUserRegularLocation", "citybymap"));
        assertEquals("幸福路1号", sent("/userAccount/saveOrUpdateUserRegularLocation", "detailedaddress"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noCommonLocationShowsTheEmptyText() throws Exception {
        // An empty data array shows the empty text instead of rows.
        start("/userAccount/getUserRegularLocation", "{\"code\":0,\"data\":[]}");
        final MyCommonLocationActivity screen = Robolectric.buildActivity(MyCommonLocationActivity.class).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("暂时还没有数据..."), 5000));
    }

    @Test
    public void myPatientsShowTheCountAndOpenTheSearch() throws Exception {
        start("/honghclient/relation/getUserListIndex", "{\"code\":0,\"data\":{\"usercount\":\"12\"}}");
        final MyPatientActivity screen = Robolectric.buildActivity(MyPatientActivity.class).setup().get();
        // The usercount from the reply is shown inside "[共有…名客户]". The request carries ownertype
        // "1006".
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("[共有12名客户]"), 5000));
        assertEquals("1006", sent("/honghclient/relation/getUserListIndex", "ownertype"));
        screen.findViewById(R.id.ll_search).performClick();
        assertEquals(SearchCustomerActivity.class.getName(), StartTestSupport.nextStarted().getComponent().getClassName());
    }
}
