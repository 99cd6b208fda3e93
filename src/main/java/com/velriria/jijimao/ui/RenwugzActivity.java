/*
 * Shows the task rules as HTML in a WebView. open puts the HTML string under "gz". onCreate sets
 * the layout, finds the title bar and WebView by id, turns off the fading edges and the horizontal
 * scroll bar, and enables JavaScript. It then renders the string directly with
 * loadDataWithBaseURL.
 */
package com.velriria.jijimao.ui;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.blankj.utilcode.util.ActivityUtils;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.url.Config;
import com.velriria.jijimao.url.OKhttptils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.HashMap;
import java.util.Map;

import org.mj.zippo.Environment;

/**
 * 任务规则
 */

public class RenwugzActivity extends MultiStatusActivity {
    CommonTitleBar titlebars;
    private WebView wv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renwugz);
        // This class has no binder, so views are looked up by id after setContentView has inflated
        // the layout.
        titlebars = findViewById(R.id.titlebars);
        initTitleBarView(titlebars,"任务规则");
        wv = findViewById(R.id.wv);
        wv.setHorizontalFadingEdgeEnabled(false);
        wv.setVerticalFadingEdgeEnabled(false);
        wv.setHorizontalScrollBarEnabled(false);

        WebSettings set = wv.getSettings();
        set.setJavaScriptEnabled(true);
        set.setDisplayZoomControls(false);
        // LOAD_CACHE_ELSE_NETWORK uses cached resources even when they are stale, and goes to the
        // network only for those not in the cache.
        set.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        set.setAllowFileAccess(true);
        set.setJavaScriptCanOpenWindowsAutomatically(true);
        set.setLoadsImagesAutomatically(true);


        set.setDefaultTextEncodingName("utf-8");
        // "gz" must match the key set in open; an intent without extras throws a
        // NullPointerException here.
        String gz = getIntent().getExtras().getString("gz");
        // With a null base URL the page loads with an about:blank origin, so relative links and
        // images in the HTML are not resolved against any server.
        wv.loadDataWithBaseURL(null, gz, "text/html", "utf-8", null);
    }

    private void getData() {
        String url = Config.user_recharge;
        Map<String, String> parameters = new HashMap<>();
        parameters.put("st_id", Environment.getUserID());
        OKhttptils.post(this, url, parameters, new OKhttptils.HttpCallBack() {
            @Override
            public void success(String result) {
                Log.d("JZ", "success: "+result);
                wv.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            }

            @Override
            public void fail(String result) {

            }
        });
    }

    public RenwugzActivity() {
        super();
    }

    public static void open(String gz) {
        Bundle bundle = new Bundle();
        // The HTML travels in the intent extras, so the whole rule text goes through the Bundle.
        bundle.putString("gz",gz);
        ActivityUtils.startActivity(bundle,RenwugzActivity.class);

    }

    @Override
    public int getContentView() {
        return R.layout.activity_renwugz;
    }
}
