/*
 * Lets the user pay a deposit. onCreate reads doType from the launch extras, sets the price label
 * for that type, hides PayView's balance option and records the chosen pay type. loadData then
 * asks the server to create a deposit order and keeps its order number. Tapping btn sends that
 * order number with money and payType to task_pay, and hands the returned parameters to the Alipay
 * or WeChat call in Pay. ordernumber links the two requests: until the first one succeeds, the
 * button only shows a toast.
 */
package com.velriria.jijimao.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.OrderBean;
import com.velriria.jijimao.bean.PayBean;
import com.velriria.jijimao.constants.Constants;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.view.PayView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.mj.zippo.Environment;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;
import org.mj.zippo.utils.Pay;

public class PayYajinActivity extends MultiStatusActivity {

    /**
     * Pay type as a string. It starts at "1", which the tap handler routes to Alipay, and the
     * PayView listener replaces it.
     */
    String payType = "1";
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.yajin)
    TextView yajin;

    /**
     * Amount string sent to both pay_deposit and task_pay.
     */
    private String money="0.01";
    private int doType=1;


    @BindView(R.id.payView)
    PayView payView;
    /**
     * Stays null until pay_deposit answers with code 200.
     */
    private String ordernumber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitleBarView(titlebar, "缴付押金");
        // getExtras() is null when the screen is launched without extras, so it must be started
        // through open. getInt gives 0 if the key is absent.
        doType=getIntent().getExtras().getInt("doType");

        // A doType that matches neither constant leaves the label with its layout text.
        if(doType==Constants.DOTASK){
            yajin.setText("¥99");
        }else if(doType==Constants.PUBLISHTASK){
            yajin.setText("¥199");
        }

        payView.getYuerFl().setVisibility(View.GONE);
        // Stores the int type as text, so 2 becomes "2", for the string comparisons in the tap
        // handler.
        payView.setOnPayTypeChangeListener(type -> {
            payType = "" + type;
        });
        loadData();
    }

    private void loadData(){

        prompDialog.showLoading("请等待");
        // In RxJava the position of subscribeOn does not matter: the request runs on the io
        // scheduler and onSuccess runs on the main thread.
        RetrofitManager.getInstance().create(AdminNetManager.class)
                .pay_deposit(SPUtils.getInstance().getString("userid"),money,doType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver2<CommonResonseBean<OrderBean>>(prompDialog) {
                    @Override
                    public void onSuccess(CommonResonseBean<OrderBean>  bean) {

                     // Any other code leaves ordernumber null, so later taps only show a toast.
                     if(bean.getCode()==200){
                         ordernumber=bean.getData().getOrdernumber();
                     }else{
                         prompDialog.showError("获取订单信息失败");
                     }
                    }
                });



    }

    @Override
    public int getContentView() {
        return R.layout.activity_pay_yajin;
    }


    public static void open( int doType) {
        Bundle bundle = new Bundle();
        bundle.putInt("doType",doType);
        ActivityUtils.startActivity(bundle, PayYajinActivity.class);
    }

    @OnClick(R.id.btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // isEmpty is true for null as well as "", which covers an order request that
                // failed or has not yet answered.
                if (TextUtils.isEmpty(ordernumber)) {
                    ToastUtils.showShort("无法获取到订单信息");
                } else {

                    RetrofitManager.getInstance().create(AdminNetManager.class)
                            .task_pay(ordernumber, money,payType, 4, Environment.getUserID())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new CommonObserver2<PayBean>() {
                                @Override
                                public void onSuccess(PayBean  payBean) {
                                    LogUtils.e("支付大大大大"+payBean);
                                    if(null==payBean){
                                        ToastUtils.showShort("支付失败");
                                        return;
                                    }
                                    // On success payType picks the SDK: "1" uses getAlipay_pay, a
                                    // match with Pay.WECHETPAY uses getWeixin_pay, and anything
                                    // else shows msg. The return stops the failure toast below
                                    // from also showing.
                                    if(payBean.isSuccess()){
                                        if (payType.equals("1")) {
                                            Pay.alipay(payBean.getAlipay_pay(),null);
                                        } else if (payType.equals(Pay.WECHETPAY)) {
                                            Pay.wechatPay(payBean.getWeixin_pay(),null);
                                        } else {
                                            ToastUtils.showShort(payBean.msg);
                                        }
                                        return;
                                    }
                                    ToastUtils.showShort(payBean.msg);


                                }
                            });



                }

                break;
        }
    }



}
