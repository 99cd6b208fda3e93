/*
 * Runs the sign-up screen. The user enters a phone number, asks for a verification code, then
 * enters that code and a password and submits them through AdminNetManager via RetrofitManager.
 * The screen closes once the server answers with code 200. ButterKnife.bind in onCreate fills the
 * @BindView fields and wires the two onViewClicked overloads. The agreement and policy buttons are
 * looked up by hand in initView and handled by this activity's own onClick, which fetches HTML
 * from the server and passes it to WebViewActivity in the "type" and "title" extras.
 */
package com.velriria.jijimao.ui.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.velriria.jijimao.url.Config;
import com.velriria.jijimao.url.OKhttptils;
import com.velriria.jijimao.url.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.common.BaseActivity;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver;
import org.mj.zippo.utils.TimeCount;

/**
 * The View.OnClickListener interface serves only the zcxy and yszc buttons; register and send-code
 * clicks reach the onViewClicked overloads through ButterKnife instead.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iphone)
    EditText iphone;
    @BindView(R.id.rightTopTv)
    SuperButton rightTopTv;
    @BindView(R.id.newpassword)
    EditText newpassword;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.registerSb)
    SuperButton registerSb;
    @BindView(R.id.cardView)
    LinearLayout cardView;
    @BindView(R.id.activity_login)
    LinearLayout activityLogin;
    @BindView(R.id.gdl)
    TextView gdl;
    private LinearLayout xieyi;
    private SuperButton yszc;
    private SuperButton zcxy;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        Logger.setDeb(false);
        // initView uses findViewById and needs the layout set just above. It touches no @BindView
        // field, so it may run before ButterKnife.bind.
        initView();
        // Must come before the next statement, because gdl stays null until ButterKnife fills it;
        // this call also attaches the @OnClick handlers.
        ButterKnife.bind(this);
        gdl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gdl text only closes this screen, going back to the activity that opened it.
                finish();
            }
        });
    }

    /**
     * The binding routes only registerSb here, so the switch has that single case.
     */
    @OnClick(R.id.registerSb)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.registerSb:
                //注册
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

                // Sends phone, code and password in that order, plus an empty string as the last
                // argument. The request runs on the io scheduler and the callback on the main
                // thread.
                RetrofitManager.getInstance()
                        .create(AdminNetManager.class)
                        .register(iphone.getText().toString(), newpassword.getText().toString(), password.getText().toString(), "")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new CommonObserver<CommonResonseBean>() {
                            @Override
                            public void onSuccess(CommonResonseBean bean) {
                                // Only code 200 is acted on: a toast asks the user to log in and
                                // finish() closes the screen. This callback does nothing for any
                                // other code.
                                if (bean.getCode() == 200) {
                                    ToastUtils.showShort("注册成功,请登录");
                                    finish();
                                }
                            }
                        });

                break;
        }
    }

    /**
     * Requests a code for the entered phone with 1 as the second argument. It shows prompDialog
     * from the base class while waiting and also passes that dialog to the observer.
     */
    private void sendCode() {
        if (iphone.getText().toString().isEmpty()) {
            ToastUtil.show(getApplicationContext(), "请输入手机号");
            return;
        }
        prompDialog.showLoading("请等待");
        RetrofitManager
                .getInstance()
                .create(AdminNetManager.class)
                .getCode(iphone.getText().toString(), 1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<CommonResonseBean<Integer>>(prompDialog) {
                    @Override
                    public void onSuccess(CommonResonseBean<Integer> bean) {
                        if (bean.getCode() == 200) {
                            ToastUtils.showShort("验证码发送成功");
                            // Each successful send starts a new TimeCount on rightTopTv, with
                            // 60000 and 1000 as its first two arguments and the resend label for
                            // the button.
                            new TimeCount(60000, 1000, rightTopTv, "重新发送", "重新发送").start();
                        }
                    }
                });
    }

    /**
     * Starts this screen with an empty bundle; ActivityUtils supplies the context, so callers pass
     * none.
     */
    public static void open() {
        Bundle bundle = new Bundle();
        ActivityUtils.startActivity(bundle, RegisterActivity.class);
    }

    /**
     * This no-argument overload is the one ButterKnife binds to the send-code button rightTopTv.
     */
    @OnClick(R.id.rightTopTv)
    public void onViewClicked() {
        sendCode();
    }

    private void initView() {
        xieyi = findViewById(R.id.xieyi);
        xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        zcxy = findViewById(R.id.zcxy);
        yszc = findViewById(R.id.yszc);
        // Both buttons report to onClick below, which tells them apart by view id.
        zcxy.setOnClickListener(this);
        yszc.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yszc:
                // Privacy policy: posts empty params to Config.policy and takes the response's
                // top-level "data" string as the HTML.
                HashMap<String, String> policyParams = new HashMap<>();
                OKhttptils.post(this, Config.policy, policyParams, new OKhttptils.HttpCallBack() {
                    @Override
                    public void success(String response) {
                        Log.d("###", "success登录: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String jsonString = jsonObject.getString("data");
                            Bundle bundle = new Bundle();
                            bundle.putString("type", jsonString);
                            // WebViewActivity treats any title other than "xy" as the privacy
                            // policy, so "zc" gets that heading.
                            bundle.putString("title", "zc");
                            ActivityUtils.startActivity(bundle, WebViewActivity.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void fail(String response) {

                    }
                });
                break;
            case R.id.zcxy:
                HashMap<String, String> agreementParams = new HashMap<>();
                // Agreement: uses post1 rather than post, and the reply is nested. "result" is
                // read as text and parsed again, then its "content" becomes the HTML. For example,
                // {"result":"{\"content\":\"<p>a</p>\"}"} yields "<p>a</p>". getString also
                // returns an object's text, so "result" may be a JSON string or an object.
                OKhttptils.post1(this, Config.reg_agree, agreementParams, new OKhttptils.HttpCallBack() {
                    @Override
                    public void success(String response) {
                        Log.d("###", "success登录: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String jsonString = jsonObject.getString("result");
                            JSONObject resultObject = new JSONObject(jsonString);
                            String content = resultObject.getString("content");
                            Bundle bundle = new Bundle();
                            bundle.putString("type", content);
                            // "xy" is the one title WebViewActivity maps to the license agreement
                            // heading.
                            bundle.putString("title", "xy");
                            ActivityUtils.startActivity(bundle, WebViewActivity.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(String response) {

                    }
                });
                break;
        }
    }

    @Override
    protected void onResume() {
        // Reapplied each time the screen comes back, before the base onResume runs, not only at
        // creation.
        Logger.setDeb(false);
        super.onResume();
    }
}
