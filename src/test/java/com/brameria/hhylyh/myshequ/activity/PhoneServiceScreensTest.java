/*
 * Exercises the phone consultation service screens against a backend that reads JSON documents
 * from a temporary folder. The tests cover patient detail with connecting or cancelling a call,
 * cancelling with a reason and the success screen, and the entry screen's certification gate. They
 * also cover applying to open the service with its fee checks, and refused replies. Each test
 * writes the replies it needs, opens screens through open, and asserts on shown texts, toasts,
 * dialogs, logged request bodies and started intents. started() is package-visible and is also
 * used by the forum tests.
 */
package com.brameria.hhylyh.myshequ.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.main.activity.MainActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 电话咨询：患者详情、取消通话与取消成功、开通（申请开通、开通成功、入口的认证判断）。
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneServiceScreensTest {
    private static final String CALL = "/honghclient/docPhoneCall/";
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

    /** the next screen started, once the reply that starts it has come */
    static Intent started() {
        // peekNextStartedActivity looks at the queue of started intents without taking one, so
        // waiting here leaves the intent for nextStarted. The result of runUntil is ignored, so
        // nextStarted is called even after the limit passes.
        StartTestSupport.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
        return StartTestSupport.nextStarted();
    }

    @Test
    public void patientDetailShowsTheOrderConnectsTheCallOrGoesToCancel() throws Exception {
        // The price line is built from chargemoney and specification: 30 and 15分钟 give
        // 30元/次(15分钟).
        BackendStandIn.writeDocument(docs, CALL + "getOrderDetail", "{\"code\":\"0\",\"msg\":\"成功\",\"orderDetail\":{\"name\":\"李四\","
                + "\"age\":\"40\",\"sexcode\":1,\"chargemoney\":\"30\",\"specification\":\"15分钟\",\"diseasediscreption\":\"头痛三天\"},"
                + "\"imgList\":[{\"imgurl\":\"http://127.0.0.1/a.png\"}]}");
        BackendStandIn.writeDocument(docs, CALL + "binding", "{\"code\":\"0\",\"msg\":\"成功\"}");
        final PatientDetailActivity screen = open(PatientDetailActivity.class,
                new Intent().putExtra("orderid", "o1").putExtra("status", "1302"));
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("头痛三天"), 5000));
        assertTrue(StartTestSupport.texts(screen).contains("30元/次(15分钟)"));
        // sexcode 1 is shown as 女 here, while sexcode 0 in the cancel test shows 男.
        assertEquals("女", ((TextView) screen.findViewById(R.id.tv_patientDetail_sex)).getText().toString());

        // Confirming posts binding with the order id. Once the reply arrives, a dialog reading
        // 正在接通 is shown.
        screen.findViewById(R.id.tv_patientDetail_confim).performClick();
        assertTrue(StartTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        assertTrue(backend.lastRequest(CALL + "binding").info().contains("\"orderid\":\"o1\""));
        TextView msg = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_orderdetail_modify_tv);
        assertEquals("正在接通", msg.getText().toString());

        // The cancel button starts the cancel screen and carries the same order id along.
        screen.findViewById(R.id.tv_patientDetail_cancel).performClick();
        Intent next = StartTestSupport.nextStarted();
        assertEquals(GiveUpPhoneCallActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o1", next.getStringExtra("orderid"));
    }

    @Test
    public void cancellingNeedsAReasonThenSendsAndShowsSuccess() throws Exception {
        // One reason, r1, comes back, and the list must hold exactly that one row before any
        // check.
        BackendStandIn.writeDocument(docs, CALL + "toGiveupOrder", "{\"code\":\"0\",\"msg\":\"成功\",\"order\":{\"name\":\"李四\","
                + "\"age\":\"40\",\"sexcode\":0,\"chargemoney\":\"30\",\"specification\":\"15分钟\"},"
                + "\"canclereasons\":[{\"id\":\"r1\",\"reason\":\"临时有事\",\"isCheck\":1}]}");
        BackendStandIn.writeDocument(docs, CALL + "doGiveupOrder", "{\"code\":\"0\",\"msg\":\"成功\"}");
        final GiveUpPhoneCallActivity screen = open(GiveUpPhoneCallActivity.class, new Intent().putExtra("orderid", "o1"));
        final ListView reasons = (ListView) screen.findViewById(R.id.listView_giveUpPhone);
        assertTrue(StartTestSupport.runUntil(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 1, 5000));
        assertTrue(StartTestSupport.texts(screen).contains("30元/次(15分钟)"));
        assertEquals("男", ((TextView) screen.findViewById(R.id.tv_patientDetail_sex)).getText().toString());

        // With no reason ticked, the save is refused on the screen itself: the toast shows and no
        // doGiveupOrder call is logged.
        screen.findViewById(R.id.button_giveUp_phone).performClick();
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.lastRequest(CALL + "doGiveupOrder") == null);

        // The checkbox comes from a row view built by the adapter. Clicking it marks the reason,
        // so the second save goes through.
        CheckBox reason = (CheckBox) reasons.getAdapter().getView(0, null, reasons).findViewById(R.id.cb_reason);
        reason.performClick();
        screen.findViewById(R.id.button_giveUp_phone).performClick();
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest(CALL + "doGiveupOrder") != null, 5000));
        // The success screen is started only after the reply, so started() waits for it.
        assertEquals(GiveUpSuccessActivity.class.getName(), started().getComponent().getClassName());

        // GiveUpSuccessActivity is opened on its own here. Its button starts MainActivity and
        // finishes the screen.
        GiveUpSuccessActivity done = open(GiveUpSuccessActivity.class, new Intent());
        StartTestSupport.tap(done.findViewById(R.id.tv_login_btn));
        assertEquals(MainActivity.class.getName(), StartTestSupport.nextStarted().getComponent().getClassName());
        assertTrue(done.isFinishing());
    }

    @Test
    public void entryOpensApplyOnlyWhenCertified() {
        // With auth status 1024 the entry button shows a dialog holding dialog_applyOpen_confim.
        // With 1026 it opens ApplyOpenActivity. Each status is set before a fresh screen is
        // opened.
        SharedPrefHelper.getInstance().setAuthStatus(1024);
        OpenTelePhoneConsultationActivity screen = open(OpenTelePhoneConsultationActivity.class, new Intent());
        StartTestSupport.tap(screen.findViewById(R.id.tv_openPhoneConsultaion));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_applyOpen_confim));

        SharedPrefHelper.getInstance().setAuthStatus(1026);
        screen = open(OpenTelePhoneConsultationActivity.class, new Intent());
        StartTestSupport.tap(screen.findViewById(R.id.tv_openPhoneConsultaion));
        assertEquals(ApplyOpenActivity.class.getName(), StartTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void applyShowsScheduleRefusesBadPricesAndOpens() throws Exception {
        // The schedule reply holds one slot, shown as 09:00-11:00, one price and an empty
        // specification list.
        BackendStandIn.writeDocument(docs, CALL + "myschedul", "{\"code\":0,\"msg\":\"成功\","
                + "\"consultationTimeList\":[{\"id\":\"7\",\"begintime\":\"09:00\",\"endtime\":\"11:00\",\"isuse\":\"1\"}],"
                + "\"priceList\":[{\"id\":\"p1\",\"chargemoney\":\"30\",\"specification\":\"15分钟\"}],\"specificationList\":[]}");
        BackendStandIn.writeDocument(docs, CALL + "openPhoneCall", "{\"code\":\"0\",\"msg\":\"成功\"}");
        BackendStandIn.writeDocument(docs, CALL + "changeFirstStatus", "{\"code\":\"0\",\"msg\":\"成功\"}");
        final ApplyOpenActivity screen = open(ApplyOpenActivity.class, new Intent());
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("09:00-11:00"), 5000));
        // accountid 10001 is the value expected after StartTestSupport.logIn().
        assertTrue(backend.lastRequest(CALL + "myschedul").info().contains("\"accountid\":\"10001\""));

        TextView price = (TextView) screen.findViewById(R.id.tv_applyOpen_price);
        // The add button checks the fee, then the duration. An empty fee asks for a fee, 2000 lies
        // outside 1 to 1500, and a valid 30 moves on to the missing duration.
        screen.findViewById(R.id.tv_applyOpen_add).performClick();
        assertEquals("请选择咨询费用", ShadowToast.getTextOfLatestToast());
        price.setText("2000");
        screen.findViewById(R.id.tv_applyOpen_add).performClick();
        assertEquals("咨询费用必须为1-1500的整数", ShadowToast.getTextOfLatestToast());
        price.setText("30");
        screen.findViewById(R.id.tv_applyOpen_add).performClick();
        assertEquals("请选择咨询时长", ShadowToast.getTextOfLatestToast());

        // Opening does not need the add step. The code 0 reply gives the 开通成功 toast and then
        // starts OpenSuccessActivity.
        screen.findViewById(R.id.tv_applyOpen_open).performClick();
        assertTrue(StartTestSupport.runUntil(() -> "开通成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(OpenSuccessActivity.class.getName(), started().getComponent().getClassName());

        // Opening the success screen on its own is enough to post changeFirstStatus with the
        // account id. Its button then leads to the consultation list.
        OpenSuccessActivity success = open(OpenSuccessActivity.class, new Intent());
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest(CALL + "changeFirstStatus") != null, 5000));
        assertTrue(backend.lastRequest(CALL + "changeFirstStatus").info().contains("\"accountid\":\"10001\""));
        success.findViewById(R.id.button_openSuccess).performClick();
        assertEquals(PhoneConsultationActivity.class.getName(), StartTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void refusedAnswersAreShownAndGoNowhere() throws Exception {
        // code 1 on openPhoneCall shows 开通失败 rather than the server's msg, and code 2 on
        // doGiveupOrder shows 服务器异常. Neither screen may move on to its success screen.
        BackendStandIn.writeDocument(docs, CALL + "openPhoneCall", "{\"code\":\"1\",\"msg\":\"未设置价格\"}");
        BackendStandIn.writeDocument(docs, CALL + "doGiveupOrder", "{\"code\":\"2\",\"msg\":\"订单已结束\"}");
        BackendStandIn.writeDocument(docs, CALL + "myschedul", "{\"code\":0,\"consultationTimeList\":[],\"priceList\":[],\"specificationList\":[]}");
        BackendStandIn.writeDocument(docs, CALL + "toGiveupOrder", "{\"code\":\"0\",\"order\":{\"name\":\"李四\"},\"canclereasons\":[]}");
        ApplyOpenActivity apply = open(ApplyOpenActivity.class, new Intent());
        apply.findViewById(R.id.tv_applyOpen_open).performClick();
        assertTrue(StartTestSupport.runUntil(() -> "开通失败".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // The reason list is empty, so the text typed into edt_giveup_phone is what lets the save
        // pass the reason check.
        GiveUpPhoneCallActivity giveUp = open(GiveUpPhoneCallActivity.class, new Intent().putExtra("orderid", "o2"));
        ((TextView) giveUp.findViewById(R.id.edt_giveup_phone)).setText("患者要求改期");
        giveUp.findViewById(R.id.button_giveUp_phone).performClick();
        assertTrue(StartTestSupport.runUntil(() -> "服务器异常".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(backend.lastRequest(CALL + "doGiveupOrder").info().contains("\"orderid\":\"o2\""));
        // runFor gives late replies time to start a screen. The loop then drains every queued
        // start and fails if either success screen is among them.
        StartTestSupport.runFor(300);
        Intent next;
        while ((next = StartTestSupport.nextStarted()) != null) {
            assertTrue(!GiveUpSuccessActivity.class.getName().equals(next.getComponent().getClassName())
                    && !OpenSuccessActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }
}
