/*
 * Caches each row's child views by id in a SparseArray, so findViewById runs once per id for each
 * holder; setText returns the holder so calls can be chained.
 */
package com.velriria.jijimao.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder of CommonRecyclerAdapter: finds a row's views by id once and keeps them.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        // An id absent from the row caches null, so each later call for it searches the row again.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int id, CharSequence text) {
        TextView tv = getView(id);
        tv.setText(text);
        return this;
    }
}
