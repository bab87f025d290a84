/*
 * Drives the earnings screens under Robolectric against a BackendStandIn that serves canned JSON
 * documents from a temporary folder, then checks both what each screen shows and which requests it
 * sent. Tests that need a backend call start first, which writes one path's document, starts the
 * backend over the folder and logs in; stopBackend stops it after each test. flowRequests and
 * lastRequest read the backend's request log, and because replies arrive asynchronously most
 * checks first wait through StartTestSupport.runUntil. The two parser tests build no screen and
 * read JSON strings directly.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.login.activity.LoginActivity;
import com.brameria.hhylyh.maina_clinic.bean.Daybook;
import com.brameria.hhylyh.maina_clinic.bean.IncomeDetail;
import com.brameria.hhylyh.maina_clinic.parser.IncomeDetailParser;
import com.brameria.hhylyh.maina_clinic.parser.IncomeParser;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 我的收入 / 收支明细 (two income tabs from the balance flow), the balance screen and its withdraw entry, the income
 * detail of a daybook entry, and adding a bank card.
 */
@RunWith(RobolectricTestRunner.class)
public class MineEarningsScreensTest {

    /**
     * Request paths as the backend logs them; documents are stored under the same paths, so a
     * test's canned reply and its later lastRequest lookup must use one constant.
     */
    private static final String BALANCE = "/hisuc/balance";
    private static final String FLOW = "/hisuc/balance/flow/page";
    private static final String ADD_CARD = "/hisuc/balance/finance-accountwithdraw";

    /**
     * A fresh folder per test holds the canned documents, and JUnit deletes it afterwards, so no
     * reply carries over from one test to the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Stays null in a test that never calls start, such as the monthly income parser test, which
     * is why stopBackend checks for null.
     */
    private BackendStandIn backend;

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * The document is written before the backend starts, so the screen's first request already
     * finds it. A null path skips the write but still starts a backend and logs in, for tests that
     * only need a logged-in user.
     */
    private void start(String path, String document) throws Exception {
        if (path != null) {
            BackendStandIn.writeDocument(folder.getRoot(), path, document);
        }
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
    }

    /**
     * Splits the flow requests by whether they carry a flowType parameter: true counts the
     * filtered ones, false the unfiltered ones. Because containsKey is compared with withFlowType,
     * every flow request lands in exactly one of the two counts.
     */
    private int flowRequests(boolean withFlowType) {
        int n = 0;
        for (BackendStandIn.LoggedRequest r : backend.getRequests()) {
            if (r.path.equals(FLOW) && r.params.containsKey("flowType") == withFlowType) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void myIncomeShowsIncomingFlowOfBothTabs() throws Exception {
        // A single record is enough for both tabs, since every flow request gets this same reply.
        start(FLOW, "{\"code\":200,\"data\":{\"records\":[{\"status\":4120,\"balance\":88.0,"
                + "\"patientName\":\"李四\",\"incomeDesc\":\"上门护理\",\"setDate\":\"2026-12-01\"}]}}");
        final MineEarningsActivity screen = Robolectric.buildActivity(MineEarningsActivity.class).setup().get();
        // The row joins patient name and description with two dashes. Waiting for it means a page
        // has arrived before the request counts below are read.
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("李四--上门护理"), 5000));
        assertTrue(StartTestSupport.texts(screen).contains("+88.0"));
        assertTrue(StartTestSupport.texts(screen).contains("我的收入"));
        // Both tabs send flowType, one request each, and the latest request asks for page 1
        // through current.
        assertEquals(2, flowRequests(true));
        assertEquals("1", backend.lastRequest(FLOW).params.get("current"));
    }

