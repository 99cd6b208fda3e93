/*
 * Shows each reward as a reward_item row with an avatar, a user name and an amount. The avatar
 * path from the bean is appended to the server base URL before Glide loads it into the row's image
 * view.
 */
package com.velriria.jijimao.ui.task;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.FriendCircleBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.mj.zippo.http.RetrofitManager;

public class RewardAdapter extends CommonAdapter<FriendCircleBean.RewardBean> {

    public RewardAdapter(Context context, List<FriendCircleBean.RewardBean> datas) {
        super(context, R.layout.reward_item, datas);
    }

    @Override
    protected void convert(ViewHolder holder, FriendCircleBean.RewardBean rewardListBean, int position) {
        ImageView imageView = holder.getView(R.id.headerCv);
        Glide.with(mContext).load(RetrofitManager.baseUrl + rewardListBean.getHeadpic()).into(imageView);
        holder.setText(R.id.tvTitle, rewardListBean.getUsername());
        // An amount of 5 is shown as 赏5元.
        holder.setText(R.id.tvcontent, "赏" + rewardListBean.getMoney() + "元");
    }

}
