/*
 * Runs the Alipay and WeChat withdrawal tabs under Robolectric against a BackendStandIn that
 * serves a pay-account document from a temporary folder. The open helper writes that document,
 * starts the backend, builds an OutMoneyActivity with a withdraw extra of "100", attaches the
 * given tab, and waits until the tab's account field shows the served card number. Each test then
 * checks the account request the tab sent and the tab's refusals, read from the latest toast.
 * Login runs before each test and the backend is stopped after it; each test starts exactly one
 * backend, through open.
 */
package com.brameria.hhylyh.maina_clinic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.maina_clinic.activity.OutMoneyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The Alipay and WeChat withdrawal tabs. They read the balance from the OutMoneyActivity they sit in (they cast
 * their host to it), so each is added to that screen: the stored account loads, and the amount rules refuse.
 */
@RunWith(RobolectricTestRunner.class)
public class OutMoneyFragmentsTest {

    /**
     * Path of the pay-account endpoint. It is used both to write the reply and to look up the
     * request the tab sent.
     */
    private static final String ACCOUNT = "/honghclient/staffearning/getDoctorPayAccount";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void logIn() throws Exception {
        StartTestSupport.logIn();
    }

    @After
    public void stopBackend() {
        // backend is only assigned inside open, so it is still null if a test fails before
        // reaching that point.
        if (backend != null) {
            backend.stop();
        }
    }

    private View open(Fragment tab, String account) throws Exception {
        // The reply's cardno is the account passed in, so the wait at the end of open can tell
        // when the tab has filled its field from this reply. The content text is what the Alipay
        // test later looks for on screen.
        BackendStandIn.writeDocument(folder.getRoot(), ACCOUNT, "{\"code\":0,\"msg\":\"ok\",\"content\":\"每月可提现两次\","
                + "\"datalist\":{\"id\":\"6\",\"cardno\":\"" + account + "\"}}");
        backend = StartTestSupport.backend(folder.getRoot());
        OutMoneyActivity host = Robolectric.buildActivity(OutMoneyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OutMoneyActivity.class).putExtra("withdraw", "100")).setup().get();
        // commitNow attaches the tab synchronously, so tab.getView() on the next line is already
        // non-null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        final EditText number = (EditText) tab.getView().findViewById(R.id.et_number);
        // The test waits for the exact account text rather than any text, so a field still empty
        // or holding other text keeps it waiting.
        assertTrue(StartTestSupport.runUntil(() -> account.equals(number.getText().toString()), 5000));
        return tab.getView();
    }

    @Test
    public void alipayTabShowsTheAccountAndRefusesSmallAmountsAndNoAccount() throws Exception {
        View tab = open(new OutMoneyAliPayFragment(), "pay@example.com");
        assertTrue(backend.lastRequest(ACCOUNT).info().contains("\"accounttype\":\"4\""));
        assertTrue(StartTestSupport.texts(tab).contains("每月可提现两次"));
        EditText money = (EditText) tab.findViewById(R.id.et_money);
        // An amount of 5 is under the 10 minimum, so submitting shows that refusal.
        money.setText("5");
        StartTestSupport.tap(tab.findViewById(R.id.tv_submit));
        assertEquals("可提现10元以上金额", ShadowToast.getTextOfLatestToast());
        // Typing 150 is enough to show tv_money; no submit is needed for that.
        money.setText("150");
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_money).getVisibility());
        ((EditText) tab.findViewById(R.id.et_number)).setText("");
        // With the amount now 150 and the account field emptied, the toast checked is the
        // missing-Alipay-account one.
        StartTestSupport.tap(tab.findViewById(R.id.tv_submit));
        assertEquals("请填写支付宝账号!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatTabShowsTheAccountAndRefusesAnEmptyAmount() throws Exception {
        View tab = open(new OutMoneyWXChatFragment(), "wx_zhang");
        assertTrue(backend.lastRequest(ACCOUNT).info().contains("\"accounttype\":\"3\""));
        // Nothing has been typed into et_money, so the first refusal reached is the empty-amount
        // toast.
        StartTestSupport.tap(tab.findViewById(R.id.tv_submit));
        assertEquals("请填写提现金额", ShadowToast.getTextOfLatestToast());
    }
}
