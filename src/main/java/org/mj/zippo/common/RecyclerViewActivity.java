/*
 * Base activity for a titled, pull-to-refresh list. onCreate sets the layout (getLayoutId may swap
 * it), keeps the five views, registers itself for refresh and load-more, then sets up the list.
 * The subclass's onCreate runs after this one, and loadData(true) follows in onPostCreate. The
 * subclass can therefore finish its own set-up first.
 */
package org.mj.zippo.common;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velriria.jijimao.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * A refreshable list under a title bar. The subclass gives the adapter and loads the data; the
 * first load runs once the subclass's onCreate is done.
 */
public abstract class RecyclerViewActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    protected CommonTitleBar titlebar;
    protected SmartRefreshLayout refreshLayout;
    protected MultipleStatusView multipleStatusView;
    protected ViewGroup headerLayout;
    protected RecyclerView recyclerView;

    public abstract RecyclerView.Adapter getAdapeter();

    public abstract void loadData(boolean isRefresh);

    /**
     * Subclasses may return another layout, but it must hold every id looked up in onCreate, or
     * those fields stay null.
     */
    protected int getLayoutId() {
        return R.layout.activity_recycler_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        titlebar = findViewById(R.id.titlebar);
        refreshLayout = findViewById(R.id.refreshLayout);
        multipleStatusView = findViewById(R.id.multipleStatusView);
        headerLayout = findViewById(R.id.headerLayout);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        // Runs inside super.onCreate, so getAdapeter is called before the subclass's own onCreate
        // code after its super call.
        initRecyclerView();
    }

    /**
     * Public, so it can be called again later, for example once an adapter exists.
     */
    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.Adapter adapter = getAdapeter();
        // A null adapter is skipped, leaving the list without one until initRecyclerView is called
        // again.
        if (adapter != null) recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate comes after onCreate and onStart, so the first load sees views the subclass
        // set up.
        loadData(true);
    }
}
