/*
 * Binds a list of TaskCategaryBean to RecyclerView rows built from task_category, writing each
 * bean's cate_name into the row's name view.
 */
package com.velriria.jijimao.ui.mainFragment;

import android.content.Context;

import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.TaskCategaryBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CategoryAdapter extends CommonAdapter<TaskCategaryBean> {
    public CategoryAdapter(Context context, List<TaskCategaryBean> datas) {
        super(context, R.layout.task_category, datas);
    }

    @Override
    protected void convert(ViewHolder holder, TaskCategaryBean bean, int position) {
        holder.setText(R.id.name, bean.getCate_name());
    }
}
