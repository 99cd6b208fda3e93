/*
 * Lists profit_detail records for the user from Environment.getUserID() in a RecyclerView.
 * getAdapeter builds the adapter around dataList. loadData fetches on an IO thread, then on the
 * main thread maps each ProfitDetail entry to a BillBean and appends the rows to user_account. It
 * then copies all of user_account into dataList and notifies the adapter. Pull-to-refresh and
 * load-more are switched off in onCreate.
 */
package com.velriria.jijimao.task;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.BillBean;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.net.ProfitDetail;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.mj.zippo.Environment;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.common.RecyclerViewActivity;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;

/**
 * Shows profit_detail records for the current user, mapping each ProfitDetail entry to a BillBean row.
 */
public class Tixianmingxi extends RecyclerViewActivity {
    private CommonAdapter<BillBean> adapter;
    //dataList,存放类型为BillBean集合
    private ArrayList<BillBean> dataList;
    /**
     * Collects the mapped rows from every successful load. Nothing in this class clears it, and
     * dataList is replaced by its full contents after each load.
     */
    private List<BillBean> user_account = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBarView(titlebar,"提现明细");
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    public RecyclerView.Adapter getAdapeter() {
        // dataList and adapter are created here, so loadData's callback relies on this method
        // having run before a response arrives.
        dataList = new ArrayList<>();
        adapter = new CommonAdapter<BillBean>(this, R.layout.activity_account_detail, dataList) {
            @Override
            protected void convert(ViewHolder holder, BillBean accountBean, int position) {
                // desc shows the remark, yu shows the add time, and time shows the money with 元
                // appended. For example, put_money "50" is shown as "50元".
                holder.setText(R.id.desc, accountBean.getAccount_remark());
                holder.setText(R.id.yu, accountBean.getAccount_time());
                holder.setText(R.id.time, accountBean.getAccount_money()+"元");
                holder.setText(R.id.tvbottom, accountBean.getBottomString());
                // Rows labelled "拒绝" (put_state 2) get a red desc, and every other row is set back
                // to black. The reset matters because a recycled holder keeps the color of the row
                // it showed before.
                if ("拒绝".equals(accountBean.getBottomString())) {
                    ((TextView) holder.getView(R.id.desc)).setTextColor(Color.RED);
                } else {
                    ((TextView) holder.getView(R.id.desc)).setTextColor(Color.BLACK);
                }
            }
        };

        return adapter;
    }

    @Override
    public void loadData(boolean isRefresh) {
        RetrofitManager.getInstance().create(AdminNetManager.class)
                .profit_detail(Environment.getUserID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver2<CommonResonseBean<ProfitDetail>>(multipleStatusView, refreshLayout) {
                    @Override
                    public void onSuccess(CommonResonseBean<ProfitDetail> responseBean) {
                        // A response that is not a success changes neither the lists nor the
                        // status view.
                        if (responseBean.isScuccess()) {
                            // On refresh the visible list is emptied first. When rows exist it is
                            // overwritten from user_account below anyway.
                            if (isRefresh) {
                                dataList.clear();
                            }
                            ProfitDetail data = responseBean.getData();
                            // If data is null, collect is null and no rows are added. Otherwise
                            // each entry becomes a BillBean with its add time, money and status
                            // label copied over.
                            List<BillBean> collect = data == null ? null : StreamSupport.stream(data.getMoney_profit()).map(profit -> {

                                BillBean billBean = new BillBean();
                                billBean.setAccount_time(profit.getPut_addtime());
                                billBean.setAccount_money(profit.getPut_money());
                                billBean.setBottomString(profit.getPut_stateString());

                               // Remark rule: the label "通过" gives "提现", and any other non-null
                               // label gives put_content. For example, a state 2 entry shows its
                               // own content text. A null label leaves the remark unset.
                               if (profit.getPut_stateString()!=null&& profit.getPut_stateString().equals("通过")){
                                   billBean.setAccount_remark("提现");
                               }else if (profit.getPut_stateString()!=null&&!profit.getPut_stateString().equals("通过")) {
                                   billBean.setAccount_remark(profit.getPut_content());
                               }

                                return billBean;
                            }).collect(Collectors.toList());

                            if (collect != null) {
                                user_account.addAll(collect);
                            }

                            // Rows are shown whenever user_account holds any. If it does but this
                            // response had null data, the empty view is shown instead, and any
                            // exception from showEmpty is ignored.
                            if (user_account.size() > 0) {
                                if (data != null && user_account.size()!=0) {
                                    dataList.clear();
                                    dataList.addAll(user_account);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    try {
                                        multipleStatusView.showEmpty();
                                    } catch (Exception e) {
                                    }
                                }
                            } else {
                                // When no rows have been gathered from any load, the empty view is
                                // shown.
                                multipleStatusView.showEmpty();
                            }

                        }
                    }
                });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // This is a non-refresh load, so dataList is not cleared before the response is handled.
        loadData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData(true);
    }

    /**
     * Starts this screen with an empty bundle, so no extras are passed.
     */
    public static void open(){
        Bundle bundle = new Bundle();
        ActivityUtils.startActivity(bundle, Tixianmingxi.class);
    }
}
