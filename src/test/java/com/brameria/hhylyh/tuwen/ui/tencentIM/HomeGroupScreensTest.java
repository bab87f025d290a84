/*
 * Tests the home care team screens: the group list, which puts a total row ahead of the groups,
 * and adding a customer to a group. Each test writes the replies it needs, builds the activity and
 * waits with runUntil until the adapter holds the expected number of items. It then checks the
 * visible text, toasts and the request the screen sent. setUp starts the backend on a fresh folder
 * and logs in, and tearDown stops the backend.
 */
package com.brameria.hhylyh.tuwen.ui.tencentIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.tuwen.ui.tencentIM.group.MessageGroupUserMemberAddActivity;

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
 * 家庭保健团队：群列表（总数行加各群）和给群加客户。
 */
@RunWith(RobolectricTestRunner.class)
public class HomeGroupScreensTest {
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

    @Test
    public void groupsAreListedAfterTheTotalRow() throws Exception {
        // Two groups in the reply give three adapter items: the total row at position 0 followed
        // by one row per group.
        BackendStandIn.writeDocument(docs, "/patc/guestsGroup/getGroupList", "{\"code\":0,\"data\":["
                + "{\"groupId\":\"g1\",\"groupName\":\"王家\",\"status\":1,\"isMaster\":1,\"unreadMsgCount\":2},"
                + "{\"groupId\":\"g2\",\"groupName\":\"赵家\",\"status\":2,\"isMaster\":0,\"unreadMsgCount\":0}]}");
        MessageHomeGroupChatListActivity activity = Robolectric.buildActivity(MessageHomeGroupChatListActivity.class).setup().get();
        final RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.recycler);
        assertTrue(StartTestSupport.runUntil(() -> recycler.getAdapter().getItemCount() == 3, 5000));
        // A fixed measure and layout makes the rows exist, so findViewByPosition(0) returns the
        // header view.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        View header = recycler.getLayoutManager().findViewByPosition(0);
        // The header counts the groups in the reply (2) and ends with a space, as the screen
        // formats it.
        assertEquals("您有2个家庭保健团队 ", ((TextView) header.findViewById(R.id.total_count)).getText().toString());
    }

    @Test
    public void failedListOnlyShowsTheMessage() throws Exception {
        // A failed list shows only the server's message; the adapter stays at 0 items, so no total
        // row is added either.
        BackendStandIn.writeDocument(docs, "/patc/guestsGroup/getGroupList", "{\"code\":1,\"message\":\"登录已过期\"}");
        MessageHomeGroupChatListActivity activity = Robolectric.buildActivity(MessageHomeGroupChatListActivity.class).setup().get();
        assertTrue(StartTestSupport.runUntil(() -> "登录已过期".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    @Test
    public void addedCustomerLeavesTheList() throws Exception {
        // One candidate customer, and addUserMember accepts with code 0.
        BackendStandIn.writeDocument(docs, "/patc/guestsGroup/getUserList", "{\"code\":0,\"data\":["
                + "{\"accountid\":\"u1\",\"name\":\"王五\",\"mobile\":\"13900000000\"}]}");
        BackendStandIn.writeDocument(docs, "/patc/guestsGroup/addUserMember", "{\"code\":0}");
        // The screen takes the target group from the "groupId" extra.
        Intent intent = new Intent().setClassName("com.brameria.hhylyh", MessageGroupUserMemberAddActivity.class.getName())
                .putExtra("groupId", "g1");
        MessageGroupUserMemberAddActivity activity = Robolectric.buildActivity(MessageGroupUserMemberAddActivity.class, intent).setup().get();
        final RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.recycler);
        assertTrue(StartTestSupport.runUntil(() -> recycler.getAdapter().getItemCount() == 1, 5000));
        // The adapter is cast to BaseQuickAdapter only to read back the bean built from the reply;
        // the cast is unchecked, hence the suppression.
        @SuppressWarnings("unchecked")
        com.brameria.hhylyh.tuwen.ui.tencentIM.bean.GroupMemberBean member =
                ((com.chad.library.adapter.base.BaseQuickAdapter<com.brameria.hhylyh.tuwen.ui.tencentIM.bean.GroupMemberBean, ?>) recycler.getAdapter()).getItem(0);
        // addMember is called directly instead of through a row click. On success the customer
        // leaves the list and a "added successfully" toast is shown.
        activity.addMember(member);
        assertTrue(StartTestSupport.runUntil(() -> recycler.getAdapter().getItemCount() == 0, 5000));
        // The reply field "accountid" is sent back under "accountId", so the body check uses that
        // spelling.
        assertTrue(backend.lastRequest("/patc/guestsGroup/addUserMember").body.contains("\"accountId\":\"u1\""));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }
}
