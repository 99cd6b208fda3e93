/*
 * Lists the current user's tasks for one state, given by the "type" argument, in a RecyclerView
 * handed to the base fragment. getAdapeter creates the backing list and the adapter. loadData
 * later refills that same list from the users_task request and notifies the adapter, so the
 * adapter must exist before any response arrives. Each loaded TaskBean gets its two display
 * strings, built from its sign-up and completion times according to the type. Pull gestures are
 * turned off, and onResume reloads the whole list each time the fragment comes back to the
 * foreground.
 */
package com.velriria.jijimao.ui.task;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velriria.jijimao.bean.TaskBean;
import com.velriria.jijimao.net.AdminNetManager;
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

public class TaskListFragment extends RecyclerViewFragment implements MultiItemTypeAdapter.OnItemClickListener {


    /**
     * The same instance is handed to TaskAdapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the current items.
     */
    private ArrayList<TaskBean> dataList;
    private TaskAdapter taskAdapter;
    /**
     * List state read from the "type" argument; it is sent with the request, passed to the adapter
     * and picks the branch of the switch in loadData.
     */
    private int type;
    private String or_task_id = null;
    String who = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");

        or_task_id = getArguments().getString("orderId");
        try {
            // Bundle.getString returns null when the key is absent, so who can be null here;
            // getAdapeter deals with that in its catch.
            who = getArguments().getString("who");
        } catch (Exception e) {
            who = "";
        }


    }

    @Override
    protected void loadData(boolean isRefresh) {
        // isRefresh is not used: every call fetches the full list for the user, type and order id.
        // The request runs on the io scheduler and the callback on the main thread, where dataList
        // and the adapter may be touched.
        RetrofitManager.getInstance().create(AdminNetManager.class).users_task(Environment.getUserID(), type, or_task_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver2<CommonResonseBean<List<TaskBean>>>(multipleStatusView) {
                    @Override
                    public void onSuccess(CommonResonseBean<List<TaskBean>> response) {


                        if (response.isScuccess()) {

                            List<TaskBean> data = response.getData();
                            dataList.clear();
                            // A null payload yields an empty list, so the rows are cleared instead
                            // of keeping stale ones.
                            dataList.addAll(data == null ? Collections.emptyList() : data);
                            for (int i = 0; i < dataList.size(); i++) {
                                TaskBean taskBean = dataList.get(i);

                                // The shown time lines depend on the task state of this list
                                switch (type) {

                                    case 0:
                                        taskBean.setCenterString("");

                                        taskBean.setBottomString("任务时间:" + taskBean.getOr_signup_time());
                                        break;
                                    case 1:
                                        taskBean.setCenterString("任务时间:" + taskBean.getOr_signup_time());
                                        taskBean.setBottomString("");

                                        break;
                                    case 2:
                                        taskBean.setCenterString("任务时间:" + taskBean.getOr_signup_time());
                                        // Example: with or_time "X" the bottom line reads
                                        // "完成时间:X". Types 2 and 3 produce the same text, and a
                                        // type outside 0 to 3 leaves both strings as they were.
                                        taskBean.setBottomString("完成时间:" + taskBean.getOr_time());
                                        break;
                                    case 3:
                                        taskBean.setCenterString("任务时间:" + taskBean.getOr_signup_time());
                                        taskBean.setBottomString("完成时间:" + taskBean.getOr_time());
                                        break;
                                }

                            }
                            taskAdapter.notifyDataSetChanged();
                        } else {
                            try {
                                // A response without success shows the empty state; any exception
                                // from that call is ignored.
                                multipleStatusView.showEmpty();
                            } catch (Exception e) {

                            }
                        }


                    }
                });


    }

    @Override
    public RecyclerView.Adapter getAdapeter() {
        dataList = new ArrayList<>();
        // type and or_task_id must be set before this runs: the adapter receives the type value
        // now and the order id on the next line.
        taskAdapter = new TaskAdapter(getContext(), dataList, type);
        taskAdapter.setOrderId(or_task_id);

        try {
            // Only "xs" selects flag 2; any other value, or a null who whose equals call throws,
            // ends at flag 0.
            if (who.equals("xs")) {
                taskAdapter.setflag(2);
            } else {
                taskAdapter.setflag(0);

            }
        } catch (Exception e) {
            taskAdapter.setflag(0);

        }
        taskAdapter.setOnItemClickListener(this);
        // With both gestures disabled, onLoadmore and onRefresh are not reached through them, and
        // onResume is what reloads the list.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(false);
        return taskAdapter;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }


    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves the long press unconsumed.
        return false;
    }


    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        loadData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData(true);
    }
}
