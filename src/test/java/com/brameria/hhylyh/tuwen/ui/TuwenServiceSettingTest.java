/*
 * Drives the consultation-service screens under Robolectric: opening the service with a price, and
 * the settings screen with its accept switch and price dialog. Before building an activity, each
 * test writes the JSON replies it needs with BackendStandIn.writeDocument under the request path.
 * It then acts on views and checks toasts, started intents, the finishing state and the request
 * bodies that backend.lastRequest recorded. setUp creates the reply folder, hands it to
 * StartTestSupport.backend and logs in before any activity is built, and tearDown stops that
 * backend after every test.
 */
package com.brameria.hhylyh.tuwen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 开通图文咨询（未开通页、设置单价）和图文咨询设置（接单开关、单价）。
 */
@RunWith(RobolectricTestRunner.class)
public class TuwenServiceSettingTest {
    /**
     * JUnit makes a fresh folder for each test and deletes it afterwards, so replies written by
     * one test never reach another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Folder that the backend reads its reply documents from; tests write into it through
     * writeDocument, keyed by request path.
     */
    private File docs;
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // The folder has to exist before it is passed to the backend, which is why it is created
        // first.
        docs = tmp.newFolder("docs");
        backend = StartTestSupport.backend(docs);
        StartTestSupport.logIn();
    }

    @After
    public void tearDown() {
        // An @After method runs even when the test failed, so every backend started in setUp is
        // stopped.
        backend.stop();
    }

    @Test
    public void openingTheServiceSetsThePriceAndGoesToTheOrders() throws Exception {
        // The not-yet-opened screen is kept in a variable so the last line of this test can check
        // that it finished once the price screen succeeded.
        TuwenNonactivatedActivity closed = Robolectric.buildActivity(TuwenNonactivatedActivity.class).setup().get();
        Thread.sleep(600);
        closed.onViewClicked(closed.findViewById(R.id.bt_to_open));
        // nextStarted yields the intent the click started; the test only checks its class and then
        // builds the price screen on its own.
        assertEquals(TuwenPriceSettingActivity.class.getName(), StartTestSupport.nextStarted().getComponent().getClassName());

        TuwenPriceSettingActivity price = Robolectric.buildActivity(TuwenPriceSettingActivity.class).setup().get();
        EditText input = (EditText) price.findViewById(R.id.et_input_price);
        // 601 is refused as soon as the text changes, with no click needed: the commit button is
        // disabled and the toast reads "invalid price".
        input.setText("601");
        assertFalse(price.findViewById(R.id.bt_commit).isEnabled());
        assertEquals("无效价格", ShadowToast.getTextOfLatestToast());
        input.setText("50");
        // Committing 50 must finish the screen within the 5000 limit, and the open request must
        // carry the price as the string "50".
        price.onViewClicked(price.findViewById(R.id.bt_commit));
        assertTrue(StartTestSupport.runUntil(price::isFinishing, 5000));
        assertTrue(backend.lastRequest("/patc/diagnosis/openServer").body.contains("\"servicePrice\":\"50\""));
        Intent orders = StartTestSupport.nextStarted();
        assertEquals(TuWenOrderListActivity.class.getName(), orders.getComponent().getClassName());
        // The order list is started with is_open_tuwen_service_on set to true; false is only the
        // default passed to getBooleanExtra.
        assertTrue(orders.getBooleanExtra("is_open_tuwen_service_on", false));
        assertTrue(closed.isFinishing());
    }

    @Test
    public void settingsShowTheStatusAndSendTheSwitch() throws Exception {
        // Reply with serverStatus 1, isPatc 1 and productPrice "30.00"; the screen shows "30",
        // checks the switch and shows the enabled description.
        BackendStandIn.writeDocument(docs, "/patc/diagnosis/queryStatus",
                "{\"code\":0,\"data\":{\"serverStatus\":1,\"isPatc\":1,\"productPrice\":\"30.00\"}}");
        TuwenSettingActivity screen = Robolectric.buildActivity(TuwenSettingActivity.class).setup().get();
        TextView price = (TextView) screen.findViewById(R.id.tv_price_text);
        assertTrue(StartTestSupport.runUntil(() -> "30".equals(price.getText().toString()), 5000));
        Switch on = (Switch) screen.findViewById(R.id.sw_tuwen_on);
        assertTrue(on.isChecked());
        assertEquals("已开启，患者可以向您发起图文咨询", ((TextView) screen.findViewById(R.id.tv_sw_status_desc)).getText().toString());

        // Turning the switch off sends updateStatus with isPatc "0" and the shown price "30", not
        // the "30.00" from the reply.
        on.setChecked(false);
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest("/patc/diagnosis/updateStatus") != null, 5000));
        String body = backend.lastRequest("/patc/diagnosis/updateStatus").body;
        assertTrue(body.contains("\"isPatc\":\"0\"") && body.contains("\"servicePrice\":\"30\""));
    }

    @Test
    public void thePriceDialogRefusesPricesOver600() throws Exception {
        // An opened service with accepting off and price "0", so the label settles on "0" before
        // the dialog is used.
        BackendStandIn.writeDocument(docs, "/patc/diagnosis/queryStatus",
                "{\"code\":0,\"data\":{\"serverStatus\":1,\"isPatc\":0,\"productPrice\":\"0\"}}");
        TuwenSettingActivity screen = Robolectric.buildActivity(TuwenSettingActivity.class).setup().get();
        TextView price = (TextView) screen.findViewById(R.id.tv_price_text);
        assertTrue(StartTestSupport.runUntil(() -> "0".equals(price.getText().toString()), 5000));
        Thread.sleep(600);
        screen.onViewClicked(screen.findViewById(R.id.ll_show_price));
        // The click on ll_show_price opens the price dialog, which getLatestDialog returns.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input_price)).setText("800");
        // 800 is refused on OK with a "please enter a reasonable price" toast, and the dialog
        // stays open.
        StartTestSupport.tap(dialog.findViewById(R.id.tv_ok));
        assertEquals("请输入合理的价格", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aPriceTheServerRefusesIsNotShown() throws Exception {
        BackendStandIn.writeDocument(docs, "/patc/diagnosis/queryStatus",
                "{\"code\":0,\"data\":{\"serverStatus\":1,\"isPatc\":1,\"productPrice\":\"30.00\"}}");
        // updateStatus answers with code 4 and a message; the screen must toast that message and
        // keep both the old price and the checked switch.
        BackendStandIn.writeDocument(docs, "/patc/diagnosis/updateStatus", "{\"code\":4,\"message\":\"价格修改过于频繁\"}");
        TuwenSettingActivity screen = Robolectric.buildActivity(TuwenSettingActivity.class).setup().get();
        TextView price = (TextView) screen.findViewById(R.id.tv_price_text);
        assertTrue(StartTestSupport.runUntil(() -> "30".equals(price.getText().toString()), 5000));
        Thread.sleep(600);
        screen.onViewClicked(screen.findViewById(R.id.ll_show_price));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input_price)).setText("50");
        StartTestSupport.tap(dialog.findViewById(R.id.tv_ok));
        assertTrue(StartTestSupport.runUntil(() -> "价格修改过于频繁".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Extra 500 ms after the toast, so any late UI update would already have run before the
        // price is checked to still read "30".
        StartTestSupport.runFor(500);
        assertEquals("30", price.getText().toString());
        assertTrue(((Switch) screen.findViewById(R.id.sw_tuwen_on)).isChecked());
    }

    @Test
    public void settingsOfAServiceNeverOpenedClose() throws Exception {
        // A reply with serverStatus 0 and no other fields makes the settings screen finish with a
        // "server error" toast.
        BackendStandIn.writeDocument(docs, "/patc/diagnosis/queryStatus", "{\"code\":0,\"data\":{\"serverStatus\":0}}");
        TuwenSettingActivity screen = Robolectric.buildActivity(TuwenSettingActivity.class).setup().get();
        assertTrue(StartTestSupport.runUntil(screen::isFinishing, 5000));
        assertEquals("服务器异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedOpeningStaysWithTheServersMessage() throws Exception {
        // openServer refuses with code 2; the price screen toasts the server's own message and
        // does not finish.
        BackendStandIn.writeDocument(docs, "/patc/diagnosis/openServer", "{\"code\":2,\"message\":\"请先完成执业认证\"}");
        TuwenPriceSettingActivity price = Robolectric.buildActivity(TuwenPriceSettingActivity.class).setup().get();
        ((EditText) price.findViewById(R.id.et_input_price)).setText("20");
        price.onViewClicked(price.findViewById(R.id.bt_commit));
        assertTrue(StartTestSupport.runUntil(() -> "请先完成执业认证".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(price.isFinishing());
    }
}
