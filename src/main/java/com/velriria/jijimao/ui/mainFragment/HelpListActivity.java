/*
 * Lists the help questions for one category, whose procate_id arrives in the start extras.
 * getAdapeter creates a fresh list and a QuestionAdatper over it. loadData requests that
 * category's questions and appends the result to the same list. Pull-to-refresh and load-more are
 * switched off, and their handlers do nothing.
 */
package com.velriria.jijimao.ui.mainFragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velriria.jijimao.bean.QuestionBean;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.ui.adapter.QuestionAdatper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.common.RecyclerViewActivity;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;

public class HelpListActivity extends RecyclerViewActivity {

    private QuestionAdatper adatper;
    private int procate_id;
    /**
     * This raw list is shared with adatper, so rows added in loadData appear after
     * notifyDataSetChanged.
     */
    private ArrayList dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBarView(titlebar, "教程帮助");
        // getExtras must be non-null, and open supplies it. If the key is absent, getInt returns
        // 0.
        procate_id = getIntent().getExtras().getInt("procate_id");
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    public RecyclerView.Adapter getAdapeter() {
        // The list and adapter are created here, so loadData depends on getAdapeter having run
        // first, or dataList is still null.
        dataList = new ArrayList<>();
        adatper = new QuestionAdatper(this, dataList);
        return adatper;
    }

    @Override
    public void loadData(boolean showLoadView) {
        RetrofitManager.getInstance().create(AdminNetManager.class)
                .help("" + procate_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver2<CommonResonseBean<List<QuestionBean>>>() {
                    @Override
                    public void onSuccess(CommonResonseBean<List<QuestionBean>> ress) {
                        if (ress.isScuccess()) {
                            List<QuestionBean> datas = ress.getData();
                            HelpListActivity.this.dataList.addAll(datas == null ? Collections.<QuestionBean>emptyList() : datas);
                            HelpListActivity.this.adatper.notifyDataSetChanged();
                        }
                    }
                });

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

    }

    /**
     * The procateId is packed into the Bundle that onCreate reads back as procate_id.
     */
    public static void open(int procateId) {
        Bundle    bundle=new Bundle();
        bundle.putInt("procate_id",procateId);
        ActivityUtils.startActivity(bundle, HelpListActivity.class);
    }
}
