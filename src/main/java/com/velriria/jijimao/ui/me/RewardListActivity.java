/*
 * Shows one page of the user's own rewards, filtered by a status code (1 to 4) that open() puts
 * into the launch Bundle. onCreate reads the code to pick the title, then asks loadData for a
 * fresh list. The adapter binds TaskBean rows from the shared dataList to task_list_item. The same
 * code decides whether the tips button shows and what a row tap does. Pull-to-refresh and
 * load-more both go through loadData, with a flag saying whether the list starts over.
 */
package com.velriria.jijimao.ui.me;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.TaskBean;
import com.velriria.jijimao.ui.task.LookTaskBaseActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.mj.zippo.common.RecyclerViewActivity;
import org.mj.zippo.http.RetrofitManager;

public class RewardListActivity extends RecyclerViewActivity {
    private CommonAdapter<TaskBean> commonAdapter;
    private ArrayList<TaskBean> dataList;
    private String title;
    private int type;//1 完成 2 通过 3 未审核 4未通过

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects extras holding an int under "type", as open() supplies; a value outside 1 to 4
        // matches no case, so title stays null.
        type = getIntent().getExtras().getInt("type");
        switch (type) {
            case 1:
                title = "我的悬赏已完成";
                break;
            case 2:
                title = "我的悬赏已通过";
                break;
            case 3:
                title = "我的悬赏未审核";
                break;
            case 4:
                title = "我的悬赏未通过";
                break;

        }
        initTitleBarView(titlebar, title);
        loadData(true);
    }


    @Override
    public RecyclerView.Adapter getAdapeter() {
        // dataList is created here and given to the adapter, which renders that same list, so rows
        // change only by editing dataList and then notifying commonAdapter.
        dataList = new ArrayList<>();
        commonAdapter = new CommonAdapter<TaskBean>(RewardListActivity.this, R.layout.task_list_item, dataList) {
            @Override
            protected void convert(ViewHolder holder, TaskBean taskBean, final int position) {
                holder.setText(R.id.titleTv, taskBean.getTask_title());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // The amount goes between the currency sign and the unit unchanged, e.g. a money
                // value of 5 renders as "¥5元".
                holder.setText(R.id.moneyTv, "¥" + taskBean.getTask_money() + "元");
                if (type == 1) {
                    holder.getView(R.id.renwushijian).setVisibility(View.VISIBLE);
                    holder.getView(R.id.renwushijian).setVisibility(View.INVISIBLE);
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                } else
                    holder.getView(R.id.renwushijian).setVisibility(View.INVISIBLE);

                SuperButton tips = holder.getView(R.id.tips);
                // Statuses 1 and 2 show the tips button; 3 and 4 use GONE, so the button also
                // takes no space in the row.
                switch (type) {
                    case 1:
                        tips.setVisibility(View.VISIBLE);

                        break;
                    case 2:
                        tips.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        tips.setVisibility(View.GONE);
                        break;
                    case 4:
                        tips.setVisibility(View.GONE);
                        break;
                }
                // The image address is baseUrl joined directly to the category picture path; a
                // failed load shows demo_three instead.
                Glide.with(RewardListActivity.this).load(RetrofitManager.baseUrl + taskBean.getCate_pic()).error(R.mipmap.demo_three).into((ImageView) holder.getView(R.id.cv));

                // The click reads dataList at the position captured when this row was bound, not
                // the bean passed to convert.
                holder.getView(R.id.contentItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (type == 2) {
                            TaskBean bean = dataList.get(position);
                        } else if (type == 4) {
                            LookTaskBaseActivity.open(dataList.get(position));
                        }

                    }
                });
            }
        };
        return commonAdapter;
    }

    @Override
    public void loadData(boolean isRefresh) {

    }

    private void revoke(TaskBean bean) {
        prompDialog.showLoading("请等待");
    }


    /**
     * Load-more asks loadData to keep the current list; pull-to-refresh, below, asks it to start
     * over.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        loadData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadData(true);
    }

    /**
     * Starts this screen with the status code under the Bundle key "type", which onCreate reads
     * back.
     */
    public static void open(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ActivityUtils.startActivity(bundle, RewardListActivity.class);
    }
}
