/*
 * Shows one message. The activity reads the MessageBean that open() put in the launch extras and
 * renders its HTML content both as styled text and in a WebView. It then sends the message id and
 * the user ID to the news_detail endpoint and only logs the reply.
 */
package com.velriria.jijimao.ui.message;

import android.os.Bundle;
import android.text.Html;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.MessageBean;
import com.velriria.jijimao.net.AdminNetManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.mj.zippo.Environment;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;

public class MessageDetailActivity extends MultiStatusActivity {

    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.wv)
    WebView wv;
    private MessageBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initTitleBarView(titlebar, "消息详情");

        // Precondition: the activity must be started with a MessageBean under "bean", as open()
        // does; without it bean is null and the next line throws.
        bean = getIntent().getParcelableExtra("bean");

        text.setText(Html.fromHtml(bean.getMes_content()));
        wv.setHorizontalFadingEdgeEnabled(false);
        wv.setVerticalFadingEdgeEnabled(false);
        wv.setHorizontalScrollBarEnabled(false);

        // The WebView runs with JavaScript, automatic window opening and file access turned off.
        // LOAD_CACHE_ELSE_NETWORK serves cached resources even when they are expired and goes to
        // the network only when none are cached.
        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(false);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //设置缓存模式

        settings.setAllowFileAccess(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        // With a null base URL, relative links in the content resolve against no origin; the
        // content is decoded as utf-8.
        wv.loadDataWithBaseURL(null, this.bean.getMes_content(), "text/html", "utf-8", null);

        loadData();

    }

    private void loadData() {

        // The numeric id becomes a string by concatenation, so 15 gives "15". Results are observed
        // on the main thread, and the reply is only logged, so nothing on screen depends on it.
        RetrofitManager.getInstance().create(AdminNetManager.class)
                .news_detail(this.bean.getMes_id() + "", Environment.getUserID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver2<CommonResonseBean<Object>>() {
                    @Override
                    public void onSuccess(CommonResonseBean<Object> mDataCommonResonseBean) {
                        LogUtils.e(mDataCommonResonseBean.toString());
                    }
                });


    }


    @Override
    public int getContentView() {
        return R.layout.activity_message_detail;
    }

    /**
     * Packs the bean under the same "bean" key that onCreate reads back.
     */
    public static void open(MessageBean item) {

        Bundle extras = new Bundle();
        extras.putParcelable("bean", item);
        ActivityUtils.startActivity(extras, MessageDetailActivity.class);
    }
}
