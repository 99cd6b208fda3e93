/*
 * Drives the chat screens end to end against the JMessage client. Each test makes users with
 * newUser and logs them in to the app and to the IM, then works ChatActivity and ChatListActivity
 * through their views. It checks both what the screens show and the client's conversation state.
 * The client holds one account at a time, so a test that needs the other side's view switches
 * accounts with imLogin or JMessageClient.login before reading it. The row helpers build list rows
 * straight from the adapter.
 */
package com.velriria.jijimao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import com.velriria.jijimao.ui.me.chat.ChatActivity;
import com.velriria.jijimao.ui.me.chat.ChatListActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.mj.zippo.Environment;

/** Chat between users through the IM stand-in. */
public class ChatTest extends AppTest {

    /** A user logged in to the app and to the IM, with the nickname the Me tab gives it there. */
    private String imUser(String phone, String nickname) {
        String uid = newUser(phone, "123456");
        login(uid);
        imLogin(uid);
        // getMyInfo is read only after imLogin has waited for the login, so it returns the new
        // user's info and not the previous account's.
        UserInfo me = JMessageClient.getMyInfo();
        me.setNickname(nickname);
        JMessageClient.updateMyInfo(UserInfo.Field.nickname, me, null);
        return uid;
    }

    /**
     * Switches both the app's user id and the IM account to uid. The IM name is "user" followed by
     * the uid, the same form the tests use as a peer name.
     */
    private void imLogin(String uid) {
        Environment.putUserID(uid);
        JMessageClient.login("user" + uid, "123456", null);
        // login is given a null callback, so this wait on the reported user name is what makes the
        // switch complete before the caller goes on.
        waitFor(() -> JMessageClient.getMyInfo() != null && JMessageClient.getMyInfo().getUserName().equals("user" + uid));
    }

    /**
     * Builds the row at the position afresh, with no view to reuse, so it reflects the adapter's
     * current data even when the list has not been laid out.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * A view that is not VISIBLE reads as "(hidden)", so assertions can tell a hidden text from an
     * empty one. A visible view must be a TextView.
     */
    private static String text(View row, int id) {
        View v = row.findViewById(id);
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "(hidden)";
    }

    /**
     * Opens the chat the way the app does and returns the activity that was started. peer is the
     * IM user name, and name is what the screen shows.
     */
    private ChatActivity chat(String name, String peer) {
        ChatActivity.open(name, peer);
        return next();
    }

    /** Opens a new chat with the peer and sends it the first message, which shows there. */
    private void sendFirst(String name, String peer, String text) {
        ChatActivity chat = chat(name, peer);
        type(chat, R.id.chatting_content, text);
        click(chat, R.id.send);
        ListView messages = chat.findViewById(R.id.chatting_list);
        // The wait is for exactly one row, so it only ends for a conversation that started empty.
        waitFor(() -> messages.getAdapter().getCount() == 1);
    }

    /**
     * Opens the conversation list for whichever account is logged in to the IM at the time.
     */
    private ChatListActivity chatList() {
        ChatListActivity.open();
        return next();
    }

    @Test
    public void mainLogsInToTheImAndTheMeTabNamesTheUserThere() {
        // jg is static, so it is reset first; otherwise a value left over from another test would
        // end the wait below at once.
        MainActivity.jg = false;
        String uid = newUser("13500000001", "123456");
        login(uid);
        start(MainActivity.class);
        waitFor(() -> MainActivity.jg);
        assertEquals("user" + uid, JMessageClient.getMyInfo().getUserName());
        String name = "" + server().db.user(uid).get("username");
        // The nickname is waited for rather than asserted at once, and it must equal the server's
        // username field for this user.
        waitFor(() -> name.equals(JMessageClient.getMyInfo().getNickname()));
    }

