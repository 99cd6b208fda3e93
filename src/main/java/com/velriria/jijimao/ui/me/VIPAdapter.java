/*
 * Renders a single-choice list of VIP grades. convert lays out each row: the first row gets a top
 * margin, and the last row hides its divider. The price shows as a figure with "元", or as bold
 * "免费" for "0.00" or "免费", and the selection decides the icons and title color. Until the user
 * taps a row, autoSelect marks the row whose grade_id matches the current user's user_vip. After a
 * tap, the select flags are rewritten so only the tapped row is selected, and notifyDataSetChanged
 * redraws the list. The flags live on the VIPType objects in data, so a caller can read the choice
 * through getData().
 */
package com.velriria.jijimao.ui.me;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.UserBean;
import com.velriria.jijimao.bean.VIPType;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.mj.zippo.Environment;

public class VIPAdapter extends CommonAdapter<VIPType> {
    private Context context;
    /**
     * The constructor points this at the same list it passes to the superclass, so the select
     * flags set here are on the objects being displayed.
     */
    List<VIPType> data = new ArrayList<>();
    /**
     * Stays true until the first tap. Until then every bind recomputes the selection from the
     * user's grade.
     */
    boolean autoSelect = true;

    public List<VIPType> getData() {
        return data;
    }

    public void setData(List<VIPType> data) {
        this.data = data;
    }

    private final UserBean bean;

    public VIPAdapter(Context context, List data) {
        super(context, R.layout.vip_adapter, data);
        this.context = context;
        this.data = data;
        this.bean = Environment.getUser();
    }

    @Override
    protected void convert(ViewHolder holder, VIPType type, int position) {
        // Row views are recycled, so the margin is set in both branches. Without the reset, a
        // recycled first row would carry its top margin to another position.
        if (position == 0){
            RecyclerView.LayoutParams para = (RecyclerView.LayoutParams) holder.getConvertView().getLayoutParams();
            para.topMargin = (int) context.getResources().getDimension(R.dimen.dimen8dp);
        } else {

            RecyclerView.LayoutParams para = (RecyclerView.LayoutParams) holder.getConvertView().getLayoutParams();
            para.topMargin = 0;
        }
        if (autoSelect) {
            //自动勾选
            UserBean user = Environment.getUser();
            // The row whose grade_id equals the user's user_vip becomes selected; for example
            // user_vip 2 selects the row with grade_id 2, and all other rows are cleared as they
            // bind.
            if (user.getUser_vip() == type.getGrade_id()) {
                data.get(position).setSelect(true);
            } else {
                data.get(position).setSelect(false);
            }
        }

        // The divider is hidden only on the last row, so no line is drawn below the list.
        if (position == data.size() - 1) {
            holder.getView(R.id.xian).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.xian).setVisibility(View.VISIBLE);
        }
        // A null or empty price leaves the money text untouched. Otherwise "0.00" or "免费" shows
        // bold "免费", and any other value, such as "30.00", shows "30.00元" in the normal typeface.
        if (type.getGrade_money() != null && !type.getGrade_money().isEmpty()) {
            if (!type.getGrade_money().equals("0.00") && !type.getGrade_money().equals("免费")) {
                holder.setText(R.id.money, type.getGrade_money() + "元");
                ((TextView)holder.getView(R.id.money)).setTypeface(Typeface.DEFAULT);
            } else {
                holder.setText(R.id.money, "免费");
                ((TextView)holder.getView(R.id.money)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            }
        }
        holder.setText(R.id.title, type.getName());
        holder.setText(R.id.timeLimit, type.getTime() + "有效期");
        holder.setText(R.id.upLimit, type.getLimit() + "悬赏上限");

        // The icons and title color come from the stored flag, so they follow either the automatic
        // choice above or the user's last tap.
        if (data.get(position).isSelect()) {
            Glide.with(context).load(R.drawable.circle003).into((ImageView) holder.getView(R.id.postionTv));
            Glide.with(context).load(R.drawable.images002).into((ImageView) holder.getView(R.id.zim));
            holder.getView(R.id.xian).setBackgroundColor(Color.parseColor("#D2A75E"));
            ((TextView) (holder.getView(R.id.title))).setTextColor(Color.parseColor("#D2A75E"));
        } else {
            Glide.with(context).load(R.drawable.circle002).into((ImageView) holder.getView(R.id.postionTv));
            Glide.with(context).load(R.drawable.images001).into((ImageView) holder.getView(R.id.zim));
            holder.getView(R.id.xian).setBackgroundColor(Color.parseColor("#D2A75E"));
            ((TextView) (holder.getView(R.id.title))).setTextColor(Color.GRAY);
        }
        // The listener is set again on every bind; each copy does the same thing, so whichever was
        // set last handles the tap.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Turning autoSelect off keeps later binds from replacing the tapped choice with
                // the user's current grade.
                autoSelect = false;
                //单选，先清除状态
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelect(false);
                }
                // Clearing every flag first and then setting the tapped one leaves exactly one row
                // selected.
                data.get(position).setSelect(true);
                notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Returning false leaves long presses unhandled by this adapter.
                return false;
            }
        });

    }

}
