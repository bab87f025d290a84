/*
 * Drives the family-doctor conversation list from message to chat. A received text message is
 * handed to the chat SDK before the host screen is built. The list must then show the message text
 * and the sender name from the message's ename attribute. A tap on the first row must start the
 * voice chat screen for the sender's number. The voice flag in SharedPrefHelper is set just before
 * the tap, so the test can see the tap change it. setUp and tearDown give each test its own
 * logged-in backend.
 */
package com.brameria.hhylyh.im.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.brameria.backend.BackendStandIn;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.StartTestSupport;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.im.activity.PrivateDoctorChatActivityWithVoice;
import com.brameria.hhylyh.myshequ.activity.PrivateDoctorMyPatientListActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The family-doctor conversation list inside "my patients": a patient's message shows with the patient's name,
 * and a tap opens the family-doctor chat with the patient's number.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateDoctorChatAllHistoryFragmentTest {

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
    public void aPatientsMessageIsListedAndOpensTheChat() {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.addBody(new EMTextMessageBody("医生，我今天头晕"));
        // The sender id is a number, an underscore and a suffix; the chat intent is expected to
        // carry only the part before the underscore.
        message.setFrom("13900000003_1007");
        message.setTo("13800000000");
        // The name shown in the list comes from this attribute, not from the sender id.
        message.setAttribute("ename", "赵敏");
        // The message reaches the chat manager before the activity exists, so the list finds it on
        // its first load.
        EMClient.getInstance().chatManager().receiveMessages(Collections.singletonList(message));

        final PrivateDoctorMyPatientListActivity host = Robolectric.buildActivity(PrivateDoctorMyPatientListActivity.class).setup().get();
        // The list fills asynchronously, so poll up to 5000 ms for the message text.
        assertTrue(StartTestSupport.runUntil(() -> StartTestSupport.texts(host).contains("医生，我今天头晕"), 5000));
        assertTrue(StartTestSupport.texts(host).contains("赵敏"));

        // Set before the tap so the change to "2" checked at the end can only come from the tap.
        SharedPrefHelper.getInstance().setPrivateDoctorVoice("1");
        ListView list = (ListView) host.findViewById(R.id.list);
        // Row 0 is built from the adapter and clicked directly, so the click goes to the row
        // view's own click listener, not to a ListView item-click callback.
        list.getAdapter().getView(0, null, list).performClick();
        Intent next = StartTestSupport.nextStarted();
        assertEquals(PrivateDoctorChatActivityWithVoice.class.getName(), next.getComponent().getClassName());
        // Only the number before the underscore in the sender id is passed as mobile.
        assertEquals("13900000003", next.getStringExtra("mobile"));
        // Opening the chat is expected to move the stored voice flag from "1" to "2".
        assertEquals("2", SharedPrefHelper.getInstance().getPrivateDoctorVoice());
    }
}
