/*
 * Fills a list of chat conversations, each row showing the partner's avatar, nickname, latest
 * message preview, message date, mute state and unread count. getView reuses rows through a holder
 * kept in the view tag and rebinds that holder to the conversation at its position. Each holder
 * handles its row's swipe-menu buttons for mute and delete and a tap that opens the chat. The
 * button labels double as state: onClick reads them to choose between mute and unmute, and between
 * asking for confirmation and deleting.
 */
package com.velriria.jijimao.ui.me.chat.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.Glide;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.velriria.jijimao.R;
import com.velriria.jijimao.ui.me.chat.ChatActivity;
import com.velriria.jijimao.ui.me.chat.MarkedImageView;
import com.velriria.jijimao.ui.me.chat.TimeUtils;

import java.util.List;

public class ConversationListAdapter extends ArrayAdapter<Conversation> {

    public ConversationListAdapter(@NonNull Context context, @NonNull List<Conversation> objects) {
        // The layout passed to super is not used for drawing, because getView inflates the same
        // layout itself.
        super(context, R.layout.chat_item_conversation_list, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ConversationListItemHolder holder;
        // A new row is inflated only when there is no recycled view; otherwise the holder stored
        // in its tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.chat_item_conversation_list, parent, false);
            holder = new ConversationListItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ConversationListItemHolder) convertView.getTag();
        }
        // Rebinds on every call, since a recycled holder still refers to the conversation it
        // showed before.
        holder.setItemBean(position, getItem(position));
        return convertView;
    }

    public class ConversationListItemHolder implements View.OnClickListener {
        ImageView vAvatar;
        TextView vNickName;
        TextView vMessage;
        TextView vTime;
        ImageView vMuteIcon;
        MarkedImageView mNum;
        TextView vSetMute;
        TextView vDel;
        SwipeMenuLayout vSwipeContainer;
        RelativeLayout vItem;
        Conversation mConversation;


        public ConversationListItemHolder(View itemView) {
            vAvatar = itemView.findViewById(R.id.chat_avatar);
            mNum = itemView.findViewById(R.id.num);
            vNickName = itemView.findViewById(R.id.chat_nickName);
            vMessage = itemView.findViewById(R.id.chat_message);
            vTime = itemView.findViewById(R.id.chat_time);
            vMuteIcon = itemView.findViewById(R.id.chat_mute);

            vSetMute = itemView.findViewById(R.id.chat_setMute);
            vDel = itemView.findViewById(R.id.chat_del);
            vSetMute.setOnClickListener(this);
            vDel.setOnClickListener(this);
            vSwipeContainer = itemView.findViewById(R.id.chat_swipeContainer);

            vItem = itemView.findViewById(R.id.chat_item);
            vItem.setOnClickListener(this);
        }

        public void setItemBean(int position, Conversation conversation) {
            mConversation = conversation;
            // Resets the delete button to its first state, because a recycled row may still be
            // widened to "确定删除" with the mute button hidden.
            vDel.setText("删除");
            vDel.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            vDel.setLayoutParams(vDel.getLayoutParams());
            vSetMute.setVisibility(View.VISIBLE);
            // 填充好友信息
            UserInfo userInfo = (UserInfo) mConversation.getTargetInfo();
            Message message = mConversation.getLatestMessage();
            if (userInfo != null) {
                if (userInfo.getAvatar() != null && !userInfo.getAvatar().isEmpty()) {
                    // The SDK fetches the avatar and the callback sets it; a user with no avatar
                    // gets the app logo loaded through Glide.
                    userInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage, Bitmap bitmap) {
                            vAvatar.setImageBitmap(bitmap);
                        }
                    });
                } else {
                    Glide.with(getContext()).load(R.mipmap.logo).into(vAvatar);
                }
                vNickName.setText(userInfo.getNickname());
            }
            // 最新消息及时间
            // Cleared first: a recycled row may still show another conversation's message.
            vMessage.setText("");
            vTime.setText("");
            if (message != null) {
                // Only text, image and voice messages get a preview; other types leave the cleared
                // empty text.
                switch (message.getContentType()) {
                    case text:
                        TextContent textContent = (TextContent) message.getContent();
                        vMessage.setText(textContent.getText());
                        break;
                    case image:
                        vMessage.setText("[图片]");
                        break;
                    case voice:
                        vMessage.setText("[语音]");
                        break;
                }
                // Shows only the date of the latest message, as yyyy-MM-dd.
                vTime.setText(TimeUtils.getTime(message.getCreateTime(), TimeUtils.DATE_FORMAT_DATE));
            }
            // 免打扰状态
            if (userInfo != null && userInfo.getNoDisturb() == 1) {
                vMuteIcon.setVisibility(View.VISIBLE);
                vSetMute.setText("取消免打扰");
            } else {
                // INVISIBLE rather than GONE, so the icon keeps its space in the row.
                vMuteIcon.setVisibility(View.INVISIBLE);
                vSetMute.setText("此人免打扰");
            }

            // 未读消息数
            int unReadMsgCnt = mConversation.getUnReadMsgCnt();
            // The badge is hidden when there are no unread messages, and shows the count
            // otherwise.
            if (unReadMsgCnt > 0) {
                mNum.setIsHideMessageMark(false);
                mNum.setMessageNumber(unReadMsgCnt);
            } else {
                mNum.setIsHideMessageMark(true);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.chat_setMute:
                    // The text "此人免打扰" means the user is not muted yet, so this branch sets 1. In
                    // both branches the callback refreshes the list whatever the response code,
                    // and rebinding then updates the label from the stored state.
                    if (vSetMute.getText().equals("此人免打扰")) {
                        ((UserInfo) mConversation.getTargetInfo()).setNoDisturb(1, new BasicCallback() {
                            @Override
                            public void gotResult(int responseCode, String responseMessage) {
                                notifyDataSetChanged();
                            }
                        });
                    } else {
                        ((UserInfo) mConversation.getTargetInfo()).setNoDisturb(0, new BasicCallback() {
                            @Override
                            public void gotResult(int responseCode, String responseMessage) {
                                notifyDataSetChanged();
                            }
                        });
                    }
                    break;
                case R.id.chat_del:
                    // 第一次点击展开确认，第二次点击才删除
                    if (vDel.getText().equals("删除")) {
                        // The first tap widens the delete button to the combined width of both
                        // buttons and hides mute, so the second tap hits the confirm label.
                        vDel.getLayoutParams().width = vSetMute.getWidth() + vDel.getWidth();
                        vDel.setLayoutParams(vDel.getLayoutParams());
                        vDel.setText("确定删除");
                        vSetMute.setVisibility(View.GONE);
                    } else {
                        // Deletes the conversation by user name through the SDK, then removes it
                        // from the adapter, and ArrayAdapter.remove refreshes the list by default.
                        JMessageClient.deleteSingleConversation(((UserInfo) mConversation.getTargetInfo()).getUserName());
                        remove(mConversation);
                    }
                    break;
                case R.id.chat_item:
                    // The unread count is cleared before the chat opens, so the badge is gone the
                    // next time this row is bound.
                    mConversation.setUnReadMessageCnt(0);
                    ChatActivity.open(((UserInfo) mConversation.getTargetInfo()).getNickname(),mConversation.getTargetId());
                    break;
            }
        }
    }
}
