/*
 * Shows and sends one-to-one text messages with the user whose username arrives in the launch
 * extras. open() packs the name and username keys, onCreate reads them and binds views, and
 * initData builds a MessageListAdapter over the stored conversation history. Each JMessage
 * MessageEvent rebuilds that adapter on the UI thread and marks the conversation read. A send adds
 * the outgoing message to the adapter once its completion callback runs, and deletions the adapter
 * reports through onMessageDelete are applied to the conversation.
 */
package com.velriria.jijimao.ui.me.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jmessage.biz.httptask.task.GetEventNotificationTaskMng;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

import com.blankj.utilcode.util.ActivityUtils;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.ui.me.chat.adapter.MessageListAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//聊天页面
public class ChatActivity extends MultiStatusActivity implements MessageListAdapter.OnMessageDeleteListener, View.OnClickListener {
    @BindView(R.id.chatting_content)
    EditText vContent;
    /**
     * Opened in initData from username; message reads, sends and deletes all go through it.
     */
    Conversation mConversation;
    MessageListAdapter mMessageListAdapter;
    /**
     * Peer identifier taken from the "username" extra; a missing extra becomes the text "null"
     * because of the string concatenation in onCreate.
     */
    String username;
    @BindView(R.id.chatting_inputMethodSwitch)
    ImageView vInputMethodSwitch;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.chatting_list)
    ListView vList;
    @BindView(R.id.chatting_recordBtn)
    TextView vRecordBtn;
    @BindView(R.id.chatting_recordTips)
    LinearLayout vRecordTips;
    @BindView(R.id.chatting_recordTipsIcon)
    ImageView vRecordTipsIcon;
    @BindView(R.id.chatting_recordTipsText)
    TextView vRecordTipsText;
    Message mCarMessage;
    RecorderUtils mRecorderUtils;
    String mFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JMessageClient.registerEventReceiver(this);
        ButterKnife.bind(this);
        // getExtras() is assumed non-null, which holds when the screen is started through open();
        // concatenating with an empty string turns an absent title into the literal text null
        // rather than a null reference.
        initTitleBarView(titlebar, "" + getIntent().getExtras().getString("name"));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        username = "" + getIntent().getExtras().getString("username");

        // initData needs username to be set first, because it opens the conversation from it.
        initview();

        initData();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_chat;
    }


    @Override
    public void onMessageDelete(int id) {
        // Removes the message with this id from the stored conversation; the adapter's list is not
        // touched here.
        mConversation.deleteMessage(id);
    }

    private void initData() {
        mRecorderUtils = new RecorderUtils(getApplicationContext());
        mConversation = Conversation.createSingleConversation(username);
        // A null history is replaced by an empty list so the adapter always receives a list.
        if (mConversation.getAllMessage() == null) {
            mMessageListAdapter = new MessageListAdapter(this, new ArrayList<Message>());
        } else {
            mMessageListAdapter = new MessageListAdapter(this, mConversation.getAllMessage());
        }
        mMessageListAdapter.setOnMessageDeleteListener(this);
        vList.setAdapter(mMessageListAdapter);
        // Scrolls to the newest row: with 5 messages getCount() is 5 and the selection is index 4.
        vList.setSelection(mMessageListAdapter.getCount() - 1);

        JMessageClient.registerEventReceiver(this);
    }

    /**
     * Called by the JMessage SDK for incoming message events once this object is registered as an
     * event receiver; the event is not inspected, so any message rebuilds the list.
     */
    public void onEvent(MessageEvent event) {
        // The adapter and ListView are changed only inside runOnUiThread, since views may be
        // modified only on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A fresh adapter is built from the whole current history instead of appending the
                // new message, with the same null-to-empty rule as initData.
                if (mConversation.getAllMessage() == null) {
                    mMessageListAdapter = new MessageListAdapter(ChatActivity.this, new ArrayList<Message>());
                } else {
                    mMessageListAdapter = new MessageListAdapter(ChatActivity.this, mConversation.getAllMessage());
                }
                mMessageListAdapter.setOnMessageDeleteListener(ChatActivity.this);
                vList.setAdapter(mMessageListAdapter);
                vList.setSelection(mMessageListAdapter.getCount() - 1);
                // The messages are now on screen, so this conversation's unread counter is reset.
                JMessageClient.getSingleConversation(username).resetUnreadCount();
            }
        });
    }

    private void initview() {
        vList = findViewById(R.id.chatting_list);
    }

    /**
     * The "name" and "username" keys must stay in step with what onCreate reads.
     */
    public static void open(String name, String userName) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("username", userName);
        ActivityUtils.startActivity(bundle, ChatActivity.class);
    }

    @Override
    @OnClick({R.id.chatting_inputMethodSwitch, R.id.chatting_photo, R.id.chatting_face, R.id.send})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send:
                // Whitespace-only input, such as three spaces, trims to an empty string and sends
                // nothing.
                if (vContent.getText().toString().trim().isEmpty()) {
                    return;
                }

                final Message message = mConversation.createSendTextMessage(StringUtils.getString(vContent));
                // The message is added to the list only when the send callback fires. The result
                // code and message are not inspected.
                message.setOnSendCompleteCallback(new BasicCallback() {
                    @Override
                    public void gotResult(int responseCode, String responseMessage) {
                        mMessageListAdapter.add(message);
                    }
                });
                // The callback is attached before sendMessage so it is in place when the send
                // completes.
                JMessageClient.sendMessage(message);
                // The field is cleared right after dispatch, without waiting for the send result.
                vContent.setText("");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetEventNotificationTaskMng.EventEntity eventEntity) {
        refreshUnreadMsgCount();
    }

    private void refreshUnreadMsgCount() {
        JMessageClient.getAllUnReadMsgCount();
    }

    @Override
    protected void onDestroy() {
        if (mConversation != null && mCarMessage != null) {
            mConversation.deleteMessage(mCarMessage.getId());
        }

        // Stops SDK event delivery before the base class finishes destruction, so onEvent stops
        // reaching this instance.
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroy();
    }
}
