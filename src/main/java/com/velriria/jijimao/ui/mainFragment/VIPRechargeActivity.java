/*
 * Recharge screen with a three-column grid of five amount tiles and a PayView that picks the
 * payment method. A tile's amount is position*20+20, and selectIndex records the chosen tile.
 * PayView callbacks keep payType up to date. Pressing btn runs submitData, which reads both
 * values: it creates a recharge order, chains a task_pay request for that order, and hands the
 * result to the Alipay or WeChat pay call that matches payType.
 */
package com.velriria.jijimao.ui.mainFragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.PayBean;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.view.PayView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import org.mj.zippo.Environment;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.itemdivider.DividerGridItemDecoration;
import org.mj.zippo.oberver.CommonObserver2;
import org.mj.zippo.utils.Pay;

public class VIPRechargeActivity extends MultiStatusActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.payView)
    PayView payView;

    /**
     * Index of the chosen tile, from 0 to 4. It starts at 0, the ¥20 tile.
     */
    int selectIndex=0;
    /**
     * Kept as a string for the comparisons with Pay constants in submitData. It stays "1" until
     * PayView reports a change.
     */
    private String payType="1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitleBarView(titlebar, "会员充值");
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        // The list's size sets the tile count: five tiles in three columns fill two rows.
        List<Integer>list= Arrays.asList(1,2,3,4,5);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(getResources().getDrawable(
                R.drawable.divider_shape
        )));
        recyclerView.setAdapter(new CommonAdapter<Integer>(this,R.layout.vip_recyclerview_item,list) {
            @Override
            protected void convert(ViewHolder holder, Integer item, int position) {
                                // The selected tile gets border_lin and blue text, and every other
                                // tile gets border_lin_black and the primary text color.
                                if (selectIndex==position) {
                    holder.getView(R.id.rootCl).setBackground(getResources().getDrawable(R.drawable.border_lin));
                    holder.setTextColor(R.id.timeTv,getResources().getColor(R.color.blue_text));
                    holder.setTextColor(R.id.moneyTv,getResources().getColor(R.color.blue_text));
                }else {
                    holder.getView(R.id.rootCl).setBackground(getResources().getDrawable(R.drawable.border_lin_black));
                    holder.setTextColor(R.id.timeTv,getResources().getColor(R.color.textColorPrimary));
                    holder.setTextColor(R.id.moneyTv,getResources().getColor(R.color.textColorPrimary));
                }
                // The price comes from the position alone: position 0 shows ¥20 and position 4
                // shows ¥100.
                holder.setText(R.id.moneyTv,"¥"+String.valueOf(position*20+20));
                holder.getView(R.id.rootCl).setOnClickListener(view -> {
                    // Tapping the tile that is already selected does nothing. Any other tap moves
                    // the selection and redraws all tiles.
                    if (selectIndex!=position) {
                        selectIndex=position;
                        notifyDataSetChanged();
                    }
                });
            }
        });

        payView.setOnPayTypeChangeListener(type->{
            // Stored as a string because onSuccess compares it with Pay.ALIPAY and Pay.WECHETPAY.
            VIPRechargeActivity.this.payType=type+"";
        });
    }


    /**
     * Sends the stored userid and the selected amount, which uses the same formula as the tiles.
     * For example, selectIndex 2 sends "60".
     */
    private void submitData() {
        RetrofitManager.getInstance().create(AdminNetManager.class)
                .recharge(SPUtils.getInstance().getString("userid"),String.valueOf(selectIndex*20+20))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .flatMap(bean -> {
                    // An empty stream completes without calling onSuccess, so nothing happens on
                    // screen.
                    if (bean==null) {
                        return Observable.empty();
                    }
                    // The payment request reuses the order number and money from the recharge
                    // response, together with payType, the constant 2 and the user id from
                    // Environment.
                    return RetrofitManager.getInstance().create(AdminNetManager.class)
                            .task_pay(bean.getData().getOrdernumber(), bean.getData().getMoney(), payType + "", 2,Environment.getUserID())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io());
                })
                .subscribe(new CommonObserver2<PayBean>() {
                    @Override
                    public void onSuccess(PayBean bean) {
                        // A successful response starts the pay SDK that matches payType with its
                        // payload. A payType that matches neither, or a failed response, shows
                        // bean.msg instead.
                        if (bean.isSuccess()) {
                            if (payType.equals(Pay.ALIPAY)) {
                                Pay.alipay(bean.getAlipay_pay(),null);
                            }else if (payType.equals(Pay.WECHETPAY)) {
                                Pay.wechatPay(bean.getWeixin_pay(),null);
                            }else{
                                ToastUtils.showShort(bean.msg);
                            }
                        }else{
                            ToastUtils.showShort(bean.msg);
                        }
                    }
                });
    }

    /**
     * Starts the screen with an empty Bundle, so it needs no extras.
     */
    public static void open() {
        ActivityUtils.startActivity(new Bundle(),VIPRechargeActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_viprecharge;
    }

    @OnClick(R.id.btn)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn) {
            submitData();
        }
    }
}
