// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMContactManager: with no vendor server
// there is no contact list; each call only checks that someone is logged in.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

public class EMContactManager {
    EMContactManager() {
    }

    private void checkLogin() throws HyphenateException {
        if (EMClient.getInstance().getCurrentUser() == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
    }

    public void addContact(String toAddUsername, String reason) throws HyphenateException {
        checkLogin();
    }

    public void acceptInvitation(String username) throws HyphenateException {
        checkLogin();
    }

    public void declineInvitation(String username) throws HyphenateException {
        checkLogin();
    }

    public void addUserToBlackList(String username, boolean both) throws HyphenateException {
        checkLogin();
    }

    public void removeUserFromBlackList(String username) throws HyphenateException {
        checkLogin();
    }
}
