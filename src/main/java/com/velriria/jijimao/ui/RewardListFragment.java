/*
 * Shows the current user's reward tasks in a list, filtered by an integer type passed in the
 * fragment arguments. Each load requests the records from the admin service on an IO thread and
 * handles the reply on the main thread. On success it refills or extends the shared mDatas list
 * and sets each item's centre and bottom time labels according to the type, then redraws the
 * adapter. getAdapeter creates that list and adapter and turns off pull-to-refresh and load-more,
 * and onResume reloads the list every time the fragment becomes visible.
 */
package com.velriria.jijimao.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velriria.jijimao.bean.TaskBean;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.ui.task.TaskAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.mj.zippo.Environment;
import org.mj.zippo.RecyclerViewFragment;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;

public class RewardListFragment extends RecyclerViewFragment implements MultiItemTypeAdapter.OnItemClickListener {

    /**
     * List filter sent with the request; it also chooses the label layout. It is read once in
     * onCreate and then unboxed in each switch.
     */
    private Integer type;
    /**
     * Backing list shared with mAdapter; it is changed in place so that notifyDataSetChanged picks
     * up the new contents.
     */
    private ArrayList<TaskBean> mDatas;
    private TaskAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getInt returns 0 when the key is absent, so a missing argument behaves like type
        // 0 rather than leaving the field null.
        type = getArguments().getInt("type");
    }

    @Override
    protected void loadData(final boolean isRefresh) {
        // subscribeOn puts the network call on the IO scheduler, while observeOn delivers
        // onSuccess on the main thread, where the adapter and views can be touched.
        RetrofitManager.getInstance().create(AdminNetManager.class).users_reward(Environment.getUserID(), type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver2<CommonResonseBean<List<TaskBean>>>() {
                    @Override
                    public void onSuccess(CommonResonseBean<List<TaskBean>> taskBeanListCommonResonseBean) {
                        if (taskBeanListCommonResonseBean.isScuccess()) {
                            final List<TaskBean> data = taskBeanListCommonResonseBean.getData();
                            // mDatas and mAdapter are created in getAdapeter, so that method must
                            // have run before a reply arrives here.
                            if (isRefresh) mDatas.clear();
                            // A null data payload is treated as an empty page, so a successful
                            // reply with no records leaves the list empty instead of throwing.
                            mDatas.addAll(data == null ? Collections.<TaskBean>emptyList() : data);

                            // The labels are reapplied to every item, old and new, each time. For
                            // example, with type 3 and an item whose start and completion times
                            // are A and B, the centre shows the start-time label plus A and the
                            // bottom shows the completion-time label plus B. Types 0, 2, 4 and 5
                            // put the start time at the bottom. Any other value leaves both labels
                            // as they were.
                            for (int i = 0; i < mDatas.size(); i++) {
                                TaskBean taskBean = mDatas.get(i);
                                switch (RewardListFragment.this.type) {
                                    case 0:
                                        taskBean.setCenterString("");
                                        taskBean.setBottomString("起始时间:" + taskBean.getTask_start_time());
                                        break;
                                    case 1:
                                        taskBean.setCenterString("起始时间:" + taskBean.getTask_start_time());
                                        taskBean.setBottomString("");
                                        break;
                                    case 2:
                                        taskBean.setCenterString("");
                                        taskBean.setBottomString("起始时间:" + taskBean.getTask_start_time());
                                        break;
                                    case 3:
                                        taskBean.setCenterString("起始时间:" + taskBean.getTask_start_time());
                                        taskBean.setBottomString("完成时间:" + taskBean.getTask_ok_time());
                                        break;
                                    case 4:
                                        taskBean.setCenterString("");
                                        taskBean.setBottomString("起始时间:" + taskBean.getTask_start_time());
                                        break;
                                    case 5:
                                        taskBean.setCenterString("");
                                        taskBean.setBottomString("起始时间:" + taskBean.getTask_start_time());
                                        break;
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }else {
                            try {
                                // A failed status shows the empty-state view. If that call throws,
                                // the hosting activity is closed instead of leaving a blank
                                // screen.
                                multipleStatusView.showEmpty();
                            }catch (Exception e){
                                getActivity().finish();
                            }
                        }
                    }
                });
    }

    /**
     * Issues the same request as loadData and handles its reply in the same way: clear on refresh,
     * append, relabel by type, redraw, or show the empty view on failure.
     */
    private void loadData1(boolean isRefresh) {
        RetrofitManager.getInstance().create(AdminNetManager.class).users_reward(Environment.getUserID(), type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver2<CommonResonseBean<List<TaskBean>>>() {
                    @Override
                    public void onSuccess(CommonResonseBean<List<TaskBean>> taskBeanListCommonResonseBean) {
                        if (taskBeanListCommonResonseBean.isScuccess()) {
                            final List<TaskBean> data = taskBeanListCommonResonseBean.getData();
                            if (isRefresh) {
                                mDatas.clear();
                            }
                            mDatas.addAll(data == null ? Collections.<TaskBean>emptyList() : data);
                            for (int i = 0; i < mDatas.size(); i++) {
                                TaskBean taskBean = mDatas.get(i);
                                switch (RewardListFragment.this.type) {
                                    case 0:
                                        taskBean.setCenterString("");
                                        taskBean.setBottomString("起始时间:" + taskBean.getTask_start_time());
                                        break;
                                    case 1:
                                        taskBean.setCenterString("起始时间:" + taskBean.getTask_start_time());
                                        taskBean.setBottomString("");
                                        break;
                                    case 2:
                                        taskBean.setCenterString("");
                                        taskBean.setBottomString("起始时间:" + taskBean.getTask_start_time());
                                        break;
                                    case 3:
                                        taskBean.setCenterString("起始时间:" + taskBean.getTask_start_time());
                                        taskBean.setBottomString("完成时间:" + taskBean.getTask_ok_time());
                                        break;
                                    case 4:
                                        taskBean.setCenterString("");
                                        taskBean.setBottomString("起始时间:" + taskBean.getTask_start_time());
                                        break;
                                    case 5:
                                        taskBean.setCenterString("");
                                        taskBean.setBottomString("起始时间:" + taskBean.getTask_start_time());
                                        break;
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }else {
                            try {
                                multipleStatusView.showEmpty();
                            }catch (Exception e){
                                getActivity().finish();
                            }
                        }
                    }
                });
    }

    @Override
    public RecyclerView.Adapter getAdapeter() {
        // The list and adapter are built here rather than in onCreate, and type is already set by
        // then, so the adapter receives the correct filter.
        mDatas = new ArrayList<>();
        mAdapter = new TaskAdapter(getContext(), mDatas,type);
        mAdapter.setOnItemClickListener(this);
        // Passes flag 1 to TaskAdapter; its effect depends on the adapter's own code.
        mAdapter.setflag(1);
        // Because both gestures are turned off, reloading relies on onResume rather than on user
        // pulls.
        refreshLayout.setEnableLoadmore(false);//关闭加载更多
        refreshLayout.setEnableRefresh(false);//关闭刷新
        return mAdapter;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // With isRefresh false, the new page is appended after the existing rows.
        loadData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadData(true);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display and on every return to the fragment, so the list is fetched again
        // and rebuilt from scratch each time.
        loadData(true);
    }
}
