/*
 * Lists help categories by name, using the same row layout as the question list, and on tap opens
 * HelpListActivity with the chosen category's id; the adapter is its own click listener.
 */
package com.velriria.jijimao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velriria.jijimao.R;
import com.velriria.jijimao.b.QuestionTypeBean;
import com.velriria.jijimao.ui.mainFragment.HelpListActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class QuestionTypeAdatper  extends CommonAdapter<QuestionTypeBean> implements MultiItemTypeAdapter.OnItemClickListener {
    public QuestionTypeAdatper(Context context, List datas) {
        super(context, R.layout.common_question_adapter,datas);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(ViewHolder holder, QuestionTypeBean item, int position) {
        // Only the category name is shown; the id stays in the item for the click.
        holder.setText(R.id.titleTv,item.getProcate_name());
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The category id read from mDatas at the tapped position is the only value passed on, not
        // the row's name.
        HelpListActivity.open(mDatas.get(position).getProcate_id());
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
