/*
 * Shows the earnings records for one user id in a pull-to-refresh list with load-more turned off.
 * open(int) passes the id as a string extra; onCreate reads it and runs the first load, and
 * onRefresh repeats the same request. getAdapeter builds the list and adapter that the success
 * handler later fills, so it must run before a response is handled. Each successful load replaces
 * the whole list rather than appending to it.
 */
package com.velriria.jijimao.ui.me;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.AccountDetailBean;
import com.velriria.jijimao.bean.BillBean;
import com.velriria.jijimao.net.AdminNetManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.common.RecyclerViewActivity;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;

public class EarningDetailActivity extends RecyclerViewActivity {
    private CommonAdapter<BillBean> commonAdapter;
    private ArrayList<BillBean> dataList;
    private List<BillBean> user_account;
    private CommonAdapter<BillBean> adapter;
    private String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the extras written by open. If the screen is started without them, getExtras
        // returns null and reading userid throws.
        Bundle extras = getIntent().getExtras();
        userid = extras.getString("userid");
        // Only the first page is ever requested, so paging is switched off.
        refreshLayout.setEnableLoadmore(false);
        // 标题
        initTitleBarView(titlebar, "奖励明细");
        loadData(true, userid);
    }

    @Override
    public void loadData(boolean isRefresh) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }


    @Override
    public RecyclerView.Adapter getAdapeter() {
        // loadData fills these two fields and notifies the adapter, so a response handled before
        // this method runs would find them null.
        dataList = new ArrayList<>();
        commonAdapter = new CommonAdapter<BillBean>(EarningDetailActivity.this, R.layout.earn_item, dataList) {
            @Override
            protected void convert(ViewHolder holder, BillBean bean, int position) {
                // Builds the title from the amount: an amount of 5 gives "获取5元". subTitle and time
                // show content and account_time unchanged.
                holder.setText(R.id.title, "获取" + bean.getAccount_money() + "元");
                holder.setText(R.id.subTitle, bean.getContent());
                holder.setText(R.id.time, bean.getAccount_time());
            }
        };
        return commonAdapter;
    }

    public void loadData(boolean isRefresh, String userid) {
        // Requests page "1" for the given user, runs the call on the io scheduler and delivers the
        // result on the main thread, where the adapter may be touched.
        RetrofitManager.getInstance().create(AdminNetManager.class)
                .billDetail(userid, "1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver2<CommonResonseBean<AccountDetailBean>>(multipleStatusView, refreshLayout) {
                    @Override
                    public void onSuccess(CommonResonseBean<AccountDetailBean> bean) {
                        // A response flagged as unsuccessful changes nothing here; the observer
                        // was handed the status view and refresh layout.
                        if (bean.isScuccess()) {
                            //  刷新处理
                            AccountDetailBean data = bean.getData();
                            user_account = data != null ? data.getUser_account() : null;
                            // No data object, no list or an empty list shows the empty state.
                            // Otherwise the old rows are cleared and the new ones added in server
                            // order before the adapter is notified.
                            if (data==null||user_account==null||user_account.size()<=0){
                                multipleStatusView.showEmpty();
                            }else {
                                if (data == null || user_account.size() == 0) {
                                    try {
                                        multipleStatusView.showEmpty();
                                    } catch (Exception e) {
                                    }
                                } else {
                                    dataList.clear();
                                    dataList.addAll(user_account);
                                    commonAdapter.notifyDataSetChanged();
                                }

                            }
                        }
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh reloads the same first page and replaces the rows.
        loadData(true,userid);
    }

    public static void open(int userid){
        Bundle bundle = new Bundle();
        // The int id becomes a string extra, so 42 turns into "42", the form onCreate reads back.
        bundle.putString("userid",userid+"");
        ActivityUtils.startActivity(bundle,EarningDetailActivity.class);

    }

}
