package com.brameria.hhylyh.maina_clinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.login.activity.LoginActivity;
import com.brameria.hhylyh.maina_clinic.activity.AddMedicalTeamActivity;
import com.brameria.hhylyh.maina_clinic.activity.AnnualIncomeActivity;
import com.brameria.hhylyh.maina_clinic.activity.ClinicManageActivity;
import com.brameria.hhylyh.maina_clinic.activity.CustomServiceActivity;
import com.brameria.hhylyh.maina_clinic.activity.EvaluateListActivity;
import com.brameria.hhylyh.maina_clinic.activity.MedicalTeamActivity;
import com.brameria.hhylyh.maina_clinic.activity.MyDoctorActivity;
import com.brameria.hhylyh.maina_clinic.activity.MyNurseActivity;
import com.brameria.hhylyh.maina_clinic.activity.MySkillsActivity;
import com.brameria.hhylyh.maina_clinic.activity.UpdateSkillOrDepActivity;
import com.brameria.hhylyh.maina_clinic.activity.ZhenSuoMemberDetailActivity;
import com.brameria.hhylyh.maina_clinic.bean.MedicalTeam;
import com.brameria.hhylyh.utils.CommonUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** 工作室、医疗团队、我的医生/护士、擅长技能、助理、服务评价、年收入. */
@RunWith(RobolectricTestRunner.class)
public class ClinicTeamScreensTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
        // the screens these tests open stay in the static list; later tests must not see them
        com.brameria.hhylyh.application.SoftApplication.unDestroyActivityList.clear();
    }

    private void start(String... pathsAndDocuments) throws Exception {
        for (int i = 0; i < pathsAndDocuments.length; i += 2) {
            BackendStandIn.writeDocument(folder.getRoot(), pathsAndDocuments[i], pathsAndDocuments[i + 1]);
        }
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
    }

    private String sent(String path, String key) {
        return com.alibaba.fastjson.JSON.parseObject(backend.lastRequest(path).info()).getString(key);
    }

    /**
     * The class name of the screen most recently asked to start.
     */
    private static String nextScreen() {
        return StartTestSupport.nextStarted().getComponent().getClassName();
    }

    @Test
    public void addMedicalTeamNeedsAChosenMemberAndAddsIt() throws Exception {
        start("/honghclient/clinic/getAddMedicalTeamList", "{\"code\":0,\"resultdata\":["
                + "{\"name\":\"李护士\",\"deptname\":\"内科\",\"nurseid\":\"N7\"}]}");
        // Set before the screen is built, so the changed account type is already in place for its
        // first load.
        SoftApplication.softApplication.getAccountInfo().stafftype = "1007";
        final AddMedicalTeamActivity screen = Robolectric.buildActivity(AddMedicalTeamActivity.class,
                new Intent().putExtra("clinic_manager", "V1")).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("李护士"), 5000));
        // With no member checked, tv_count refuses with a toast and sends nothing.
        screen.findViewById(R.id.tv_count).performClick();
        assertEquals("请选择添加的成员!", ShadowToast.getTextOfLatestToast());

        ListView list = (ListView) screen.findViewById(R.id.xLv_add_medicalteam);
        // getView builds a separate row for the first data position, so a checked box on it can
        // only count if the checkbox updates state shared with the adapter.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.cb_member).performClick();
        screen.findViewById(R.id.tv_count).performClick();
        assertTrue(StartTestSupport.runUntil(screen::isFinishing, 5000));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The member id comes from the chosen row and vclinicid from the clinic_manager extra.
        assertEquals("N7", sent("/honghclient/clinic/addMedical", "nurseid"));
        assertEquals("V1", sent("/honghclient/clinic/addMedical", "vclinicid"));
    }

    @Test
    public void addMedicalTeamSendsTheLastCheckedMember() throws Exception {
        start("/honghclient/clinic/getAddMedicalTeamList", "{\"code\":0,\"resultdata\":["
                + "{\"name\":\"李护士\",\"nurseid\":\"N7\"},{\"name\":\"王医生\",\"doctorid\":\"D3\"}]}");
        SoftApplication.softApplication.getAccountInfo().stafftype = "1007";
        final AddMedicalTeamActivity screen = Robolectric.buildActivity(AddMedicalTeamActivity.class,
                new Intent().putExtra("clinic_manager", "V1")).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("王医生"), 5000));
        ListView list = (ListView) screen.findViewById(R.id.xLv_add_medicalteam);
        // Checks the first member and then the second.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.cb_member).performClick();
        list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list).findViewById(R.id.cb_member).performClick();
        screen.findViewById(R.id.tv_count).performClick();
        assertTrue(StartTestSupport.runUntil(screen::isFinishing, 5000));
        // Only the second, last checked member is sent: its doctorid and name, not the nurse
        // checked first.
        assertEquals("D3", sent("/honghclient/clinic/addMedical", "doctorid"));
        assertEquals("王医生", sent("/honghclient/clinic/addMedical", "name"));
    }

    @Test
    public void annualIncomeSendsADoctorToTheDoctorsLoginAndShowsOthersTheirMonths() throws Exception {
        // With the account as logged in, the screen sends the user to the login screen with a
        // toast and closes itself. With stafftype set to "1007" the same screen loads the months.
        start("/honghclient/clinic/getAnnualIncome", "{\"code\":0,\"resultdata\":[{\"month\":\"11\",\"earnings\":\"1200.5\"}]}");
        AnnualIncomeActivity screen = Robolectric.buildActivity(AnnualIncomeActivity.class,
                new Intent().putExtra("dayYear", "2026")).setup().get();
        assertEquals(LoginActivity.class.getName(), nextScreen());
        assertTrue(ShadowToast.showedToast("您的身份是医生，请您登陆医生端，谢谢！"));
        assertTrue(screen.isFinishing());

        SoftApplication.softApplication.getAccountInfo().stafftype = "1007";
        final AnnualIncomeActivity other = Robolectric.buildActivity(AnnualIncomeActivity.class,
                new Intent().putExtra("dayYear", "2026")).setup().get();
        // Each month is shown with the 月 suffix, and earnings as sent.
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(other).contains("11月"), 5000));
        assertTrue(StartTestSupport.texts(other).contains("1200.5"));
        // The year comes from the dayYear extra and is sent as dayyear.
        assertEquals("2026", sent("/honghclient/clinic/getAnnualIncome", "dayyear"));
    }

    @Test
    public void annualIncomeAsksForANursesMonths() throws Exception {
        start("/honghclient/clinic/getAnnualIncome", "{\"code\":0,\"resultdata\":[{\"month\":\"10\",\"earnings\":\"300\"}]}");
        // With stafftype "1006" the request carries the account's nurseid.
        SoftApplication.softApplication.getAccountInfo().stafftype = "1006";
        SoftApplication.softApplication.getUserInfo().nurseid = "N7";
        final AnnualIncomeActivity screen = Robolectric.buildActivity(AnnualIncomeActivity.class,
                new Intent().putExtra("dayYear", "2026")).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("10月"), 5000));
        assertEquals("N7", sent("/honghclient/clinic/getAnnualIncome", "nurseid"));
    }

    @Test
    public void clinicOfAStaffShowsItsTeamAndOpensIt() throws Exception {
        // Two canned answers are needed: the clinic document's id feeds the team request as
        // vclinicid, so the team can only load after the clinic has.
        start("/honghclient/clinic/getPrdProductVclinic", "{\"code\":0,\"data\":{\"id\":\"V1\",\"name\":\"东城诊所\",\"intro\":\"社区诊所\"}}",
                "/honghclient/clinic/getMedicalTeam", "{\"code\":0,\"resultdata\":[{\"name\":\"王医生\",\"position\":\"主任\"}]}");
        final ClinicManageActivity screen = Robolectric.buildActivity(ClinicManageActivity.class, new Intent()
                .putExtra("accountid", "10002").putExtra("nurseid", "").putExtra("doctorid", "D9")).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("王医生"), 5000));
        assertTrue(StartTestSupport.texts(screen).contains("简介：社区诊所"));
        assertTrue(StartTestSupport.texts(screen).contains("东城诊所"));
        // The nurseid extra is empty, so the doctorid extra is what goes out as staffid.
        assertEquals("D9", sent("/honghclient/clinic/getPrdProductVclinic", "staffid"));
        assertEquals("V1", sent("/honghclient/clinic/getMedicalTeam", "vclinicid"));
        screen.findViewById(R.id.rl_medical_team).performClick();
        Intent next = StartTestSupport.nextStarted();
        assertEquals(MedicalTeamActivity.class.getName(), next.getComponent().getClassName());
        // The team screen gets the clinic id under medical_team.
        assertEquals("V1", next.getExtras().getString("medical_team"));
    }

    @Test
    public void tappingATeamMemberOpensTheMember() throws Exception {
        start("/honghclient/clinic/getPrdProductVclinic", "{\"code\":0,\"data\":{\"id\":\"V1\",\"name\":\"东城诊所\"}}",
                "/honghclient/clinic/getMedicalTeam", "{\"code\":0,\"resultdata\":[{\"name\":\"王医生\"}]}");
        final ClinicManageActivity screen = Robolectric.buildActivity(ClinicManageActivity.class, new Intent()
                .putExtra("accountid", "10002").putExtra("nurseid", "").putExtra("doctorid", "D9")).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("王医生"), 5000));
        ListView list = (ListView) screen.findViewById(R.id.lv_clinic_manage);
        // CommonUtil.skip drops a tap within a second of the last one, which another test may have made
        ReflectionHelpers.setStaticField(CommonUtil.class, "lastClickTime", -1000L);
        list.performItemClick(null, 1, 1); // row 0 is the clinic's header
        Intent next = StartTestSupport.nextStarted();
        assertEquals(ZhenSuoMemberDetailActivity.class.getName(), next.getComponent().getClassName());
        // The member travels as a Serializable under the extra "AAA".
        assertEquals("王医生", ((MedicalTeam) next.getSerializableExtra("AAA")).name);
    }

    @Test
    public void customServiceListsTheAssistantsAndOpensAChat() throws Exception {
        // The rows come from getKeFuList, while the page number is checked on a second request to
        // getCustomservice that the screen also makes.
        start("/honghclient/clinic/getKeFuList", "{\"code\":0,\"resultdata\":[{\"name\":\"小安\",\"mobile\":\"4000000000\"}]}");
        final CustomServiceActivity screen = Robolectric.buildActivity(CustomServiceActivity.class).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("小安"), 5000));
        assertEquals("1", sent("/honghclient/clinic/getCustomservice", "page"));
        AdapterView<?> list = (AdapterView<?>) screen.findViewById(R.id.xLv_customservice);
        int row = ((ListView) list).getHeaderViewsCount();
        list.performItemClick(null, row, row);
        // Only the end of the class name is checked.
        assertTrue(nextScreen().endsWith("ChatActivityWithVoice"));
    }

    @Test
    public void evaluationsShowTheComments() throws Exception {
        start("/honghclient/clinic/getServeComment", "{\"code\":0,\"resultdata\":[{\"name\":\"赵六\",\"leveltype\":\"1\","
                + "\"content\":\"服务很好\",\"createtime\":\"2026-12-01\"}]}");
        final EvaluateListActivity screen = Robolectric.buildActivity(EvaluateListActivity.class,
                new Intent().putExtra("staffid", "50001").putExtra("accountid", "10001")).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("服务很好"), 5000));
        assertTrue(StartTestSupport.texts(screen).contains("赵六"));
        // staffid comes from the intent extra; the first load asks for page 1.
        assertEquals("50001", sent("/honghclient/clinic/getServeComment", "staffid"));
        assertEquals("1", sent("/honghclient/clinic/getServeComment", "page"));
    }

    @Test
    public void myDoctorsAndNursesListTheTeamAndChatNeedsAnImSession() throws Exception {
        start("/honghclient/clinic/getMyDoctorTeam", "{\"code\":0,\"datalist\":[{\"name\":\"王医生\",\"deptname\":\"内科\","
                + "\"expertise\":\"高血压\"}]}",
                "/honghclient/clinic/getMyNurseTeam", "{\"code\":0,\"datalist\":[{\"name\":\"李护士\",\"mobile\":\"13900000000\","
                + "\"accountid\":\"10005\"}]}");
        final MyDoctorActivity doctors = Robolectric.buildActivity(MyDoctorActivity.class).setup().get();
        // Expertise is shown with the "擅长:" prefix.
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(doctors).contains("擅长:高血压"), 5000));
        assertTrue(StartTestSupport.texts(doctors).contains("内科"));

        final MyNurseActivity nurses = Robolectric.buildActivity(MyNurseActivity.class).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(nurses).contains("李护士"), 5000));
        ListView list = (ListView) nurses.findViewById(R.id.lv_myteam);
        // no IM session yet: the chat is refused
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.iv_message).performClick();
        assertEquals("暂未开通聊天功能", ShadowToast.getTextOfLatestToast());
        // The refused chat must also send no friend request; lastRequest gives null for a path
        // nothing has reached.
        assertEquals(null, backend.lastRequest("/honghclient/relation/addFriendHx"));
    }

    @Test
    public void mySkillsShowDepartmentsAndSkillsAndOpenTheEditor() throws Exception {
        start("/honghclient/NursAndDoctAccount/getDepAndSkill", "{\"code\":0,\"resultMap\":{"
                + "\"deptList\":[{\"id\":\"3\",\"name\":\"心内科\"}],\"skillList\":[{\"id\":\"4\",\"name\":\"静脉输液\"}]}}");
        final MySkillsActivity screen = Robolectric.buildActivity(MySkillsActivity.class).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(screen).contains("静脉输液"), 5000));
        assertTrue(StartTestSupport.texts(screen).contains("心内科"));
        screen.findViewById(R.id.tv_update2).performClick();
        Intent next = StartTestSupport.nextStarted();
        assertEquals(UpdateSkillOrDepActivity.class.getName(), next.getComponent().getClassName());
        // tv_update2 opens the editor with type 2; the default of 0 makes a missing extra fail.
        assertEquals(2, next.getIntExtra("type", 0));
    }

    @Test
    public void compareTimesDownReadsNoonAsLaterThanEleven() {
        // Same date, hours 12 and 11: the first time is later, which must give -1, so hour 12 has
        // to read as later than 11.
        assertEquals(-1, CommonUtil.compareTimesDown("2024-05-01 12:30:00", "2024-05-01 11:30:00"));
    }
}
