/*
 * Binds the dialog's views once in the constructor and wires its two buttons to a listener that is
 * set later. Opening starts an endless Y-axis spin that only stopAnim ends, so the owner must call
 * stopAnim when the open finishes or fails. Closing stops the spin itself before it tells the
 * listener.
 */
package com.velriria.jijimao.bean;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velriria.jijimao.R;
import com.velriria.jijimao.redpacked.OnRedPacketDialogClickListener;

import org.mj.zippo.http.RetrofitManager;

/**
 * The views of the red-packet dialog (dialog_red_packet): the sender's picture and name, the task
 * title, a close button and the "開" button, which spins while the packet is being opened.
 */
public class RedPacketViewHolder {
    private final Context context;
    private final ImageView ivAvatar;
    private final TextView tvName;
    private final TextView tvMsg;
    private final TextView ivOpen;
    private final ObjectAnimator openAnim;
    private OnRedPacketDialogClickListener listener;

    public RedPacketViewHolder(Context context, View view) {
        this.context = context;
        ivAvatar = view.findViewById(R.id.iv_avatar);
        tvName = view.findViewById(R.id.tv_name);
        tvMsg = view.findViewById(R.id.tv_msg);
        ivOpen = view.findViewById(R.id.iv_open);
        openAnim = ObjectAnimator.ofFloat(ivOpen, "rotationY", 0, 360);
        openAnim.setDuration(800);
        openAnim.setRepeatCount(ValueAnimator.INFINITE);
        // The listener may not be set yet; a click then only stops the spin.
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            stopAnim();
            if (listener != null) listener.onCloseClick();
        });
        ivOpen.setOnClickListener(v -> {
            // A running spin means an open is already under way, so repeated taps neither restart
            // it nor call onOpenClick twice.
            if (openAnim.isRunning()) return;
            openAnim.start();
            if (listener != null) listener.onOpenClick();
        });
    }

    public void setData(RedPacketEntity entity) {
        if (TextUtils.isEmpty(entity.avatar)) {
            Glide.with(context).load(R.mipmap.logo).into(ivAvatar);
        } else {
            Glide.with(context).load(RetrofitManager.basePicUrl + entity.avatar).error(R.mipmap.logo).into(ivAvatar);
        }
        tvName.setText(entity.name);
        tvMsg.setText(entity.remark);
    }

    public void setOnRedPacketDialogClickListener(OnRedPacketDialogClickListener listener) {
        this.listener = listener;
    }

    public void stopAnim() {
        openAnim.cancel();
        // cancel leaves the button at whatever angle it had reached, so the rotation is reset to 0
        // to show it face on.
        ivOpen.setRotationY(0);
    }
}
