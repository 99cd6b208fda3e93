/*
 * Shows a list of image paths in the image layout, loading each with Glide from the server base
 * URL plus the path. The adapter registers itself as its own click listener. A tap opens the
 * full-screen photo viewer for the same URL, and a long press is left unconsumed.
 */
package com.velriria.jijimao.ui.task;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velriria.jijimao.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.ui.PhotoViewActivity;

public class ImageAdapter extends CommonAdapter<String> implements MultiItemTypeAdapter.OnItemClickListener {
    public ImageAdapter(Context context, List<String> datas) {
        super(context, R.layout.image, datas);
        this.setOnItemClickListener(this);
    }


    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        ImageView sq = holder.getView(R.id.sq);
        Glide.with(mContext).load(RetrofitManager.baseUrl + s).into(sq);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        PhotoViewActivity.open(RetrofitManager.baseUrl + mDatas.get(position));
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves the long press unconsumed, so other handlers can still act on it.
        return false;
    }
}
