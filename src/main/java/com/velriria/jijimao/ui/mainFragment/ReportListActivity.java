/*
 * Lists the user's reports, one row per ReportBean, with the task title, a port_supply line and a
 * category icon. Tapping a row opens ReportActivity for that report. getAdapeter builds the list
 * and adapter, and loadData fetches userreportlist and replaces the rows. Pull-to-refresh calls
 * loadData again, and load-more is switched off.
 */
package com.velriria.jijimao.ui.mainFragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velriria.jijimao.ImageUtils;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.ReportBean;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.ui.me.ReportActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.mj.zippo.Environment;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.common.RecyclerViewActivity;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;

public class ReportListActivity extends RecyclerViewActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBarView(titlebar, "举报维权");
        // Shows the content view straight away rather than waiting for the first response.
        multipleStatusView.showContent();
        refreshLayout.setEnableLoadmore(false);

    }

    private CommonAdapter<ReportBean> adapter;
    private ArrayList<ReportBean> dataList;

    /**
     * Creates a fresh list and adapter on each call; loadData and the click handler use whichever
     * pair the latest call created.
     */
    @Override
    public RecyclerView.Adapter getAdapeter() {

        dataList = new ArrayList<>();
        adapter = new CommonAdapter<ReportBean>(this, R.layout.stv, dataList) {

            @Override
            protected void convert(ViewHolder holder, ReportBean bean, int position) {
                SuperTextView stv = holder.getView(R.id.stv);
                // port_supply goes through + "" so any value becomes text. The icon is loaded from
                // basePicUrl + cate_pic through ImageUtils.getDrawable.
                stv.setLeftString(bean.getTask_title())
                        .setLeftBottomString(bean.getPort_supply() + "")
                        .setLeftIcon(ImageUtils.getDrawable(RetrofitManager.basePicUrl + bean.getCate_pic()));
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Hands the tapped ReportBean to ReportActivity.
                ReportActivity.open(dataList.get(position));

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        return adapter;
    }

    @Override
    public void loadData(boolean isRefresh) {
        // bindToLifecycle ties the request to the activity's lifecycle. observeOn delivers the
        // result on the main thread, where the adapter may be changed.
        RetrofitManager.getInstance()
                .create(AdminNetManager.class)
                .userreportlist(Environment.getUserID())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver2<CommonResonseBean<List<ReportBean>>>(refreshLayout) {
                    @Override
                    public void onSuccess(CommonResonseBean<List<ReportBean>> bean) {
                        // Only a success with non-null data replaces the list; otherwise the rows
                        // already shown stay as they were.
                        if(bean.isScuccess()){
                            List<ReportBean> data = bean.getData();
                            if (data!=null){
                                dataList.clear();
                                dataList.addAll(data);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }




    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        // Pull-to-refresh repeats the full load; there is no paging, so onLoadmore stays empty.
        loadData(true);

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

    }

    /**
     * Launches the list with an empty Bundle.
     */
    public static void open() {
        Bundle bundle = new Bundle();
        ActivityUtils.startActivity(bundle, ReportListActivity.class);
    }
}
