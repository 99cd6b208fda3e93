package com.velriria.jijimao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * A RecyclerView adapter over a list kept by reference: every row inflates layoutId and is filled
 * by convert(holder, item, position). Callers change the list and notify.
 */
public abstract class CommonRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {
    private final Context context;
    private final List<?> datas;
    private final int layoutId;

    public CommonRecyclerAdapter(Context context, List<?> list, int layoutId) {
        this.context = context;
        this.datas = list;
        this.layoutId = layoutId;
    }

    public abstract void convert(ViewHolder holder, Object item, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }
}
