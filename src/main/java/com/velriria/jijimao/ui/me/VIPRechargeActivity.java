/*
 * Lets the signed-in user buy the membership grade passed in through open(). The grade arrives as
 * a Parcelable extra and fills the name and price labels. A PayView listener keeps payType
 * current. A click on withDraw rejects grades at or below the user's current level. Otherwise it
 * requests an order for the grade, chains a payment call for that order's number and amount, and
 * hands the reply to Pay.alipay or Pay.wechatPay by payType, or just closes for any other type.
 * When the screen is destroyed, the user profile is fetched again and stored in Environment.
 */
package com.velriria.jijimao.ui.me;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.OrderBean;
import com.velriria.jijimao.bean.PayBean;
import com.velriria.jijimao.bean.UserBean;
import com.velriria.jijimao.bean.VIPType;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.view.PayView;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.mj.zippo.Environment;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;
import org.mj.zippo.utils.Pay;

public class VIPRechargeActivity extends MultiStatusActivity {

    @BindView(R.id.vipName)
    TextView vipName;
    @BindView(R.id.vipMoney)
    TextView vipMoney;
    @BindView(R.id.payView)
    PayView payView;
    @BindView(R.id.withDraw)
    Button withDraw;
    /**
     * The grade being bought, set once in onCreate from the "bean" extra and read on every click;
     * the activity must be started through open(), because initView dereferences it without a null
     * check.
     */
    VIPType vipType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initView, since it fills the label and PayView fields that
        // initView uses.
        ButterKnife.bind(this);
        initTitleBarView(titlebar, "会员充值");
        // The key "bean" must match the one open() writes.
        vipType = getIntent().getParcelableExtra("bean");
        initView();
    }

    private void initView() {
        vipName.setText(vipType.getName());
        // The price is shown as the yuan sign followed by grade_money as returned, with no
        // formatting.
        vipMoney.setText("¥" + vipType.getGrade_money());
        // The listener is the only writer of payType, so a click uses the last selection reported
        // by PayView, or the default 1 if it never reported one.
        payView.setOnPayTypeChangeListener(new PayView.OnPayTypeChangeListener() {
            @Override
            public void onChange(int type) {
                VIPRechargeActivity.this.payType = type;
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_viprecharge2;
    }

    /**
     * Selects the branch taken after a successful payment: 1 goes to Pay.alipay, 2 goes to
     * Pay.wechatPay, and any other value shows the server message and closes the screen; it is
     * also sent to the payment call as a string.
     */
    int payType = 1;

    @OnClick({R.id.withDraw})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.withDraw) {
            UserBean user = Environment.getUser();

            // Grade ids are compared as levels against the user's VIP level; for example, user_vip
            // 2 and grade_id 2 give the toast and no request, while grade_id 3 goes on to payment.
            if (user.getUser_vip() >= vipType.getGrade_id()) {
                ToastUtils.showShort("抱歉,你当前已是" + user.getUser_vipString());
            } else {

                // Type 3 asks for confirmation, with the grade price in the message, before
                // running the same order-then-pay chain as the else branch.
                if (payType == 3) {//余额支付
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示");
                    builder.setMessage("确认余额支付" + vipType.getGrade_money() + "元？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            prompDialog.showLoading("请等待");
                            // getPayOrder creates an order for the grade, and flatMap takes money
                            // and ordernumber from its data to call payment with the fixed "1",
                            // the current payType and the user id; payType is read inside apply,
                            // so its value at response time is what gets sent.
                            RetrofitManager.getInstance().
                                    create(AdminNetManager.class)
                                    .getPayOrder(Environment.getUserID(), vipType.getGrade_id() + "")
                                    .flatMap(new Function<CommonResonseBean<OrderBean>, ObservableSource<PayBean>>() {
                                        @Override
                                        public ObservableSource<PayBean> apply(CommonResonseBean<OrderBean> bean) throws Exception {
                                            String money = bean.getData().getMoney();
                                            String ordernumber = bean.getData().getOrdernumber();
                                            return RetrofitManager.getInstance().create(AdminNetManager.class)
                                                    .payment(ordernumber, money, "1", payType + "", Environment.getUserID())
                                                    .observeOn(AndroidSchedulers.mainThread());
                                        }
                                    })
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new CommonObserver2<PayBean>(prompDialog) {
                                        @Override
                                        public void onSuccess(PayBean bean) {
                                            // A failed payment reply only shows the server
                                            // message, and the screen stays open for another try.
                                            if (bean.isSuccess()) {
                                                String alipay_pay = bean.getAlipay_pay();
                                                // payType is read again when the reply arrives, so
                                                // the selection at that moment picks the SDK call.
                                                if (payType == 1) {
                                                    Pay.alipay(alipay_pay, null);
                                                } else if (payType == 2) {
                                                    Pay.wechatPay(bean.getWeixin_pay(), null);
                                                } else {
                                                    ToastUtils.showShort(bean.msg);
                                                    finish();
                                                }
                                            } else {
                                                ToastUtils.showShort(bean.msg);
                                            }
                                        }
                                    });
                        }
                    });
                    // Cancel only closes the dialog, and setCancelable(false) stops back presses
                    // or outside touches from dismissing it, so one of the two buttons must be
                    // chosen.
                    builder.setNegativeButton("取消", null);
                    builder.setCancelable(false);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();


                } else {
                    // Types other than 3 skip confirmation and start the order-then-pay chain at
                    // once, with the loading dialog already shown.
                    prompDialog.showLoading("请等待");
                    RetrofitManager.getInstance().
                            create(AdminNetManager.class)
                            .getPayOrder(Environment.getUserID(), vipType.getGrade_id() + "")
                            .flatMap(new Function<CommonResonseBean<OrderBean>, ObservableSource<PayBean>>() {
                                @Override
                                public ObservableSource<PayBean> apply(CommonResonseBean<OrderBean> bean) throws Exception {
                                    String money = bean.getData().getMoney();
                                    String ordernumber = bean.getData().getOrdernumber();
                                    return RetrofitManager.getInstance().create(AdminNetManager.class)
                                            .payment(ordernumber, money, "1", payType + "", Environment.getUserID())
                                            .observeOn(AndroidSchedulers.mainThread());
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CommonObserver2<PayBean>(prompDialog) {
                                @Override
                                public void onSuccess(PayBean bean) {
                                    if (bean.isSuccess()) {
                                        String alipay_pay = bean.getAlipay_pay();
                                        if (payType == 1) {
                                            Pay.alipay(alipay_pay, null);
                                        } else if (payType == 2) {
                                            Pay.wechatPay(bean.getWeixin_pay(), null);
                                        } else {
                                            ToastUtils.showShort(bean.msg);
                                            finish();
                                        }
                                    } else {
                                        ToastUtils.showShort(bean.msg);
                                    }
                                }
                            });
                }

            }
        }
    }

    /**
     * Packs the grade under the "bean" key that onCreate reads, then starts the screen through
     * ActivityUtils.
     */
    public static void open(VIPType vipType) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", vipType);
        ActivityUtils.startActivity(bundle, VIPRechargeActivity.class);
    }

    @Override
    protected void onDestroy() {
        // Refreshes the profile using the userid kept in SPUtils, so a level bought here is
        // reflected in Environment; only a reply with code 200 replaces the stored user, and
        // otherwise the cached one stays.
        RetrofitManager.getInstance().
                create(AdminNetManager.class)
                .userCenter(
                        SPUtils.getInstance().
                                getString("userid")
                ).observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).compose(bindToLifecycle())
                .subscribe(new CommonObserver2<CommonResonseBean<UserBean>>() {
                    @Override
                    public void onSuccess(CommonResonseBean<UserBean> bean) {
                        if (bean.getCode() == 200) {
                            Environment.putUser(bean.getData());
                        }
                    }
                });
        super.onDestroy();
    }
}
