/*
 * Recharge screen that reads an amount, lets the user pick one of two payment channels and starts
 * a payment. payType holds the choice: 1 leads to Pay.alipay and 2 to Pay.wechatPay. It is read
 * both when building the pay request and when dispatching the result. A submit first creates a
 * wallet recharge order, then chains into a pay request for that order's number and money, then
 * hands the returned payload to the chosen SDK. For the WeChat path a marker string is stored in
 * Environment before leaving, and onResume finishes the screen when it finds that marker.
 */
package com.velriria.jijimao.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.PayBean;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.url.ToastUtil;

import io.github.mayubao.pay_library.AliPayReq2;
import io.github.mayubao.pay_library.WechatPayReq;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.mj.zippo.Environment;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;
import org.mj.zippo.utils.Pay;

public class RechargeActivity extends MultiStatusActivity {
    @BindView(R.id.moneEt)
    EditText moneEt;
    @BindView(R.id.alizhifu)
    SuperTextView alizhifu;
    @BindView(R.id.aliIv)
    TextView aliIv;
    @BindView(R.id.weixinzhifu)
    SuperTextView weixinzhifu;
    @BindView(R.id.wexinIv)
    TextView wexinIv;
    @BindView(R.id.withDraw)
    Button withDraw;
    /**
     * Defaults to 1, so a submit without touching either option takes the Alipay branch; only the
     * two option cases in onViewClicked change it.
     */
    int payType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the view calls below, which use the bound fields.
        ButterKnife.bind(this);
        initTitleBarView(titlebar, "充值");
        wexinIv.setEnabled(false);
        aliIv.setEnabled(true);
        findViewById(R.id.yuerFl).setVisibility(View.GONE);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_recharge;
    }

    @OnClick({R.id.aliIv, R.id.alizhifu, R.id.weixinzhifu, R.id.wexinIv, R.id.withDraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.alizhifu:
            case R.id.aliIv:
                // The row and its indicator select the same option; the two backgrounds are
                // swapped so only the chosen indicator shows the selected image.
                aliIv.setBackgroundResource(R.mipmap.true_true);
                wexinIv.setBackgroundResource(R.mipmap.circle);
                payType = 1;
                break;
            case R.id.weixinzhifu:
            case R.id.wexinIv:
                aliIv.setBackgroundResource(R.mipmap.circle);
                wexinIv.setBackgroundResource(R.mipmap.true_true);
                payType = 2;
                break;
            case R.id.withDraw:
                // Empty input is rejected here before parsing; whitespace-only text passes this
                // check but is then rejected by the parse below.
                if (TextUtils.isEmpty(moneEt.getText().toString())){
                    ToastUtils.showShort("请输入充值金额");
                    return;
                }
                // The parsed value is discarded and the raw text is what gets sent. Because
                // submitData sits inside the try, an exception thrown while building the request
                // also shows the invalid-amount toast. For example "12.5" passes, while "12a"
                // lands in the catch.
                try {
                    // validates that the amount is a number
                    Float.parseFloat(moneEt.getText().toString());
                    submitData();
                }catch (Exception e){
                    ToastUtils.showShort("你输入金额不正确");
                }
                break;
        }
    }

    /**
     * Runs two requests in sequence. First wallet_recharge gets the stored user id and the typed
     * amount. Then, via flatMap, task_pay gets the order number and money from that response, the
     * current payType as a string, the constant 6 and null. Only the second response reaches the
     * observer.
     */
    private void submitData() {
        RetrofitManager.getInstance().create(AdminNetManager.class)
                .wallet_recharge(SPUtils.getInstance().getString("userid"), moneEt.getText().toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .flatMap(bean -> {
                    // A null first response ends the chain with no emission, so neither payment
                    // SDK is started and no toast appears.
                    if (bean == null)
                        return Observable.empty();
                    return RetrofitManager.getInstance().create(AdminNetManager.class)
                            .task_pay(bean.getData().getOrdernumber(), bean.getData().getMoney(), payType + "",  6,null)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io());
                })
                .subscribe(new CommonObserver2<PayBean>() {
                    @Override
                    public void onSuccess(PayBean bean) {
                        // A failed pay response skips both SDKs and shows only a generic failure
                        // toast.
                        if (bean.isSuccess()) {
                            if (payType == 1) {
                                Pay.alipay(bean.getAlipay_pay(), new AliPayReq2.OnAliPayListener() {
                                    @Override
                                    public void onPaySuccess(String payNo) {
                                        ToastUtils.showShort("充值成功");
                                        finish();
                                    }
                                    @Override
                                    public void onPayFailure(String payNo) {
                                        ToastUtil.show(getApplicationContext(), "支付失败");
                                    }
                                    @Override
                                    public void onPayConfirmimg(String payNo) {
                                    }

                                    @Override
                                    public void onPayCheck(String status) {
                                    }
                                });

                            } else {
                                // Set before launching WeChat; onResume checks for this exact
                                // string when the activity returns to the foreground.
                                Environment.putPay("充值");
                                Pay.wechatPay(bean.getWeixin_pay(), new WechatPayReq.OnWechatPayListener() {
                                    @Override
                                    public void onPaySuccess(int code) {
                                        finish();
                                    }

                                    @Override
                                    public void onPayFailure(int errCode) {
                                        ToastUtil.show(getApplicationContext(), "支付失败");
                                    }
                                });
                            }
                        } else {
                            ToastUtils.showShort("请求数据失败");
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the marker before finishing keeps a later RechargeActivity from closing itself
        // on its first resume; the null check guards the equals call against a null from getPay.
        if (Environment.getPay() != null && Environment.getPay().equals("充值")) {
            Environment.putPay("");
            finish();
        }
    }

    /**
     * Starts the screen with an empty Bundle; this activity reads no extras.
     */
    public static void  open(){
        ActivityUtils.startActivity(new Bundle(), RechargeActivity.class);
    }
}
