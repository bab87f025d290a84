/*
 * Drives the withdrawal screens under Robolectric against a backend that answers from JSON
 * documents written into a temporary folder, keyed by request path. Each test writes its replies,
 * starts the backend on that folder, builds an activity, and polls until a text, toast, dialog or
 * recorded request shows the expected result. Some tests rewrite a document after startup, and the
 * later requests on that path then get the new reply. Login runs before every test and the backend
 * is stopped after it. The recorded requests are read back to check what the screens sent.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.maina_clinic.fragment.OutMoneyBankCardFragment;
import com.brameria.hhylyh.widget.PwdEditText;
import com.oasis.imagecaptcha.widget.WordCaptchaDialog;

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
 * Withdrawal: the bank card tab of OutMoneyActivity (card from the backend, amount rules, captcha, SMS code,
 * apply), the success screen, the area picker of the card form and the two withdrawal record lists.
 */
@RunWith(RobolectricTestRunner.class)
public class OutMoneyScreensTest {

    /**
     * The bank card tab's three paths: card list with rules, SMS code request, and apply. Each one
     * is both the document key for write and the key passed to lastRequest.
     */
    private static final String CARD = "/hisuc/balance/finance-accountwithdraw";
    private static final String VERIFY = "/hisuc/balance/flow/withdraw/verify";
    private static final String APPLY = "/hisuc/balance/flow/withdraw/apply";

    /**
     * Each test gets a fresh folder, so a reply written in one test never answers another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Stays null in tests that need no backend. The offline test stops it itself and sets it back
     * to null, so stopBackend does not stop it a second time.
     */
    private BackendStandIn backend;

    /**
     * Runs before every test, so each screen is built with an account logged in; the masked phone
     * in the SMS dialog depends on this.
     */
    @Before
    public void logIn() throws Exception {
        StartTestSupport.logIn();
    }

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * Stores the JSON reply for a request path under this test's folder. Calls made after the
     * backend starts change what later requests on that path receive.
     */
    private void write(String path, String json) throws Exception {
        BackendStandIn.writeDocument(folder.getRoot(), path, json);
    }

