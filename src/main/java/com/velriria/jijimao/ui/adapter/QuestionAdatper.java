/*
 * Shows help questions one title per row and, on tap, opens the tapped question's content in
 * WebViewActivity. The adapter registers itself as its own item click listener.
 */
package com.velriria.jijimao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.QuestionBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.mj.zippo.common.WebViewActivity;

public class QuestionAdatper extends CommonAdapter<QuestionBean> implements MultiItemTypeAdapter.OnItemClickListener{
    public QuestionAdatper(Context context, List datas) {
        super(context, R.layout.common_question_adapter,datas);
        // Registering here means every instance handles its own taps, so callers need not set a
        // listener.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(ViewHolder holder, QuestionBean item, int position) {
            holder.setText(R.id.titleTv,item.getPro_title());
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // position is used directly as an index into mDatas, the list given to the constructor,
        // and only the item's content is passed on.
        WebViewActivity.open("教程帮助",mDatas.get(position).getPro_content());
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
