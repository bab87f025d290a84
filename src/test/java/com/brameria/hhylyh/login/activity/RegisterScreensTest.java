/*
 * Walks the entry, registration, password, phone-change, cancellation-success, department and
 * hospital screens of the login part, with a logged-in backend and canned documents. Each test
 * builds one screen, fills its fields through type, and taps or clicks. It then reads the latest
 * toast, the next started intent, the result code and extras, or the request the backend logged.
 * Network answers are awaited with runUntil, while refusals made before any request are asserted
 * at once. Some documents are written in start for every test, and others inside the one test that
 * needs them.
 */
package com.brameria.hhylyh.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.main.activity.FirstMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** The entry, registration, password, phone-change and account screens of the login part. */
@RunWith(RobolectricTestRunner.class)
public class RegisterScreensTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        // The added department the backend returns; its id 77 is what the add screen must pass
        // back.
        BackendStandIn.writeDocument(folder.getRoot(), "/honghclient/dept/addDept",
                "{\"code\":0,\"dept\":{\"deptid\":\"77\",\"name\":\"心内科\"}}");
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Casts the view with that id to EditText and sets its text; throws if the id names another
     * kind of view.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void entryScreenPassesItsLinkToLoginAndRegister() {
        // The test only checks that this link is passed on unchanged.
        Uri link = Uri.parse("hhylyh://open?x=1");
        OneLonginActivity entry = Robolectric.buildActivity(OneLonginActivity.class,
                new Intent(Intent.ACTION_VIEW, link)).setup().get();
        // Opened with a VIEW intent, the entry screen must show both buttons and store 1 as the
        // auth-login value.
        assertTrue(StartTestSupport.texts(entry).containsAll(java.util.Arrays.asList("登录", "注册")));
        assertEquals(1, SharedPrefHelper.getInstance().getAuthLogin());
        // The login button starts the code login, not the password login.
        entry.findViewById(R.id.longin_anniu).performClick();
        Intent login = shadowOf(entry).getNextStartedActivity();
        assertEquals(LoginByVerificationCodeActivity.class.getName(), login.getComponent().getClassName());
        // The login intent must carry the entry's link as its data.
        assertEquals(link, login.getData());
        entry.findViewById(R.id.zhuce_butten).performClick();
        // Registering is started for a result with request code 1.
        assertEquals(1, shadowOf(entry).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void registerNeedsTheAgreementAndTheSmsThenOpensTheFirstMainScreen() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_mobile, "13912345678");
        type(register, R.id.et_verification_code, "4321");
        // First tap: the agreement is unchecked, so registration is refused before the code is
        // looked at.
        StartTestSupport.tap(register.findViewById(R.id.tv_register));
        assertEquals("请阅读并勾选协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) register.findViewById(R.id.cb_check_box)).setChecked(true);
        // Second tap: the agreement is checked but no code has been sent yet.
        StartTestSupport.tap(register.findViewById(R.id.tv_register));
        assertEquals("请先发送验证码", ShadowToast.getTextOfLatestToast());

        // what the word-captcha dialog calls once the user passed it
        Method passed = RegisterActivity.class.getDeclaredMethod("sendNewCaptcha", String.class);
        // setAccessible lets reflection call the method whatever its declared access.
        passed.setAccessible(true);
        // Invoking it sends the registration code request for the typed mobile.
        passed.invoke(register, "captcha-ok");
        // The send button is disabled once the code request succeeds, so wait for that.
        assertTrue(StartTestSupport.runUntil(() -> !register.findViewById(R.id.tv_send_verification_code).isEnabled(), 5000));
        // The code request must carry the typed mobile.
        assertTrue(backend.lastRequest("/doctors/snapshot/captcha-register").info().contains("13912345678"));

        // Third tap: agreement checked and code sent, so the register check runs.
        StartTestSupport.tap(register.findViewById(R.id.tv_register));
        assertTrue(StartTestSupport.runUntil(() -> shadowOf(register).peekNextStartedActivity() != null, 5000));
        assertEquals(FirstMainActivity.class.getName(),
                shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        // The typed code reaches the check-register request, and the mobile is then stored as the
        // phone number.
        assertTrue(backend.lastRequest("/doctors/snapshot/check-register").info().contains("4321"));
        assertEquals("13912345678", SharedPrefHelper.getInstance().getPhoneNumber());
    }

    @Test
    public void findPasswordRefusesAMismatchAndSendsTheNewPassword() {
        FindPswActivity find = Robolectric.buildActivity(FindPswActivity.class).setup().get();
        type(find, R.id.et_mobile, "13912345678");
        type(find, R.id.et_verification_code, "4321");
        type(find, R.id.et_password, "abc123");
        type(find, R.id.et_confirm_password, "abc124");
        // A mismatched confirmation is refused locally, with no request.
        StartTestSupport.tap(find.findViewById(R.id.tv_submit));
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastRequest("/honghclient/account/retrievepassword"));

        type(find, R.id.et_confirm_password, "abc123");
        StartTestSupport.tap(find.findViewById(R.id.tv_submit));
        // After a matching confirmation the screen finishes once the request answers, with a
        // success toast.
        assertTrue(StartTestSupport.runUntil(find::isFinishing, 5000));
        assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.lastRequest("/honghclient/account/retrievepassword").info().contains("13912345678"));
    }

    @Test
    public void replacePhoneShowsTheMaskedNumberAndTheChangeChecksTheIdFirst() {
        ReplacePhoneActivity replace = Robolectric.buildActivity(ReplacePhoneActivity.class).setup().get();
        // The mobile is shown masked, six stars between its first three and last two digits.
        assertTrue(StartTestSupport.texts(replace).contains("138******00"));
        replace.findViewById(R.id.tv_replace_phone).performClick();
        Intent next = shadowOf(replace).getNextStartedActivity();
        assertEquals(ReplacePhoneDetailActivity.class.getName(), next.getComponent().getClassName());

        // The detail screen is built from the very intent the replace screen started, so it gets
        // the same extras.
        Activity detail = Robolectric.buildActivity(ReplacePhoneDetailActivity.class, next).setup().get();
        type(detail, R.id.et_new_phone, "13912345678");
        // Asking for a code checks the ID field first; it was left empty, so the ID message
        // appears even though the phone number is well formed.
        detail.findViewById(R.id.tv_getcaptcha).performClick();
        assertEquals("身份证号输入有误", ShadowToast.getTextOfLatestToast());
        type(detail, R.id.et_new_phone, "1391234");
        // On the replace button a seven-digit number gets the phone-format message.
        detail.findViewById(R.id.tv_replace_phone).performClick();
        assertEquals("手机号格式不对", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelledAccountIsClearedAndLoginOpens() throws Exception {
        LogoutSuccessActivity done = Robolectric.buildActivity(LogoutSuccessActivity.class).setup().get();
        Thread.sleep(600); // the button ignores a tap within 500 ms of the last one
        // Here the mask is four stars, between the first three and last four digits.
        assertTrue(StartTestSupport.texts(done).toString().contains("138****0000"));
        done.findViewById(R.id.btn_commit).performClick();
        Intent login = shadowOf(done).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is opened with type 4.
        assertEquals(4, login.getIntExtra("type", 0));
        // The stored token is cleared, and the success screen finishes itself.
        assertEquals("", SharedPrefHelper.getInstance().getUserToken());
        assertTrue(done.isFinishing());
    }

    @Test
    public void addDeptRefusesAnEmptyNameAndReturnsTheAddedDept() {
        AddDeptActivity add = Robolectric.buildActivity(AddDeptActivity.class).setup().get();
        // An empty name is refused before any request.
        StartTestSupport.tap(add.findViewById(R.id.tv_submit));
        assertEquals("请输入科室名称", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_input_name, "心内科");
        StartTestSupport.tap(add.findViewById(R.id.tv_submit));
        // The add answer arrives later, so wait for the screen to finish.
        assertTrue(StartTestSupport.runUntil(add::isFinishing, 5000));
        assertEquals(1011, shadowOf(add).getResultCode());
        // deptid comes from the dept object of the document written in start.
        assertEquals("77", shadowOf(add).getResultIntent().getStringExtra("deptid"));
        assertTrue(backend.lastRequest("/honghclient/dept/addDept").info().contains("心内科"));
    }

    @Test
    public void deptListShowsTheClinicsDeptsAndReturnsThePickedOne() throws Exception {
        // One first-level department with one child; the right list shows and returns the child.
        BackendStandIn.writeDocument(folder.getRoot(), "/honghclient/dept/getFirstLevelDeptByClinic",
                "{\"code\":0,\"datalist\":[{\"deptid\":\"1\",\"name\":\"内科\",\"depts\":"
                + "[{\"deptid\":\"11\",\"name\":\"心内科\",\"parentid\":\"1\"}]}]}");
        DeptListActivity list = Robolectric.buildActivity(DeptListActivity.class,
                new Intent().putExtra("clinicid", "c9")).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(list).contains("心内科"), 5000));
        // The clinic id from the launch intent goes into the department request.
        assertTrue(backend.lastRequest("/honghclient/dept/getFirstLevelDeptByClinic").info().contains("c9"));
        list.findViewById(R.id.ll_add_dept).performClick();
        // The add control starts AddDeptActivity for a result.
        assertEquals(AddDeptActivity.class.getName(),
                shadowOf(list).getNextStartedActivityForResult().intent.getComponent().getClassName());
        android.widget.ListView right = (android.widget.ListView) list.findViewById(R.id.right_ListView);
        // Position 0 of the right list is the child department.
        right.performItemClick(null, 0, 0);
        // Code 1015 carries the child bean under deptBean, with id 11 rather than the parent's 1.
        assertEquals(1015, shadowOf(list).getResultCode());
        assertEquals("11", ((com.brameria.hhylyh.login.bean.SecondLevelDeptByClinicBean)
                shadowOf(list).getResultIntent().getSerializableExtra("deptBean")).deptid);
    }

    @Test
    public void registerNextAsksForEachChoiceInTurn() {
        // Built with only a mobile, so the name and hospital are still missing.
        RegisterNextActivity next = Robolectric.buildActivity(RegisterNextActivity.class,
                new Intent().putExtra("mobile", "13912345678")).setup().get();
        assertEquals("注册", ((TextView) next.findViewById(R.id.tv_register)).getText().toString());
        // The checks run in order: the name first, then the hospital.
        StartTestSupport.tap(next.findViewById(R.id.tv_register));
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        type(next, R.id.et_name, "李医生");
        StartTestSupport.tap(next.findViewById(R.id.tv_register));
        assertEquals("请选择医院", ShadowToast.getTextOfLatestToast());
        // The department row asks for a hospital before it opens anything.
        StartTestSupport.tap(next.findViewById(R.id.ll_keshi));
        assertEquals("请先选择所在医院", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setHospitalSendsTheChosenHospitalOfTheArea() throws Exception {
        // Same one-group, one-clinic document as the picker test, written only for this test.
        BackendStandIn.writeDocument(folder.getRoot(), "/clinic/getClinicByAreaIsself",
                "{\"code\":0,\"dataList\":[{\"name\":\"朝阳片区\",\"clinics\":[{\"clinicid\":\"c1\",\"name\":\"朝阳医院\"}]}]}");
        Activity screen = Robolectric.buildActivity(HospitalGroupsActivityforSetHospital.class).setup().get();
        screen.findViewById(R.id.ll_choose_area).performClick();
        Intent areaPicker = shadowOf(screen).getNextStartedActivity();
        assertEquals(HospitalAreaListActivity.class.getName(), areaPicker.getComponent().getClassName());
        com.brameria.hhylyh.login.bean.FirstLevelDeptByClinicBean district = new com.brameria.hhylyh.login.bean.FirstLevelDeptByClinicBean();
        district.areaname = "朝阳区";
        district.areacode = "110105";
        // The same bean is passed for both levels; only the district's code and name are set.
        shadowOf(screen).receiveResult(areaPicker, 1012, new Intent()
                .putExtra("choosFirstAreaBean", district).putExtra("choosSecondAreaBean", district));
        android.widget.ExpandableListView hospitals = (android.widget.ExpandableListView) screen.findViewById(R.id.ex_list);
        assertTrue(StartTestSupport.runUntil(() -> hospitals.getExpandableListAdapter() != null, 5000));
        hospitals.expandGroup(0);
        // Position 1 is the first clinic under expanded group 0.
        hospitals.performItemClick(null, 1, 0);
        // Choosing sends the hospital at once, and the screen finishes after the upload answers
        // with a success toast.
        assertTrue(StartTestSupport.runUntil(screen::isFinishing, 5000));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The chosen clinic id must be in the addDoctorHospital request.
        assertTrue(backend.lastRequest("/honghclient/doctorclient/addDoctorHospital").info().contains("c1"));
    }
}
