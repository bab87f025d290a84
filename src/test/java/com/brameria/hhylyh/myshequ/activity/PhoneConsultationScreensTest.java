/*
 * Checks the phone consultation order list and the time-slot editor. One test opens the list the
 * way a push does and follows a row to the patient detail. Two tests call the static helpers
 * tabForPush and check directly, with no screen. The last test saves a slot through
 * DoPhoneTimeChoseActivity. setUp starts a backend over an empty temporary folder and logs in, and
 * tearDown stops it.
 */
package com.brameria.hhylyh.myshequ.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;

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
 * 电话咨询：推送打开的标签、订单列表、看患者详情；接单时段的保存规则。
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneConsultationScreensTest {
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
    public void pushOpensTheCancelledTabAndARowOpensThePatient() throws Exception {
        BackendStandIn.writeDocument(docs, "/honghclient/docPhoneCall/getOrderList", "{\"code\":\"0\",\"msg\":\"成功\","
                + "\"orderlist\":[{\"orderid\":\"o1\",\"name\":\"李四\",\"sexcode\":1,\"chargemoney\":\"30\","
                + "\"specification\":\"15分钟\",\"status\":1303,\"statusname\":\"已取消\",\"readstatus\":1}]}");
        // flagPush2 maps to tab 1, the cancelled tab. The list request for that tab carries status
        // 2, not 1.
        Intent intent = new Intent().putExtra("flagPush", "flagPush2");
        PhoneConsultationActivity activity = Robolectric.buildActivity(PhoneConsultationActivity.class,
                intent.setClassName("com.brameria.hhylyh", PhoneConsultationActivity.class.getName())).setup().get();
        assertTrue(activity.findViewById(R.id.tv_tab_cancel).isSelected());
        final ListView list = (ListView) activity.findViewById(R.id.lv_phone_consultation);
        // Waits until the adapter exists and holds the single order from the reply.
        assertTrue(StartTestSupport.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 5000));
        assertTrue(backend.lastRequest("/honghclient/docPhoneCall/getOrderList").info().contains("\"status\":\"2\""));

        // Builds the row view straight from the adapter. The name label is the 患者姓名： prefix plus
        // the reply's name.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("患者姓名：李四", ((TextView) row.findViewById(R.id.item_phoneConsulation_name)).getText().toString());
        row.findViewById(R.id.item_phoneConsulation_detail).performClick();
        // shadowOf(activity) reads the screens this activity started. The detail screen must get
        // the order id.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PatientDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("o1", opened.getStringExtra("orderid"));
    }

    @Test
    public void pushFlagsChooseTabs() {
        // null and flagPush1 both give tab 0, flagPush2 gives 1 and flagPush3 gives 2.
        assertEquals(0, PhoneConsultationActivity.tabForPush(null));
        assertEquals(0, PhoneConsultationActivity.tabForPush("flagPush1"));
        assertEquals(1, PhoneConsultationActivity.tabForPush("flagPush2"));
        assertEquals(2, PhoneConsultationActivity.tabForPush("flagPush3"));
    }

    @Test
    public void timeSlotIsCheckedBeforeSaving() {
        // check(begin, end, days) returns the first message that applies, or null when the slot
        // can be saved. An empty begin time fails first. The end must be strictly later, so 10:00
        // to 10:00 fails just like 10:00 to 09:30. An empty day list fails last, and 1,3 passes.
        assertEquals("请选择开始和结束时间", DoPhoneTimeChoseActivity.check("", "10:00", "1"));
        assertEquals("结束时间需晚于开始时间", DoPhoneTimeChoseActivity.check("10:00", "09:30", "1"));
        assertEquals("结束时间需晚于开始时间", DoPhoneTimeChoseActivity.check("10:00", "10:00", "1"));
        assertEquals("请选择重复的日期", DoPhoneTimeChoseActivity.check("09:00", "10:00", ""));
        assertNull(DoPhoneTimeChoseActivity.check("09:00", "10:00", "1,3"));
    }

    @Test
    public void newTimeSlotIsSentAndTheScreenCloses() throws Exception {
        BackendStandIn.writeDocument(docs, "/honghclient/docPhoneCall/addConsultationTime", "{\"code\":\"0\",\"msg\":\"成功\"}");
        // where 11 and an empty id are the extras this test uses to open the editor for a new
        // slot.
        Intent intent = new Intent().setClassName("com.brameria.hhylyh", DoPhoneTimeChoseActivity.class.getName())
                .putExtra("where", "11").putExtra("id", "");
        DoPhoneTimeChoseActivity activity = Robolectric.buildActivity(DoPhoneTimeChoseActivity.class, intent).setup().get();
        // Saving with nothing chosen shows the same message that check returns for an empty begin
        // time.
        activity.findViewById(R.id.tv_save_time).performClick();
        assertEquals("请选择开始和结束时间", ShadowToast.getTextOfLatestToast());

        ((TextView) activity.findViewById(R.id.tv_begin_time)).setText("09:00");
        ((TextView) activity.findViewById(R.id.tv_end_time)).setText("11:00");
        ((android.widget.CheckBox) activity.findViewById(R.id.cb_week_2)).setChecked(true);
        // 09:00 to 11:00 with cb_week_2 ticked passes every check. The stubbed success reply then
        // leads to the screen finishing.
        activity.findViewById(R.id.tv_save_time).performClick();
        assertTrue(StartTestSupport.runUntil(activity::isFinishing, 5000));
    }
}
