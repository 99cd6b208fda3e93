/*
 * Lets the signed-in user change the password with a code sent to their phone. Tapping the send
 * button first fetches the phone stored for the current user ID and compares it with the one
 * typed; only a match requests a code and starts a countdown on the button. Tapping submit checks
 * that the four inputs are non-empty and sends them with the user ID, closing the screen once the
 * server reports success. onViewClicked issues both requests without those checks, and since a
 * view keeps one click listener, which path runs depends on which listener is attached last.
 */
package com.velriria.jijimao.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.net.N;
import com.velriria.jijimao.url.Config;
import com.velriria.jijimao.url.OKhttptils;
import com.velriria.jijimao.url.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.mj.zippo.Environment;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;
import org.mj.zippo.utils.TimeCount;

public class ChangePasswordActivity extends MultiStatusActivity {

    /**
     * Annotated for ChangePasswordActivity_ViewBinding, which assigns these. onCreate also looks
     * up most of them with findViewById, but cardView and activityLogin are set only through the
     * binding.
     */
    @BindView(R.id.newpassword)
    EditText newpassword;
    @BindView(R.id.confirmnewpassword)
    EditText confirmnewpassword;

    @BindView(R.id.iphone)
    EditText iphone;
    @BindView(R.id.rightTopTv)
    SuperButton rightTopTv;
    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.authSb)
    SuperButton authSb;
    @BindView(R.id.cardView)
    LinearLayout cardView;
    @BindView(R.id.activity_login)
    LinearLayout activityLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBarView(titlebar, "修改密码");
        // Direct lookups that set these fields whether or not the binding has run.
        rightTopTv = findViewById(R.id.rightTopTv);
        iphone = findViewById(R.id.iphone);
        codeEt = findViewById(R.id.codeEt);
        newpassword = findViewById(R.id.newpassword);
        confirmnewpassword = findViewById(R.id.confirmnewpassword);
        authSb = findViewById(R.id.authSb);


        // Setting this listener replaces any click listener already on the button. An empty phone
        // field makes it return without any message.
        findViewById(R.id.rightTopTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(iphone.getText().toString().trim())) {

                    return;
                }
                Map<String, String> params = new HashMap<>();
                // The request sends only the user ID; the typed phone is checked locally against
                // the reply.
                params.put("user_id", Environment.getUserID());
                OKhttptils.post1(ChangePasswordActivity.this, Config.old_phone, params, new OKhttptils.HttpCallBack() {
                    @Override
                    public void success(String json) {
                        Log.d("###", "success登录: " + json);
                        try {
                            JSONObject obj = new JSONObject(json);
                            // result is read as a string and parsed again, so this works whether
                            // the server nests it as an object or sends it as a JSON-encoded
                            // string. A missing result or phone key throws JSONException, which is
                            // caught below.
                            String result = obj.getString("result");


                            JSONObject resultObject = new JSONObject(result);
                            String phone = resultObject.getString("phone");
                            // Compared exactly as typed, without trimming, so surrounding spaces
                            // cause a mismatch even though the empty check above trims.
                            if (phone.equals(iphone.getText().toString())) {
                                //  获取验证码
                                N.net().getCode(iphone.getText().toString() + "", 5)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new CommonObserver2<CommonResonseBean<Integer>>() {
                                            @Override
                                            public void onSuccess(CommonResonseBean<Integer> data) {
                                                if (data.isScuccess()) {
                                                    ToastUtils.showShort("验证码发送成功");
                                                    // The send button becomes the countdown's target and
                                                    // shows the resend label. When the send fails, no
                                                    // countdown starts.
                                                    TimeCount timeCount = new TimeCount(60000, 1000, rightTopTv, "重新发送", "重新发送");
                                                    timeCount.start();
                                                }
                                            }
                                        });
                            } else {
                                ToastUtil.show(getApplicationContext(), "原手机号输入有误，请重新输入");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void fail(String e) {


                    }
                });
            }
        });


        // Checks run in order and stop silently at the first empty field. They trim the text, but
        // the values sent are the raw text.
        findViewById(R.id.authSb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(iphone.getText().toString().trim())) {

                    return;
                }
                if (TextUtils.isEmpty(codeEt.getText().toString().trim())) {

                    return;
                }
                if (TextUtils.isEmpty(newpassword.getText().toString().trim())) {

                    return;
                }
                if (TextUtils.isEmpty(confirmnewpassword.getText().toString().trim())) {

                    return;
                }
                // Both new-password fields are sent as entered; nothing on this screen compares
                // them with each other.
                RetrofitManager.getInstance().create(AdminNetManager.class).changePassword(Environment.getUserID(), iphone.getText().toString(), codeEt.getText().toString(), newpassword.getText().toString(), confirmnewpassword.getText().toString()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver2<CommonResonseBean>() {
                    @Override
                    public void onSuccess(CommonResonseBean data) {
                        ToastUtils.showShort(data.getMsg());
                        // The server's message is shown either way; the screen closes only on
                        // success.
                        if (data.isScuccess()) {
                            finish();
                        }
                    }
                });


            }
        });


    }

    /**
     * Starts the screen with an empty bundle, since it reads no extras.
     */
    public static void open() {
        ActivityUtils.startActivity(new Bundle(), ChangePasswordActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_change_password;
    }


    /**
     * Called by the binding's debounced listeners for both buttons. Unlike the listeners set in
     * onCreate, it skips the empty-field checks and the stored-phone comparison.
     */
    @OnClick({R.id.authSb, R.id.rightTopTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.authSb:
                RetrofitManager.getInstance().create(AdminNetManager.class).changePassword(Environment.getUserID(), iphone.getText().toString(), codeEt.getText().toString(), newpassword.getText().toString(), confirmnewpassword.getText().toString()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver2<CommonResonseBean>() {
                    @Override
                    public void onSuccess(CommonResonseBean data) {
                        ToastUtils.showShort(data.getMsg());
                        if (data.isScuccess()) {
                            finish();
                        }
                    }
                });
                break;
            case R.id.rightTopTv:
                //  获取验证码
                N.net().getCode(iphone.getText().toString(), 5)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver2<CommonResonseBean<Integer>>() {
                            @Override
                            public void onSuccess(CommonResonseBean<Integer> data) {
                                if (data.isScuccess()) {
                                    ToastUtils.showShort("验证码发送成功");
                                    TimeCount timeCount = new TimeCount(60000, 1000, rightTopTv, "重新发送", "重新发送");
                                    timeCount.start();
                                }
                            }
                        });
                break;
        }
    }
}
