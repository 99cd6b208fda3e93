/*
 * Shows a paged task list for one id taken from the fragment arguments, loading each page from
 * AdminNetManager.tasks into a list that the adapter displays. onCreateView reads the id and
 * starts loading page 1. Pull-to-refresh resets the page to 1 and replaces the rows, and load-more
 * advances the page and appends. autoRefresh sets the sort key that later requests send and starts
 * a refresh. onSuccess calls adapter.notifyDataSetChanged, so getAdapeter must have built the
 * adapter before the first response arrives.
 */
package com.velriria.jijimao.ui.mainFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velriria.jijimao.bean.TaskBean;
import com.velriria.jijimao.net.AdminNetManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.mj.zippo.RecyclerViewFragment;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;

public class ListFragment extends RecyclerViewFragment {
    /**
     * The adapter receives this list itself, so rows are cleared and added in place and the
     * adapter is never handed a new list.
     */
    private List<TaskBean> dataList = new ArrayList<>();
    private IndexCommonAdapter adapter;
    private String id;
    private String taskOrderBy = null;

    /**
     * Intentionally empty: every request goes through loadData1 with the page and refresh flag.
     */
    @Override
    protected void loadData(boolean isFirst) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the key that newInstance stores, so the fragment must be created through
        // newInstance or getArguments() is null.
        id = getArguments().getString("id");
        page = 1;
        loadData1(true);
        return super.onCreateView(inflater, container, savedInstanceState);

    }
    /**
     * One-based page number. Load-more raises it before the request, and a failed load-more lowers
     * it again: with page 3 loaded, load-more asks for 4, and a failure sets it back to 3.
     */
    int page = 1;
    public void loadData1(boolean refresh) {
        // The request runs on the io scheduler and its result comes back on the main thread, where
        // the list and adapter are changed. The empty first argument and null fourth argument are
        // sent as they are.
        RetrofitManager.getInstance().create(AdminNetManager.class)
                .tasks("", id, taskOrderBy, null, page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())

                .subscribe(new CommonObserver2<CommonResonseBean<List<TaskBean>>>(multipleStatusView, refreshLayout) {
                    @Override
                    public void onSuccess(CommonResonseBean<List<TaskBean>> bean) {
                        if (bean.getCode() == 200) {
                            // Only a refresh clears old rows, so it replaces the list and a
                            // load-more appends to it.
                            if (refresh){
                                dataList.clear();
                            }
                            // A response with null data counts as an empty page, so addAll never
                            // gets null.
                            dataList.addAll(bean.getData() == null ? Collections.emptyList() : bean.getData());

                            adapter.notifyDataSetChanged();
                        } else if (!refresh) {
                            page--; // no next page came: it is asked for again at the next load-more
                        }
                    }

                    @Override
                    public boolean onFailure(Throwable e) {
                        // A failed refresh keeps page at 1; only a load-more gives back the page
                        // it took.
                        if (!refresh) page--;
                        return false;
                    }
                });

    }


    @Override
    public RecyclerView.Adapter getAdapeter() {
        adapter = new IndexCommonAdapter(getContext(), dataList);
        return adapter;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page = page+1;
        loadData1(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        loadData1(true);
    }
    /**
     * An orderBy of 0 sends no sort key (null); any other value is sent as its decimal text, so 2
     * becomes "2".
     */
    public  void autoRefresh(int orderBy){
        refreshLayout.autoRefresh();

        if (orderBy == 0) {
            taskOrderBy = null;
        } else {
            taskOrderBy = "" + orderBy;
        }
    }

    /**
     * Stores the id under the "id" key that onCreateView reads.
     */
    public static Fragment newInstance(String id) {
        ListFragment listFragment = new ListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        listFragment.setArguments(bundle);
      return listFragment;
    }
}
