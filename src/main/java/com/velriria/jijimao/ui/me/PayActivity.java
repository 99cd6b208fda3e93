/*
 * Payment screen for an order described by a PayBundle passed through the intent. It shows the
 * title and amount and tracks the payment type picked in PayView. The button sends a task_pay
 * request, and the result either launches Alipay or WeChat Pay with the returned data or closes
 * the screen with the server message. Type "3" first asks for confirmation in a dialog and then
 * sends the same request. If the bundle has no order number, the screen closes in onCreate.
 */
package com.velriria.jijimao.ui.me;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.PayBean;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.view.PayView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.mj.zippo.Environment;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;
import org.mj.zippo.utils.Pay;

public class PayActivity extends MultiStatusActivity {
    private PayBundle payBundle;
    /**
     * Payment type as text; it starts as "1", which routes a successful response to Pay.alipay,
     * until PayView reports a change.
     */
    private String payType = "1";

    @BindView(R.id.btn)
    Button btn;

    @BindView(R.id.payView)
    PayView payView;

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.yajin)
    TextView yajin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Expects to be started through open(PayBundle), which stores the bundle under "pay".
        payBundle = getIntent().getExtras().getParcelable("pay");
        initTitleBarView(titlebar, payBundle.title);
        payView.findView();
        titleTv.setText(payBundle.title);
        yajin.setText("¥" + payBundle.money);
        // Stores the integer type as text, e.g. 3 becomes "3", which onViewClicked compares
        // against.
        payView.setOnPayTypeChangeListener(type -> payType = type + "");
        // finish() only schedules closing, so the toast still shows and the views above have
        // already been filled.
        if (TextUtils.isEmpty(payBundle.orderNumber)) {
            finish();
            ToastUtils.showShort("订单号为空");
        }
    }

    public static void open(PayBundle payBundle) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("pay", payBundle);
        ActivityUtils.startActivity(bundle, PayActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_pay;
    }


    @OnClick(R.id.btn)
    public void onViewClicked() {
        // Only type "3" is confirmed first, with a dialog that cannot be cancelled by tapping
        // outside; the other types send at once.
        if (payType.equals("3")) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("确认余额支付" + payBundle.money + "元？");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {


                    // The request runs on an IO thread and the observer on the main thread, so
                    // finish and the toasts run there; it passes the order number, the amount and
                    // type as text, a fixed 3 and the current user id.
                    RetrofitManager.getInstance().create(AdminNetManager.class)
                            .task_pay(payBundle.orderNumber, payBundle.money + "", payType + "", 3, Environment.getUserID())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new CommonObserver2<PayBean>() {
                                @Override
                                public void onSuccess(PayBean result) {
                                    if (result != null && result.isSuccess()) {
                                        // payType is read when the response arrives, not when the
                                        // request was sent; on this path it was "3" at send time.
                                        if (payType.equals("1")) {
                                            Pay.alipay(result.getAlipay_pay(), null);
                                        } else if (payType.equals(Pay.WECHETPAY)) {
                                            Pay.wechatPay(result.getWeixin_pay(), null);
                                        } else {
                                            // A success that needs no third-party payment closes
                                            // the screen and shows the server message.
                                            finish();
                                            ToastUtils.showShort(result.msg);
                                        }
                                    } else {
                                        // An unsuccessful result shows the server message and
                                        // leaves the screen open.
                                        ToastUtils.showShort(result.msg);
                                    }
                                }
                            });


                }
            });
            builder.setNegativeButton("取消", null);
            builder.setCancelable(false);
            builder.create().show();
        } else {


            // Same request and result handling as the confirmed path, just without the dialog; the
            // two copies have to be changed together.
            RetrofitManager.getInstance().create(AdminNetManager.class)
                    .task_pay(payBundle.orderNumber, payBundle.money + "", payType + "", 3, Environment.getUserID())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new CommonObserver2<PayBean>() {
                        @Override
                        public void onSuccess(PayBean result) {
                            if (result != null && result.isSuccess()) {
                                if (payType.equals("1")) {
                                    Pay.alipay(result.getAlipay_pay(), null);
                                } else if (payType.equals(Pay.WECHETPAY)) {
                                    Pay.wechatPay(result.getWeixin_pay(), null);
                                } else {
                                    finish();
                                    ToastUtils.showShort(result.msg);
                                }
                            } else {
                                ToastUtils.showShort(result.msg);
                            }
                        }
                    });
        }

    }
}
