/*
 * Lists the tasks returned by users_reward for the id and type given in the fragment arguments.
 * getAdapeter creates the list and the adapter and turns off the pull gestures. loadData runs the
 * request on the io scheduler, and on the main thread it clears or appends to the list, sets each
 * item's centre and bottom text from type, and notifies the adapter. onResume triggers a full
 * reload each time the fragment is shown, so this is the route by which the list is filled.
 */
package com.velriria.jijimao.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velriria.jijimao.bean.TaskBean;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.ui.task.GuanzhuAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.mj.zippo.RecyclerViewFragment;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;

public class GuanzhuRewardListFragment extends RecyclerViewFragment implements MultiItemTypeAdapter.OnItemClickListener {

    /**
     * Read from the arguments; getInt gives 0 when "type" is missing. It chooses both the request
     * filter and the labels set on each item.
     */
    private Integer type;
    /**
     * Created in getAdapeter and handed to the adapter; the load callback changes this list and
     * then notifies the adapter.
     */
    private ArrayList<TaskBean> dataList;
    private GuanzhuAdapter taskAdapter;
    /**
     * Passed to users_reward together with type.
     */
    String id;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");
        id = getArguments().getString("id");
    }


    @Override
    public void onResume() {
        super.onResume();

        // Reloads with refresh every time the fragment comes back to the foreground, which
        // replaces the list rather than appending to it.
        loadData(true);
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the list and adapter are changed.
        RetrofitManager
                .getInstance()
                .create(AdminNetManager.class)
                .users_reward(id,type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver2<CommonResonseBean<List<TaskBean>>>() {
                               @Override
                               public void onSuccess(
                                       CommonResonseBean<List<TaskBean>> taskBeanCommonResonseBean) {
                                   if (taskBeanCommonResonseBean.isScuccess()) {
                                       //进行显示
                                       List<TaskBean> data =
                                               taskBeanCommonResonseBean.getData();
                                       // A refresh clears the old items first; a load-more appends
                                       // to them.
                                       if (isRefresh) {
                                           dataList.clear();
                                       }
                                       dataList.addAll(
                                               data == null ? Collections.emptyList() : data);
                                       // Every item gets its labels set on every load, including
                                       // items already shown, and they get the same values as
                                       // before.
                                       for (int i = 0; i < dataList.size(); i++) {
                                           TaskBean taskBean = dataList.get(i);
                                           // Types 0, 2, 4 and 5 put the start time on the bottom
                                           // line and leave the centre empty; type 1 does the
                                           // reverse; type 3 shows the start time in the centre
                                           // and the completion time at the bottom; any other type
                                           // leaves the strings as they were.
                                           switch (type) {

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
                                       taskAdapter.notifyDataSetChanged();

                                   } else {
                                       // A response that is not a success shows the empty state;
                                       // if showing it throws, the host activity is closed.
                                       try {
                                           multipleStatusView.showEmpty();
                                       } catch (Exception e) {
                                           getActivity().finish();
                                       }

                                   }

                               }
                           }
                );


    }

    /**
     * Builds the list and an adapter that also receives type, registers this fragment for item
     * clicks, sets flag 1, and disables both refresh and load-more on refreshLayout.
     */
    @Override
    public RecyclerView.Adapter getAdapeter() {
        dataList = new ArrayList<>();
        taskAdapter = new GuanzhuAdapter(getContext(), dataList, type);
        taskAdapter.setOnItemClickListener(this);
        taskAdapter.setflag(1);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(false);
        return taskAdapter;
    }

    /**
     * Appends the results of a new request to the current list.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        loadData(false);

    }

    /**
     * Replaces the list with the results of a new request.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadData(true);
    }

    /**
     * Clicking an item does nothing.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
