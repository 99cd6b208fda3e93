/*
 * Shows category tiles with a name and an image, and sends a tap to one of three places. The type
 * and leibie values from the chosen constructor decide the route. A tap can switch MainActivity's
 * tab, hand the chosen category back to the calling activity, or open PublishTaskActivity. Before
 * routing, id and name are overwritten from the tapped item.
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
import com.velriria.jijimao.bean.LvBean;
import com.velriria.jijimao.ui.task.PublishTaskActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.mj.zippo.utils.GlideUtils;

public class IndexCategoryAdapter extends CommonAdapter<LvBean.ResultBean.TypeListBean> implements MultiItemTypeAdapter.OnItemClickListener {

    @Override
    protected void convert(ViewHolder holder, LvBean.ResultBean.TypeListBean bean, int position) {
        holder.setText(R.id.textTv, bean.getCate_name());
        // An image is loaded only when cate_pic is non-empty. The value "add" uses the bundled
        // menu44 image, and any other value is passed to Glide as a URL.
        if (bean.getCate_pic() != null && !bean.getCate_pic().isEmpty()) {
            if (bean.getCate_pic().equals("add")) {

                GlideUtils.loadUrlInto(mContext, R.mipmap.menu44, (ImageView) holder.getView(R.id.uiframe));
            } else {
                GlideUtils.loadUrlInto(mContext, bean.getCate_pic(), (ImageView) holder.getView(R.id.uiframe));
            }

        }

    }
    /**
     * These defaults mean home-screen mode with an empty selection until a constructor or a tap
     * sets them.
     */
    String type = "0";
    String id = "";
    String name = "";

    /**
     * leibie "xg" returns a choice and "fb" opens publishing. Any other value makes a tap in
     * non-"0" mode do nothing.
     */
    String leibie = "";

    /**
     * With this constructor type is "0" and activity stays null, so clicks only switch
     * MainActivity's tab.
     */
    public IndexCategoryAdapter(Context context, List<LvBean.ResultBean.TypeListBean> datas) {
        super(context, R.layout.index_category, datas);
        setOnItemClickListener(this);
        // This stored reference is what onItemClick indexes by position.
        this.datas = datas;
        this.context = context;
        id = "";
        name = "";
        type = "0";
        leibie = "0";
    }

    Context context;
    Activity activity;
    List<LvBean.ResultBean.TypeListBean> datas;

    /**
     * Any type other than "0" routes clicks by leibie. activity must be non-null when leibie is
     * "xg".
     */
    public IndexCategoryAdapter(Context context, List<LvBean.ResultBean.TypeListBean> datas, String type, String leibie, Activity activity) {
        super(context, R.layout.index_category, datas);
        /**
         * 去选择
         */
        this.type = type;
        this.leibie = leibie;
        this.activity = activity;
        this.datas = datas;

        id = "";
        name = "";
        setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int postion) {
        // Reads from datas by adapter position, so postion must lie within the list.
        id = "" + datas.get(postion).getCate_id();
        name = "" + datas.get(postion).getCate_name();
        if (type.equals("0")) {
            // 首页去分类
            MainActivity act = (MainActivity) ActivityUtils.getTopActivity();

            // Switches MainActivity to tab index 1.
            act.setCurrent(1);
        } else {
            if (leibie.equals("xg")) {
                // "xg" returns the choice to the caller with result code 101 and the extras name
                // and id, then closes activity.
                activity.setResult(101, new Intent(activity, PublishTaskActivity.class).putExtra("name", "" + name).putExtra("id", "" + id));
                activity.finish();
            } else if (leibie.equals("fb")) {
                // "fb" starts publishing with the tapped category's id and name as strings.
                PublishTaskActivity.open("" + id, "" + name);
            }
        }


    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
