/*
 * Tests the expert-consultation screens against BackendStandIn serving documents from a docs
 * subfolder, with a login before each test. The order list, the detail screen and the summary
 * entry each fetch from or post to paths under C, and the tests check both what they display and
 * what they sent. The plan screen makes no request; it is built from a detail bean parsed from
 * DETAIL and passed as an intent extra. DETAIL is shared, so the detail and plan tests see the
 * same order and three doctors.
 */
package com.brameria.hhylyh.myhuizhen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.myhuizhen.bean.OrderDetailAllBean;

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
 * 专家会诊：订单列表（页里的列表片段）、订单详情、会诊方案、录入会诊总结。
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultationScreensTest {
    /**
     * The common prefix of every consultation path; the detail path adds the consultation id, as
     * in getConsultationDetail/c1.
     */
    private static final String C = "/honghclient/consultation/";
    /**
     * One order with three doctors, the first marked chief; the plan test relies on there being
     * three to see the list collapse to two.
     */
    private static final String DETAIL = "{\"consultationId\":\"c1\",\"orderId\":\"H1001\",\"customerName\":\"孙七\","
            + "\"customerSexCode\":\"1002\",\"customerAge\":\"50\",\"consultationStatus\":\"CONSULTATIONSTART\",\"consultationRelationPerson\":\"孙小七\",\"consulationDoctors\":["
            + "{\"doctorId\":\"50001\",\"doctorName\":\"张医生\",\"deptName\":\"内科\",\"chief\":\"true\",\"confirmSumm\":\"false\"},"
            + "{\"doctorId\":\"50002\",\"doctorName\":\"李医生\",\"deptName\":\"外科\",\"chief\":\"false\",\"confirmSumm\":\"false\"},"
            + "{\"doctorId\":\"50003\",\"doctorName\":\"周医生\",\"deptName\":\"儿科\",\"chief\":\"false\",\"confirmSumm\":\"false\"}]}";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File docs;
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // The backend is rooted at docs, so every writeDocument call below must use this same
        // folder, not tmp's root.
        docs = tmp.newFolder("docs");
        backend = StartTestSupport.backend(docs);
        StartTestSupport.logIn();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Setting the component from the package and class lets callers pass a bare Intent carrying
     * only extras.
     */
    private <T extends Activity> T open(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent.setClassName("com.brameria.hhylyh", c.getName())).setup().get();
    }

    @Test
    public void orderListShowsTheTabsOrdersAndOpensOne() throws Exception {
        // The list reply uses status, message and results, not the code, msg and data shape used
        // by other screens.
        BackendStandIn.writeDocument(docs, C + "getAllOwnerConsultation", "{\"status\":\"0\",\"message\":\"成功\",\"results\":["
                + "{\"consultationId\":\"c1\",\"orderId\":\"H1001\",\"customerName\":\"孙七\",\"statusForApp\":\"进行中\","
                + "\"consultationStatus\":\"CONSULTATIONSTART\",\"consultationModeStr\":\"远程会诊\",\"createTime\":\"2026-12-01 10:00\","
                + "\"consulationDoctors\":[{\"chief\":\"true\",\"confirmSumm\":\"false\"}]}]}");
        final OrderListActivity screen = open(OrderListActivity.class, new Intent());
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("订单编号：H1001"), 5000));
        String sent = backend.lastRequest(C + "getAllOwnerConsultation").info();
        // The list request must carry doctor id 50001 and ask for page "1" as a string, so paging
        // starts at 1.
        assertTrue(sent, sent.contains("\"doctorId\":\"50001\"") && sent.contains("\"pageIndex\":\"1\""));

        // The list belongs to a fragment hosted in the page, so it is looked up from the window's
        // decor view.
        ListView list = (ListView) screen.getWindow().getDecorView().findViewById(R.id.xlv_orderlist_fragment);
        int row = list.getHeaderViewsCount();
        list.performItemClick(null, row, row);
        Intent next = StartTestSupport.nextStarted();
        assertEquals(GroupOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c1", next.getStringExtra("consultationId"));
        // The chief flag from the order's doctor entry is passed on as the string "true".
        assertEquals("true", next.getStringExtra("chief"));
    }

    @Test
    public void orderDetailShowsTheOrder() throws Exception {
        BackendStandIn.writeDocument(docs, C + "getConsultationDetail/c1", "{\"message\":\"成功\",\"results\":" + DETAIL + "}");
        final GroupOrderDetailActivity screen = open(GroupOrderDetailActivity.class,
                new Intent().putExtra("consultationId", "c1").putExtra("chief", "true"));
        final TextView number = (TextView) screen.findViewById(R.id.tv_order_number);
        // The fetch and the display are awaited separately, so a failure shows which one is
        // missing; texts(screen) serves as the failure message.
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest(C + "getConsultationDetail/c1") != null, 5000));
        assertTrue(StartTestSupport.texts(screen).toString(),
                StartTestSupport.runUntil(() -> "H1001".equals(number.getText().toString()), 5000));
        assertEquals("孙七", ((TextView) screen.findViewById(R.id.tv_name_group_customer_info)).getText().toString());
        assertEquals("订单详情", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        String sent = backend.lastRequest(C + "getConsultationDetail/c1").info();
        assertTrue(sent, sent.contains("\"consultationId\":\"c1\""));
        StartTestSupport.tap(screen.findViewById(R.id.tv_lianxi_kefu));
        // Tapping the customer-service entry asks for confirmation before placing a call.
        assertTrue(StartTestSupport.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog()).toString().contains("是否拨打电话"));
    }

    @Test
    public void orderDetailTotalsTheDoctorsFeesToTheCent() throws Exception {
        // Two bills of 0.1 and 0.7 are inserted ahead of the doctors list; added as doubles they
        // give 0.7999999999999999, so "0.80" holds only if the total is formatted to two decimals.
        BackendStandIn.writeDocument(docs, C + "getConsultationDetail/c1", "{\"message\":\"成功\",\"results\":" + DETAIL.replace(
                "\"consulationDoctors\"", "\"consultationDoctorBills\":[{\"doctorName\":\"张医生\",\"price\":\"0.1\"},"
                + "{\"doctorName\":\"李医生\",\"price\":\"0.7\"}],\"consulationDoctors\"") + "}");
        final GroupOrderDetailActivity screen = open(GroupOrderDetailActivity.class,
                new Intent().putExtra("consultationId", "c1").putExtra("chief", "true"));
        final TextView total = (TextView) screen.findViewById(R.id.tv_order_shouru);
        // The field stays empty until the detail arrives, so any text is awaited before comparing.
        assertTrue(StartTestSupport.runUntil(() -> total.getText().length() > 0, 5000));
        assertEquals("0.80", total.getText().toString());
    }

    @Test
    public void planShowsTwoExpertsUntilExpandedAndThePayPartWhileUnpaid() {
        // The bean is parsed straight from DETAIL with fastjson, so the plan screen is tested
        // without a request.
        OrderDetailAllBean bean = JSON.parseObject(DETAIL, OrderDetailAllBean.class);
        // The WAITPAYPREPRICE state shows the payment section, while CONSULTATIONSTART below hides
        // it.
        bean.setConsultationStatus(ConsultaionPlanActivity.WAITPAYPREPRICE);
        ConsultaionPlanActivity screen = open(ConsultaionPlanActivity.class, new Intent().putExtra("orderDetailAllBean_data", bean));
        ListView experts = (ListView) screen.findViewById(R.id.lv_consulationplan_zhuanjia);
        assertEquals("孙小七", ((TextView) screen.findViewById(R.id.tv_consulationplan_name)).getText().toString());
        // The three doctors show as two at first, and the arrow row that expands them is visible.
        assertEquals(2, experts.getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_jiantou).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_consultation_pay).getVisibility());
        // Each arrow click toggles between all three experts and the first two; the list is looked
        // up again after each click.
        screen.findViewById(R.id.iv_jiantou).performClick();
        assertEquals(3, ((ListView) screen.findViewById(R.id.lv_consulationplan_zhuanjia)).getAdapter().getCount());
        screen.findViewById(R.id.iv_jiantou).performClick();
        assertEquals(2, ((ListView) screen.findViewById(R.id.lv_consulationplan_zhuanjia)).getAdapter().getCount());

        // A second screen built from the same bean, now in CONSULTATIONSTART, must hide the
        // payment section.
        bean.setConsultationStatus(ConsultaionPlanActivity.CONSULTATIONSTART);
        screen = open(ConsultaionPlanActivity.class, new Intent().putExtra("orderDetailAllBean_data", bean));
        assertEquals(View.GONE, screen.findViewById(R.id.rl_consultation_pay).getVisibility());
    }

    @Test
    public void summaryMustBeFilledAndAtMostAThousandThenIsSent() throws Exception {
        BackendStandIn.writeDocument(docs, C + "addConsultationSummarize", "{\"status\":\"0\",\"message\":\"成功\"}");
        InputConsultationCommentActivity screen = open(InputConsultationCommentActivity.class,
                new Intent().putExtra("consultationId", "c1").putExtra("flag", "1"));
        EditText text = (EditText) screen.findViewById(R.id.et_patient_case_describe);
        // tv_right submits, and an empty summary is refused with a toast.
        screen.findViewById(R.id.tv_right).performClick();
        assertEquals("总结不能为空", ShadowToast.getTextOfLatestToast());
        // 1001 characters is one past the limit: the counter shows 1001/1000 and the submit is
        // refused without a request.
        StringBuilder tooLong = new StringBuilder();
        for (int i = 0; i < 1001; i++) {
            tooLong.append('字');
        }
        text.setText(tooLong);
        assertEquals("1001/1000", ((TextView) screen.findViewById(R.id.tv_text_length)).getText().toString());
        screen.findViewById(R.id.tv_right).performClick();
        assertEquals("字数不能大于1000", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastRequest(C + "addConsultationSummarize"));

        // A valid summary finishes the screen after the post, whose body must carry the
        // consultation id and the text.
        text.setText("建议手术治疗");
        screen.findViewById(R.id.tv_right).performClick();
        assertTrue(StartTestSupport.runUntil(screen::isFinishing, 5000));
        String sent = backend.lastRequest(C + "addConsultationSummarize").info();
        assertTrue(sent, sent.contains("\"consultationId\":\"c1\"") && sent.contains("建议手术治疗"));
    }
}
