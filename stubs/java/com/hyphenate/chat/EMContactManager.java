// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMContactManager: contacts, pending
// invitations and the black list, kept in memory (no vendor server).
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EMContactManager {
    private final Set<String> contacts = new LinkedHashSet<String>();
    private final Set<String> invited = new LinkedHashSet<String>();
    private final Set<String> blackList = new LinkedHashSet<String>();

    EMContactManager() {
    }

    private void checkLogin() throws HyphenateException {
        if (EMClient.getInstance().getCurrentUser() == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
    }

    /** The invitation waits for the other side, which never answers here: the user is not a contact yet. */
    public synchronized void addContact(String toAddUsername, String reason) throws HyphenateException {
        checkLogin();
        invited.add(toAddUsername);
    }

    public synchronized void acceptInvitation(String username) throws HyphenateException {
        checkLogin();
        contacts.add(username);
    }

    public synchronized void declineInvitation(String username) throws HyphenateException {
        checkLogin();
        contacts.remove(username);
    }

    public synchronized List<String> getAllContactsFromServer() throws HyphenateException {
        checkLogin();
        return new ArrayList<String>(contacts);
    }

    public synchronized void addUserToBlackList(String username, boolean both) throws HyphenateException {
        checkLogin();
        blackList.add(username);
    }

    public synchronized void removeUserFromBlackList(String username) throws HyphenateException {
        checkLogin();
        blackList.remove(username);
    }

    public synchronized List<String> getBlackListUsernames() {
        return new ArrayList<String>(blackList);
    }

    synchronized void clear() {
        contacts.clear();
        invited.clear();
        blackList.clear();
    }
}
