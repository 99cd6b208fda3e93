/*
 * Base fragment for a pull-to-refresh list inside a status view. onCreateView inflates the shared
 * layout, keeps the three views in protected fields, registers itself for both the refresh and
 * load-more gestures and attaches the subclass's adapter. Those gestures call the listener
 * methods, which the subclass must still implement. Nothing here calls loadData, so the first load
 * is up to the subclass.
 */
package org.mj.zippo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velriria.jijimao.R;

import org.mj.zippo.rxlife.RxFragment;

/**
 * A refreshable list page. The subclass gives the adapter and loads the data when it sees fit.
 */
public abstract class RecyclerViewFragment extends RxFragment implements OnRefreshListener, OnLoadmoreListener {

    protected MultipleStatusView multipleStatusView;
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;

    /**
     * Called on every view creation, from onCreateView. Whatever it returns is set on the list,
     * even null.
     */
    public abstract RecyclerView.Adapter getAdapeter();

    /**
     * Never called by this class; the subclass decides when it runs and how isRefresh affects its
     * paging.
     */
    protected abstract void loadData(boolean isRefresh);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        multipleStatusView = view.findViewById(R.id.multipleStatusView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        // The list lays out no item until it has a layout manager; a vertical linear one is set
        // here.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(getAdapeter());
        return view;
    }
}
