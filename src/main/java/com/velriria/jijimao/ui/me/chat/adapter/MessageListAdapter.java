/*
 * Binds IM chat messages to list rows. getView reuses each row through a holder kept in its tag,
 * and the holder's setItem picks the right-hand (own) or left-hand (other) half of the row by
 * sender, then fills in the avatar and either text or an image. All holders share the adapter's
 * playback fields mMediaPlayer and mCurrentPlayMessage. A tap on a voice bubble and the end of
 * playback both refresh the whole list through notifyDataSetChanged.
 */
package com.velriria.jijimao.ui.me.chat.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;

import com.bumptech.glide.Glide;
import com.velriria.jijimao.R;

import java.util.List;

import org.mj.zippo.Environment;

public class MessageListAdapter extends ArrayAdapter<Message> {


    /**
     * Playback state lives on the adapter, not per holder, so every row sees the same message and
     * player; onCompletion sets both back to null before refreshing the list.
     */
    Message mCurrentPlayMessage;
    MediaPlayer mMediaPlayer;
    OnMessageDeleteListener mOnMessageDeleteListener;

    public MessageListAdapter(@NonNull Context context, @NonNull List<Message> objects) {
        // getView is overridden and inflates rows itself, so the resource passed up here is the
        // same row layout it uses.
        super(context, R.layout.chat_item_message, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        MessageItemHolder holder;
        // A null convertView means no recycled row is available, so one is inflated and a new
        // holder is attached through the view tag, which lets later reuse skip the findViewById
        // lookups. attachToRoot is false because the list adds the returned row to parent itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.chat_item_message, parent, false);
            holder = new MessageItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MessageItemHolder) convertView.getTag();
        }
        // Rebinding runs on every call, fresh or recycled, because a recycled row still shows its
        // previous message until setItem resets it.
        holder.setItem(position, getItem(position));
        return convertView;
    }

    public void setOnMessageDeleteListener(OnMessageDeleteListener onMessageDeleteListener) {
        mOnMessageDeleteListener = onMessageDeleteListener;
    }


    /**
     * View cache and event target for one row: each instance lives in a row's tag, keeps the
     * message last bound to it in mMessage, and handles click, long click and playback completion
     * for that row.
     */
    public class MessageItemHolder implements View.OnClickListener, MediaPlayer.OnCompletionListener, View.OnLongClickListener {

        Message mMessage;

        LinearLayout vLeft;
        LinearLayout vLeftBubble;
        ImageView vLeftAvatar;
        TextView vLeftText;
        ImageView vLeftImage;
        ImageView vLeftSoundIcon;

        LinearLayout vRight;
        LinearLayout vRightBubble;
        ImageView vRightAvatar;
        TextView vRightText;
        ImageView vRightImage;
        ImageView vRightSoundIcon;

        LinearLayout vCarInfoContainer;
        ImageView vCarImage;
        TextView vCarTitle;
        TextView vCarAddress;
        TextView vCarPrice;
        TextView vCarYear;

        public MessageItemHolder(View view) {

            vLeft = view.findViewById(R.id.message_left);
            vLeftBubble = view.findViewById(R.id.message_leftBubble);
            // Both bubbles send clicks and long clicks to this holder, which tells them apart by
            // view id.
            vLeftBubble.setOnClickListener(this);
            vLeftBubble.setOnLongClickListener(this);
            vLeftAvatar = view.findViewById(R.id.message_leftAvatar);
            vLeftText = view.findViewById(R.id.message_leftText);
            // Content views start hidden; setItem shows only the one that matches the message
            // type.
            vLeftText.setVisibility(View.GONE);
            vLeftImage = view.findViewById(R.id.message_leftImage);
            vLeftImage.setVisibility(View.GONE);
            vLeftSoundIcon = view.findViewById(R.id.message_leftSoundIcon);
            vLeftSoundIcon.setVisibility(View.GONE);


            vRight = view.findViewById(R.id.message_right);
            vRightBubble = view.findViewById(R.id.message_rightBubble);
            vRightBubble.setOnClickListener(this);
            vRightBubble.setOnLongClickListener(this);
            vRightAvatar = view.findViewById(R.id.message_rightAvatar);
            vRightText = view.findViewById(R.id.message_rightText);
            vRightText.setVisibility(View.GONE);
            vRightImage = view.findViewById(R.id.message_rightImage);
            vRightImage.setVisibility(View.GONE);
            vRightSoundIcon = view.findViewById(R.id.message_RightSoundIcon);
            vRightSoundIcon.setVisibility(View.GONE);

            // The car info block is looked up, but setItem hides it for every message.
            vCarInfoContainer= view.findViewById(R.id.message_carInfoContainer);
            vCarImage= view.findViewById(R.id.message_carImage);
            vCarTitle= view.findViewById(R.id.message_carTitle);
            vCarAddress= view.findViewById(R.id.message_carAddress);
            vCarPrice= view.findViewById(R.id.message_carPrice);
            vCarYear= view.findViewById(R.id.message_carYear);
        }

        public void setItem(int position, Message item) {
            mMessage = item;

            // A message counts as the current user's own when the sender username equals "user"
            // plus the ID from Environment. For an ID of 42, a sender named "user42" is drawn on
            // the right and any other sender on the left.
            if (("user" + Environment.getUserID()).equals(item.getFromUser().getUserName())) {
                vRight.setVisibility(View.VISIBLE);
                vLeft.setVisibility(View.GONE);
                vCarInfoContainer.setVisibility(View.GONE);

                // With a non-empty avatar, the bitmap arrives asynchronously and is set on this
                // holder's avatar view when the callback fires. A null or empty avatar falls back
                // to the app logo, loaded through Glide.
                if (item.getFromUser().getAvatar() != null && !item.getFromUser().getAvatar().isEmpty()) {
                    item.getFromUser().getAvatarBitmap(new GetAvatarBitmapCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage, Bitmap avatarBitmap) {
                            vRightAvatar.setImageBitmap(avatarBitmap);
                        }
                    });
                } else {
                    Glide.with(getContext()).load(R.mipmap.logo).into(vRightAvatar);
                }

                // All three content views are reset before the switch because a recycled row may
                // still show text, an image or the sound icon from its previous message; content
                // types other than text and image leave all three hidden.
                vRightText.setVisibility(View.GONE);
                vRightImage.setVisibility(View.GONE);
                vRightSoundIcon.setVisibility(View.GONE);
                switch (item.getContentType()) {
                    case text:
                        vRightText.setVisibility(View.VISIBLE);
                        vRightText.setText(((TextContent) item.getContent()).getText());
                        break;
                    case image:
                        vRightImage.setVisibility(View.VISIBLE);
                        String httpUrl = ((ImageContent) item.getContent()).getImg_link();
                        String path = "file://" + ((ImageContent) item.getContent()).getLocalPath();
                        if (httpUrl.isEmpty()) {
                            Glide.with(getContext()).load(path).into(vRightImage);
                        } else {
                            Glide.with(getContext()).load(httpUrl).into(vRightImage);
                        }
                        break;
                }

            } else {
                // Mirror of the own-message branch for messages from anyone else, using the
                // left-hand views.
                vLeft.setVisibility(View.VISIBLE);
                vRight.setVisibility(View.GONE);
                vCarInfoContainer.setVisibility(View.GONE);

                if (item.getFromUser().getAvatar() != null && !item.getFromUser().getAvatar().isEmpty()) {
                    item.getFromUser().getAvatarBitmap(new GetAvatarBitmapCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage, Bitmap avatarBitmap) {
                            vLeftAvatar.setImageBitmap(avatarBitmap);
                        }
                    });
                } else {
                    Glide.with(getContext()).load(R.mipmap.logo).into(vLeftAvatar);
                }
                vLeftText.setVisibility(View.GONE);
                vLeftImage.setVisibility(View.GONE);
                vLeftSoundIcon.setVisibility(View.GONE);

                switch (item.getContentType()) {
                    case text:
                        vLeftText.setVisibility(View.VISIBLE);
                        vLeftText.setText(((TextContent) item.getContent()).getText());

                        break;
                    case image:
                        vLeftImage.setVisibility(View.VISIBLE);
                        String httpUrl = ((ImageContent) item.getContent()).getImg_link();
                        String path = "file://" + ((ImageContent) item.getContent()).getLocalPath();
                        if (httpUrl.isEmpty()) {
                            Glide.with(getContext()).load(path).into(vLeftImage);
                        } else {
                            Glide.with(getContext()).load(httpUrl).into(vLeftImage);
                        }
                        break;
                }
            }

        }

        @Override
        public void onClick(View v) {

            // Both bubble ids share one case, so a voice message triggers a full list refresh
            // whichever side was tapped; other types do nothing here.
            switch (v.getId()) {
                case R.id.message_leftBubble:
                case R.id.message_rightBubble:
                    // only voice messages refresh the list on click
                    if (mMessage.getContentType() == ContentType.voice) {
                        notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
            switch (v.getId()) {
                case R.id.message_leftBubble:
                    break;
                case R.id.message_rightBubble:
                    break;
            }
        }

        @Override
        public boolean onLongClick(final View view) {
            switch (view.getId()) {
                case R.id.message_leftBubble:
                    break;
                case R.id.message_rightBubble:
                    break;
                default:
                    break;
            }
            // Returning true consumes the long press, so Android does not follow it with a click
            // on the same bubble.
            return true;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            // stop and release free the player's resources; clearing the field and the playing
            // message afterwards lets the refreshed rows see that nothing is playing.
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentPlayMessage = null;
            notifyDataSetChanged();

        }
    }


    /**
     * Callback contract that carries the list position of a message to delete; an implementation
     * is stored through setOnMessageDeleteListener.
     */
    public interface OnMessageDeleteListener {
        void onMessageDelete(int position);
    }

}