    @Test
    public void incomeDetailAsksForEveryFlowAndCanOpenOnTheSecondTab() throws Exception {
        start(FLOW, "{\"code\":200,\"data\":{\"records\":[{\"status\":4100,\"balance\":20.0,"
                + "\"incomeDesc\":\"提现\",\"setDate\":\"2026-12-02\"}]}}");
        // With goExtra set to true the screen opens on its second tab, which the ViewPager index
        // of 1 checked below confirms.
        Intent intent = new Intent().putExtra(MineEarningsAbsActivity.goExtra, true);
        final MineIncomeDetailActivity screen = Robolectric.buildActivity(MineIncomeDetailActivity.class, intent)
                .setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("-20.0"), 5000));
        // The record with status 4100 shows as a negative amount with its own status label, while
        // 4120 in the other tests shows with a plus sign.
        assertTrue(StartTestSupport.texts(screen).contains("提现中"));
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.vp_order_list)).getCurrentItem());
        // Unlike MineEarningsActivity, this screen sends no flowType at all. The unfiltered count
        // is checked as at least two rather than an exact number.
        assertEquals(0, flowRequests(true));
        assertTrue(flowRequests(false) >= 2);
    }

    @Test
    public void balanceShowsAndWithdrawCarriesIt() throws Exception {
        // Only balance and enterBalance are checked on screen; outBalance is served so that the
        // reply is complete.
        start(BALANCE, "{\"code\":200,\"data\":{\"balance\":12.5,\"enterBalance\":30.0,\"outBalance\":17.5}}");
        final MineEarningsActivity1 screen = Robolectric.buildActivity(MineEarningsActivity1.class).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("12.5"), 5000));
        assertTrue(StartTestSupport.texts(screen).contains("30.0"));
        // The balance request is sent with fixed ownerType and ownerId parameters for the
        // logged-in account.
        assertEquals("1005", backend.lastRequest(BALANCE).params.get("ownerType"));
        assertEquals("50001", backend.lastRequest(BALANCE).params.get("ownerId"));

        // The withdraw click hands the shown balance on as a string extra, so 12.5 arrives as
        // "12.5" and not as a number.
        screen.findViewById(R.id.txl_minearnings).performClick();
        Intent next = StartTestSupport.nextStarted();
        assertEquals(OutMoneyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12.5", next.getStringExtra("withdraw"));
    }

    @Test
    public void balanceScreenListsTheFirstPageOfIncomeFlow() throws Exception {
        // The balance screen also loads the income flow, so a FLOW document on its own is enough
        // here; no BALANCE document is written.
        start(FLOW, "{\"code\":200,\"data\":{\"records\":[{\"status\":4120,\"balance\":66.0,"
                + "\"patientName\":\"王五\",\"incomeDesc\":\"图文问诊\",\"setDate\":\"2026-12-03\"}]}}");
        final MineEarningsActivity1 screen = Robolectric.buildActivity(MineEarningsActivity1.class).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("+66.0"), 5000));
        assertEquals("1", backend.lastRequest(FLOW).params.get("current"));
    }

    @Test
    public void noBalanceRefusesWithdrawAndAnErrorCodeShowsItsMessage() throws Exception {
        // A code other than 200 makes the screen toast the reply's msg and leaves it with no
        // balance to hand on.
        start(BALANCE, "{\"code\":500,\"msg\":\"账户不存在\"}");
        final MineEarningsActivity1 screen = Robolectric.buildActivity(MineEarningsActivity1.class).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> "账户不存在".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Drains any intent started so far, so that the null check at the end sees only what the
        // click starts.
        StartTestSupport.nextStarted();
        screen.findViewById(R.id.txl_minearnings).performClick();
        // Without a balance the click toasts a refusal and starts nothing.
        assertEquals("没有余额", ShadowToast.getTextOfLatestToast());
        assertEquals(null, StartTestSupport.nextStarted());
    }

    @Test
    public void incomeDetailSendsADoctorBackToLogin() throws Exception {
        // No document is written, because this test only checks that the screen sends the user
        // away.
        start(null, null);
        // The daybook travels as an intent extra, so Daybook must be Serializable or Parcelable
        // for putExtra to accept it.
        Daybook daybook = new Daybook();
        daybook.id = "7";
        daybook.patientname = "王五";
        daybook.incometime = "2026-12-01 10:00:00";
        Intent intent = new Intent().putExtra("daybook", daybook);
        IncomeDetailActivity screen = Robolectric.buildActivity(IncomeDetailActivity.class, intent).setup().get();
        // With the staff type left as logIn set it, the screen starts LoginActivity, toasts that
        // the user is a doctor, and finishes itself.
        assertEquals(LoginActivity.class.getName(), StartTestSupport.nextStarted().getComponent().getClassName());
        assertEquals("您的身份是医生，请您登陆医生端，谢谢！", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void incomeDetailShowsANurseHerRows() throws Exception {
        start("/honghclient/clinic/getIncomeDetail", "{\"code\":0,\"resultdata\":[{\"homecarename\":\"上门换药\","
                + "\"serviceprice\":\"30\"}]}");
        // Setting stafftype to 1006 takes the other branch: the screen stays open and requests the
        // income rows. It is set after start, whose logIn runs first.
        SoftApplication.softApplication.getUserInfo().stafftype = "1006";
        SoftApplication.softApplication.getUserInfo().nurseid = "N7";
        Daybook daybook = new Daybook();
        daybook.id = "7";
        daybook.daybook = "30";
        final IncomeDetailActivity screen = Robolectric.buildActivity(IncomeDetailActivity.class,
                new Intent().putExtra("daybook", daybook)).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("上门换药"), 5000));
        assertFalse(screen.isFinishing());
        // The request body is JSON read back with fastjson; its nurseid comes from the user info
        // set above and not from the daybook.
        assertEquals("N7", com.alibaba.fastjson.JSON.parseObject(
                backend.lastRequest("/honghclient/clinic/getIncomeDetail").info()).getString("nurseid"));
    }

    @Test
    public void incomeDetailOfANurseIsReadAsNurseRows() throws Exception {
        start(null, null);
        // The parser's choice between nurse and doctor rows follows the user's stafftype, so it is
        // set before parse. With this value the rows go to mNurseDetail and mDoctorDetail stays
        // null.
        SoftApplication.softApplication.getUserInfo().stafftype = "1006";
        IncomeDetail detail = new IncomeDetailParser().parse("{\"code\":0,\"resultdata\":[{\"homecarename\":\"上门换药\"}]}")
                .mIncomeDetail;
        assertEquals("上门换药", detail.mNurseDetail.get(0).homecarename);
        assertEquals(null, detail.mDoctorDetail);
    }

    @Test
    public void monthlyIncomeReadsTheDaysGivenAsDates() {
        // Parsed without any screen or backend: the outer datalist holds months, and each month
        // holds its own inner datalist of days.
        com.brameria.hhylyh.maina_clinic.response.IncomeResponse income = new IncomeParser().parse("{\"code\":0,"
                + "\"datalist\":[{\"month\":\"8\",\"datalist\":[{\"balance\":600,\"earnday\":\"2019-08-12\","
                + "\"earnmonth\":0,\"earnyear\":\"2019-08-12\",\"incomedesc\":\"上门护理\"}]}]}");
        assertEquals("2019-08-12", income.mIncome.get(0).getDatalist().get(0).earnday);
        // The integer 600 in the JSON comes back as the double 600.0, and the zero delta demands
        // an exact match.
        assertEquals(600.0, income.mIncome.get(0).getDatalist().get(0).balance, 0.0);
    }

    @Test
    public void addBankCardRefusesMissingFieldsThenSendsTheCard() throws Exception {
        // The first reply is an error, so the first full submit below must fail and leave the
        // screen open.
        start(ADD_CARD, "{\"code\":500,\"msg\":\"卡号有误\"}");
        AddBankCardInformationActivity screen = Robolectric.buildActivity(AddBankCardInformationActivity.class)
                .setup().get();
        // Submit checks its fields in order (card number, then name, then region), and each tap
        // reports only the first one that is missing.
        StartTestSupport.tap(screen.findViewById(R.id.tv_submit));
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_bank_number)).setText("6222000011112222");
        StartTestSupport.tap(screen.findViewById(R.id.tv_submit));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_bank_name)).setText("张医生");
        StartTestSupport.tap(screen.findViewById(R.id.tv_submit));
        assertEquals("请选择开户行所在地", ShadowToast.getTextOfLatestToast());

        // Tapping the region row starts OutMoneySelectCityActivity. Its result is fed back by hand
        // below, without running that screen.
        StartTestSupport.tap(screen.findViewById(R.id.ll_selectcity));
        assertEquals(OutMoneySelectCityActivity.class.getName(),
                StartTestSupport.nextStarted().getComponent().getClassName());
        // Three levels of ids and names. The screen joins the three names with no separator for
        // display and sends id3 as district.
        Intent region = new Intent().putExtra("id1", "11").putExtra("id2", "1101").putExtra("id3", "110101")
                .putExtra("name1", "北京").putExtra("name2", "北京市").putExtra("name3", "东城区");
        // Request code 1001 is the one the screen handles; the joined region text appearing
        // afterwards shows that the result was accepted.
        org.robolectric.Shadows.shadowOf(screen).receiveResult(
                new Intent(screen, OutMoneySelectCityActivity.class), 1001, region);
        assertTrue(StartTestSupport.texts(screen).contains("北京北京市东城区"));

        StartTestSupport.tap(screen.findViewById(R.id.tv_submit));
        assertTrue(StartTestSupport.runUntil(() -> "卡号有误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(screen.isFinishing());

        // Rewriting the document while the backend is running changes the next reply, so the same
        // screen can retry and succeed.
        BackendStandIn.writeDocument(folder.getRoot(), ADD_CARD, "{\"code\":200,\"msg\":\"成功\"}");
        StartTestSupport.tap(screen.findViewById(R.id.tv_submit));
        final Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled, because a lambda cannot
        // assign a local variable.
        assertTrue(StartTestSupport.runUntil(() -> (next[0] = StartTestSupport.nextStarted()) != null, 5000));
        assertEquals(OutMoneyActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // The body carries the typed card number and name, the chosen district id, and the
        // accountid of the logged-in user.
        String body = backend.lastRequest(ADD_CARD).body;
        assertTrue(body, body.contains("\"cardno\":\"6222000011112222\"") && body.contains("\"district\":\"110101\""));
        assertTrue(body, body.contains("\"personname\":\"张医生\"") && body.contains("\"accountid\":\"10001\""));
    }
}
