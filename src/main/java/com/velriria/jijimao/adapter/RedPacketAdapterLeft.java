package com.velriria.jijimao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.PacketBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.mj.zippo.Environment;
import org.mj.zippo.http.RetrofitManager;

/**
 * A red packet that another user sent, on the left like a received chat message: the sender's
 * picture and name, and a packet bubble with the task's title ("已领取" once this user took a share).
 */
public class RedPacketAdapterLeft implements ItemViewDelegate<PacketBean> {
    protected final Context context;

    public RedPacketAdapterLeft(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_red_packet_left;
    }

    @Override
    public boolean isForViewType(PacketBean item, int position) {
        return !String.valueOf(item.getPack_user_id()).equals(Environment.getUserID());
    }

    @Override
    public void convert(ViewHolder holder, PacketBean bean, int position) {
        ImageView header = holder.getView(R.id.headerIv);
        if (TextUtils.isEmpty(bean.getHeadpic())) {
            Glide.with(context).load(R.mipmap.logo).into(header);
        } else {
            Glide.with(context).load(RetrofitManager.basePicUrl + bean.getHeadpic()).error(R.mipmap.logo).into(header);
        }
        holder.setText(R.id.userName, "" + bean.getUsername());
        holder.setText(R.id.titleTv, "" + bean.getTask_title());
        holder.setText(R.id.stateTv, bean.getIs_packet() == 0 ? "领取红包" : "已领取");
    }
}
