/*
 * Drives the clinic's cancel-order and bill screens under Robolectric. The local backend serves
 * JSON documents written into a temporary folder. Each test writes the documents it needs, starts
 * the backend, logs in and builds the screen from an Intent. It then clicks through the screen and
 * checks the screen state, the toasts and the parameters the screen sent, which sent() reads back.
 * The backend is started before the screen is built because the screens request data during setup.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 取消订单 (a reason is required, result 0x7b) and 账单详情 (service card and coupon lower the cash to pay, the
 * payment is sent with them).
 */
@RunWith(RobolectricTestRunner.class)
public class ClinicOrderScreensTest {

    /**
     * Request paths whose last request the tests look up; the bill tests also write documents that
     * the backend serves for the card, coupon and payment paths.
     */
    private static final String CANCEL = "/booked/cancleBook.json";
    private static final String CARDS = "/clubcard/getCardInfoForNurseClient";
    private static final String COUPONS = "/coupon/getCollectForPay";
    private static final String PAY = "/receipt/servicePayForNurseClient";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Stays null until a test starts it, so stopBackend checks before stopping.
     */
    private BackendStandIn backend;

    /** a parameter of the last request to the path (HttpRequestAsyncTask sends them as the "info" JSON) */
    private String sent(String path, String key) {
        // Works only after the screen has sent something to the path. lastRequest gives null for a
        // path never requested, as the cancel test asserts, and info() on that null would throw.
        return com.alibaba.fastjson.JSON.parseObject(backend.lastRequest(path).info()).getString(key);
    }

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void cancelNeedsAReasonThenSendsIt() throws Exception {
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
        Intent intent = new Intent().putExtra("bookedid", "B7");
        CancelOrderActivity screen = Robolectric.buildActivity(CancelOrderActivity.class, intent).setup().get();
        screen.findViewById(R.id.btn_commit).performClick();
        assertEquals("取消原因不能为空", ShadowToast.getTextOfLatestToast());
        // Lets queued work run for 200 ms, so the null check below shows that the empty reason
        // sent nothing, not merely that the request had not gone out yet.
        StartTestSupport.runFor(200);
        assertNull(backend.lastRequest(CANCEL));

        ((EditText) screen.findViewById(R.id.edt_content)).setText("临时有事");
        // With a reason filled in, the same button sends the cancel request. The screen finishes
        // once the answer is handled; runUntil sits inside assertTrue, so a screen still open
        // after 5000 ms fails the test.
        screen.findViewById(R.id.btn_commit).performClick();
        assertTrue(StartTestSupport.runUntil(screen::isFinishing, 5000));
        assertEquals(0x7b, shadowOf(screen).getResultCode());
        assertEquals("B7", sent(CANCEL, "bookedid"));
        assertEquals("临时有事", sent(CANCEL, "comment"));
    }

