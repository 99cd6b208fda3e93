/*
 * Shows the three conditions for publishing: real-name check, inviting someone and WeChat binding.
 * On every resume it fetches the current user's bind state and paints each row blue with "已完成"
 * when its flag is non-zero, or dark with an action label when it is 0. The loaded bean is kept in
 * data and drives the tap handler. A 0 flag starts verification, calls setCurrent(3) on the main
 * activity, or sends a WeChat authorisation request; otherwise a toast says the step is done.
 */
package com.velriria.jijimao.ui.task;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.velriria.jijimao.FloatingService;
import com.velriria.jijimao.Logger;
import com.velriria.jijimao.MainActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.AccountBindStateBean;
import com.velriria.jijimao.net.AdminNetManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.common.MultiStatusActivity;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;

public class LimitActivity extends MultiStatusActivity {
    @BindView(R.id.shimingStv)
    SuperTextView shimingStv;
    @BindView(R.id.inviteStv)
    SuperTextView inviteStv;
    @BindView(R.id.wx)
    SuperTextView wx;
    /**
     * Null until the first successful load, and onViewClicked ignores taps while it is null. Each
     * later load with code 200 replaces it.
     */
    private AccountBindStateBean data;
    /**
     * Created and registered with appid in onCreate, then used by the wx row to send the
     * authorisation request.
     */
    IWXAPI msgApi;
    String appid = "YOUR_WECHAT_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Logger.setDeb(false);
        // The API object must be created and registered before onViewClicked calls sendReq on it.
        msgApi = WXAPIFactory.createWXAPI(this, appid, true);
        msgApi.registerApp(appid);
        initTitleBarView(titlebar, "发布条件");
        // 停止浮窗服务
        stopService(new Intent(getApplicationContext(), FloatingService.class));
    }

    /**
     * Starts this screen through ActivityUtils with an empty extras bundle, so callers need no
     * context of their own.
     */
    public static void open() {
        Bundle bundle = new Bundle();
        ActivityUtils.startActivity(bundle, LimitActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_limit;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the rows on every return to the screen.
        // For example, a check_real that has become 1 shows "已完成" after coming back from
        // verification.
        loadData();
    }

    private void loadData() {
        // The request carries the user id stored in SPUtils under "userid". Results are observed
        // on the main thread because the callback updates views, and the prompt dialog is handed
        // to the observer.
        RetrofitManager.getInstance()
                .create(AdminNetManager.class)
                .loadBindState(SPUtils.getInstance().getString("userid"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver2<CommonResonseBean<AccountBindStateBean>>(prompDialog) {
                    @Override
                    public void onSuccess(CommonResonseBean<AccountBindStateBean> bean) {
                        // Only code 200 updates data and the rows; any other code just shows the
                        // server message and leaves both as they were.
                        if (bean.getCode() == 200) {
                            data = bean.getData();
                            int check_real = data.getCheck_real();
                            int check_inviter = data.getCheck_inviter();
                            int check_wx = data.getCheck_wx();
                            // All three flags follow one rule: 0 means not done and gets the dark
                            // colour plus an action label, and any other value counts as done.
                            if (check_inviter == 0) {
                                setColorBlack(inviteStv);
                                inviteStv.setRightString("去邀请");
                            } else {
                                setColorBlue(inviteStv);
                                inviteStv.setRightString("已完成");
                            }
                            if (check_real == 0) {
                                setColorBlack(shimingStv);
                                shimingStv.setRightString("去认证");
                            } else {
                                setColorBlue(shimingStv);
                                shimingStv.setRightString("已完成");
                            }
                            if (check_wx == 0) {
                                setColorBlack(wx);
                                wx.setRightString("去绑定");
                            } else {
                                setColorBlue(wx);
                                wx.setRightString("已完成");
                            }
                        } else {
                            ToastUtils.showShort(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Builds a one-key share with a title, a link, a text and the app logo as image data, with SSO
     * disabled during authorisation, then shows the share picker.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle("小伙伴喊你一起赚钱了!");
        oks.setTitleUrl("http://sharesdk.cn");
        oks.setText(" 急急猫-全网最大手机赚钱平台-每天日入过百~1元提现，秒到账！靠谱！");
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        oks.setImageData(bitmap);

        // 启动分享GUI
        oks.show(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.shimingStv, R.id.inviteStv, R.id.wx})
    public void onViewClicked(View view) {
        // Until the bind state has loaded nothing is known of the conditions, so a tap does nothing.
        if (data == null) return;
        switch (view.getId()) {
            case R.id.shimingStv:
                if (null != data && data.getCheck_real() == 0) {
                    AuthoUserActivity.open();
                } else {
                    ToastUtils.showShort("你已完成认证");
                }
                break;
            case R.id.inviteStv:
                if (null != data && data.getCheck_inviter() == 0) {
                    // The screen finishes first. The activity stack is then scanned for the first
                    // MainActivity and setCurrent(3) is called on it; if none is on the stack,
                    // nothing further happens.
                    finish();
                    List<Activity> activityList = ActivityUtils.getActivityList();
                    for (int i = 0; i < activityList.size(); i++) {
                        Activity activity = activityList.get(i);
                        if (activity instanceof MainActivity) {
                            MainActivity mainActivity = (MainActivity) activity;
                            mainActivity.setCurrent(3);
                            break;
                        }
                    }
                } else {
                    ToastUtils.showShort("你已完成认证");
                }
                break;
            case R.id.wx:
                if (null != data && data.getCheck_wx() == 0) {
                    // Authorisation is requested only when the package check succeeds; otherwise a
                    // toast reports that the app is not installed.
                    if (isWXAppInstalledAndSupported()) {
                        SendAuth.Req req = new SendAuth.Req();
                        // 应用授权作用域，获取用户个人信息
                        req.scope = "snsapi_userinfo";
                        // 用于保持请求和回调的状态，授权请求后原样带回
                        req.state = "wechat_sdk_demo_test";
                        msgApi.sendReq(req);
                    } else {
                        Toast.makeText(this, "您还没有安装微信", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ToastUtils.showShort("你已完成认证");
                }
                break;
        }
    }

    /**
     * Scans every installed package and returns true on the first whose name equals
     * com.tencent.mm, ignoring case. A null list or no match gives false.
     */
    private boolean isWXAppInstalledAndSupported() {
        PackageManager packageManager = getApplicationContext().getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Marks a condition as done by painting both texts with colorPrimary; setColorBlack uses
     * textColorPrimary for open ones. Both then call useShape so the view applies its shape
     * settings.
     */
    public void setColorBlue(SuperTextView superTextView) {
        int color = getResources().getColor(R.color.colorPrimary);
        superTextView.setLeftTextColor(color);
        superTextView.setRightTextColor(color);
        superTextView.useShape();
    }

    public void setColorBlack(SuperTextView superTextView) {
        int color = getResources().getColor(R.color.textColorPrimary);
        superTextView.setLeftTextColor(color);
        superTextView.setRightTextColor(color);
        superTextView.useShape();
    }

}
