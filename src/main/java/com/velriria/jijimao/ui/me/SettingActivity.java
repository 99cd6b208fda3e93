/*
 * Runs the settings screen: each tapped row either opens another screen or makes a request whose
 * answer drives the UI. About-us fetches HTML, points relative image sources at basePicUrl and
 * shows the result in WebViewActivity. Online service opens a QQ chat with the number cached in
 * Environment, fetching and caching it first when none is stored. Check-update compares the
 * server's version string with the installed versionName through compareVersions and offers the
 * link it returns. Logout wipes the SPUtils store and returns to LoginActivity; all click handlers
 * are hooked up when onCreate binds the view.
 */
package com.velriria.jijimao.ui.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.velriria.jijimao.Logger;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.AboutBean;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.net.UpdateBean;
import com.velriria.jijimao.ui.ChangePasswordActivity;
import com.velriria.jijimao.ui.login.LoginActivity;
import com.velriria.jijimao.url.Config;
import com.velriria.jijimao.url.OKhttptils;
import com.velriria.jijimao.url.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.mj.zippo.Environment;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.common.WebViewActivity;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;
import org.mj.zippo.utils.QQUtils;

public class SettingActivity extends MultiStatusActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate through SettingActivity_ViewBinding;
     * they are null before that and after unbind.
     */
    @BindView(R.id.aboutMe)
    SuperTextView aboutMe;
    @BindView(R.id.changePassword)
    SuperTextView changePassword;
    @BindView(R.id.onlinAnser)
    SuperTextView onlinAnser;
    @BindView(R.id.loginoutBtn)
    SuperButton loginoutBtn;
    @BindView(R.id.changePhoneNum)
    SuperTextView changePhoneNum;


    @Override
    public int getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding needs the layout's views to exist, so it runs after super.onCreate; it also
        // hooks up both onViewClicked methods.
        ButterKnife.bind(this);
        initTitleBarView(titlebar, "设置");

    }

    public static void open() {
        ActivityUtils.startActivity(new Bundle(), SettingActivity.class);
    }

    /**
     * 在线客服  跳转QQ
     */
    private void qq(String qq) {
        // No number (none cached and none fetched) gives no chat to open.
        if (TextUtils.isEmpty(qq)) return;
        // The client is checked first because startActivity throws ActivityNotFoundException when
        // no app handles the link; without a client, a toast is shown instead.
        if (QQUtils.isQQClientAvailable(SettingActivity.this)) {
            // The number goes into uin as given, and ACTION_VIEW hands this mqqwpa link to the app
            // registered for that scheme.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } else {
            ToastUtil.show(getApplicationContext(), "未安装QQ客户端");
        }
    }


    @OnClick({R.id.aboutMe, R.id.changePassword, R.id.changePhoneNum,
            R.id.onlinAnser, R.id.checkUpdate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aboutMe://关于我们
                RetrofitManager.getInstance().create(AdminNetManager.class)
                        .aboutm()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .compose(bindToLifecycle())
                        .subscribe(new CommonObserver2<AboutBean>() {
                            @Override
                            public void onSuccess(AboutBean bean) {
                                String about = bean.getAnout();
                                // When the HTML contains <img src="/, each such prefix gets
                                // basePicUrl inserted, e.g. a source "/a.png" becomes basePicUrl +
                                // "/a.png"; otherwise the HTML is shown unchanged.
                                WebViewActivity.open("关于我们", bean.getAnout().contains("<img src=\"/") ? bean.getAnout().toString().replace("<img src=\"/", "<img src=\"" + RetrofitManager.basePicUrl + "/") : about);
                            }
                        });

                break;
            case R.id.changePassword://修改密码
                ChangePasswordActivity.open();
                break;
            case R.id.changePhoneNum://修改手机号
                ChangePhoneActivity.open();
                break;
            case R.id.onlinAnser://在线客服
                // A cached non-empty number skips the request; otherwise Config.QQPhone is posted
                // with an empty form.
                if (Environment.getQQ() != null && !Environment.getQQ().isEmpty()) {
                    qq(Environment.getQQ());
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    OKhttptils.post(this, Config.QQPhone, map, new OKhttptils.HttpCallBack() {

                        @Override
                        public void success(String result) {
                            Log.d("###", "success登录: " + result);
                            try {
                                JSONObject json = new JSONObject(result);
                                // The code is compared as a string; org.json's getString also
                                // turns a numeric 200 into "200", so either form counts as
                                // success.
                                if (json.getString("code").equals("200")) {
                                    String data = json.getString("data");
                                    JSONObject dataJson = new JSONObject(data);
                                    String sys_qq = dataJson.getString("sys_qq");
                                    String service_phone = dataJson.getString("service_phone");
                                    // Caches both the QQ number and the service phone in
                                    // Environment, so later taps go straight to qq().
                                    Environment.putQQ(sys_qq);
                                    Environment.putPhone(service_phone);
                                    qq(sys_qq);
                                } else {
                                    // Non-200 answers, unparsable bodies and failed requests all
                                    // fall back to whatever number is cached, and qq() does
                                    // nothing when it is empty.
                                    qq(Environment.getQQ());
                                    String msg = json.getString("msg");
                                    ToastUtil.show(getApplicationContext(), msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                qq(Environment.getQQ());
                            }
                        }

                        @Override
                        public void fail(String result) {
                            qq(Environment.getQQ());
                            ToastUtil.show(getApplicationContext(), result);

                        }
                    });
                }
                break;

            case R.id.checkUpdate://检查更新
                // The loading dialog is handed to the observer below rather than closed in
                // onSuccess.
                prompDialog.showLoading("");
                RetrofitManager.getInstance().create(AdminNetManager.class).is_upgrades()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new CommonObserver2<CommonResonseBean<UpdateBean>>(prompDialog) {
                            @Override
                            public void onSuccess(CommonResonseBean<UpdateBean> value) {
                                // Prompts only when the server answers 201 and its version is
                                // strictly higher than the installed one. E.g. server "1.2.1"
                                // against installed "1.2" prompts, while "1.2.0" against "1.2"
                                // shows the up-to-date toast.
                                if (value.getCode() == 201 && compareVersions(value.getData().sys_anzuoupgrade, getVersionname())) {
                                    new AlertDialog.Builder(SettingActivity.this)
                                            .setTitle("是否更新到最新版本")
                                            .setMessage("1:优化了界面\n" +
                                                    "2:修复了bug")
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                    // The positive button opens sys_anurl from the
                                                    // answer with a VIEW intent, leaving it to whichever
                                                    // app handles that link.
                                                    Intent intent = new Intent();
                                                    intent.setData(Uri.parse(value.getData().sys_anurl));
                                                    intent.setAction("android.intent.action.VIEW");
                                                    startActivity(intent);
                                                    dialog.dismiss();

                                                }
                                            })
                                            .setNegativeButton("取消", null)
                                            .show();
                                } else {
                                    ToastUtils.showShort("当前已是最新版本");
                                }

                            }
                        });
                break;
        }
    }


    /*
     * 比较两个版本号的大小,前者大则返回true,否则返回false
     */
    public static boolean compareVersions(String version1, String version2) {
        // An empty string on either side means "not newer". Each dot-separated part must be a
        // decimal integer, since Integer.parseInt throws otherwise.
        if (TextUtils.equals(version1, "") || TextUtils.equals(version2, "")) {
            return false;
        } else {
            String[] versionArray1 = version1.split("\\.");//注意此处为正则匹配，不能用"."；
            String[] versionArray2 = version2.split("\\.");
            // Equal part counts: the first differing part decides, e.g. "1.2.3" vs "1.2.10"
            // compares 3 with 10 and returns false; if every part is equal, it falls through to
            // false.
            if (versionArray1.length == versionArray2.length) {
                for (int i = 0; i < versionArray1.length; i++) {
                    if (Integer.parseInt(versionArray1[i]) > Integer.parseInt(versionArray2[i])) {
                        return true;
                    } else if (Integer.parseInt(versionArray1[i]) < Integer.parseInt(versionArray2[i])) {
                        return false;
                    } else if (Integer.parseInt(versionArray1[i]) == Integer.parseInt(versionArray2[i])) {

                    }
                }
            } else if (versionArray1.length > versionArray2.length) {
                // First version longer: once the shared parts match and the second has more than
                // one part, any non-zero extra part makes it newer, e.g. "1.2.1" vs "1.2" is true
                // and "1.2.0" vs "1.2" is false.
                for (int i = 0; i < versionArray2.length; i++) {
                    if (Integer.parseInt(versionArray1[i]) > Integer.parseInt(versionArray2[i])) {
                        return true;
                    } else if (Integer.parseInt(versionArray1[i]) < Integer.parseInt(versionArray2[i])) {
                        return false;
                    } else if (Integer.parseInt(versionArray1[i]) == Integer.parseInt(versionArray2[i])) {
                        if (versionArray2.length != 1 && i == versionArray2.length - 1) {
                            for (int j = i + 1; j < versionArray1.length; j++) {
                                if (Integer.parseInt(versionArray1[j]) != 0) {
                                    return true;
                                } else if (j == versionArray1.length - 1)
                                    return false;
                            }
                            return true;
                        }
                    }
                }
            } else if (versionArray1.length < versionArray2.length) {
                // First version shorter: a higher or lower shared part decides, and if all its
                // parts match the second, it is not newer, e.g. "1.2" vs "1.2.1" gives false.
                for (int i = 0; i < versionArray1.length; i++) {
                    if (Integer.parseInt(versionArray1[i]) > Integer.parseInt(versionArray2[i])) {
                        return true;
                    } else if (Integer.parseInt(versionArray1[i]) < Integer.parseInt(versionArray2[i])) {
                        return false;
                    } else if (Integer.parseInt(versionArray1[i]) == Integer.parseInt(versionArray2[i])) {
                        if (versionArray1.length != 1 && i == versionArray1.length - 1) {
                            return false;
                        }
                    }
                }

            }
            // Reached when nothing decided earlier, including equal versions.
            return false;
        }
    }

    /**
     * Reads the installed app's versionName from its own package info; this is the second argument
     * passed to compareVersions.
     */
    private String getVersionname() {
        PackageManager manager = Utils.getApp().getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(Utils.getApp().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info.versionName;
    }

    /**
     * Same lookup as getVersionname, but returns the numeric versionCode.
     */
    private int getVersionCode() {
        //获取packagemanager的实例
        PackageManager packageManager = Utils.getApp().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(Utils.getApp().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionCode;
    }


    @OnClick(R.id.loginoutBtn)
    public void onViewClicked() {
        // Logout runs only after the user confirms; the cancel button just closes the dialog.
        new AlertDialog.Builder(this).setMessage("确定退出")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        /*
                         * 退出登录
                         * */
                        SPUtils.getInstance().clear();
                        // Finishes the activities above LoginActivity, keeping it, then starts
                        // LoginActivity so the login screen is in front.
                        ActivityUtils.finishToActivity(LoginActivity.class, false);
                        ActivityUtils.startActivity(LoginActivity.class);
                        Logger.setDeb(false);
                    }
                })
                .setNegativeButton("取消", null)
                .show();

    }


}
