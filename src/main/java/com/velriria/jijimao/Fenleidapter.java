/*
 * Turns a list of FenleisBean into centred 40dp text cells, colouring the entry whose col is "1"
 * and leaving the rest dark grey. The selection lives only in the beans, so each getView call
 * reads it afresh and the adapter holds no state of its own.
 */
package com.velriria.jijimao;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

/**
 * The hall's sort grid: one cell per FenleisBean, the selected one (col "1") drawn in the
 * primary colour. The list is kept by reference; the caller changes it and notifies.
 */
public class Fenleidapter extends BaseAdapter {
    private final Context context;
    private final List<FenleisBean> list;

    public Fenleidapter(Context context, List<FenleisBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id follows its slot, not its entry, when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Styling set in the null branch survives recycling; text and colour are set on every call
        // because a reused cell still holds the previous row's values.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(14);
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(40)));
        }
        FenleisBean bean = list.get(position);
        tv.setText(bean.getName());
        tv.setTextColor("1".equals(bean.getCol()) ? ContextCompat.getColor(context, R.color.colorPrimary) : Color.DKGRAY);
        return tv;
    }
}