    /**
     * Explicit intent built on the Robolectric application; callers add extras such as the
     * withdraw amount.
     */
    private Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Amount rules, then the full path: 5 is refused with a toast, 500 is over the 100 in the
     * withdraw extra and opens no dialog, and 50 goes on to the picture captcha, the SMS code and
     * apply.
     */
    @Test
    public void bankCardWithdrawalRefusesBadAmountsThenAppliesWithTheSmsCode() throws Exception {
        write(CARD, "{\"code\":200,\"data\":{\"content\":\"每月可提现两次\",\"datalist\":[{\"id\":8,\"bankname\":\"招商银行\","
                + "\"cardno\":\"6225000011112222\",\"provincename\":\"北京\",\"cityname\":\"北京市\",\"districtname\":\"海淀区\"}]}}");
        write(VERIFY, "{\"code\":200,\"data\":true,\"msg\":\"ok\"}");
        write(APPLY, "{\"code\":200,\"data\":true,\"msg\":\"ok\"}");
        backend = StartTestSupport.backend(folder.getRoot());
        // The 100 in the withdraw extra is the figure that 500 exceeds and 50 stays under in the
        // steps below.
        final OutMoneyActivity screen = Robolectric.buildActivity(OutMoneyActivity.class,
                intent(OutMoneyActivity.class).putExtra("withdraw", "100")).setup().get();
        // Card rows arrive asynchronously, so the test waits for the bank name before reading the
        // rest of the card row and the rule text from content.
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("招商银行"), 5000));
        // Province, city and district from the card reply are shown joined with no separator
        // between them.
        assertTrue(StartTestSupport.texts(screen).contains("北京北京市海淀区"));
        assertTrue(StartTestSupport.texts(screen).contains("每月可提现两次"));

        EditText money = (EditText) screen.findViewById(R.id.et_money);
        View submit = screen.findViewById(R.id.tv_submit);
        // 5 is below the lower limit, so submit is refused with a toast before any dialog opens.
        money.setText("5");
        submit.performClick();
        assertEquals("可提现10元以上金额", ShadowToast.getTextOfLatestToast());
        // With 500 the tv_money hint becomes visible as soon as the text changes, before submit is
        // pressed.
        money.setText("500");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_money).getVisibility());
        submit.performClick();
        // An over-balance amount opens no dialog at all, which is why the captcha check below
        // starts from 50.
        assertNull(ShadowDialog.getLatestDialog());

        // 50 lies between the lower limit and the balance of 100, so submit reaches the picture
        // captcha dialog.
        money.setText("50");
        submit.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof WordCaptchaDialog);

        // the picture captcha passed: the SMS code is asked for this amount, then typed in full
        screen.sendMobileCaptcha("50.0", 1);
        // The SMS dialog appears only after the verify reply, so the test polls for a showing
        // dialog that holds ed_password.
        assertTrue(StartTestSupport.runUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.findViewById(R.id.ed_password) != null && d.isShowing();
        }, 5000));
        // Verify carries the amount exactly as the string passed to sendMobileCaptcha, here 50.0.
        assertTrue(backend.lastRequest(VERIFY).body.contains("\"balance\":\"50.0\""));
        PwdEditText code = (PwdEditText) ShadowDialog.getLatestDialog().findViewById(R.id.ed_password);
        assertTrue(StartTestSupport.texts(ShadowDialog.getLatestDialog()).contains("138****0000"));
        // Typing all six digits is what sends apply; no button is pressed afterwards.
        code.setText("123456");
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest(APPLY) != null, 5000));
        String body = backend.lastRequest(APPLY).body;
        // Apply carries the typed code and the id 8 of the card from the card reply. The body is
        // also the assertion message, so a failure prints it.
        assertTrue(body, body.contains("\"code\":\"123456\"") && body.contains("\"withdrawCardId\":8"));
        // After apply succeeds, the next started activity must be the success screen.
        assertTrue(StartTestSupport.runUntil(() -> {
            Intent next = StartTestSupport.nextStarted();
            return next != null && OutMoneyOKActivity.class.getName().equals(next.getComponent().getClassName());
        }, 5000));
    }

    /**
     * Loads the card, then stops the backend and calls submitOutMoney directly on the bank card
     * fragment, skipping both dialogs, to reach the no-network toast.
     */
    @Test
    public void aWithdrawalThatCannotReachTheServerSaysSo() throws Exception {
        write(CARD, "{\"code\":200,\"data\":{\"content\":\"说明\",\"datalist\":[{\"id\":8,\"bankname\":\"招商银行\","
                + "\"cardno\":\"6225000011112222\"}]}}");
        backend = StartTestSupport.backend(folder.getRoot());
        final OutMoneyActivity screen = Robolectric.buildActivity(OutMoneyActivity.class,
                intent(OutMoneyActivity.class).putExtra("withdraw", "100")).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("招商银行"), 5000));
        backend.stop();
        // Cleared so that stopBackend after the test does not stop it a second time.
        backend = null;
        // The fragment is found by type among the activity's fragments. If none matched, nothing
        // would be submitted and the wait below would fail.
        for (Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            if (tab instanceof OutMoneyBankCardFragment) {
                ((OutMoneyBankCardFragment) tab).submitOutMoney("50.0", "123456");
            }
        }
        assertTrue(StartTestSupport.runUntil(() -> "网络不可用，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /**
     * An empty datalist puts the add-card prompt in the card row. Submitting a valid 50 toasts the
     * same prompt, and the ll_addback row starts the card form.
     */
    @Test
    public void withoutACardTheRowOpensTheCardFormAndSubmitAsksForOne() throws Exception {
        write(CARD, "{\"code\":200,\"data\":{\"content\":\"说明\",\"datalist\":[]}}");
        backend = StartTestSupport.backend(folder.getRoot());
        final OutMoneyActivity screen = Robolectric.buildActivity(OutMoneyActivity.class,
                intent(OutMoneyActivity.class).putExtra("withdraw", "100")).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("请添加银行卡"), 5000));
        ((EditText) screen.findViewById(R.id.et_money)).setText("50");
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("请添加银行卡", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.ll_addback).performClick();
        assertEquals(AddBankCardInformationActivity.class.getName(),
                StartTestSupport.nextStarted().getComponent().getClassName());
    }

    /**
     * Needs no backend: the button starts the earnings screen and finishes the success screen.
     */
    @Test
    public void successScreenGoesBackToTheEarnings() throws Exception {
        Activity ok = Robolectric.buildActivity(OutMoneyOKActivity.class).setup().get();
        ok.findViewById(R.id.button_openSuccess).performClick();
        assertEquals(MineEarningsActivity1.class.getName(), StartTestSupport.nextStarted().getComponent().getClassName());
        assertTrue(ok.isFinishing());
    }

    /**
     * Replies are keyed by path only, so the same two areas answer the province, city and county
     * requests alike. Three requests mean all three lists have loaded.
     */
    @Test
    public void areaPickerCascadesAndReturnsTheThreeLevels() throws Exception {
        // one document answers every level (the parent id goes in the request's info)
        write("/publicarea/getAreaByParent", "{\"code\":0,\"data\":[{\"areacode\":\"110000\",\"areaname\":\"北京\"},"
                + "{\"areacode\":\"110108\",\"areaname\":\"海淀区\"}]}");
        backend = StartTestSupport.backend(folder.getRoot());
        final OutMoneySelectCityActivity screen = Robolectric.buildActivity(OutMoneySelectCityActivity.class).setup().get();
        final ListView counties = (ListView) screen.findViewById(R.id.popwin_city_list3);
        assertTrue(StartTestSupport.runUntil(() -> counties.getAdapter() != null && backend.getRequests().size() >= 3, 5000));
        // Lets work still pending after the third reply settle before the request log is read.
        StartTestSupport.runFor(300);
        // The last area request names the first entry's code, 110000, as its parent, so each level
        // was filled from the first row of the level above.
        assertTrue(backend.lastRequest("/publicarea/getAreaByParent").info().contains("110000"));
        // County position 1 is the second entry. The trace is province first entry, city first
        // entry, county second entry, which is why name1 and name2 are equal and id3 is 110108.
        counties.performItemClick(null, 1, 1);
        assertTrue(screen.isFinishing());
        assertEquals(1001, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("北京", result.getStringExtra("name1"));
        assertEquals("北京", result.getStringExtra("name2"));
        assertEquals("海淀区", result.getStringExtra("name3"));
        assertEquals("110108", result.getStringExtra("id3"));
    }

    /**
     * Empties the area reply before picking another province, so that province's city request
     * returns no rows. Both the city and county lists must then empty, and the picker stays open.
     */
    @Test
    public void areaPickerEmptiesTheCountiesForAProvinceWithoutCities() throws Exception {
        write("/publicarea/getAreaByParent", "{\"code\":0,\"data\":[{\"areacode\":\"110000\",\"areaname\":\"北京\"},"
                + "{\"areacode\":\"110108\",\"areaname\":\"海淀区\"}]}");
        backend = StartTestSupport.backend(folder.getRoot());
        final OutMoneySelectCityActivity screen = Robolectric.buildActivity(OutMoneySelectCityActivity.class).setup().get();
        final ListView counties = (ListView) screen.findViewById(R.id.popwin_city_list3);
        assertTrue(StartTestSupport.runUntil(() -> counties.getAdapter() != null && backend.getRequests().size() >= 3, 5000));
        StartTestSupport.runFor(300);
        // Both entries of the shared reply are in the counties before the change.
        assertEquals(2, counties.getAdapter().getCount());
        // the next province has no cities
        write("/publicarea/getAreaByParent", "{\"code\":0,\"data\":[]}");
        ((ListView) screen.findViewById(R.id.popwin_city_list1)).performItemClick(null, 1, 1);
        // A fourth request is the city request for the newly picked province.
        assertTrue(StartTestSupport.runUntil(() -> backend.getRequests().size() >= 4, 5000));
        StartTestSupport.runFor(300);
        assertEquals(0, ((ListView) screen.findViewById(R.id.popwin_city_list2)).getAdapter().getCount());
        assertEquals(0, counties.getAdapter().getCount());
        assertFalse(screen.isFinishing());
    }

    /**
     * Two record screens with different paths and reply shapes: the first reads datalist under
     * code 0, and the second reads data.records under code 200.
     */
    @Test
    public void withdrawRecordsListTheBackendRows() throws Exception {
        write("/staffearning/getWithdrawlistByStaffid", "{\"code\":0,\"datalist\":[{\"id\":\"1\",\"withdraw\":\"200.00\","
                + "\"createtime\":\"2026-12-01 09:00\",\"channelname\":\"银行卡\",\"statusname\":\"已到账\"}]}");
        write("/hisuc/balance/flow/page/withdraw", "{\"code\":200,\"data\":{\"total\":1,\"records\":[{\"id\":\"9\",\"balance\":88.5,"
                + "\"setDate\":\"2026-12-02\"}]}}");
        backend = StartTestSupport.backend(folder.getRoot());
        final Activity first = Robolectric.buildActivity(WithdrawRecordActivity.class).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(first).contains("已到账"), 5000));
        // The first list prefixes the withdraw string with a minus sign. The second prints the
        // numeric balance after a minus and a space.
        assertTrue(StartTestSupport.texts(first).contains("-200.00"));
        assertNotNull(backend.lastRequest("/staffearning/getWithdrawlistByStaffid"));

        final Activity second = Robolectric.buildActivity(WithdrawRecord2Activity.class).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(second).contains("- 88.5"), 5000));
        // The paged list sends its page as the current parameter, starting at 1, rather than in
        // the request info.
        assertTrue(backend.lastRequest("/hisuc/balance/flow/page/withdraw").params.get("current").equals("1"));
    }

    /**
     * Empty lists on both screens give the same toast. It is reset between them so the second wait
     * cannot pass on the first toast.
     */
    @Test
    public void noWithdrawRecordsSaySo() throws Exception {
        write("/staffearning/getWithdrawlistByStaffid", "{\"code\":0,\"datalist\":[]}");
        write("/hisuc/balance/flow/page/withdraw", "{\"code\":200,\"data\":{\"records\":[]}}");
        backend = StartTestSupport.backend(folder.getRoot());
        Robolectric.buildActivity(WithdrawRecordActivity.class).setup();
        assertTrue(StartTestSupport.runUntil(() -> "暂无提现记录".equals(ShadowToast.getTextOfLatestToast()), 5000));
        ShadowToast.reset();
        Robolectric.buildActivity(WithdrawRecord2Activity.class).setup();
        assertTrue(StartTestSupport.runUntil(() -> "暂无提现记录".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Confirms the toasts came after real requests to the backend.
        assertFalse(backend.getRequests().isEmpty());
    }

    /**
     * Page counting across a failure: page 1 loads, load more gets a refusal, the retry must ask
     * for page 2 again, and an empty page 3 keeps both rows.
     */
    @Test
    public void withdrawRecordsLoadMoreAsksForTheNextPageAgainAfterAFailure() throws Exception {
        String records = "/staffearning/getWithdrawlistByStaffid";
        write(records, "{\"code\":0,\"datalist\":[{\"id\":\"1\",\"withdraw\":\"200.00\",\"createtime\":\"2026-12-01 09:00\","
                + "\"channelname\":\"银行卡\",\"statusname\":\"已到账\"}]}");
        backend = StartTestSupport.backend(folder.getRoot());
        final WithdrawRecordActivity screen = Robolectric.buildActivity(WithdrawRecordActivity.class).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("已到账"), 5000));
        // From here load more gets the refusal. Clearing the log lets the wait below see only the
        // new request.
        write(records, "{\"code\":1,\"msg\":\"忙\"}");
        backend.clearLog();
        screen.onLoadMore();
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest(records) != null, 5000));
        StartTestSupport.runFor(300);
        write(records, "{\"code\":0,\"datalist\":[{\"id\":\"2\",\"withdraw\":\"50.00\",\"createtime\":\"2026-11-01 09:00\","
                + "\"channelname\":\"银行卡\",\"statusname\":\"处理中\"}]}");
        screen.onLoadMore();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("处理中"), 5000));
        // Page 2 after the refused attempt shows the failure did not advance the page. The page
        // number is read from the request info JSON.
        assertEquals("2", com.alibaba.fastjson.JSON.parseObject(backend.lastRequest(records).info()).getString("page"));
        assertTrue(StartTestSupport.texts(screen).contains("已到账"));
        // the page after the last one is empty: the rows already shown stay
        write(records, "{\"code\":0,\"datalist\":[]}");
        // The empty reply comes after a successful page 2, so this request asks for page 3 and
        // produces the no-records toast.
        screen.onLoadMore();
        assertTrue(StartTestSupport.runUntil(() -> "暂无提现记录".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("3", com.alibaba.fastjson.JSON.parseObject(backend.lastRequest(records).info()).getString("page"));
        ListView rows = (ListView) screen.findViewById(R.id.list);
        // Subtracting the header and footer views from the adapter count leaves the data rows: the
        // ones from page 1 and page 2.
        assertEquals(2, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
    }
}
