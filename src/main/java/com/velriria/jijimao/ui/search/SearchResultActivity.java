/*
 * Shows tasks matching a search key in the list provided by RecyclerViewActivity. open puts the
 * key into the intent extras, getAdapeter reads it back and builds the adapter over dataList, and
 * loadData fetches the current page for that key into dataList. A refresh resets to page 1 and
 * replaces the list. Load-more, switched off in onCreate, advances the page and appends.
 */
package com.velriria.jijimao.ui.search;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velriria.jijimao.bean.TaskBean;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.ui.mainFragment.IndexCommonAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.common.RecyclerViewActivity;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;

public class SearchResultActivity extends RecyclerViewActivity {
    private List<TaskBean> dataList = new ArrayList<>();
    private IndexCommonAdapter adapter;
    private String orderBy;
    private String cateid;
    private String key;
    /**
     * Page sent by loadData; starts at 1 and is reset to 1 on each refresh.
     */
    int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitleBarView(titlebar,"搜索结果");
        // Switches off load-more on the refresh layout; onLoadmore is the path that would advance
        // page.
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    public RecyclerView.Adapter getAdapeter() {
        // The key comes from the extras bundle written by open and is kept for every loadData
        // request.
        Bundle bundle = getIntent().getExtras();
        key = bundle.getString("key");


        adapter = new IndexCommonAdapter(this,dataList);
        return adapter;
    }

    @Override
    public void loadData(boolean isRefresh) {
        RetrofitManager.getInstance().create(AdminNetManager.class).tasks("1",null,null,key,page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new CommonObserver2<CommonResonseBean<List<TaskBean>>>(multipleStatusView,refreshLayout) {
                    @Override
                    public void onSuccess(CommonResonseBean<List<TaskBean>> bean) {
                        // Only code 200 updates the list, and a refresh clears it first: a refresh
                        // after pages 1 and 2 were loaded shows page 1 alone, while a load-more
                        // appends. Any other code shows the empty state.
                        if(bean.getCode() == 200){
                            if(isRefresh){
                                dataList.clear();
                            }

                            // Null data leaves the rows as they are, but the adapter is still
                            // notified.
                            if(bean.getData()!=null){
                                dataList.addAll(bean.getData());
                            }
                            adapter.notifyDataSetChanged();

                        }else{
                            try {
                                multipleStatusView.showEmpty();
                            }catch (Exception e){

                            }
                        }
                    }
                });
    }
    public static void open(String key ){
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        ActivityUtils.startActivity(bundle,SearchResultActivity.class);
    }
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Advances the page before fetching, so after page 1 this request asks for page 2 and
        // appends it.
        page++;
        loadData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets paging so the refresh asks for page 1, and loadData(true) clears the old rows.
        page = 1;
        loadData(true);
    }
}
