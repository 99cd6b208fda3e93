/*
 * Shows four status cells for one reward task in a single grid row. Tapping a cell stamps the task
 * id onto that cell's GridBean and opens RewardSubListActivity with it. The task id comes in as a
 * string extra from open.
 */
package com.velriria.jijimao.ui.me;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.GridBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;

public class MyRewardSubActivity extends MultiStatusActivity implements MultiItemTypeAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CommonAdapter<GridBean> adapter;
    private ArrayList<GridBean> dataList;
    private String task_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBarView(titlebar, "我的悬赏子任务");
        // Binding must happen before initView, because initView uses the injected recyclerView.
        ButterKnife.bind(this);
        task_id = getIntent().getExtras().getString("task_id");
        // initView creates dataList and the adapter, so it must run before setData fills them.
        initView();
        setData();
    }

    private void setData() {
        // Each cell pairs a title with its own int code: 已完成 1, 未完成 0, 未通过 2, 未审核 3. The order
        // they are added is the order the cells appear.
        GridBean gridBean1 = new GridBean("已完成", 1);
        GridBean gridBean2 = new GridBean("未完成", 0);
        GridBean gridBean3 = new GridBean("未通过", 2);
        GridBean gridBean4 = new GridBean("未审核", 3);
        dataList.addAll(Arrays.asList(gridBean1,gridBean2,gridBean3,gridBean4));
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        // Four spans, so the four cells share one row.
        recyclerView.setLayoutManager(new GridLayoutManager(this,4));
        dataList = new ArrayList<>();
        adapter = new CommonAdapter<GridBean>(this, R.layout.simple_grid, dataList) {
            @Override
            protected void convert(ViewHolder holder, GridBean gridBean, int position) {
                holder.setText(R.id.gridItemTv,gridBean.getTitle());
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * The int id is stored as a string ("" + 7 gives "7"), which onCreate reads back with
     * getString.
     */
    public static void open(int task_id){
        Bundle bundle = new Bundle();
        bundle.putString("task_id",""+task_id);
        ActivityUtils.startActivity(bundle,MyRewardSubActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_reward_sub_list;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        GridBean gridBean = dataList.get(position);
        // This sets the id on the bean held in dataList itself, so it stays set for later taps.
        gridBean.setTaskId(task_id);
            RewardSubListActivity.open(gridBean);

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
