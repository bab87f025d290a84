/*
 * Drives BaseActivity through ListScreen, a minimal subclass with only a ListView and an empty
 * ArrayAdapter. One test checks that a screen is in SoftApplication.unDestroyActivityList from
 * setup until destroy. It also checks that isShowEmputyView shows the empty-data view and its
 * message while the adapter has no rows and hides it once one row exists. The other test checks
 * that getNetWorkDate sends nothing and never calls back without an active network, and shows a
 * toast instead.
 */
package com.brameria.hhylyh.framework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * What BaseActivity gives every screen: registration in the live-activity list, the empty view
 * of a list, and no request without a network.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** the smallest screen: a list and nothing else */
    public static class ListScreen extends BaseActivity {
        ListView listView;
        ArrayAdapter<String> adapter;

        @Override
        public void setContentLayout() {
            listView = new ListView(this);
            setContentView(listView);
        }

        @Override
        public void initView() {
            adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
            // Hands BaseActivity the list and adapter; isShowEmputyView then depends on the
            // adapter's row count, as adding one row later shows.
            setListView(listView);
            setAdapter(adapter);
            listView.setAdapter(adapter);
        }

        /**
         * Empty hooks, so setup runs nothing beyond building the list.
         */
        @Override
        public void dealLogicBeforeInitView() {
        }

        @Override
        public void dealLogicAfterInitView() {
        }

        @Override
        public void onClickEvent(View view) {
        }
    }

    @Test
    public void screenIsListedWhileAliveAndShowsEmptyViewForEmptyList() {
        // setup runs create, start and resume, so the screen is already registered when get
        // returns.
        ActivityController<ListScreen> controller = Robolectric.buildActivity(ListScreen.class).setup();
        ListScreen screen = controller.get();
        assertTrue(SoftApplication.unDestroyActivityList.contains(screen));

        // With zero rows, the empty view becomes visible and shows the default message.
        screen.isShowEmputyView(null);
        TextView text = (TextView) screen.emputyView.findViewById(R.id.rl_tv_em);
        assertEquals(View.VISIBLE, screen.emputyView.findViewById(R.id.ll_emputyView).getVisibility());
        assertEquals("暂时还没有数据...", text.getText().toString());

        // ArrayAdapter.add notifies the list, and a single row is enough to hide the empty view.
        screen.adapter.add("张三");
        screen.isShowEmputyView(null);
        assertEquals(View.GONE, screen.emputyView.findViewById(R.id.ll_emputyView).getVisibility());

        // Destroying the screen must remove it from the list, or later screens would see a dead
        // activity in it.
        controller.destroy();
        assertFalse(SoftApplication.unDestroyActivityList.contains(screen));
    }

    @Test
    public void withoutNetworkNothingIsSentAndTheUserIsTold() {
        ListScreen screen = Robolectric.buildActivity(ListScreen.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the connectivity check find no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        // A one-element array lets the anonymous listener record a call, since it can only capture
        // effectively final locals.
        final boolean[] called = new boolean[1];

        // The request's contents do not matter here, because it must stop before sending.
        screen.getNetWorkDate(RequestMaker.getInstance().getQuXiaoYuYueRequest("p1", "a1", "2", "3"),
                new HttpRequestAsyncTask.OnCompleteListener<Object>() {
                    @Override
                    public void onComplete(Object result, String resultString) {
                        called[0] = true;
                    }
                });
        // Running the main looper's queued work means any callback or toast the call posted has
        // happened before the assertions.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertFalse(called[0]);
        assertEquals(screen.getString(R.string.network_is_not_available), ShadowToast.getTextOfLatestToast());
    }
}
