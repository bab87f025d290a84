package com.brameria.hhylyh.maina_clinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.main.adapter.CalendarView;
import com.brameria.hhylyh.maina_clinic.activity.MineCalendarActivity;
import com.brameria.hhylyh.maina_clinic.activity.SetWorkDayDetialActivity;
import com.brameria.hhylyh.maina_clinic.adapter.RichenDetailAdapter;
import com.brameria.hhylyh.maina_clinic.bean.MineSchedule;
import com.brameria.hhylyh.maina_clinic.bean.YuYueBean;
import com.brameria.hhylyh.maina_clinic.fragment.MedicationHistoryFragment;
import com.brameria.hhylyh.maina_clinic.fragment.MedicineIndexFragment;
import com.brameria.hhylyh.maina_clinic.fragment.MessageAllFragment;
import com.brameria.hhylyh.zlfw.activity.BingLiLieBiao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 排班管理, and the lists that no screen hosts yet (用药历史、药品索引、我的客户), each in a plain host. */
@RunWith(RobolectricTestRunner.class)
public class ClinicScheduleAndDrugTest {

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

    /**
     * Arguments alternate path, document, path, document; an odd count throws
     * ArrayIndexOutOfBoundsException on the missing document.
     */
    private void start(String... pathsAndDocuments) throws Exception {
        for (int i = 0; i < pathsAndDocuments.length; i += 2) {
            BackendStandIn.writeDocument(folder.getRoot(), pathsAndDocuments[i], pathsAndDocuments[i + 1]);
        }
        backend = StartTestSupport.backend(folder.getRoot());
        StartTestSupport.logIn();
    }

    /**
     * The value comes back as text whatever its JSON type. The call throws if no request has
     * reached the path yet, so callers wait first.
     */
    private String sent(String path, String key) {
        return com.alibaba.fastjson.JSON.parseObject(backend.lastRequest(path).info()).getString(key);
    }

