/*
 * Withdraws a whole-number amount from the user's balance. The UserBean passed to open() supplies
 * the displayed balance. loadData fetches whether a payout account is bound and caches the result
 * in data; it runs in onCreate and again on every resume, so the first showing sends two queries.
 * The cached state drives both the bindStv row and the withDraw click: a withdrawal goes to
 * submitData when data is still null or reports bound, and otherwise the bind screen opens.
 */
package com.velriria.jijimao.ui.me;

import android.os.Bundle;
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
import com.velriria.jijimao.bean.AccountBindStateBean;
import com.velriria.jijimao.bean.UserBean;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.task.Tixianmingxi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;

public class WithDrawActivity extends MultiStatusActivity {

    @BindView(R.id.bindStv)
    SuperTextView bindStv;
    @BindView(R.id.moneEt)
    EditText moneEt;
    @BindView(R.id.withDraw)
    Button withDraw;
    @BindView(R.id.canDrawMoney)
    TextView canDrawMoney;
    @BindView(R.id.lowDrawMoney)
    TextView lowDrawMoney;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBarView(titlebar, "提现");
        // The title bar's right text is turned into a white link that opens Tixianmingxi.
        TextView rightTextView = titlebar.getRightTextView();
        rightTextView.setTextColor(getResources().getColor(R.color.white));
        rightTextView.setText("提现明细");
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tixianmingxi.open();
            }
        });
        // Binding has to come before canDrawMoney is used.
        ButterKnife.bind(this);
        // Requires the "data" extra that open() writes; neither getExtras() nor the result is
        // null-checked.
        user = getIntent().getExtras().getParcelable("data");
        canDrawMoney.setText("可提现余额" + user.getMoney() + "(元)");
        loadData();

    }

    private void loadData() {
        //查询是否绑定支付宝
        RetrofitManager.getInstance().create(AdminNetManager.class)
                .loadBindState(SPUtils.getInstance().getString("userid"))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver2<CommonResonseBean<AccountBindStateBean>>() {
                    @Override
                    public void onSuccess(CommonResonseBean<AccountBindStateBean> bean) {
                        // A reply with any code other than 200 leaves data unchanged, which on the
                        // first load means it stays null and withDraw goes straight to submitData.
                        if (bean.getCode() == 200) {
                            data = bean.getData();
                            if (data.getCheck_ali() == 0) {
                                bindStv.setLeftIcon(R.mipmap.zhifubao);
                                bindStv.setLeftString("绑定支付宝账户");
                                bindStv.setClickable(true);
                            } else {
                                bindStv.setLeftIcon(R.mipmap.zhifubao);
                                bindStv.setLeftString("已绑定支付宝");
                                // Once an account is bound, the row stops responding to clicks.
                                bindStv.setClickable(false);
                            }
                        }
                    }
                });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_with_draw;
    }

    @OnClick({R.id.bindStv, R.id.withDraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bindStv:
                // The row opens the bind screen only while the state is known to be unbound; a
                // null state does nothing.
                if (data != null && data.getCheck_ali() == 0) {
                    BindAccountActivity.open();
                }
                break;
            case R.id.withDraw:
                // An unbound account gets the bind screen and a toast instead of a request.
                if (data != null && data.getCheck_ali() == 0) {
                    BindAccountActivity.open();
                    ToastUtils.showShort("请先绑定账户");


                } else {
                    submitData();
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying again on resume updates the row after the user returns from
        // BindAccountActivity.
        loadData();
    }

    private AccountBindStateBean data;
    private UserBean user;
    /**
     * The amount must parse as a positive int: "100" is sent as "100", "0" or "-5" gets the first
     * toast, and "", "12.5" or a number beyond int range throws and gets the second toast.
     */
    private void submitData() {
        String s = moneEt.getText().toString();
        int money = 0;
        try {
            money = Integer.parseInt(s);
            if (money <= 0) {
                ToastUtils.showShort("提现金额不正确");
                return;
            }
        } catch (Exception e) {
            ToastUtils.showShort("提现金额输入不正确");
            e.printStackTrace();
            return;
        }

        prompDialog.showLoading("请求中");
        RetrofitManager.getInstance().create(AdminNetManager.class)
                .widthDraw(SPUtils.getInstance().getString("userid"), money + "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver2<CommonResonseBean<String>>(prompDialog) {
                    @Override
                    public void onSuccess(CommonResonseBean<String> bean) {
                        // Only a successful reply shows its message and closes the screen; the
                        // loading dialog is dismissed in either case, and a failed reply stays
                        // silent here.
                        if (bean.isScuccess()) {
                            ToastUtils.showShort(bean.getMsg());
                            finish();
                        }
                        prompDialog.dismiss();
                    }
                });

    }

    /**
     * Stores the user under "data", the key onCreate reads.
     */
    public static void open(UserBean data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data",data);
        ActivityUtils.startActivity(bundle, WithDrawActivity.class);
    }
}
