/*
 * Lists the current user's tasks of one category, picked by the int type passed to open().
 * onCreate reads type, picks the matching title and calls loadData, which asks for getUsersTask
 * with the stored user id and the type. A non-empty result replaces dataList and redraws the
 * adapter built in getAdapeter; an empty one shows the empty state. Pull to refresh repeats the
 * same request, and load-more does nothing, so each response carries the whole list. Tapping a row
 * opens DoWorkDetailActivity with the same type and the row's bean.
 */
package com.velriria.jijimao.ui.me;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.TaskDetailBean;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.ui.task.DoWorkDetailActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.common.RecyclerViewActivity;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;

public class TaskListActivity extends RecyclerViewActivity {

    private int type;
    private String title;
    /**
     * dataList and adapter are created in getAdapeter, and loadData writes to both, so getAdapeter
     * must have run before the first response arrives.
     */
    private ArrayList<TaskDetailBean> dataList;
    private CommonAdapter<TaskDetailBean> adapter;
    private String taskId;

    @Override
    public RecyclerView.Adapter getAdapeter() {
        dataList = new ArrayList<>();
        adapter = new CommonAdapter<TaskDetailBean>(this, R.layout.task_list_item, dataList) {
            @Override
            protected void convert(ViewHolder holder, TaskDetailBean bean, int position) {
                try {
                    // cate_pic is a path relative to baseUrl, and Glide shows demo_three when
                    // loading fails. Any exception is swallowed so a bad image never stops the
                    // rest of the row from binding.
                    Glide.with(mContext).load(RetrofitManager.baseUrl + bean.getCate_pic()).error(R.mipmap.demo_three).into((ImageView) holder.getView(R.id.cv));
                } catch (Exception e) {

                }
                holder.setText(R.id.titleTv, bean.getTask_title());
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

                // Without a jie value the task time is hidden with INVISIBLE rather than GONE, so
                // the row keeps its height and alignment.
                if (TextUtils.isEmpty(bean.getJie())) {
                    holder.getView(R.id.renwushijian).setVisibility(View.INVISIBLE);

                } else {
                    holder.getView(R.id.renwushijian).setVisibility(View.VISIBLE);
                    // jie_time is in seconds and is scaled to milliseconds before formatting as
                    // yyyy-MM-dd.
                    holder.setText(R.id.renwushijian, "任务时间" + simpleDateFormat.format(bean.getJie_time() * 1000L));
                }
                // Only the finished (1) and not-reviewed (3) lists show a completion time. Here
                // order_time is a string that is parsed to a long, so for example "60" becomes
                // 60000 ms.
                if (type == 1 || type == 3) {
                    holder.getView(R.id.wanchengshijian).setVisibility(View.VISIBLE);
                    holder.setText(R.id.wanchengshijian, "完成时间" + simpleDateFormat.format(Long.parseLong(bean.getOrder_time()) * 1000L));
                } else {
                    holder.getView(R.id.wanchengshijian).setVisibility(View.INVISIBLE);
                }
                // Prints the amount between a currency sign and the unit word; for example "12.50"
                // shows as "¥12.50元".
                holder.setText(R.id.moneyTv, "¥" + bean.getOrder_money() + "元");
                holder.getView(R.id.contentItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the one bound for this row, so the tap opens the bean shown
                        // in this row.
                        DoWorkDetailActivity.open(type, dataList.get(position));
                    }
                });

            }
        };
        return adapter;
    }

    @Override
    public void loadData(boolean isRefresh) {
        // The user id comes from SPUtils under "userid", and the category number is sent as a
        // string, for example type 2 becomes "2". Results are delivered on the main thread because
        // onSuccess updates the adapter and the status view.
        RetrofitManager.getInstance().create(AdminNetManager.class).getUsersTask(SPUtils.getInstance().getString("userid"), String.valueOf(type))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver2<CommonResonseBean<List<TaskDetailBean>>>(multipleStatusView, refreshLayout) {
                    @Override
                    public void onSuccess(CommonResonseBean<List<TaskDetailBean>> bean) {
                        // Only a non-null, non-empty list replaces the rows; clear followed by
                        // addAll keeps the same list object the adapter holds.
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            dataList.clear();
                            dataList.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            try {

                                // Any exception from showing the empty state is swallowed.
                                multipleStatusView.showEmpty();
                            } catch (Exception e) {

                            }
                        }
                    }

                    @Override
                    public boolean onFailure(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt returns 0 if "type" is missing, which selects the unfinished-task list.
        type = getIntent().getExtras().getInt("type");
        // The four cases map 0 to unfinished, 1 to finished, 2 to not passed and 3 to not
        // reviewed. Any other value leaves title null.
        switch (type) {
            case 0:
                title = "未完成的任务";
                break;
            case 1:
                title = "已完成的任务";
                break;
            case 2:
                title = "未通过的任务";
                break;
            case 3:
                title = "未审核的任务";
                break;
        }
        initTitleBarView(titlebar, title);
        loadData(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData(true);
    }

    /**
     * Left empty because the whole list arrives in one response and there is no page parameter to
     * send.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
    }

    /**
     * Stores type under the "type" key that onCreate reads.
     */
    public static void open(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ActivityUtils.startActivity(bundle, TaskListActivity.class);
    }
}
