/*
 * Lists the sub-tasks of one task, described by a GridBean passed in the launch Bundle. loadData
 * sends the stored user id plus the bean's task id and type to AdminNetManager.users_sub_reward on
 * an IO thread. It handles the answer on the main thread, replacing or extending dataList and
 * notifying the adapter. Rows render from that shared list, and taps on rows of the "未审核" grid
 * open the review screen. The list is fetched again on pull-to-refresh and each time the screen
 * resumes.
 */
package com.velriria.jijimao.ui.me;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.GridBean;
import com.velriria.jijimao.bean.SubTaskBean;
import com.velriria.jijimao.net.AdminNetManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.common.RecyclerViewActivity;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;

public class RewardSubListActivity extends RecyclerViewActivity {
    private CommonAdapter<SubTaskBean> commonAdapter;
    private ArrayList<SubTaskBean> dataList;
    private String title;
    private GridBean gridBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The GridBean travels under the key "type", matching open(); the extras must be present
        // and hold it, because the next line dereferences it.
        gridBean = getIntent().getExtras().getParcelable("type");
        title = "子任务" + gridBean.getTitle();
        initTitleBarView(titlebar, title);
        // The request takes no page: each answer is the whole list, so load-more is off.
        refreshLayout.setEnableLoadmore(false);
        loadData(true);
    }


    @Override
    public RecyclerView.Adapter getAdapeter() {
        dataList = new ArrayList<>();
        commonAdapter = new CommonAdapter<SubTaskBean>(RewardSubListActivity.this, R.layout.task_list_item, dataList) {
            @Override
            protected void convert(ViewHolder holder, SubTaskBean taskBean, final int position) {
                holder.setText(R.id.titleTv, taskBean.getA_title());

                // addtime is in seconds; multiplying by 1000L gives the milliseconds that format()
                // expects, and the long literal makes the product long, so large second counts
                // don't wrap as int arithmetic would.
                holder.setText(R.id.wanchengshijian, "发布时间:" + new SimpleDateFormat("yyyy-MM-dd").format(taskBean.getAddtime() * 1000L));
                holder.setText(R.id.moneyTv, "¥" + taskBean.getOrder_money() + "元");

                // Builds the taker line as name(code) followed by ",已接", e.g. username A and code
                // 7 give "A(7),已接".
                holder.setText(R.id.renwushijian, String.format("%s(%s),已接", taskBean.getUsername(), taskBean.getUser_code()));
                Glide.with(RewardSubListActivity.this).load(RetrofitManager.baseUrl + taskBean.getCate_pic()).error(R.mipmap.demo_three).into((ImageView) holder.getView(R.id.cv));
                holder.getView(R.id.tips).setVisibility(View.GONE);
                holder.getView(R.id.contentItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only rows in the grid titled "未审核" react to taps, passing the order id
                        // to ShenheActivity as a string.
                        if(gridBean.getTitle().equals("未审核")) {
                            ShenheActivity.open(dataList.get(position).getOrderid() + "");
                        }

                    }
                });
            }
        };
        return commonAdapter;
    }

    @Override
    public void loadData(final boolean isRefresh) {
        RetrofitManager.getInstance().create(AdminNetManager.class).users_sub_reward(
                SPUtils.getInstance().getString("userid"), gridBean.getTaskId(), gridBean.getType())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver2<CommonResonseBean<List<SubTaskBean>>>(multipleStatusView, refreshLayout) {
                    @Override
                    public void onSuccess(CommonResonseBean<List<SubTaskBean>> bean) {
                        // On refresh, a null or empty answer shows the empty state without
                        // clearing dataList. On load-more it simply returns, leaving the list as
                        // it was.
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            if (isRefresh) {
                                try {
                                    multipleStatusView.showEmpty();
                                } catch (Exception e) {
                                }
                            }
                            return;
                        }
                        // Clearing only on refresh lets a load-more answer append after the
                        // existing rows; the clear must come before addAll.
                        if (isRefresh)
                            dataList.clear();
                        dataList.addAll(bean.getData());
                        commonAdapter.notifyDataSetChanged();
                    }
                });

    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        loadData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadData(true);
    }

    /**
     * Fetches afresh each time the screen comes back to the front, e.g. after returning from
     * ShenheActivity; on first start this request comes in addition to the one made in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData(true);
    }

    /**
     * Parcels the GridBean under "type" for onCreate to read back.
     */
    public static void open(GridBean gridBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("type", gridBean);
        ActivityUtils.startActivity(bundle, RewardSubListActivity.class);
    }
}
