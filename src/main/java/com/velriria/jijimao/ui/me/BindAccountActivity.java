/*
 * Binds a WeChat or Alipay account to the user. The "who" extra picks the labels shown and the
 * type code sent: "wx" means WeChat and anything else means Alipay. Getting an SMS code takes two
 * steps. First, the user's registered phone is fetched with OKhttptils and compared with the typed
 * number. Only on an exact match is the code requested through Retrofit and a 60-second countdown
 * started on codeTv. Submitting sends account, name, phone and code to binding_alipay and closes
 * the screen on code 200. The countdown is kept in a field so onDestroy can cancel it.
 */
package com.velriria.jijimao.ui.me;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.url.Config;
import com.velriria.jijimao.url.OKhttptils;
import com.velriria.jijimao.url.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.mj.zippo.Environment;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver;
import org.mj.zippo.oberver.CommonObserver2;
import org.mj.zippo.utils.TimeCount;

public class BindAccountActivity extends MultiStatusActivity {

    @BindView(R.id.accounttv)
    EditText accountTv;
    @BindView(R.id.acctv)
    TextView acctv;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.mName)
    EditText mName;
    @BindView(R.id.phonNum)
    EditText phonNum;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.codeTv)
    TextView codeTv;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.wenzi)
    TextView wenzi;
    /**
     * Overwritten in onCreate from the "who" extra before any use.
     */
    String who = "";
    private CountDownTimer countDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBarView(titlebar, "绑定账户");
        // Both open overloads put "who", so screens started through them get a value here.
        who = getIntent().getExtras().getString("who");
        ButterKnife.bind(this);
        // Any value but "wx", including "other" from open(), gets the Alipay labels and shows
        // wenzi.
        if (who.equals("wx")) {
            acctv.setText("微信账号");
            accountTv.setHint("输入微信账号");
            wenzi.setVisibility(View.GONE);
        } else {
            acctv.setText("支付宝账号");
            wenzi.setVisibility(View.VISIBLE);
            accountTv.setHint("输入支付宝账号");
        }

    }

    @Override
    public int getContentView() {
        return R.layout.activity_bind_account;
    }

    /**
     * "other" takes the Alipay branch in onCreate and sends type "1" on submit.
     */
    public static void open() {
        Bundle bundle = new Bundle();
        bundle.putString("who", "other");
        ActivityUtils.startActivity(bundle, BindAccountActivity.class);
    }

    public static void open(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("who", type);
        ActivityUtils.startActivity(bundle, BindAccountActivity.class);
    }


    @OnClick({R.id.btn, R.id.codeTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The fields are sent exactly as typed, and the server reply decides the outcome: code
            // 200 toasts and closes the screen, and any other code shows its msg.
            case R.id.btn:
                // type: 1 = 支付宝, 2 = 微信
                RetrofitManager.getInstance().create(AdminNetManager.class).
                        binding_alipay(SPUtils.getInstance().getString("userid"),
                                accountTv.getText().toString(),
                                name.getText().toString(),
                                phonNum.getText().toString(),
                                code.getText().toString(),
                                who.equals("wx") ? "2" : "1"

                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new CommonObserver2<CommonResonseBean<String>>() {
                            @Override
                            public void onSuccess(CommonResonseBean<String> data) {
                                if (data.getCode() == 200) {
                                    ToastUtils.showShort("绑定成功");
                                    finish();
                                } else {
                                    ToastUtils.showShort(data.getMsg());
                                }
                            }
                        });

                break;
            case R.id.codeTv:
                // An empty phone number stops here, before either network call.
                if (TextUtils.isEmpty(phonNum.getText().toString())) {
                    ToastUtils.showShort("请先输入手机号");
                    return;
                }
                // Only user_id is sent; the registered phone comes back in the reply.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", Environment.getUserID());
                OKhttptils.post1(BindAccountActivity.this, Config.old_phone, params, new OKhttptils.HttpCallBack() {
                    @Override
                    public void success(String response) {
                        Log.d("###", "success登录: " + response);
                        try {
                            // The reply must hold a "result" whose text is itself JSON with a
                            // "phone" key. getString returns a nested object as its JSON text, so
                            // result may arrive as a string or as an object. A missing key or bad
                            // JSON throws into the catch below, which reports that the registered
                            // phone could not be fetched.
                            JSONObject responseJson = new JSONObject(response);
                            String result = responseJson.getString("result");
                            JSONObject jsonObject = new JSONObject(result);
                            // The check is exact string equality, so a number typed with spaces or
                            // a country prefix does not match.
                            if (jsonObject.getString("phone").equals(phonNum.getText().toString())) {
                                // prompDialog is not declared in this class; it comes from the
                                // base class and is handed to CommonObserver.
                                prompDialog.showLoading("请等待");
                                // bindToLifecycle drops the reply if the activity ends first, so
                                // codeTv is not touched after that.
                                RetrofitManager.getInstance().create(AdminNetManager.class)
                                        .getCode(phonNum.getText().toString(), 3)
                                        .compose(bindToLifecycle())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new CommonObserver<CommonResonseBean<Integer>>(prompDialog) {
                                            @Override
                                            public void onSuccess(CommonResonseBean<Integer> data) {
                                                // On any other code, this callback starts no
                                                // countdown.
                                                if (data.getCode() == 200) {
                                                    ToastUtils.showShort("验证码发送成功");
                                                    //倒计时60s
                                                    countDownTimer = new TimeCount(60000L, 1000L, codeTv, "重新发送", "重新发送");
                                                    countDownTimer.start();
                                                }

                                            }
                                        });


                            } else {
                                // The application context is used for the toasts raised from this
                                // callback.
                                ToastUtil.show(BindAccountActivity.this.getApplicationContext(), "手机号与注册手机号不一致");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.show(BindAccountActivity.this.getApplicationContext(), "获取注册手机号失败");
                        }


                    }

                    @Override
                    public void fail(String error) {
                        // The error text from OKhttptils is shown unchanged.
                        ToastUtil.show(BindAccountActivity.this.getApplicationContext(), error);
                    }
                });


                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer from updating codeTv after the activity is destroyed; only
        // the timer last stored in the field is cancelled.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
