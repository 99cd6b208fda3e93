/*
 * Renders an HTML string, not a URL, in a WebView under a title bar. open passes the title and
 * HTML as extras; onCreate reads them, sets the title, binds the views and hands the HTML to
 * addWebView, which loads it against the API base URL and then sets up the WebView's settings.
 */
package org.mj.zippo.common;

import android.os.Bundle;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;

import org.mj.zippo.R;
import org.mj.zippo.http.RetrofitManager;

public class WebViewActivity extends MultiStatusActivity {
    @BindView(R.id.webView)
    WebView webView;

    private String title;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras is assumed non-null, which holds when the screen is started through open.
        title = getIntent().getExtras().getString("title");
        content = getIntent().getExtras().getString("content");
        initTitleBarView(titlebar, title);
        // The webView field is filled only by this bind, so addWebView must run after it.
        ButterKnife.bind(this);
        addWebView(content);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_web_view;
    }

    public static void open(String title, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        ActivityUtils.startActivity(bundle, WebViewActivity.class);
    }

    //添加图文详情
    private void addWebView(String htmlStr) {
        ScreenUtils.getScreenWidth();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(final WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }
        });
        // Relative links and image paths in the HTML resolve against RetrofitManager.baseUrl; no
        // history URL is given.
        webView.loadDataWithBaseURL(RetrofitManager.baseUrl, htmlStr, "text/html", "UTF-8", null);
        configureWebView();
    }

    private void configureWebView() {
        webView.setHorizontalFadingEdgeEnabled(false);
        webView.setVerticalFadingEdgeEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(false);
        // Cached copies are used even when expired and the network only when nothing is cached, so
        // changed remote resources may not show.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(false);
        // Lets page scripts open windows without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");//不乱码深坑
    }
}
