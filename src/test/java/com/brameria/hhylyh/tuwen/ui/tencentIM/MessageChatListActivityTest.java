package com.brameria.hhylyh.tuwen.ui.tencentIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.tuwen.activity.TuwenHandbookActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 消息列表（没有群会话时显示空页）和图文咨询操作手册。
 */
@RunWith(RobolectricTestRunner.class)
public class MessageChatListActivityTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = StartTestSupport.backend(null);
        StartTestSupport.logIn();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void withoutConversationsTheEmptyPageShows() {
        MessageChatListActivity activity = Robolectric.buildActivity(MessageChatListActivity.class).setup().get();
        final View empty = activity.findViewById(R.id.ll_emputyView);
        assertTrue(StartTestSupport.runUntil(() -> empty.getVisibility() == View.VISIBLE, 5000));
        assertEquals("消息", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void handbookShowsTheGuide() {
        TuwenHandbookActivity activity = Robolectric.buildActivity(TuwenHandbookActivity.class).setup().get();
        assertEquals(activity.getString(R.string.tuwen_handbook_content),
                ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        activity.findViewById(R.id.ll_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
