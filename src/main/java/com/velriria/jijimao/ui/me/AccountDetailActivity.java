/*
 * Lists the current user's account entries. The rows come from dataList, which getAdapeter creates
 * together with the adapter. loadData fetches the bill details for Environment.getUserID(). On a
 * successful reply with entries, it swaps them into that same list and notifies the adapter; on a
 * successful reply without entries, it shows the empty state. Because dataList and adapter exist
 * only once getAdapeter has run, no reply may be handled before that. Pull-to-refresh repeats the
 * request, and load more is switched off.
 */
package com.velriria.jijimao.ui.me;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.AccountDetailBean;
import com.velriria.jijimao.bean.BillBean;
import com.velriria.jijimao.bean.UserBean;
import com.velriria.jijimao.net.AdminNetManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.mj.zippo.Environment;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.common.RecyclerViewActivity;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;

public class AccountDetailActivity extends RecyclerViewActivity {

    public static void open() {
        ActivityUtils.startActivity(new Bundle(), AccountDetailActivity.class);
    }

    private CommonAdapter<BillBean> adapter;
    private ArrayList<BillBean> dataList;
    private List<BillBean> user_account;
    private UserBean userinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBarView(titlebar, "账户明细");
        // Every request sends the same "0" argument and replaces the whole list, so load more is
        // turned off.
        refreshLayout.setEnableLoadmore(false);
        loadData(true);

    }

    @Override
    public RecyclerView.Adapter getAdapeter() {
        dataList = new ArrayList<>();
        adapter = new CommonAdapter<BillBean>(this, R.layout.activity_account_detail, dataList) {
            @Override
            protected void convert(ViewHolder holder, BillBean billBean, int position) {
                holder.setText(R.id.desc, billBean.getAccount_remark());
                holder.setText(R.id.yu, billBean.getAccount_time());
                // Example: state 0 with money 12.5 shows "+12.5元", and any other state shows
                // "-12.5元". The view with id time gets this amount, while yu gets the time.
                holder.setText(R.id.time, ((billBean.getAccount_state() == 0 ? "+" : "-") + billBean.getAccount_money() + "元"));
            }
        };
        return adapter;
    }

    @Override
    public void loadData(boolean initOrRefresh) {
        // The status view and refresh layout are handed to CommonObserver2; this callback itself
        // only touches the empty state.
        RetrofitManager.getInstance().create(AdminNetManager.class)
                .billDetail(Environment.getUserID(), "0")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver2<CommonResonseBean<AccountDetailBean>>(multipleStatusView, refreshLayout) {
                    @Override
                    public void onSuccess(CommonResonseBean<AccountDetailBean> data) {
                        // When isScuccess is false, this callback changes nothing.
                        if (data.isScuccess()) {
                            AccountDetailBean result = data.getData();
                            user_account = result != null ? result.getUser_account() : null;
                            userinfo = result != null ? result.getUserinfo() : null;
                            // A null result or an empty list shows the empty state and returns
                            // without clearing dataList, so rows from an earlier load stay in the
                            // adapter.
                            if (result == null || user_account.size() <= 0) {
                                multipleStatusView.showEmpty();
                                return;
                            }

                            if (result != null && user_account.size() != 0) {
                                // Clearing and refilling keeps the same list object the adapter
                                // was built with; assigning a new list would leave the adapter
                                // showing the old one.
                                dataList.clear();
                                dataList.addAll(user_account);
                                adapter.notifyDataSetChanged();
                            } else {
                                try {
                                    multipleStatusView.showEmpty();
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                });

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        loadData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh repeats the same request as the first load in onCreate.
        loadData(true);
    }
}
