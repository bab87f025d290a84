/*
 * Runs TuWenOrderListActivity, whose three fragments hold the to-do, in-progress and done lists,
 * and SelfDoctorOrderListActivity against a local backend. That backend's list path returns one
 * order built from ORDER with a chosen patientStatus. Tests tap rows and buttons where they lie on
 * screen and read the next started intent to see where each leads: refusal, acceptance into chat,
 * chat with the remaining time, the report screen or settings. Two tests destroy a list while its
 * remaining-time request is pending and check that no chat opens afterwards.
 */
package com.brameria.hhylyh.tuwen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.tuwen.activity.CancleOrderActivity;
import com.brameria.hhylyh.tuwen.activity.DiseaseResultActivity;
import com.brameria.hhylyh.tuwen.domain.TuWenOderBean;
import com.brameria.hhylyh.tuwen.ui.selfDoctor.SelfDoctorOrderListActivity;
import com.brameria.hhylyh.tuwen.ui.tencentIM.TUIGroupChatActivity1;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * 图文咨询订单列表（待处理/进行中/已完成三个列表）和私人医生订单列表：从后台读订单，拒单、接诊、进行中的订单进聊天。
 */
@RunWith(RobolectricTestRunner.class)
public class TuWenOrderListActivityTest {
    /**
     * Every list query goes to this one path; the tabs are told apart by the patientStatus in the
     * request body.
     */
    private static final String LIST = "/patc/consultationReport/doctors/list";
    /**
     * A single order whose %s is its patientStatus. These tests use 10 for to-do, 20 for in
     * progress and 30 for done.
     */
    private static final String ORDER = "{\"id\":\"7\",\"orderCode\":\"g7\",\"userHxH5Account\":\"u7\",\"patientStatus\":\"%s\","
            + "\"patientName\":\"李四\",\"userAccountid\":\"70\",\"patientid\":\"71\"}";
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

    private void orders(String status) throws Exception {
        // Every list request gets this same reply whatever status it asked for, so each tab shows
        // the same order. The total of 2 is shown as the to-do count +2 even though the list holds
        // one item.
        BackendStandIn.writeDocument(docs, LIST, "{\"code\":0,\"data\":{\"total\":2,\"list\":[" + String.format(ORDER, status) + "]}}");
    }

    /** 是否有一次列表请求带了这段内容 */
    private boolean asked(String part) {
        // Scans every logged request, not only the last one, because the tabs query the same path
        // one after another.
        for (BackendStandIn.LoggedRequest r : backend.getRequests()) {
            if (r.path.endsWith(LIST) && r.body != null && r.body.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** 列表的第 position 行（窗口里排好的） */
    private static View row(Fragment fragment, int position) {
        // runFor lets the RecyclerView lay out first, because findViewByPosition returns null for
        // a row that has not been laid out.
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.rlv_list);
        StartTestSupport.runFor(100);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** 在屏幕上它排到的地方点一下（没有地方就失败） */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(600); // 防连点：两次点击至少隔 500 毫秒
        StartTestSupport.tap(view);
    }

    @Test
    public void todoOrdersLoadAndAreRejectedOrAccepted() throws Exception {
        // Status 10 puts the order in the to-do list, and its reject and accept buttons each start
        // a screen built from the order's fields.
        orders("10");
        TuWenOrderListActivity screen = Robolectric.buildActivity(TuWenOrderListActivity.class).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("李四"), 5000));
        assertEquals("+2", ((TextView) screen.findViewById(R.id.tv_todo_num)).getText().toString());
        assertEquals("未开启接单", ((TextView) screen.findViewById(R.id.tv_right_title)).getText().toString());
        assertTrue(asked("\"patientStatus\":10"));

        // Fragment 0 is the to-do list, 1 is in progress and 2 is done, as these tests use them.
        Fragment todo = screen.getSupportFragmentManager().getFragments().get(0);
        tap(row(todo, 0).findViewById(R.id.bt_reject));
        Intent reject = StartTestSupport.nextStarted();
        assertEquals(CancleOrderActivity.class.getName(), reject.getComponent().getClassName());
        assertEquals("1", reject.getStringExtra("type"));
        assertEquals("7", reject.getStringExtra("graphicId"));

        tap(row(todo, 0).findViewById(R.id.bt_accept));
        Intent chat = StartTestSupport.nextStarted();
        assertEquals(TUIGroupChatActivity1.class.getName(), chat.getComponent().getClassName());
        // Accepting opens the group chat named by orderCode g7 and passes on the order status 10.
        assertEquals("g7", chat.getStringExtra("group_id"));
        assertEquals("10", chat.getStringExtra("tuwen_order_status"));
    }

