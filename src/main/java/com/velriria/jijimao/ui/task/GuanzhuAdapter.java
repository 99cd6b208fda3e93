/*
 * Binds each TaskBean to a task_list_item row: the delete button is hidden, the category picture
 * is loaded with Glide from the picture base URL plus the bean's relative path, and the title, two
 * info strings and a yuan-prefixed amount are filled in. Row taps open the task detail screen in
 * show mode, but only after setflag(1) has been called.
 */
package com.velriria.jijimao.ui.task;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.TaskBean;
import com.velriria.jijimao.ui.mianDetail.TaskDetailActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.mj.zippo.http.RetrofitManager;

public class GuanzhuAdapter extends CommonAdapter<TaskBean> {

    /**
     * Gates row taps: it starts at 0, so a tap does nothing until setflag(1) is called.
     */
    private int flag;
    private int type;
    private String orderId;

    public GuanzhuAdapter(Context context, List<TaskBean> datas, int type) {
        super(context, R.layout.task_list_item, datas);
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, TaskBean taskBean, final int position) {
        holder.getView(R.id.btnDelete).setVisibility(View.GONE);
        ImageView imageView = holder.getView(R.id.cv);
        Glide.with(mContext).load(RetrofitManager.basePicUrl + taskBean.getCate_pic()).into(imageView);
        holder.setText(R.id.titleTv, taskBean.getTask_title());
        holder.setText(R.id.renwushijian, taskBean.getCenterString());
        holder.setText(R.id.wanchengshijian, taskBean.getBottomString());
        // The symbol is joined to the raw value with no formatting, so an amount of 2.5 reads
        // ¥2.5.
        holder.setText(R.id.moneyTv, "¥" + taskBean.getTask_money());
        holder.getView(R.id.contentItem).setOnClickListener(view -> {
            if (flag == 1) {
                // The position captured at bind time picks the bean, and the task id becomes a
                // String by concatenation with an empty string before it is passed along with the
                // order id.
                TaskDetailActivity.open(mDatas.get(position).getTask_id() + "", TaskDetailActivity.SHOWTASK, mDatas.get(position).getOr_id());
            }
        });
    }

    public void setflag(int flag) {

        this.flag = flag;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
