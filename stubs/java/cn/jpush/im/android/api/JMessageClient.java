// Stand-in for the JMessage IM SDK's JMessageClient (not served by any registry here): only the
// members this app calls, on a small in-process IM (see ImStore). Accounts are user names with a
// password; register answers 898001 when the account exists; login makes the account the current user,
// whose conversations, messages and profile the other calls work on. Callbacks run on the main thread.
package cn.jpush.im.android.api;

import android.content.Context;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.ImStore;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.util.List;

public class JMessageClient {
    private JMessageClient() {
    }

    /** Call once from Application.onCreate. */
    public static void init(Context context) {
        ImStore.init(context);
    }

    public static void register(String userName, String password, BasicCallback callback) {
        ImStore.register(userName, password, callback);
    }

    public static void login(String userName, String password, BasicCallback callback) {
        ImStore.login(userName, password, callback);
    }

    /** The logged-in user, or null. */
    public static UserInfo getMyInfo() {
        return ImStore.myInfo();
    }

    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        ImStore.updateNickname(info, callback);
    }

    /** Keeps the file's path as the logged-in user's avatar. */
    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        ImStore.updateAvatar(avatar, callback);
    }

    /**
     * receiver gets the events of the messages that reach the user logged in now, by method name:
     * onEvent(MessageEvent) on a background thread, onEventMainThread(MessageEvent) on the main thread.
     */
    public static void registerEventReceiver(Object receiver) {
        ImStore.addReceiver(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        ImStore.removeReceiver(receiver);
    }

    /** The logged-in user's conversations, latest message first (empty when nobody is logged in). */
    public static List<Conversation> getConversationList() {
        return ImStore.conversations();
    }

    /** The logged-in user's conversation with userName, or null if there is none. */
    public static Conversation getSingleConversation(String userName) {
        return ImStore.conversation(userName, false);
    }

    public static boolean deleteSingleConversation(String userName) {
        return ImStore.deleteConversation(userName);
    }

    /** Sends a message made by Conversation.createSendTextMessage; its send callback gets the result. */
    public static void sendMessage(Message message) {
        ImStore.send(message);
    }

    public static int getAllUnReadMsgCount() {
        return ImStore.unreadCount();
    }
}
