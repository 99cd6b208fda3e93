/*
 * Shows the signed-in user's rewards as a three-column grid of six status tiles, each with a
 * count. It also shows the myll container only when the server returns reward HTML for the
 * WebView. initRecyclerView builds the grid and its backing list, and each onResume calls the
 * no-argument loadData, which refills the tiles through Retrofit. loadData(boolean) posts the user
 * id through OKhttptils to fetch the HTML. The noContent flag ties that HTML request to the
 * lifecycle: onPause hides myll, and onResume shows it again only while the flag is false. Tapping
 * a tile opens RewardListActivity with that tile's bean.
 */
package com.velriria.jijimao.ui.mainFragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velriria.jijimao.R;
import com.velriria.jijimao.RecyclerViewActivity;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.net.Reward;
import com.velriria.jijimao.ui.RewardListActivity;
import com.velriria.jijimao.url.Config;
import com.velriria.jijimao.url.OKhttptils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.mj.zippo.Environment;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.itemdivider.DividerGridItemDecoration;
import org.mj.zippo.oberver.CommonObserver2;

public class MyReward2Activity extends RecyclerViewActivity {


    /**
     * Renders the reward_content HTML; it is looked up in onCreate, so it is null before then.
     */
    public WebView wb;
    private TextView xs;
    /** Set once the server has answered with no reward content: the block stays hidden. */
    private boolean noContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBarView(titlebar,"我的悬赏");

        wb = findViewById(R.id.webViews);
        // Starts hidden. The first onResume shows it while noContent is still false, before the
        // HTML request has answered.
        myll.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.Adapter getAdapeter() {
        return adapter;
    }

    @Override
    public void loadData(boolean isRefresh) {
        Map<String, String> map = new HashMap<String, String>();
        // The id goes as a string form field; concatenating with "" turns whatever getUserID
        // returns into text.
        map.put("user_id", Environment.getUserID() + "");
        OKhttptils.post(MyReward2Activity.this, Config.my_reward_state, map, new OKhttptils.HttpCallBack() {

            @Override
            public void success(String response) {
                Log.d("###", "success登录: " + response);

                JSONObject jsonObject = null;
                try {
                    // Expects a data value whose text is itself a JSON object with a
                    // reward_content key. getString throws JSONException when a key is missing,
                    // which lands in the catch and leaves myll as it was.
                    jsonObject = new JSONObject(response);
                    String data = jsonObject.getString("data");

                    JSONObject dataObject = new JSONObject(data);
                    String reward_content = dataObject.getString("reward_content");

                    // An empty string counts as no content, and the flag records it so onResume
                    // will not show myll again.
                    if (reward_content == null || reward_content.isEmpty()) {
                        noContent = true;
                        myll.setVisibility(View.GONE);
                    } else {
                        myll.setVisibility(View.VISIBLE);
                        // Loads the HTML with a null base URL, so relative links or images inside
                        // reward_content have no origin to resolve against.
                        wb.loadDataWithBaseURL(null, reward_content, "text/html", "utf-8", null);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request changes nothing, and myll keeps its current visibility.
            @Override
            public void fail(String s) {
            }
        });

    }

    /**
     * Pull-to-refresh and load-more are both switched off in initRecyclerView, so this and
     * onLoadmore stay empty.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

    }


    /**
     * Created in initRecyclerView over dataList; getAdapeter returns this field, so it is null
     * until that method has run.
     */
    private GridAdatper adapter;
    private ArrayList<Rward2Bean> dataList;

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        // Three columns, so the six tiles built in loadData fill two rows.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        refreshLayout.setEnableRefresh(false);//设置是否启用下拉刷新功能

        Drawable drawable = getResources().getDrawable(R.drawable.border2);

        DividerGridItemDecoration dividerGridItemDecoration = new DividerGridItemDecoration(drawable);
        recyclerView.addItemDecoration(dividerGridItemDecoration);

        // Converts 15dp to pixels. The casts below assume the RecyclerView sits in a LinearLayout
        // and would throw ClassCastException otherwise.
        int margin = SizeUtils.dp2px(15);
        ((LinearLayout.LayoutParams) recyclerView.getLayoutParams()).topMargin = margin;
        ((LinearLayout.LayoutParams) recyclerView.getLayoutParams()).leftMargin = margin;
        ((LinearLayout.LayoutParams) recyclerView.getLayoutParams()).rightMargin = margin;

        refreshLayout.setEnableLoadmore(false);//设置是否启用上拉加载更多功能

        dataList = new ArrayList<>();
        adapter = new GridAdatper(this, dataList);
        recyclerView.setAdapter(adapter);
        // Each tile click writes "0" under the "xiugai" preference key, then opens
        // RewardListActivity with that tile's Rward2Bean, carrying its type code and count.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                SPUtils.getInstance().put("xiugai","0");
                RewardListActivity.open(dataList.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Rebuilds the six tiles from scratch. The list is cleared and redrawn empty first, so the
     * grid shows nothing until the response arrives, and a failed request leaves it empty.
     * onResume calls this each time, so returning to the screen refreshes the counts.
     */
    public void loadData() {

        dataList.clear();
        adapter.notifyDataSetChanged();
        RetrofitManager.getInstance()
                .create(AdminNetManager.class)
                .my_reward_state(Environment.getUserID() + "")

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())

                .subscribe(new CommonObserver2<CommonResonseBean<Reward>>(multipleStatusView) {
                    @Override
                    public void onSuccess(CommonResonseBean<Reward> bean) {
                        Reward data = bean.getData();
                        // Type codes do not follow tile order: the tiles carry 1, 2, 4, 5, 3, 0,
                        // with 0 on the last tile, 全部. The code travels in the bean to
                        // RewardListActivity.
                        dataList.add(new Rward2Bean(R.mipmap.reward001, "待审核", "等待人工审核", data.getReward_unaudited(), 1));
                        dataList.add(new Rward2Bean(R.mipmap.reward002, "展示中", "正在展示的悬赏", data.getReward_intheair(), 2));
                        dataList.add(new Rward2Bean(R.mipmap.reward003, "已暂停", "暂停、到期、做满", data.getReward_suspend(), 4));
                        dataList.add(new Rward2Bean(R.mipmap.reward004, "审核失败", "悬赏被审核失败", data.getReward_weipass(), 5));
                        dataList.add(new Rward2Bean(R.mipmap.reward005, "已完成", "已完成", data.getReward_completed(), 3));
                        dataList.add(new Rward2Bean(R.mipmap.reward006, "全部", "全部", data.getReward_whole(), 0));
                        adapter.notifyDataSetChanged();
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the tiles, then shows myll at once unless an earlier HTML response found no
        // content. The HTML request itself is not repeated here.
        loadData();
        if (!noContent) myll.setVisibility(View.VISIBLE);
    }

    /**
     * Hides myll while paused; onResume shows it again unless there is no content.
     */
    @Override
    protected void onPause() {
        super.onPause();
        myll.setVisibility(View.GONE);
    }

    /**
     * Starts the screen with an empty Bundle; onCreate reads no extras.
     */
    public static void open() {
        Bundle bundle = new Bundle();
        ActivityUtils.startActivity(bundle, MyReward2Activity.class);
    }
}
