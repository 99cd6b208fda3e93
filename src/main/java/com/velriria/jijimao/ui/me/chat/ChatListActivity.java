/*
 * Lists the current JMessage conversations and keeps that list fresh. refreshConversation replaces
 * the adapter's contents with the SDK's conversation list and notifies the ListView. It runs when
 * the view is set up in onCreate, on every onResume, on each JMessage MessageEvent after being
 * moved to the UI thread, and on each EventBus notification delivered on the main thread.
 * onDestroy detaches from both EventBus and the JMessage receiver.
 */
package com.velriria.jijimao.ui.me.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import cn.jmessage.biz.httptask.task.GetEventNotificationTaskMng;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;

import com.blankj.utilcode.util.ActivityUtils;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.ui.me.chat.adapter.ConversationListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//聊天人员列表
public class ChatListActivity extends MultiStatusActivity implements View.OnClickListener {

    @BindView(R.id.chat_list)
    ListView vList;
    ConversationListAdapter mConversationListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBarView(titlebar,"聊天");
        JMessageClient.registerEventReceiver(this);
        initView();
    }

    @Override
    public int getContentView(){
        return R.layout.activity_chatlist;
    }

    public static void open() {
        Bundle bundle = new Bundle();
        ActivityUtils.startActivity(bundle, ChatListActivity.class);
    }

    private void initView() {
        vList = findViewById(R.id.chat_list);
        // The adapter must exist before refreshConversation below, which writes into it.
        mConversationListAdapter = new ConversationListAdapter(this, new ArrayList<Conversation>());
        JMessageClient.registerEventReceiver(this);
        refreshConversation();
        vList.setAdapter(mConversationListAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetEventNotificationTaskMng.EventEntity eventEntity) {
        refreshConversation();
    }

    public void onEvent(MessageEvent event) {
        // The refresh is posted to the UI thread because it changes the adapter behind a ListView.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshConversation();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up conversations that changed while another screen, such as
        // ChatActivity, was in front.
        refreshConversation();
    }
    public void refreshConversation() {
        List<Conversation> conv_list = JMessageClient.getConversationList();
        // Clearing before addAll replaces the rows instead of appending, so repeated refreshes do
        // not duplicate conversations.
        mConversationListAdapter.clear();
        mConversationListAdapter.addAll(conv_list);
        mConversationListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // getAction is read only after the intent is known to be non-null.
            if (intent != null && intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        JMessageClient.unRegisterEventReceiver(this);
    }

    private void setRefresh() {

    }
}
