/*
 * Renders each task into R.layout.fragment_index_recycler_newitem: avatar, title, profit and
 * surplus counts, optional category and keyword labels, a pinned marker, and a reward whose
 * integer part is enlarged. The avatar path is joined to RetrofitManager.basePicUrl, and the app
 * logo is shown when the path is null or empty. Tapping the row root opens TaskDetailActivity in
 * SHOWTASK mode with the task id and the same joined avatar URL, or an empty string when there is
 * no avatar.
 */
package com.velriria.jijimao.ui.mainFragment;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.TaskBean;
import com.velriria.jijimao.ui.mianDetail.TaskDetailActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.utils.PromptDialogUtils;
import org.mj.zippo.utils.SpanUtils;

public class IndexCommonAdapter extends CommonAdapter<TaskBean> {

    public IndexCommonAdapter(Context context, List<TaskBean> dataList) {
        super(context, R.layout.fragment_index_recycler_newitem, dataList);
    }

    @Override
    protected void convert(ViewHolder holder, TaskBean bean, int position) {

        ImageView header = holder.getView(R.id.headerIv);
        if (bean.headpic != null && !bean.headpic.equals("") && !bean.headpic.isEmpty()) {
            Glide.with(mContext).load(RetrofitManager.basePicUrl + bean.headpic).into(header);
        } else {
            Glide.with(mContext).load(R.mipmap.logo).into(header);
        }

        holder.setText(R.id.titleTv, bean.getTask_title());

        holder.setText(R.id.yi, bean.getTask_profit() + "");
        holder.setText(R.id.sheng, bean.getTask_surplus() + "");

        // The category and keyword labels become GONE when their text is null or empty, so an
        // empty label takes no space in the row.
        holder.getView(R.id.content)
                .setVisibility(TextUtils.isEmpty(bean.getCate_name()) ? View.GONE : View.VISIBLE);
        holder.setText(R.id.content, bean.getCate_name());

        holder.getView(R.id.keywordTv)
                .setVisibility(TextUtils.isEmpty(bean.getTask_keyword()) ? View.GONE : View.VISIBLE);
        holder.setText(R.id.keywordTv, bean.getTask_keyword());

        // Only task_top equal to exactly 1 shows the pinned marker.
        holder.getView(R.id.zhiding).setVisibility(bean.getTask_top() == 1 ? View.VISIBLE : View.GONE);
        String bonus = bean.getTask_money() == null ? "" : bean.getTask_money();
        String separator = ".";
        // The dot is escaped because split takes a regular expression. "12.50" gives bonus1 "12"
        // and bonus2 ".50". "12" has no second element, so reading result[1] throws after bonus1
        // is already "12", and bonus2 stays "". A null amount becomes "", which leaves both parts
        // empty.
        String[] result = bonus.split("\\" + separator);
        String bonus1 = "";
        String bonus2 = "";
        try {
            bonus1 = result[0];
            bonus2 = result[1];
            bonus2 = separator + bonus2;
        } catch (Exception e) {

        }
        // Joins "赏", the integer part at size 22, then the fraction and "元", so "12.50" shows as
        // 赏12.50元 with only 12 enlarged.
        SpannableStringBuilder bonuSp = new SpanUtils()
                .append("赏")
                .append(bonus1).setFontSize(22, true)
                .append(bonus2 + "元").create();
        TextView money = holder.getView(R.id.money);
        money.setText(bonuSp);

        holder.getView(R.id.roots).setOnClickListener(view -> {
            TaskDetailActivity.open(bean.getTask_id() + "", TaskDetailActivity.SHOWTASK, "", (bean.headpic != null && !bean.headpic.equals("") && !bean.headpic.isEmpty()) ? RetrofitManager.basePicUrl + bean.headpic : "");
        });
    }

    private void checkLimitState(TaskBean taskBean) {
        PromptDialogUtils.getPrompDialog((Activity) mContext)
                .showLoading("请等待");
    }
}
