/*
 * Shows a web page inside the app under a titled bar. openURL packs a title and URL into extras
 * and starts this screen; onCreate reads them back, sets the title bar and adds a WebView that
 * loads the URL. The layout comes from getContentView, and the status view is switched to content
 * at once because no loading state is tracked here.
 */
package org.mj.zippo.common;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.velriria.jijimao.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class BrowerActivity extends MultiStatusActivity {

    @BindView(R.id.activity_platform_introduce)
    LinearLayout activityPlatformIntroduce;
    private LinearLayout root;
    private CommonTitleBar titlebar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titlebar = findViewById(org.mj.zippo.R.id.titlebar);
        multipleStatusView.showContent();
        root = findViewById(org.mj.zippo.R.id.activity_platform_introduce);
        Bundle bundle = getIntent().getExtras();
        // Without extras neither the title nor a WebView is set up, so the screen stays empty
        // under the bar.
        if (bundle != null) {
            String tabTitle = bundle.getString("titlebar");
            String url = bundle.getString("url");
            initTitleBarView(titlebar, tabTitle);
            initWebView(url);
        }
    }

    private void initWebView(String url) {
        // The WebView is created in code and added to fill the root layout rather than declared in
        // XML.
        WebView webView = new WebView(this);
        // Setting a plain WebViewClient makes links open inside this WebView instead of being
        // handed to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getContentView() {
        return org.mj.zippo.R.layout.activity_platform_introduce;
    }

    /**
     * Starts from the current top activity; the extra keys "titlebar" and "url" must match those
     * read in onCreate.
     */
    public static void openURL(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("titlebar", title);
        bundle.putString("url", url);
        ActivityUtils.startActivity(bundle, ActivityUtils.getTopActivity(), BrowerActivity.class);
    }
}
