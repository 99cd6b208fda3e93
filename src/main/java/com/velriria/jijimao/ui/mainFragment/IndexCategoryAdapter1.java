/*
 * Binds category entries into R.layout.index_category grid cells and reacts to taps on them. Each
 * cell shows the name, plus an image when the picture string is non-empty. What a tap does depends
 * on the type and leibie strings fixed at construction. With type "0", it switches the top
 * MainActivity to page 1. With any other type, leibie "xg" returns the chosen id and name to the
 * host activity and finishes it, and leibie "fb" opens PublishTaskActivity with them. Both
 * constructors register the adapter as its own click listener.
 */
package com.velriria.jijimao.ui.mainFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.velriria.jijimao.MainActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.Fenlei9Bean;
import com.velriria.jijimao.ui.task.PublishTaskActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.mj.zippo.utils.GlideUtils;

/**
 * 首页
 */

public class IndexCategoryAdapter1 extends CommonAdapter<Fenlei9Bean.DataBean> implements MultiItemTypeAdapter.OnItemClickListener {

    /**
     * Only the five-argument constructor changes this from "0". While it is "0", every tap goes to
     * the MainActivity page switch.
     */
    String type = "0";
    String id = "";
    String name = "";
    String leibie = "";
    /**
     * The same list reference is handed to the parent adapter, so a position in onItemClick
     * indexes the row that was rendered.
     */
    List<Fenlei9Bean.DataBean> datas;
    Context context;
    Activity activity;

    /**
     * Here activity stays null and type is "0", so the branches that use activity are never
     * reached from this constructor.
     */
    public IndexCategoryAdapter1(Context context, List<Fenlei9Bean.DataBean> datas) {
        super(context, R.layout.index_category, datas);
        setOnItemClickListener(this);
        this.datas = datas;
        this.context = context;
        id = "";
        name = "";
        type = "0";
        leibie = "0";
    }

    public IndexCategoryAdapter1(Context context, List<Fenlei9Bean.DataBean> datas, String types, String leibie, Activity activity) {
        super(context, R.layout.index_category, datas);
        this.type = types;
        this.leibie = leibie;
        this.activity = activity;
        this.datas = datas;
        id = "";
        name = "";

        setOnItemClickListener(this);
    }

    @Override
    protected void convert(ViewHolder holder, Fenlei9Bean.DataBean bean, int i) {
        holder.setText(R.id.textTv, bean.getCate_name());
        // A null or empty picture leaves the image view untouched. The value "ad" marks the
        // appended "更多任务" entry and draws the bundled menu44 icon instead of loading a URL.
        if (bean.getCate_pic() != null && !bean.getCate_pic().isEmpty()) {
            if (bean.getCate_pic().equals("ad")) {
                GlideUtils.loadUrlInto(mContext, R.mipmap.menu44, (ImageView) holder.getView(R.id.uiframe));
            } else {
                GlideUtils.loadUrlInto(mContext, bean.getCate_pic(), (ImageView) holder.getView(R.id.uiframe));
            }

        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Both fields are overwritten on every tap. Appending "" turns a null name into the string
        // "null".
        id = datas.get(position).getCate_id() + "";
        name = datas.get(position).getCate_name() + "";
        if (!type.equals("0")) {
            if (leibie.equals("xg")) {
                activity.setResult(101, new Intent(activity, PublishTaskActivity.class).putExtra("name", name + "").putExtra("id", id + ""));
                activity.finish();

            } else if (leibie.equals("fb")) {
                PublishTaskActivity.open(id + "", name + "");
            }

        } else {
            ((MainActivity) ActivityUtils.getTopActivity()).setCurrent(1);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