    /** 列表里第一单的病人名（没有就是 null） */
    private static String firstPatient(Fragment fragment) {
        // Reads the adapter's data rather than its views, so it works even when a list is not laid
        // out or not on screen.
        List<?> data = ((BaseQuickAdapter<?, ?>) ((RecyclerView) fragment.getView().findViewById(R.id.rlv_list)).getAdapter()).getData();
        return data.isEmpty() ? null : ((TuWenOderBean.DataBean.ListBean) data.get(0)).getPatientName();
    }

    @Test
    public void theDoneTabReloadsTheDoneListOnly() throws Exception {
        orders("10");
        TuWenOrderListActivity screen = Robolectric.buildActivity(TuWenOrderListActivity.class).setup().get();
        Fragment todo = screen.getSupportFragmentManager().getFragments().get(0);
        Fragment done = screen.getSupportFragmentManager().getFragments().get(2);
        assertTrue(StartTestSupport.runUntil(() -> "李四".equals(firstPatient(todo)) && "李四".equals(firstPatient(done)), 5000));
        BackendStandIn.writeDocument(docs, LIST, "{\"code\":0,\"data\":{\"total\":1,\"list\":["
                + String.format(ORDER, "30").replace("李四", "王五") + "]}}");
        tap(screen.findViewById(R.id.rl_done_container));
        assertTrue(StartTestSupport.runUntil(() -> "王五".equals(firstPatient(done)), 5000));
        assertEquals("李四", firstPatient(todo));
    }

