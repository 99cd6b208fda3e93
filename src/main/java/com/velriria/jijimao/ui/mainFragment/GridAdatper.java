/*
 * Fills each grid_layout cell from a Rward2Bean, showing its title, its description, its count as
 * text and a drawable resource as the icon.
 */
package com.velriria.jijimao.ui.mainFragment;

import android.content.Context;
import android.widget.ImageView;

import com.velriria.jijimao.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class GridAdatper extends CommonAdapter<Rward2Bean> {

    @Override
    protected void convert(ViewHolder holder, Rward2Bean bean, int position) {

        holder.setText(R.id.titleTv,bean.title);
        holder.setText(R.id.descTv,bean.desc);
        // Adding "" turns the number into a string, so a count of 5 shows as "5".
        holder.setText(R.id.countTv,bean.count+"");

        ((ImageView)holder.getView(R.id.iconIv)).setImageResource(bean.iconRes);
    }

    /**
     * Supplies the cell layout to CommonAdapter, which creates the holders and calls convert for
     * each item.
     */
    public GridAdatper(Context context,   List<Rward2Bean> datas) {
        super(context, R.layout.grid_layout, datas);
    }
}
