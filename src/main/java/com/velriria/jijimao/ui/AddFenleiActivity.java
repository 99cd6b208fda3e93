/*
 * Shows a category-picking screen. On creation it reads a mode string from the launch extras, sets
 * up the views and posts to the type-list endpoint. The response fills a shared list that feeds a
 * five-column grid adapter, whose mode follows the launch string, and supplies HTML rules that are
 * shown in a WebView. initView must run before initWebSettings, because the second reads wv, which
 * the first assigns, and its settings override those set earlier.
 */
package com.velriria.jijimao.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.velriria.jijimao.Logger;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.LvBean;
import com.velriria.jijimao.bean.UserBean;
import com.velriria.jijimao.gson.factory.GsonFactory;
import com.velriria.jijimao.ui.mainFragment.IndexCategoryAdapter;
import com.velriria.jijimao.url.Config;
import com.velriria.jijimao.url.OKhttptils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.mj.zippo.common.MultiStatusActivity;

public class AddFenleiActivity extends MultiStatusActivity implements View.OnClickListener {


    private RecyclerView categoryRecyclerView;
    /**
     * Filled only in the type-list callback. It is cleared first, so a repeated response replaces
     * the items rather than appending to them, and the same instance is handed to the grid
     * adapter.
     */
    private List<LvBean.ResultBean.TypeListBean> list = new ArrayList<>();

    private WebView wv;

    private LinearLayout xiazai, zhuce, renzheng, dianshang, guanzhu, zhuanfa, toupiao, caiji;
    /**
     * Mode taken from the launch extras; it is "fb" when started through open(), and it selects
     * the mode string given to the grid adapter.
     */
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        initTitleBarView(titlebar, "添加分类");
        type = getIntent().getExtras().getString("type");

        Logger.setDeb(false);
        initView();
        // Runs after initView, so wv is already set; its SINGLE_COLUMN layout replaces the
        // NARROW_COLUMNS set in initView, and the remaining settings are applied a second time.
        initWebSettings();
    }

    /**
     * Starts this screen with the user bean under the "data" key, in the publish mode "fb".
     */
    public static void open(UserBean data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        bundle.putString("type", "fb");
        ActivityUtils.startActivity(bundle, AddFenleiActivity.class);
    }

    private void initView() {

        categoryRecyclerView = findViewById(R.id.categoryRecyclerView);

        wv = findViewById(R.id.wv);
        wv.getSettings().setJavaScriptEnabled(true);


        wv.getSettings().setSupportZoom(true);
        wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 自适应屏幕
        wv.getSettings().setLoadWithOverviewMode(true);

        xiazai = findViewById(R.id.xiazai);
        zhuce = findViewById(R.id.zhuce);
        renzheng = findViewById(R.id.renzheng);
        dianshang = findViewById(R.id.dianshang);
        guanzhu = findViewById(R.id.guanzhu);
        zhuanfa = findViewById(R.id.zhuanfa);
        toupiao = findViewById(R.id.toupiao);
        caiji = findViewById(R.id.caiji);

        xiazai.setOnClickListener(this);
        zhuce.setOnClickListener(this);
        renzheng.setOnClickListener(this);
        dianshang.setOnClickListener(this);
        guanzhu.setOnClickListener(this);
        zhuanfa.setOnClickListener(this);
        toupiao.setOnClickListener(this);
        caiji.setOnClickListener(this);

        // Empty parameter map: the type-list request carries no fields of its own.
        HashMap<String, String> map = new HashMap<>();
        OKhttptils.post(this, Config.type_list, map, new OKhttptils.HttpCallBack() {
            @Override
            public void success(String json) {
                Log.i("添加分类", json);
                Gson gson = GsonFactory.create();
                list.clear();
                LvBean entity = gson.fromJson(json, LvBean.class);
                // A null type_list leaves the list empty, so the grid gets an adapter with no
                // items.
                if (entity.getResult().getType_list() != null) {
                    for (int i = 0; i < entity.getResult().getType_list().size(); i++) {
                        list.add(entity.getResult().getType_list().get(i));
                    }
                }
                list.subList(0, list.size() <= 4 ? list.size() : 4);

                // The layout manager is set inside the callback, so the grid has none until the
                // first successful response; each row holds five cells.
                categoryRecyclerView.setLayoutManager(new GridLayoutManager(AddFenleiActivity.this, 5));
                // Only "fb" and "xg" set an adapter, and any other mode leaves the grid without
                // one; both branches pass "1" and this activity, differing only in the mode
                // string.
                if (type.equals("fb")){
                    categoryRecyclerView.setAdapter(new IndexCategoryAdapter(AddFenleiActivity.this, list, "1","fb", AddFenleiActivity.this));

                }
                else if(type.equals("xg")){
                    categoryRecyclerView.setAdapter(new IndexCategoryAdapter(AddFenleiActivity.this, list, "1","xg", AddFenleiActivity.this));

                }
                // Root-relative image sources are made absolute because the page is loaded with a
                // null base URL; for example src="/img/a.png" becomes src=" followed by Config.URL
                // and /img/a.png. Full URLs and paths without a leading slash are left as they
                // are.
                String data = entity.getResult().getRule_content().replace("src=\"/", "src=\"" + Config.URL + "/");
                wv.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);


            }

            @Override
            public void fail(String e) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xiazai:
                break;
            case R.id.zhuce:
                break;
            case R.id.renzheng:
                break;
            case R.id.dianshang:
                break;
            case R.id.guanzhu:
                break;
            case R.id.zhuanfa:
                break;
            case R.id.toupiao:
                break;
            case R.id.caiji:
                break;

        }

    }

    private void initWebSettings() {
        wv.setHorizontalFadingEdgeEnabled(false);
        wv.setVerticalFadingEdgeEnabled(false);
        wv.setHorizontalScrollBarEnabled(false);
        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);                          //设置支持js
        settings.setDisplayZoomControls(false);
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy even when it is stale and goes to the
        // network only when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);   //优先使用缓存
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getContentView() {
        // Layout resource the base activity asks for through this override.
        return R.layout.activity_addfenlei;
    }

}