    @Test
    public void anOrderInProgressOpensTheChatWithItsTimeLeft() throws Exception {
        orders("20");
        // The remaining time comes back as 3600 seconds, and the chat intent carries it as 3600 ×
        // 1000 = 3600000 milliseconds.
        BackendStandIn.writeDocument(docs, "/patc/consultationReport/getExpiration", "{\"code\":0,\"data\":{\"data\":3600}}");
        TuWenOrderListActivity screen = Robolectric.buildActivity(TuWenOrderListActivity.class).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("李四"), 5000));
        Fragment doing = screen.getSupportFragmentManager().getFragments().get(1);
        // The in-progress tab is opened first so that its row is on screen before it is tapped.
        tap(screen.findViewById(R.id.rl_doing_container));
        tap(row(doing, 0));
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest("/patc/consultationReport/getExpiration") != null, 5000));
        Intent chat = null;
        // The chat starts only after the remaining-time reply, so this polls nextStarted for up to
        // five seconds.
        for (long end = System.currentTimeMillis() + 5000; chat == null && System.currentTimeMillis() < end; ) {
            StartTestSupport.runFor(100);
            chat = StartTestSupport.nextStarted();
        }
        assertEquals(TUIGroupChatActivity1.class.getName(), chat.getComponent().getClassName());
        assertEquals(3600000L, chat.getLongExtra("countdown_time", 0));
        assertEquals("20", chat.getStringExtra("tuwen_order_status"));
    }

    @Test
    public void leavingTheListBeforeTheTimeLeftArrivesOpensNoChat() throws Exception {
        orders("20");
        BackendStandIn.writeDocument(docs, "/patc/consultationReport/getExpiration", "{\"code\":0,\"data\":{\"data\":3600}}");
        ActivityController<TuWenOrderListActivity> screen = Robolectric.buildActivity(TuWenOrderListActivity.class).setup();
        Fragment doing = screen.get().getSupportFragmentManager().getFragments().get(1);
        assertTrue(StartTestSupport.runUntil(() -> firstPatient(doing) != null, 5000));
        tap(screen.get().findViewById(R.id.rl_doing_container));
        View row = row(doing, 0);
        Thread.sleep(600); // 防连点
        row.performClick(); // 不让主线程空转：剩余时间的回复要等离开之后才到
        screen.pause().stop().destroy();
        // The request was sent before the destroy. The extra 500 ms lets its reply be handled, and
        // after that no chat may have started.
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest("/patc/consultationReport/getExpiration") != null, 5000));
        StartTestSupport.runFor(500);
        assertNull(StartTestSupport.nextStarted());
    }

    @Test
    public void fromANotificationAClosedServiceSendsToTheOpeningPage() throws Exception {
        orders("10");
        BackendStandIn.writeDocument(docs, "/patc/diagnosis/queryStatus", "{\"code\":0,\"data\":{\"serverStatus\":0}}");
        Intent intent = new Intent().setClassName("com.brameria.hhylyh", TuWenOrderListActivity.class.getName())
                .putExtra("is_from_notification", true);
        Robolectric.buildActivity(TuWenOrderListActivity.class, intent).setup();
        Intent next = null;
        for (long end = System.currentTimeMillis() + 5000; next == null && System.currentTimeMillis() < end; ) {
            StartTestSupport.runFor(100);
            next = StartTestSupport.nextStarted();
        }
        assertEquals(TuwenNonactivatedActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aRefusedListShowsTheServersMessage() throws Exception {
        // A list reply with a non-zero code shows the server's message as a toast.
        BackendStandIn.writeDocument(docs, LIST, "{\"code\":3,\"message\":\"医生信息不存在\"}");
        Robolectric.buildActivity(TuWenOrderListActivity.class).setup();
        assertTrue(StartTestSupport.runUntil(() -> "医生信息不存在".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void selfDoctorOrdersLoadAndTheReportCanBeWritten() throws Exception {
        orders("20");
        FragmentActivity screen = Robolectric.buildActivity(SelfDoctorOrderListActivity.class).setup().get();
        assertEquals("私人医生", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        Fragment doing = screen.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = (RecyclerView) doing.getView().findViewById(R.id.rlv_list);
        assertTrue(StartTestSupport.runUntil(() -> list.getAdapter().getItemCount() == 1 && asked("\"patientStatus\":30"), 5000));
        assertTrue(asked("\"patientStatus\":20"));
        // A zero-height container would mean the list loaded but has no room to be seen.
        assertTrue("the list has room on the screen", screen.findViewById(R.id.ll_fragment_container).getHeight() > 0);
        View row = row(doing, 0);
        assertEquals("李四", ((TextView) row.findViewById(R.id.tv_patient_name)).getText().toString());
        tap(row.findViewById(R.id.bt_input));
        Intent report = StartTestSupport.nextStarted();
        assertEquals(DiseaseResultActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("7", report.getStringExtra("graphicId"));
    }

    @Test
    public void leavingTheSelfDoctorListBeforeTheTimeLeftArrivesOpensNoChat() throws Exception {
        orders("20");
        BackendStandIn.writeDocument(docs, "/patc/consultationReport/getExpiration", "{\"code\":0,\"data\":{\"data\":3600}}");
        ActivityController<SelfDoctorOrderListActivity> screen = Robolectric.buildActivity(SelfDoctorOrderListActivity.class).setup();
        Fragment doing = screen.get().getSupportFragmentManager().getFragments().get(0);
        assertTrue(StartTestSupport.runUntil(() -> firstPatient(doing) != null, 5000));
        View row = row(doing, 0);
        Thread.sleep(600); // 防连点
        row.performClick(); // 不让主线程空转：剩余时间的回复要等离开之后才到
        screen.pause().stop().destroy();
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest("/patc/consultationReport/getExpiration") != null, 5000));
        StartTestSupport.runFor(500);
        assertNull(StartTestSupport.nextStarted());
    }

    @Test
    public void selfDoctorToOpenOpensTheSettings() throws Exception {
        orders("20");
        FragmentActivity screen = Robolectric.buildActivity(SelfDoctorOrderListActivity.class).setup().get();
        tap(screen.findViewById(R.id.bt_to_open));
        assertEquals(TuwenSettingActivity.class.getName(), StartTestSupport.nextStarted().getComponent().getClassName());
    }
}
