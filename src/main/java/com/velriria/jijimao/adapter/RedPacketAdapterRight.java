package com.velriria.jijimao.adapter;

import android.content.Context;

import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.PacketBean;

import org.mj.zippo.Environment;

/**
 * A red packet that this user sent, on the right like a sent chat message; filled as the left one.
 */
public class RedPacketAdapterRight extends RedPacketAdapterLeft {

    public RedPacketAdapterRight(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_red_packet_right;
    }

    @Override
    public boolean isForViewType(PacketBean item, int position) {
        return String.valueOf(item.getPack_user_id()).equals(Environment.getUserID());
    }
}
