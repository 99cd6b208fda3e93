/*
 * Shows an HTML string, passed in the "type" extra, in a WebView. The "title" extra picks the bar
 * heading: "xy" gives the license agreement heading and any other value the privacy policy
 * heading. RegisterActivity is the shown caller and sends server-supplied HTML this way.
 */
package com.velriria.jijimao.ui.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.velriria.jijimao.Logger;
import com.velriria.jijimao.R;

import org.mj.zippo.common.MultiStatusActivity;

public class WebViewActivity extends MultiStatusActivity {

    private WebView mHtml;
    private static final String TAG = "详情";
    //    通过intent传值，更具类型分别显示不同网页的数据
    private String type = "";

    @Override
    public int getContentView() {
        // Layout id handed to the MultiStatusActivity base.
        return R.layout.activity_wb;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.setDeb(false);
        // The WebView is configured before any content is loaded into it.
        initView();
        Bundle extras = getIntent().getExtras();
        // Without extras, this method loads nothing and sets no title.
        if (extras != null) {
            type = extras.getString("type");
            String title = extras.getString("title");
            if (title.equals("xy")) {
                initTitleBarView(titlebar, "应用许可服务协议");
            } else {
                initTitleBarView(titlebar, "隐私政策");
            }
            // A null base URL makes WebView render the string as an HTML document in UTF-8 rather
            // than fetch a page.
            mHtml.loadDataWithBaseURL(null, type, "text/html", "utf-8", null);
        }
    }

    private void initView() {
        mHtml = findViewById(R.id.mHtml);
        //获取网页设置
        WebSettings webSettings = mHtml.getSettings();
        //设置可以使用js
        webSettings.setJavaScriptEnabled(true);
        //设置可以访问本地文件
        webSettings.setAllowFileAccess(true);
        //设置web视图缓存模式
        //LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
        //LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
        //LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
        //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //启用DomStorage API
        webSettings.setDomStorageEnabled(true);
        //启用地理定位
        webSettings.setGeolocationEnabled(true);

    }

    @Override
    protected void onResume() {
        Logger.setDeb(false);
        super.onResume();

    }
}
