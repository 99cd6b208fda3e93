/*
 * Password reset screen: the user enters a phone number, requests a verification code, then
 * submits the phone, the code and a new password. onCreate inflates the layout and binds the views
 * through ButterKnife. After that, taps on gdl, registerSb and rightTopTv all reach onViewClicked,
 * which closes the screen, validates and submits the reset, or calls sendCode. Both requests go
 * through AdminNetManager and show prompDialog's loading state, and the dialog is handed to the
 * observer.
 */
package com.velriria.jijimao.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriria.jijimao.Logger;
import com.velriria.jijimao.R;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.url.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.common.BaseActivity;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver;
import org.mj.zippo.oberver.CommonObserver2;
import org.mj.zippo.utils.TimeCount;

public class ForgetActivity extends BaseActivity {


    @BindView(R.id.iphone)
    EditText iphone;
    @BindView(R.id.rightTopTv)
    SuperButton rightTopTv;
    /**
     * Despite its name, this field holds the verification code: the submit branch checks it with
     * the code prompt and sends it as the second forgetPassword argument.
     */
    @BindView(R.id.newpassword)
    EditText newpassword;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.registerSb)
    SuperButton registerSb;
    @BindView(R.id.gdl)
    TextView gdl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fogect);
        Logger.setDeb(false);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    public static void open() {
        ActivityUtils.startActivity(new Bundle(), ForgetActivity.class);
    }

    /**
     * Stops with a toast when the number is empty. Otherwise the request runs on the io scheduler,
     * reports on the main thread and is tied to the activity lifecycle through bindToLifecycle.
     */
    private void sendCode() {
        if (iphone.getText().toString().isEmpty()) {
            ToastUtil.show(getApplicationContext(), "请输入手机号");
            return;
        }
        prompDialog.showLoading("请等待");
        RetrofitManager.getInstance().create(AdminNetManager.class)
                .getCode(iphone.getText().toString(), 2)
                .compose(this.<CommonResonseBean<Integer>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<CommonResonseBean<Integer>>(prompDialog) {
                    @Override
                    public void onSuccess(CommonResonseBean<Integer> bean) {
                        // Any code other than 200 is ignored here, so this method then starts no
                        // countdown and shows no message.
                        if (bean.getCode() == 200) {
                            ToastUtils.showShort("验证码发送成功");
                            // The countdown runs on rightTopTv itself, the same view whose tap
                            // calls sendCode.
                            new TimeCount(60000L, 1000L, rightTopTv, "重新发送", "重新发送").start();
                        }
                    }
                });

    }

    @OnClick({R.id.gdl, R.id.registerSb, R.id.rightTopTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gdl:
                finish();
                break;
            // Fields are checked in the order phone, code, password; the first empty one shows its
            // own toast and ends the click without sending a request.
            case R.id.registerSb:
                if (iphone.getText().toString().isEmpty()) {
                    ToastUtil.show(getApplicationContext(), "请输入手机号");
                    return;
                }
                if (newpassword.getText().toString().isEmpty()) {
                    ToastUtil.show(getApplicationContext(), "请输入验证码");
                    return;
                }
                if (password.getText().toString().isEmpty()) {
                    ToastUtil.show(getApplicationContext(), "请输入密码");
                    return;
                }
                prompDialog.showLoading("请等待");
                RetrofitManager.getInstance().create(AdminNetManager.class)
                        .forgetPassword(iphone.getText().toString(), newpassword.getText().toString(), password.getText().toString())
                        .compose(this.<CommonResonseBean>bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver2<CommonResonseBean>(prompDialog) {
                            @Override
                            public void onSuccess(CommonResonseBean bean) {
                                // Success closes the screen before showing the toast; any other
                                // reply shows the server's message and leaves the form as it was.
                                if (bean.isScuccess()) {
                                    finish();
                                    ToastUtils.showShort("修改密码成功");
                                } else
                                    ToastUtils.showShort(bean.getMsg());
                            }
                        });
                break;
            case R.id.rightTopTv:
                sendCode();
                break;
        }
    }

    @Override
    protected void onResume() {
        Logger.setDeb(false);
        super.onResume();
    }
}
