/*
 * Saves three invite records through InviteMessgeDao on the Robolectric application context and
 * reads them back per account. Two belong to "me", at times 100 and 300, and one belongs to
 * "other", at 200. So the list for "me" must come back as b then a. Deleting by peer "b" then
 * leaves one record for each account.
 */
package com.pridatec.im.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.pridatec.im.vo.InviteMessage;
import com.pridatec.im.vo.Reason;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 好友邀请记录：按当前账号分开、新的在前，删除按对方账号。
 */
@RunWith(RobolectricTestRunner.class)
public class InviteMessgeDaoTest {

    /**
     * Builds a record whose reason is a Reason serialized as JSON, with the name set to "名" plus
     * the peer and every other field empty.
     */
    private static InviteMessage message(String from, long time, InviteMessage.InviteMesageStatus status, String myPhone) {
        InviteMessage msg = new InviteMessage();
        msg.setFrom(from);
        msg.setTime(time);
        msg.setStatus(status);
        msg.setMyPhone(myPhone);
        msg.setReason(JSON.toJSONString(new Reason("", "", "名" + from, "", "")));
        return msg;
    }

    @Test
    public void recordsAreKeptPerAccountNewestFirstAndDeletedByPeer() {
        InviteMessgeDao dao = new InviteMessgeDao(RuntimeEnvironment.getApplication());
        dao.saveMessage(message("a", 100, InviteMessage.InviteMesageStatus.APPLYED, "me"));
        dao.saveMessage(message("b", 300, InviteMessage.InviteMesageStatus.REFUSED, "me"));
        dao.saveMessage(message("c", 200, InviteMessage.InviteMesageStatus.APPLYED, "other"));

        List<InviteMessage> mine = dao.getMessagesList("me");
        assertEquals(2, mine.size());
        assertEquals("b", mine.get(0).getFrom());
        assertEquals(InviteMessage.InviteMesageStatus.REFUSED, mine.get(0).getStatus());
        assertEquals("a", mine.get(1).getFrom());

        // Deletion goes by the peer's account, and the record from "c" saved for "other" is left
        // in place.
        dao.deleteMessage("b");
        assertEquals(1, dao.getMessagesList("me").size());
        assertEquals(1, dao.getMessagesList("other").size());
        // An account with no records gets an empty list, not null.
        assertTrue(dao.getMessagesList("nobody").isEmpty());
    }
}
