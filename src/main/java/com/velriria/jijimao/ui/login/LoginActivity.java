/*
 * Login screen that also links to registration, password reset and a QQ contact. onCreate inflates
 * the layout, wires the lianxi button by hand, stops FloatingService and binds the other views
 * through ButterKnife. A login tap validates the fields, sends phone and password through
 * AdminNetManager, stores the returned user id, registers an IM account for it and opens
 * MainActivity. A lianxi tap fetches contact numbers from the server, caches them in Environment
 * and opens a QQ chat; if the request or the parsing fails, it falls back to the cached number.
 */
package com.velriria.jijimao.ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriria.jijimao.FloatingService;
import com.velriria.jijimao.Logger;
import com.velriria.jijimao.MainActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.UserBean;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.url.Config;
import com.velriria.jijimao.url.OKhttptils;
import com.velriria.jijimao.url.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.mj.zippo.Environment;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.common.BaseActivity;
import org.mj.zippo.common.BaseApplication;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;

/**
 * 登录页
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.iphone)
    EditText iphone;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.fogetTv)
    TextView fogetTv;
    @BindView(R.id.loginSb)
    SuperButton loginSb;
    @BindView(R.id.registerSb)
    SuperButton registerSb;
    @BindView(R.id.cardView)
    LinearLayout cardView;
    @BindView(R.id.activity_login)
    LinearLayout activityLogin;
    /**
     * This is not a ButterKnife field: initView finds it and sets this activity as its
     * OnClickListener, so its taps go to onClick.
     */
    private SuperButton lianxi;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Logger.setDeb(false);
        initView();
        stopService(new Intent(this, FloatingService.class));
        ButterKnife.bind(this);


            // This must come after ButterKnife.bind, because iphone and password are null until
            // then. Outside debug builds, both fields start empty.
            if (!BaseApplication.isDebug()) {
                iphone.setText("");
                password.setText("");
            }


    }


    /**
     * fogetTv has its own no-argument overload of this method further down.
     */
    @OnClick({R.id.loginSb, R.id.registerSb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loginSb:
                login();

                break;
            case R.id.registerSb:
                RegisterActivity.open();
                break;
        }
    }

    private void login() {
        if (iphone.getText().toString().isEmpty()) {
            ToastUtil.show(getApplicationContext(), "请输入手机号");
            return;
        }
        if (password.getText().toString().isEmpty()) {
            ToastUtil.show(getApplicationContext(), "请输入密码");
            return;
        }
        prompDialog.showLoading("请等待");
        // subscribeOn puts the request on the io scheduler wherever it sits in the chain, and
        // observeOn delivers the result on the main thread.
        RetrofitManager.getInstance().create(AdminNetManager.class)
                .login(iphone.getText().toString(), password.getText().toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver2<CommonResonseBean<UserBean>>(prompDialog) {
                    @Override
                    public void onSuccess(CommonResonseBean<UserBean> bean) {
                        if (bean.getCode() == 200) {
                            ToastUtils.showShort("登录成功");
                            // The id is stored as text, so 42 becomes "42", and the IM user name
                            // is built from it, here "user42".
                            int user_id = bean.getData().getUser_id();
                            Environment.putUserID(user_id + "");

                            // The callback only logs: status 0 or 898001 is logged as success, and
                            // any other status is logged with its description. Neither outcome
                            // changes the login flow.
                            JMessageClient.register("user" + user_id, "123456", new BasicCallback() {
                                @Override
                                public void gotResult(int status, String desc) {
                                    if (status == 0 || status == 898001) {
                                        Log.e("@@@@@", "极光IM注册成功");
                                    } else {
                                        Log.e("@@@@@", "极光IM注册失败" + status + desc);
                                    }
                                }
                            });
                            // MainActivity opens at once without waiting for the IM registration
                            // result, and finish removes the login screen.
                            MainActivity.open();
                            finish();
                        } else
                            ToastUtils.showShort(bean.getMsg());
                    }
                });
    }


    @OnClick(R.id.fogetTv)
    public void onViewClicked() {
        ForgetActivity.open();
    }

    public static void open() {
        ActivityUtils.startActivity(new Bundle(), LoginActivity.class);
    }

    /**
     * 初始化
     */
    private void initView() {
        lianxi = findViewById(R.id.lianxi);
        lianxi.setOnClickListener(this);
    }

    /**
     * 联系我们 点击
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lianxi:
                // No parameters are sent; the map stays empty.
                HashMap<String, String> map = new HashMap<String, String>();


                OKhttptils.post(this, Config.QQPhone, map, new OKhttptils.HttpCallBack() {
                    @Override
                    public void success(String data) {

                        Log.d("###", "success" + "登录: " + data);
                        try {
                             // The reply's data value is itself JSON text, so it is read as a
                             // string and parsed a second time to reach sys_qq and service_phone.
                             String dataText = new JSONObject(data).getString("data");
                             JSONObject dataObject = new JSONObject(dataText);
                            String sys_qq = dataObject.getString("sys_qq");//获取key值即可。
                            String phone = dataObject.getString("service_phone");//获取key值即可。
                            // Both values are cached, so later failures can still open a chat with
                            // the last stored QQ number; the phone is only stored here.
                            Environment.putQQ(sys_qq);
                            Environment.putPhone(phone);
                            qq(sys_qq);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            qq(Environment.getQQ());
                        }


                    }

                    @Override
                    public void fail(String data) {
                        qq(Environment.getQQ());
                    }
                });
                break;

        }
    }

    /**
     * 打开QQ聊天，未安装QQ时提示
     */
    private void qq(String qq) {
        // Without a QQ client, only a toast is shown and no intent is started.
        if (isQQClientAvailable(this)) {
            final String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;//uin 是发送过去的qq号码
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
        } else {
            ToastUtil.show(getApplicationContext(), "未安装QQ客户端");
        }
    }

    /**
     * 判断QQ客户端是否存在
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;

    }

    @Override
    protected void onResume() {

        Logger.setDeb(false);
        super.onResume();
    }

}