    @Test
    public void aMessageFromAReachesBsListUnreadAndBsChat() {
        // b is made first and a second. imUser leaves the IM logged in as the last user it made,
        // so a is the sender in this test.
        String b = imUser("13500000002", "小红");
        String a = imUser("13500000003", "小明");

        ChatActivity chatA = chat("小红", "user" + b);
        ListView listA = chatA.findViewById(R.id.chatting_list);
        type(chatA, R.id.chatting_content, "你好");
        click(chatA, R.id.send);
        waitFor(() -> listA.getAdapter().getCount() == 1);
        assertEquals("你好", text(row(listA, 0), R.id.message_rightText));
        assertEquals("", text(chatA, R.id.chatting_content));
        // Blank input sends nothing.
        type(chatA, R.id.chatting_content, "   ");
        click(chatA, R.id.send);
        settle();
        // The count is read after settling, so a send started late by the blank tap would show up
        // here.
        assertEquals(1, listA.getAdapter().getCount());

        // From here on the IM account is b's, so the list and the unread counts are b's view of
        // the chat with a.
        imLogin(b);
        ChatListActivity chatList = chatList();
        ListView conversations = chatList.findViewById(R.id.chat_list);
        assertEquals(1, conversations.getAdapter().getCount());
        View row = row(conversations, 0);
        // The time column shows today's date in yyyy-MM-dd, because the message was sent during
        // this test.
        assertEquals("小明|你好|" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                text(row, R.id.chat_nickName) + "|" + text(row, R.id.chat_message) + "|" + text(row, R.id.chat_time));
        // num is the unread badge, and it shows while a's message is unread.
        assertEquals(View.VISIBLE, row.findViewById(R.id.num).getVisibility());

        click(row.findViewById(R.id.chat_item));
        // Tapping the row clears the unread count before the chat screen is even started.
        assertEquals(0, JMessageClient.getSingleConversation("user" + a).getUnReadMsgCnt());
        Intent open = nextActivity();
        assertEquals("小明 user" + a, open.getStringExtra("name") + " " + open.getStringExtra("username"));
        ChatActivity chatB = start(ChatActivity.class, open);
        ListView listB = chatB.findViewById(R.id.chatting_list);
        // A received message fills the left text and hides the right one, which is the reverse of
        // the sender's row above.
        assertEquals("你好", text(row(listB, 0), R.id.message_leftText));
        assertEquals("(hidden)", text(row(listB, 0), R.id.message_rightText));

        // A answers while B's chat is open: it arrives there and is read at once.
        JMessageClient.login("user" + a, "123456", null);
        // The logins on either side have null callbacks. This message is sent as a, and the wait
        // below is what confirms that b's open chat received it.
        JMessageClient.sendMessage(Conversation.createSingleConversation("user" + b).createSendTextMessage("在吗"));
        JMessageClient.login("user" + b, "123456", null);
        waitFor(() -> listB.getAdapter().getCount() == 2);
        assertEquals("在吗", text(row(listB, 1), R.id.message_leftText));
        // The unread count stays at zero because the chat with a is open when the message arrives.
        assertEquals(0, JMessageClient.getSingleConversation("user" + a).getUnReadMsgCnt());
    }

    @Test
    public void theSwipeMenuMutesAndDeletesAfterAsking() {
        String b = imUser("13500000004", "小红");
        imUser("13500000005", "小明");
        // The message goes from the last user made to b, so the list opened below belongs to the
        // sender.
        sendFirst("小红", "user" + b, "你好");

        ListView list = chatList().findViewById(R.id.chat_list);
        View row = row(list, 0);
        assertEquals("此人免打扰", text(row, R.id.chat_setMute));
        click(row.findViewById(R.id.chat_setMute));
        // The checks read a freshly built row, so they see the adapter's data after the mute.
        assertEquals("取消免打扰", text(row(list, 0), R.id.chat_setMute));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.chat_mute).getVisibility());
        TextView del = row.findViewById(R.id.chat_del);
        // The first tap on delete only asks: the text turns to the confirm text, and the
        // conversation is kept.
        click(del);
        assertEquals("确定删除", del.getText().toString());
        assertEquals(1, JMessageClient.getConversationList().size());
        // A second tap on the same view removes the conversation from both the list and the
        // client.
        click(del);
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(JMessageClient.getConversationList().isEmpty());
    }

    @Test
    public void aReusedConversationRowShowsNoOtherConversationsMessage() {
        String b = imUser("13500000006", "小红");
        String c = imUser("13500000007", "小刚");
        imUser("13500000008", "小明");
        sendFirst("小红", "user" + b, "你好");
        chat("小刚", "user" + c); // opened, nothing sent

        ListView list = chatList().findViewById(R.id.chat_list);
        View row = row(list, 0);
        assertEquals("你好", text(row, R.id.chat_message));
        row = list.getAdapter().getView(1, row, list); // the list hands the row's view to the next one
        // Only the nickname is set for the empty conversation. The blank message and time show
        // that the adapter clears what the reused view held from b's row.
        assertEquals("小刚||", text(row, R.id.chat_nickName) + "|" + text(row, R.id.chat_message) + "|" + text(row, R.id.chat_time));
    }
}
