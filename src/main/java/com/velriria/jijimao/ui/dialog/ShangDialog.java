/*
 * Shows a centered two-step reward dialog: the first press of shangBtn swaps the amount choices
 * for the payment choices, and the second press places a reward order and hands the payment data
 * to Pay.alipay or Pay.wechatPay. The checked amount button id, kept in defaultCheckid, is mapped
 * to an amount string through data. payType comes from which of the two indicator views is
 * enabled. The order and payment requests are chained with RxJava, so the payment call starts only
 * after the order returns its number and money. setWelfareid must be called before the second
 * press, because its value goes into the order request.
 */
package com.velriria.jijimao.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.CircleImageView;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.ViewHolder;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.OrderBean;
import com.velriria.jijimao.bean.PayBean;
import com.velriria.jijimao.net.AdminNetManager;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.mj.zippo.Environment;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;
import org.mj.zippo.utils.Pay;
import org.mj.zippo.utils.PromptDialogUtils;

public class ShangDialog {
    @BindView(R.id.civ)
    CircleImageView civ;
    @BindView(R.id.check3)
    RadioButton check3;
    @BindView(R.id.check5)
    RadioButton check5;
    @BindView(R.id.check7)
    RadioButton check7;
    @BindView(R.id.check10)
    RadioButton check10;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.alizhifu)
    SuperTextView alizhifu;
    @BindView(R.id.aliIv)
    TextView aliIv;
    @BindView(R.id.weixinzhifu)
    SuperTextView weixinzhifu;
    @BindView(R.id.wexinIv)
    TextView wexinIv;
    @BindView(R.id.payLayout)
    LinearLayout payLayout;
    @BindView(R.id.shangBtn)
    TextView shangBtn;
    /**
     * Built once in the constructor; show and dismiss reuse the same dialog.
     */
    private final DialogPlus dialogPlus;
    private Context context;
    /**
     * Id of the checked amount button. It starts at check3, so an untouched group still maps to an
     * amount.
     */
    int defaultCheckid = R.id.check3;
    /**
     * Maps each amount button's id to the amount string sent to the server.
     */
    SparseArray<String> data = new SparseArray<>();

    public ShangDialog(Context context) {
        this.context = context;
        DialogPlusBuilder newDialog = DialogPlus.newDialog(context);
        newDialog.setGravity(Gravity.CENTER);
        ViewHolder viewHolder = new ViewHolder(R.layout.content_holde);
        newDialog.setContentHolder(viewHolder);
        newDialog.setContentBackgroundResource(android.R.color.transparent);
        dialogPlus = newDialog.create();
        // Binding targets the content holder's inflated view, so it comes after create; the
        // listeners below use the bound fields, which stay null without it.
        ButterKnife.bind(this, viewHolder.getInflatedView());
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            defaultCheckid = checkedId;

        });
        // Each payment row enables its own indicator and disables the other, so after either click
        // exactly one is enabled; that state later decides payType.
        weixinzhifu.setOnClickListener((v) -> {
            wexinIv.setEnabled(true);
            aliIv.setEnabled(false);
        });
        alizhifu.setOnClickListener((v) -> {
            aliIv.setEnabled(true);
            wexinIv.setEnabled(false);
        });
        // Example: checking check7 stores its id in defaultCheckid, and data.get then returns
        // "0.7" for the request.
        data.put(R.id.check3, "0.3");
        data.put(R.id.check5, "0.5");
        data.put(R.id.check7, "0.7");
        data.put(R.id.check10, "1.0");
    }

    public void show() {
        dialogPlus.show();
    }

    @OnClick(R.id.shangBtn)
    public void onViewClicked() {

        // First press: the amount group is visible, so it is hidden (INVISIBLE keeps its space)
        // and the payment layout is shown; no request is made yet.
        if (radioGroup.getVisibility() == View.VISIBLE) {
            radioGroup.setVisibility(View.INVISIBLE);
            payLayout.setVisibility(View.VISIBLE);
        } else {

            dialogPlus.dismiss();
            // "1" when the Alipay indicator is enabled, otherwise "2". The same value goes to
            // task_pay and decides which Pay call runs.
            if (aliIv.isEnabled()){
                payType = "1";
            }else {
                payType = "2";
            }
            //请求微信和支付宝
            PromptDialogUtils.getPrompDialog((Activity) context).showLoading("请等待");
            // Sends the chosen amount string, the welfare id and the user id stored in SPUtils
            // under "userid"; task_pay below takes its user id from Environment.getUserID()
            // instead.
            RetrofitManager.getInstance().create(AdminNetManager.class).welfare_reward(data.get(defaultCheckid), welfareid, SPUtils.getInstance().getString("userid"))
                    .flatMap(new Function<CommonResonseBean<OrderBean>, ObservableSource<PayBean>>() {
                        @Override
                        public ObservableSource<PayBean> apply(CommonResonseBean<OrderBean> orderBeanCommonResonseBean) throws Exception {
                            // Runs once the order response arrives and passes its order number and
                            // money on; an exception here ends the chain with an error rather than
                            // a payment.
                            return RetrofitManager.getInstance().create(AdminNetManager.class).task_pay(orderBeanCommonResonseBean.getData().getOrdernumber(), orderBeanCommonResonseBean.getData().getMoney(), payType, 1, Environment.getUserID()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver2<PayBean>() {
                        @Override
                        public void onSuccess(PayBean o) {

                            // Only a non-null, successful PayBean starts a payment; anything else
                            // shows a short failure toast.
                            if (o != null && o.isSuccess()) {
                                if (payType.equals("1")){
                                    Pay.alipay(o.getAlipay_pay(), null);
                                }else{
                                    Pay.wechatPay(o.getWeixin_pay(), null);
                                }
                                return;
                            }
                            ToastUtils.showShort("请求数据失败");
                        }
                    });

        }
    }
    /**
     * Defaults to "1" and is overwritten on every second press before the request.
     */
    private String payType = "1";
    private String welfareid;
    /**
     * Must be set before the paying press; the value is passed unchanged to welfare_reward.
     */
    public void setWelfareid(String welfareid) {
        this.welfareid = welfareid;
    }
}
