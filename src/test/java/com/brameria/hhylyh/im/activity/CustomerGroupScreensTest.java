package com.brameria.hhylyh.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.im.bean.CustomerGroupBean;
import com.brameria.hhylyh.im.bean.CustomerGroupFather;
import com.brameria.hhylyh.im.bean.UsersInfoForOwenrListBean;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The nurse's customer groups: the group list, a new group, and renaming/emptying/deleting a group.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerGroupScreensTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File docs;
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // The tests write their documents after this backend has started, so they rely on it
        // reading each document when the request arrives.
        docs = tmp.newFolder("docs");
        backend = StartTestSupport.backend(docs);
        StartTestSupport.logIn();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void groupsAreListedAndSearchOpens() throws Exception {
        BackendStandIn.writeDocument(docs, "/relation/getUserListIndex", "{\"code\":0,\"msg\":\"\",\"groupinfo\":["
                + "{\"group\":{\"groupid\":\"g1\",\"groupname\":\"高血压组\"},"
                + "\"usersdetail\":[{\"accountname\":\"李四\",\"accountmobile\":\"13900000000\"}]}]}");
        CustomerGroupsActivity groups = Robolectric.buildActivity(CustomerGroupsActivity.class).setup().get();
        final ExpandableListView list = (ExpandableListView) groups.findViewById(R.id.ex_list);
        // The adapter appears only once the list response is bound, so its presence marks the
        // answer.
        assertTrue(StartTestSupport.runUntil(() -> list.getExpandableListAdapter() != null, 5000));

        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(1, adapter.getGroupCount());
        // Each group entry is a CustomerGroupBean whose nested group carries the served name. Its
        // one user gives the single child.
        assertEquals("高血压组", ((CustomerGroupBean) adapter.getGroup(0)).group.groupname);
        assertEquals(1, adapter.getChildrenCount(0));
        // No value passed by the test contains 1006, so this checks a value the screen adds to the
        // request itself.
        assertTrue(backend.lastRequest("/relation/getUserListIndex").info().contains("1006"));

        groups.findViewById(R.id.ll_search).performClick();
        assertEquals(SearchCustomerActivity.class.getName(), StartTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void newGroupNeedsANameAndSendsTheSelectedCustomers() throws Exception {
        BackendStandIn.writeDocument(docs, "/relation/getUsersInfoForAddGoup", "{\"code\":0,\"datalist\":["
                + "{\"id\":\"u1\",\"accountname\":\"李四\",\"selectstatus\":\"0\"},"
                + "{\"id\":\"u2\",\"accountname\":\"王五\",\"selectstatus\":\"0\"}]}");
        CreatCustomerGroupActivity create = Robolectric.buildActivity(CreatCustomerGroupActivity.class).setup().get();
        final ListView list = (ListView) create.findViewById(R.id.ex_list);
        assertTrue(StartTestSupport.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 5000));

        // With the name field empty, submit stops at the prompt toast. assertNull shows no
        // addUserGroup request was logged.
        create.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入群组名称", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastRequest("/relation/addUserGroup"));

        ((EditText) create.findViewById(R.id.et_group_name)).setText("新组");
        // Position 1 is u2. One click flips its selectstatus from "0" to "1", while u1 stays "0".
        list.performItemClick(null, 1, 1);
        assertEquals("1", ((UsersInfoForOwenrListBean) list.getAdapter().getItem(1)).selectstatus);
        create.findViewById(R.id.tv_submit).performClick();

        assertTrue(StartTestSupport.runUntil(create::isFinishing, 5000));
        String sent = backend.lastRequest("/relation/addUserGroup").info();
        // The sent info must hold the new name and "u2," and no u1 at all, as only u2 was
        // selected. sent is the failure message, so a mismatch prints what was sent.
        assertTrue(sent, sent.contains("新组") && sent.contains("u2,") && !sent.contains("u1"));
    }

    @Test
    public void managedGroupKeepsItsNameAndMovesOutUnselectedCustomers() throws Exception {
        // Both documents are written up front. The member list is requested only after the group
        // is opened, and that request must carry g1.
        BackendStandIn.writeDocument(docs, "/relation/getOwnerGroupList",
                "{\"code\":0,\"groupinfo\":[{\"groupid\":\"g1\",\"groupname\":\"高血压组\"}]}");
        BackendStandIn.writeDocument(docs, "/relation/getUsersInfoForOwer", "{\"code\":0,\"datalist\":["
                + "{\"id\":\"u1\",\"accountname\":\"李四\",\"selectstatus\":\"1\"},"
                + "{\"id\":\"u2\",\"accountname\":\"王五\",\"selectstatus\":\"1\"}]}");
        ManagerCustomerGroupListActivity groups = Robolectric.buildActivity(ManagerCustomerGroupListActivity.class).setup().get();
        final ListView groupList = (ListView) groups.findViewById(R.id.ex_list);
        assertTrue(StartTestSupport.runUntil(() -> groupList.getAdapter() != null && groupList.getAdapter().getCount() == 1, 5000));
        // Clicking position 0 starts the manage screen with the clicked group as the bean extra.
        // StartTestSupport.open builds that activity from the captured intent.
        groupList.performItemClick(null, 0, 0);
        Intent opened = StartTestSupport.nextStarted();
        assertEquals("g1", ((CustomerGroupFather) opened.getSerializableExtra("bean")).groupid);

        ManagerCustomerGroupActivity manage = (ManagerCustomerGroupActivity) StartTestSupport.open(opened);
        // The name field is filled from the bean extra, with no request needed.
        assertEquals("高血压组", ((EditText) manage.findViewById(R.id.et_group_name)).getText().toString());
        final ListView users = (ListView) manage.findViewById(R.id.ex_list);
        assertTrue(StartTestSupport.runUntil(() -> users.getAdapter() != null && users.getAdapter().getCount() == 2, 5000));
        assertTrue(backend.lastRequest("/relation/getUsersInfoForOwer").info().contains("g1"));

        // Both members start at "1". After one click on u1, the ChangeUserGroup info must name
        // "u1,", leave out u2, and contain -1.
        users.performItemClick(null, 0, 0);
        manage.findViewById(R.id.tv_submit).performClick();
        assertTrue(StartTestSupport.runUntil(manage::isFinishing, 5000));
        String sent = backend.lastRequest("/relation/ChangeUserGroup").info();
        assertTrue(sent, sent.contains("u1,") && !sent.contains("u2") && sent.contains("-1"));
    }

    @Test
    public void refusedDeleteKeepsTheGroupScreenOpen() throws Exception {
        BackendStandIn.writeDocument(docs, "/relation/delUserGroup", "{\"code\":1,\"msg\":\"分组删除失败\"}");
        CustomerGroupFather group = new CustomerGroupFather();
        group.groupid = "g1";
        group.groupname = "高血压组";
        // The manage screen is built straight from a hand-made bean, skipping the group list.
        Intent intent = new Intent().putExtra("bean", group);
        ManagerCustomerGroupActivity manage = Robolectric.buildActivity(ManagerCustomerGroupActivity.class, intent).setup().get();

        // tv_right triggers the delete. The wait needs both the logged request and the refusal
        // toast, since the toast alone could come before the request is read.
        manage.findViewById(R.id.tv_right).performClick();
        assertTrue(StartTestSupport.runUntil(() -> backend.lastRequest("/relation/delUserGroup") != null
                && "分组删除失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(backend.lastRequest("/relation/delUserGroup").info().contains("g1"));
        // A refused delete must leave the screen open.
        assertFalse(manage.isFinishing());
    }
}
