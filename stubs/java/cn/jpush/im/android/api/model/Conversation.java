// Stand-in for the JMessage IM SDK's Conversation (not served by any registry here): only the members
// this app calls. The logged-in user's single conversation with one other user: its messages, oldest
// first, and the count of unread ones.
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    String owner;
    String peer;
    int unread;
    List<Message> messages = new ArrayList<>();

    Conversation(String owner, String peer) {
        this.owner = owner;
        this.peer = peer;
    }

    /** The logged-in user's conversation with userName, created if missing; null when nobody is logged in. */
    public static Conversation createSingleConversation(String userName) {
        return ImStore.conversation(userName, true);
    }

    /** A copy of the messages, oldest first. */
    public List<Message> getAllMessage() {
        return new ArrayList<>(messages);
    }

    public Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** Stores a text message to the other user at once; JMessageClient.sendMessage sends it. */
    public Message createSendTextMessage(String text) {
        return ImStore.addMessage(this, text);
    }

    public boolean deleteMessage(int messageId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).id == messageId) {
                messages.remove(i);
                ImStore.save();
                return true;
            }
        }
        return false;
    }

    public int getUnReadMsgCnt() {
        return unread;
    }

    public boolean setUnReadMessageCnt(int count) {
        unread = count;
        ImStore.save();
        return true;
    }

    public boolean resetUnreadCount() {
        return setUnReadMessageCnt(0);
    }

    /** The other user's name. */
    public String getTargetId() {
        return peer;
    }

    /** The other user, a UserInfo. */
    public Object getTargetInfo() {
        return ImStore.userInfo(peer);
    }
}