    /**
     * commitNow adds the fragment into the content view synchronously, so its views are in place
     * when host returns and the tests can poll its texts at once.
     */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void scheduleAsksForTheMonthAndATakenDayOpensLocked() throws Exception {
        // Today in the same yyyy-MM-dd form the schedule document uses, so the canned entry with
        // status "1" marks today as taken.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        start("/honghclient/clinic/getAvailyDateForStaff", "{\"code\":0,\"dataList\":[{\"serivcedate\":\"" + today
                + "\",\"status\":\"1\"}]}");
        final MineCalendarActivity screen = Robolectric.buildActivity(MineCalendarActivity.class).setup().get();
        // mMineSchedules is only filled in after the response is read, so waiting on it proves the
        // month was fetched.
        assertTrue(StartTestSupport.runUntil(() -> screen.mMineSchedules != null, 5000));
        // The request carries only the year and month, the first seven characters of today, e.g.
        // "yyyy-MM".
        assertEquals(today.substring(0, 7), sent("/honghclient/clinic/getAvailyDateForStaff", "requestdate"));
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added to match the title's month number.
        assertTrue(StartTestSupport.texts(screen).contains(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月"));

        GridView grid = (GridView) screen.findViewById(R.id.gridView1);
        // Today's cell is the grid's start offset plus the day of month minus one. For example,
        // with an offset of 3, the 5th falls in cell 7.
        int cell = ((CalendarView) grid.getAdapter()).getStartPositon() + now.get(Calendar.DAY_OF_MONTH) - 1;
        grid.performItemClick(null, cell, cell);
        Intent next = StartTestSupport.nextStarted();
        assertEquals(SetWorkDayDetialActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(today, next.getStringExtra("selectDate"));
        // The default of true in getBooleanExtra means only an explicit false passes, so a taken
        // day opens the detail screen with date picking locked.
        assertEquals(false, next.getBooleanExtra("canClickDate", true));
    }

    @Test
    public void theMonthsDaysKeepTheirHeightBesideAFullDayList() throws Exception {
        start();
        MineCalendarActivity screen = Robolectric.buildActivity(MineCalendarActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.xListView);
        // The list wraps its adapter in a HeaderViewListAdapter because it has a header view, so
        // getWrappedAdapter is needed to reach the screen's own adapter.
        RichenDetailAdapter days = (RichenDetailAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<MineSchedule> rows = new ArrayList<MineSchedule>();
        // Four rows that share the same times are enough to fill the day list beside the calendar.
        for (int i = 0; i < 4; i++) {
            MineSchedule s = new MineSchedule();
            s.begintime = "2026-12-21 14:00";
            s.endtime = "2026-12-21 15:00";
            rows.add(s);
        }
        days.setItemList(rows);
        days.notifyDataSetChanged();
        // Runs the main looper so the list and grid lay out with the new rows before their sizes
        // are read.
        StartTestSupport.runFor(200);
        GridView grid = (GridView) screen.findViewById(R.id.gridView1);
        View next = screen.findViewById(R.id.next);
        // the list, the month's days and the month buttons all on the screen
        assertTrue(list.getHeight() > 0);
        // the folded pull-down header takes no room, so the first day row shows in the list
        assertTrue(list.getChildCount() > 1 && list.getChildAt(1).getTop() < list.getHeight());
        assertTrue(grid.getChildCount() > 0 && grid.getChildAt(0).getHeight() > 0);
        // The month button must keep a height and end inside the list's parent, so the full day
        // list does not push it out of view.
        assertTrue(next.getHeight() > 0 && next.getBottom() <= ((View) list.getParent()).getHeight());
    }

    @Test
    public void medicationHistoryListsTheDoctorsPrescriptions() throws Exception {
        start("/honghclient/hisdiagnosis/getMedicationHistory", "{\"code\":0,\"resultdata\":[{\"itemname\":\"阿司匹林\","
                + "\"spec\":\"100mg\",\"quantity\":\"2\",\"unit\":\"盒\"}]}");
        final FragmentActivity host = host(new MedicationHistoryFragment());
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(host).contains("阿司匹林"), 5000));
        // Quantity and unit are joined into one text, as in "2盒".
        assertTrue(StartTestSupport.texts(host).containsAll(java.util.Arrays.asList("100mg", "2盒")));
        assertEquals("1", sent("/honghclient/hisdiagnosis/getMedicationHistory", "page"));
    }

    @Test
    public void medicineIndexSearchesByName() throws Exception {
        start("/honghclient/hisdiagnosis/getMedicineIndex", "{\"code\":0,\"resultdata\":[{\"encoding\":\"X01\","
                + "\"name\":\"布洛芬\",\"spec\":\"0.2g\"}]}");
        MedicineIndexFragment fragment = new MedicineIndexFragment();
        final FragmentActivity host = host(fragment);
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(host).contains("布洛芬"), 5000));
        assertTrue(StartTestSupport.texts(host).containsAll(java.util.Arrays.asList("X01", "0.2g")));
        // A new filter must make the fragment query again with the text under searchmsg. The wait
        // allows for the request being sent after a delay.
        fragment.updataFilterContent("布洛");
        assertTrue(StartTestSupport.runUntil(
                () -> "布洛".equals(sent("/honghclient/hisdiagnosis/getMedicineIndex", "searchmsg")), 5000));
    }

    @Test
    public void myCustomersListAndOpenTheRecords() throws Exception {
        start("/honghclient/userCustomer/getCustomer", "{\"code\":0,\"resultdata\":[{\"customerid\":\"C4\","
                + "\"customername\":\"赵六\",\"clinicname\":\"东城诊所\"}]}");
        final FragmentActivity host = host(new MessageAllFragment());
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(host).contains("赵六"), 5000));
        assertTrue(StartTestSupport.texts(host).contains("东城诊所"));
        ListView list = (ListView) host.findViewById(R.id.lv_minepatient);
        // The first data row comes after any header views.
        int row = list.getHeaderViewsCount();
        list.performItemClick(null, row, row);
        Intent next = StartTestSupport.nextStarted();
        assertEquals(BingLiLieBiao.class.getName(), next.getComponent().getClassName());
        // The tapped customer travels to the record list as a YuYueBean under "bean", carrying the
        // customer id from the row.
        assertEquals("C4", ((YuYueBean) next.getSerializableExtra("bean")).customerid);
    }
}
