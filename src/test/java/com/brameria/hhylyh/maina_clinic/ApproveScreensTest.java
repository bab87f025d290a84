/*
 * Walks the approval screens and the room-booking screens against BackendStandIn. start writes
 * path and document pairs, starts the backend and logs in; sent reads one key from the JSON info
 * of the last request to a path, so tests can check what a screen sent. Each test builds an
 * activity, waits for its reply to show, taps controls, and checks toasts, the next started intent
 * and its extras. @After stops the backend and empties SoftApplication.unDestroyActivityList.
 */
package com.brameria.hhylyh.maina_clinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.login.activity.RegisterNextActivity;
import com.brameria.hhylyh.maina_clinic.activity.ApproveFailActivity;
import com.brameria.hhylyh.maina_clinic.activity.ApproveFourActivity;
import com.brameria.hhylyh.maina_clinic.activity.ApproveQuickActivity;
import com.brameria.hhylyh.maina_clinic.activity.ApproveThreeActivity;
import com.brameria.hhylyh.maina_clinic.activity.CancleMyroomActivity;
import com.brameria.hhylyh.maina_clinic.activity.CancleSubActivity;
import com.brameria.hhylyh.maina_clinic.activity.MyRoomBookedList;
import com.brameria.hhylyh.maina_clinic.activity.SubCancleOKActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 认证 (失败、快速、3/3、完成) and 我的诊室 (详情、取消预约). */
@RunWith(RobolectricTestRunner.class)
public class ApproveScreensTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @After
    public void stopBackend() {
        // backend stays null if a test fails before start; the check keeps the teardown from
        // adding a NullPointerException.
        if (backend != null) {
            backend.stop();
        }
        // the screens these tests open stay in the static list; later tests must not see them
        com.brameria.hhylyh.application.SoftApplication.unDestroyActivityList.clear();
    }

    /**
     * Arguments alternate path and document, so an odd count throws
     * ArrayIndexOutOfBoundsException; with no arguments the backend starts without documents
     * written here.
     */
    private void start(String... pathsAndDocuments) throws Exception {
        for (int i = 0; i < pathsAndDocuments.length; i += 2) {
            BackendStandIn.writeDocument(folder.getRoot(), pathsAndDocuments[i], pathsAndDocuments[i + 1]);
        }
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
    }

    private String sent(String path, String key) {
        // Parses with fastjson; for a path never requested, lastRequest gives null and this line
        // throws a NullPointerException.
        return com.alibaba.fastjson.JSON.parseObject(backend.lastRequest(path).info()).getString(key);
    }

    @Test
    public void approveFailShowsTheCommentAndOpensQuickApproval() throws Exception {
        start("/honghclient/NursAndDoctAccount/getOaddoctorinformation",
                "{\"code\":0,\"result\":[],\"hospitalInfo\":{\"comment\":\"执业证照片不清晰\"}}");
        final ApproveFailActivity screen = Robolectric.buildActivity(ApproveFailActivity.class).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("执业证照片不清晰"), 5000));
        // The value is read after the comment appears, so the request that loaded the screen has
        // certainly been sent.
        assertEquals("10001", sent("/honghclient/NursAndDoctAccount/getOaddoctorinformation", "accountid"));
        StartTestSupport.tap(screen.findViewById(R.id.tv_submit));
        Intent next = StartTestSupport.nextStarted();
        assertEquals(ApproveQuickActivity.class.getName(), next.getComponent().getClassName());

        // open turns the captured intent into a running activity, so the flow continues on the
        // next screen.
        ApproveQuickActivity quick = (ApproveQuickActivity) StartTestSupport.open(next);
        StartTestSupport.tap(quick.findViewById(R.id.tv_submit));
        next = StartTestSupport.nextStarted();
        assertEquals(RegisterNextActivity.class.getName(), next.getComponent().getClassName());
        // The quick-approval screen forwards the mobile number, expected to be 13800000000, and
        // approveFlag 1.
        assertEquals("13800000000", next.getStringExtra("mobile"));
        assertEquals(1, next.getIntExtra("approveFlag", 0));
    }

    @Test
    public void approveThreeRefusesToSubmitWithoutTheLicencePage() throws Exception {
        // A file entry with an empty filepath; submitting is expected to stop at the 请上传执业地点页
        // toast.
        start("/honghclient/NursAndDoctAccount/getOaddoctorinformation",
                "{\"code\":0,\"result\":[{\"filecode\":\"1146\",\"filepath\":\"\"}]}");
        final ApproveThreeActivity screen = Robolectric.buildActivity(ApproveThreeActivity.class).setup().get();
        assertTrue(StartTestSupport.runUntil(
                () -> backend.lastRequest("/honghclient/NursAndDoctAccount/getOaddoctorinformation") != null, 5000));
        // Extra time after the request is seen, so its reply has been applied before the tap.
        StartTestSupport.runFor(300);
        StartTestSupport.tap(screen.findViewById(R.id.tv_submit));
        assertEquals("请上传执业地点页", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void approveFourReappliesAndClosesTheOtherScreens() throws Exception {
        start();
        // An approval screen opened first stands below; the reapply click must finish it as well
        // as the screen clicked.
        ApproveFailActivity below = Robolectric.buildActivity(ApproveFailActivity.class).setup().get();
        ApproveFourActivity screen = Robolectric.buildActivity(ApproveFourActivity.class).setup().get();
        screen.findViewById(R.id.tv_left).performClick();
        Intent next = StartTestSupport.nextStarted();
        // Skips intents started before the RegisterNextActivity one; if none matches, next ends
        // null and the next line throws a NullPointerException.
        while (next != null && !RegisterNextActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = StartTestSupport.nextStarted();
        }
        assertEquals("13800000000", next.getStringExtra("mobile"));
        assertTrue(below.isFinishing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void myRoomShowsItsBookingAndOpensTheCancelForm() throws Exception {
        // The screen is expected to show weekday 7 as 周日 in the date line and fee 50 as 50元.
        start("/honghclient/productRoom/myRoomInfo", "{\"code\":0,\"data\":{\"name\":\"东城工作室\",\"address\":\"幸福路1号\","
                + "\"fee\":50,\"bookednumber\":\"3\",\"setdate\":\"2026-12-20\",\"weekday\":\"7\",\"timeinterval\":\"上午\","
                + "\"status\":10}}");
        final CancleSubActivity screen = Robolectric.buildActivity(CancleSubActivity.class,
                new Intent().putExtra("id", 8)).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("工作室名称: 东城工作室"), 5000));
        assertTrue(StartTestSupport.texts(screen).containsAll(java.util.Arrays.asList(
                "诊所地址: 幸福路1号", "诊费: 50元", "3次", "2026-12-20 (周日) 上午")));
        screen.findViewById(R.id.ll_look).performClick();
        Intent next = StartTestSupport.nextStarted();
        assertEquals(MyRoomBookedList.class.getName(), next.getComponent().getClassName());
        assertEquals("2026-12-20", next.getStringExtra("bookeddata"));
        screen.findViewById(R.id.tv_cancle_btn).performClick();
        next = StartTestSupport.nextStarted();
        assertEquals(CancleMyroomActivity.class.getName(), next.getComponent().getClassName());
        // The id extra given to this screen, 8, must be passed on to the cancel form.
        assertEquals(8, next.getIntExtra("id", 0));
    }

    @Test
    public void cancelMyRoomNeedsAReasonAndSendsTheChosenOnes() throws Exception {
        start("/honghclient/productRoom/doctorCancelReason", "{\"code\":0,\"reasonList\":["
                + "{\"id\":\"1\",\"codevalue\":\"临时有事\"},{\"id\":\"2\",\"codevalue\":\"身体不适\"}]}");
        final CancleMyroomActivity screen = Robolectric.buildActivity(CancleMyroomActivity.class,
                new Intent().putExtra("id", 8)).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.lv_cancle_cause);
        // Waits until both reasons are in the list before any tap.
        assertTrue(StartTestSupport.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 5000));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_cancle_btn).getVisibility());
        // With no reason chosen, the tap only shows the 请选择取消原因 toast.
        StartTestSupport.tap(screen.findViewById(R.id.tv_cancle_btn));
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());

        // Selects the second reason at position 1; the sent msg only has to start with its text,
        // and the id goes out as the string "8".
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        StartTestSupport.tap(screen.findViewById(R.id.tv_cancle_btn));
        assertTrue(StartTestSupport.runUntil(screen::isFinishing, 5000));
        assertEquals(SubCancleOKActivity.class.getName(), StartTestSupport.nextStarted().getComponent().getClassName());
        assertEquals("8", sent("/honghclient/productRoom/cancelMyRoom", "id"));
        assertTrue(sent("/honghclient/productRoom/cancelMyRoom", "msg").startsWith("身体不适"));
    }

    @Test
    public void cancelMyRoomJoinsTwoReasonsWithAComma() throws Exception {
        start("/honghclient/productRoom/doctorCancelReason", "{\"code\":0,\"reasonList\":["
                + "{\"id\":\"1\",\"codevalue\":\"临时有事\"},{\"id\":\"2\",\"codevalue\":\"身体不适\"}]}");
        final CancleMyroomActivity screen = Robolectric.buildActivity(CancleMyroomActivity.class,
                new Intent().putExtra("id", 8)).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.lv_cancle_cause);
        assertTrue(StartTestSupport.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 5000));
        // Choosing both reasons in list order must give msg 临时有事,身体不适: the texts joined by a comma
        // with no space.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        StartTestSupport.tap(screen.findViewById(R.id.tv_cancle_btn));
        assertTrue(StartTestSupport.runUntil(screen::isFinishing, 5000));
        assertEquals("临时有事,身体不适", sent("/honghclient/productRoom/cancelMyRoom", "msg"));
    }
}