    /**
     * Returns the cash field with its ¥ sign. The bill tests expect "¥70.0" after a deduction but
     * "¥50" when nothing is taken off, so the format is checked too.
     */
    private static String cash(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_money_cash)).getText().toString();
    }

    @Test
    public void billTakesCardAndCouponOffAndPays() throws Exception {
        // One card with a 30 balance and a rule text, and one coupon worth 10. Both documents are
        // written before the backend starts.
        BackendStandIn.writeDocument(folder.getRoot(), CARDS, "{\"code\":0,\"cardruledesc\":\"服务卡可抵扣服务费\","
                + "\"data\":[{\"isUseCoupon\":true,\"cardno\":\"C1\",\"chargetype\":\"1141\",\"cardname\":\"金卡\",\"balance\":\"30元\"}]}");
        BackendStandIn.writeDocument(folder.getRoot(), COUPONS, "{\"code\":0,\"dataList\":[{\"id\":\"Q1\",\"name\":\"满减券\",\"amount\":\"10\"}]}");
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
        Intent intent = new Intent().putExtra("bookedid", "B8").putExtra("homecareid", "H1").putExtra("accountid", "A1")
                .putExtra("total", "100").putExtra("supplies", "20").putExtra("serviceprice", "80");
        final BookedDetailActivity screen = Robolectric.buildActivity(BookedDetailActivity.class, intent).setup().get();
        // With the 100 total and the card's 30 balance, the cash is expected to settle at ¥70.0.
        // The test polls because the value changes only after the asynchronous card answer.
        assertTrue(StartTestSupport.runUntil(() -> "¥70.0".equals(cash(screen)), 5000));
        assertTrue(StartTestSupport.texts(screen).contains("金卡"));
        assertTrue(StartTestSupport.texts(screen).contains("服务卡可抵扣服务费"));
        assertTrue(StartTestSupport.texts(screen).contains("¥100"));
        assertEquals("H1", sent(CARDS, "homecareid"));
        // The coupon answer must be recorded and then given 300 ms to apply before ll_coupon is
        // clicked. With no coupons loaded, the click only shows a toast, as the third test shows.
        StartTestSupport.runUntil(() -> backend.lastRequest(COUPONS) != null, 3000);
        StartTestSupport.runFor(300);

        screen.findViewById(R.id.ll_coupon).performClick();
        // The click opens a dialog, which getLatestDialog picks up. Row 0 is coupon Q1, so 70.0
        // less its 10 gives the asserted ¥60.0, and the coupon line reads -10.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ListView) dialog.findViewById(R.id.lv_dialog_coupon)).performItemClick(null, 0, 0);
        assertEquals("¥60.0", cash(screen));
        assertEquals("-10", ((TextView) screen.findViewById(R.id.tv_coupon_price)).getText().toString());

        screen.findViewById(R.id.tv_confirm).performClick();
        assertTrue(StartTestSupport.runUntil(screen::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The payment sends the cash without the ¥ sign under the key "crash". With it go the
        // coupon id, the card number and type, and the bookedid extra as orderid.
        assertEquals("60.0", sent(PAY, "crash"));
        assertEquals("Q1", sent(PAY, "couponid"));
        assertEquals("C1", sent(PAY, "clubcardid"));
        assertEquals("1141", sent(PAY, "clubcardtype"));
        assertEquals("B8", sent(PAY, "orderid"));
    }

    @Test
    public void billWithoutCardsOrCouponsPaysTheTotalAndAFailedPaymentStaysOpen() throws Exception {
        // An empty card list, and a payment answer of code 3 with a message that the screen shows
        // as a toast.
        BackendStandIn.writeDocument(folder.getRoot(), CARDS, "{\"code\":0,\"data\":[]}");
        BackendStandIn.writeDocument(folder.getRoot(), PAY, "{\"code\":3,\"msg\":\"余额不足\"}");
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
        Intent intent = new Intent().putExtra("bookedid", "B9").putExtra("homecareid", "H1").putExtra("accountid", "A1")
                .putExtra("total", "50").putExtra("supplies", "5").putExtra("serviceprice", "45");
        final BookedDetailActivity screen = Robolectric.buildActivity(BookedDetailActivity.class, intent).setup().get();
        // With nothing deducted, the cash equals the 50 total and shows no decimal part.
        assertTrue(StartTestSupport.runUntil(() -> "¥50".equals(cash(screen)), 5000));
        StartTestSupport.runUntil(() -> backend.lastRequest(COUPONS) != null, 3000);
        StartTestSupport.runFor(300);
        // With empty lists, both the coupon row and the card row give a toast instead of a dialog.
        screen.findViewById(R.id.ll_coupon).performClick();
        assertEquals("您暂时没有优惠券", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.ll_service_card).performClick();
        assertEquals("您暂时没有服务卡", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.tv_confirm).performClick();
        assertTrue(StartTestSupport.runUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // With no card chosen, the payment still sends card type "1140" and the full 50 as cash.
        assertEquals("1140", sent(PAY, "clubcardtype"));
        assertEquals("50", sent(PAY, "crash"));
        // After the refused payment, confirm stays clickable and the screen stays open.
        assertTrue(screen.findViewById(R.id.tv_confirm).isClickable());
        assertTrue(!screen.isFinishing());
    }
}
