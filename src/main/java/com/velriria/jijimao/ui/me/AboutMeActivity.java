/*
 * Shows an about page whose body is HTML fetched from the admin API. onCreate sets the title,
 * binds views and configures the WebView, then requests the content on an IO thread and renders it
 * on the main thread, so the WebView is ready before any response can arrive. Root-relative image
 * paths in the HTML are rewritten to absolute ones before loading, because the page is loaded with
 * a null base URL and could not resolve them against the server. Of the clickable views, only the
 * update row does anything, showing a fixed toast.
 */
package com.velriria.jijimao.ui.me;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.CircleImageView;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriria.jijimao.ImageUtils;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.AboutBean;
import com.velriria.jijimao.net.AdminNetManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;

public class AboutMeActivity extends MultiStatusActivity {

    @BindView(R.id.appNameTv)
    TextView appNameTv;
    @BindView(R.id.applogoIv)
    CircleImageView applogoIv;
    @BindView(R.id.checkUpdate)
    SuperTextView checkUpdate;
    @BindView(R.id.appHelp)
    SuperTextView appHelp;
    @BindView(R.id.versionTv)
    TextView versionTv;
    WebView wv;

    /**
     * Layout id handed to the MultiStatusActivity base class; this class never calls
     * setContentView itself.
     */
    @Override
    public int getContentView() {
        return R.layout.activity_about_me;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // titlebar is an inherited field, not one of the views bound by ButterKnife below.
        initTitleBarView(titlebar,"关于我们");
        ButterKnife.bind(this);


        //使用webview显示html代码
        wv = findViewById(R.id.wv);
        WebSettings wvSettings = wv.getSettings();
        //支持javascript
        wvSettings.setJavaScriptEnabled(true);
        // 设置可以支持缩放
        wvSettings.setSupportZoom(true);
        // SINGLE_COLUMN together with overview mode fits wide HTML to the screen width instead of
        // needing sideways scrolling.
        wvSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvSettings.setLoadWithOverviewMode(true);

        // The request runs on an IO thread and is delivered on the main thread, which the WebView
        // calls need. bindToLifecycle ties the subscription to this activity, so onSuccess does
        // not touch wv after the activity is gone.
        RetrofitManager.getInstance().create(AdminNetManager.class)
                .aboutm()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<AboutBean>bindToLifecycle())
                .subscribe(new CommonObserver2<AboutBean>() {
                    @Override
                    public void onSuccess(AboutBean data) {
                        // Example: <img src="/up/a.png"> becomes <img
                        // src="{basePicUrl}/up/a.png">. replace changes every match, while
                        // single-quoted or already absolute sources are left as they are.
                        if(data.getAnout().contains("<img src=\"/")){
                            String welcome = data.getAnout().toString().replace("<img src=\"/",
                                    "<img src=\""+ RetrofitManager.basePicUrl +"/");
                            wv.loadDataWithBaseURL(null,ImageUtils.getHtmlData(welcome),"text/html", "utf-8",null);
                        }else {
                            wv.loadDataWithBaseURL(null,ImageUtils.getHtmlData(data.getAnout()),"text/html", "utf-8",null);
                        }
                    }
                });
    }

    public static void open() {
        ActivityUtils.startActivity(new Bundle(), AboutMeActivity.class);
    }
    @OnClick({R.id.appNameTv, R.id.applogoIv, R.id.checkUpdate, R.id.versionTv, R.id.appHelp})
    public void onViewClicked(View view) {
        // Only checkUpdate has behaviour; the other ids are listed in @OnClick, but their cases do
        // nothing.
        switch (view.getId()) {
            case R.id.appNameTv:
                break;
            case R.id.applogoIv:
                break;
            case R.id.checkUpdate:
                ToastUtils.showShort("当前已是最新版本");
                break;
            case R.id.versionTv:
                break;
            case R.id.appHelp:
                break;
        }
    }
}
