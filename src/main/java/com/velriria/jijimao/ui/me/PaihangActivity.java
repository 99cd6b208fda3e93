/*
 * Ranking screen. It posts an empty request to the ranking endpoint and copies the returned
 * entries into a list shown by a RecyclerView. It also loads a header background picture and keeps
 * the rule text that the title bar's right-hand button opens in a WebViewActivity. onCreate must
 * run initView before getData, because getData builds the adapter on mRecycler; setRefresh then
 * makes pull-to-refresh rerun getData. The first three ranks get coloured backgrounds with white
 * text, and the rest get the plain background with black text.
 */
package com.velriria.jijimao.ui.me;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.adapter.CommonRecyclerAdapter;
import com.velriria.jijimao.adapter.ViewHolder;
import com.velriria.jijimao.bean.PaihangBean;
import com.velriria.jijimao.gson.factory.GsonFactory;
import com.velriria.jijimao.url.Config;
import com.velriria.jijimao.url.OKhttptils;
import com.velriria.jijimao.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.mj.zippo.common.WebViewActivity;
import org.mj.zippo.http.RetrofitManager;

public class PaihangActivity extends MultiStatusActivity implements View.OnClickListener {
    /**
     * Shared by the adapter and the network callback; the callback refills it in place, so the
     * adapter keeps pointing at the same list.
     */
    private List<PaihangBean.ResultBean.ListBean> list = new ArrayList<>();
    private CommonRecyclerAdapter recyclerAdapter;

    /**
     * rule stays null until a response supplies non-empty content, so tapping the rule button
     * before that opens the page with null.
     */
    String rule,pictures;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBarView(titlebar, "排行榜");
        titlebar.getRightTextView().setText("活动规则");
        titlebar.getRightTextView().setTextColor(getColor1(R.color.black));
        // The lambda reads rule when the button is tapped, so it picks up whatever the latest
        // response stored.
        titlebar.getRightTextView().setOnClickListener(view -> WebViewActivity.open("活动规则", rule));
        initView();
        getData();
        setRefresh();

    }


    public static void open() {
        ActivityUtils.startActivity(new Bundle(), PaihangActivity.class);
    }
    private void getData() {


        // A new adapter is built and attached on every call, including each refresh, before the
        // request is sent.
        setRecycle();

        HashMap<String, String> map = new HashMap<>();

        // The request body is an empty map.
        OKhttptils.post1(this, Config.ranking, map, new OKhttptils.HttpCallBack() {
            @Override
            public void success(String result) {
                Log.d("币赏", "success: " + result);

              PaihangBean bean = GsonFactory.create().fromJson(result, PaihangBean.class);
                // Cleared before refilling, so a refresh replaces the rows rather than adding to
                // them.
                list.clear();
                // A missing list leaves the screen empty after the clear above.
                if (bean.getResult().getList() == null||bean.getResult().getList().toString().equals("")) {
                }else{
                    for (int i = 0; i < bean.getResult().getList().size(); i++) {
                        list.add(bean.getResult().getList().get(i));
                    }
                }
              recyclerAdapter.notifyDataSetChanged();

                // An empty or missing picture path keeps the previous background; otherwise the
                // path is appended to RetrofitManager.basePicUrl.
                if (bean.getResult().getPictures() == null||bean.getResult().getPictures().equals("")) {
                }else{
                    pictures=bean.getResult().getPictures()+"";
                    Glide
                            .with(getApplicationContext())
                            .load(RetrofitManager.basePicUrl+ pictures)

                            .into(backimg);

                }
                // Same rule for content: when it is empty or missing, the earlier rule value
                // stays.
                if (bean.getResult().getContent() == null||bean.getResult().getContent().equals("")) {
                }else{

                    rule=bean.getResult().getContent()+"";



                }



            }

            @Override
            public void fail(String msg) {

            }
        });

    }


    private RecyclerView mRecycler;
    private void setRecycle() {
        // Each bind fetches the row views from the holder into these shared fields again, and it
        // reads row data from list by position rather than from item.
        recyclerAdapter = new CommonRecyclerAdapter(this, list, R.layout.item_paihang) {
            private CircleImageView mImage;
            private TextView mName;
            private LinearLayout mBack;
            private TextView mNum;
            private TextView mMoney;
            private TextView mXuhao;

            @Override
            public void convert(ViewHolder holder, Object item, int position) {
                mImage = (CircleImageView) holder.getView(R.id.mImage);
                mName = (TextView) holder.getView(R.id.mName);
                mBack = (LinearLayout) holder.getView(R.id.mBack);
                mNum = (TextView) holder.getView(R.id.mNum);
                mMoney = (TextView) holder.getView(R.id.mMoney);
                mXuhao = (TextView) holder.getView(R.id.mXuhao);
                // Rows with no head picture show the app logo; otherwise the path is joined to
                // basePicUrl.
                if (list.get(position).getHeadpic() != null && !list.get(position).getHeadpic().isEmpty()) {


                    Glide
                            .with(getApplicationContext())
                            .load(RetrofitManager.basePicUrl+list.get(position).getHeadpic())

                            .into(mImage);

                } else {
                    Glide
                            .with(getApplicationContext())
                            .load( R.mipmap.logo)

                            .into(mImage);
                }
                mName.setText("" + list.get(position).getUsername());
                // The rank shown starts at 1: position 0 shows "1".
                mXuhao.setText((position+1)+"");
                mMoney.setText("¥"+list.get(position).getMoney());
                mNum.setText(""+list.get(position).getInviter_count());
                // Every branch sets the background and all three text colours, so a recycled row
                // from the top three never keeps its white text further down.
                if(position==0){
                    mBack.setBackgroundResource(R.drawable.yinyingred);

                    mName.setTextColor(Color.WHITE);
                    mMoney.setTextColor(Color.WHITE);
                    mNum.setTextColor(Color.WHITE);
                }else
                if(position==1){
                    mBack.setBackgroundResource(R.drawable.yinyinghuang);

                    mName.setTextColor(Color.WHITE);
                    mMoney.setTextColor(Color.WHITE);
                    mNum.setTextColor(Color.WHITE);
                }else if(position==2){
                    mBack.setBackgroundResource(R.drawable.yinyingblue);

                    mName.setTextColor(Color.WHITE);
                    mMoney.setTextColor(Color.WHITE);
                    mNum.setTextColor(Color.WHITE);
                }else{
                    mBack.setBackgroundResource(R.drawable.yinying);
                    mName.setTextColor(Color.BLACK);
                    mMoney.setTextColor(Color.BLACK);
                    mNum.setTextColor(Color.BLACK);
                }
            }

        };

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(recyclerAdapter);
    }
    private SmartRefreshLayout mRefresh;
    private void setRefresh() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(500) ends the spinner after 500 ms, whether or not the new request
                // has finished.
                mRefresh.finishRefresh(500);

                getData();



            }
        });
        // Only pull-down refresh is used; load-more is turned off.
        mRefresh.setEnableLoadmore(false);



    }
    ImageView backimg;
    /**
     * Must run before getData and setRefresh, which use mRecycler and mRefresh.
     */
    private void initView() {
        backimg=findViewById(R.id.backimg);
        mRecycler = findViewById(R.id.mRecycler);
        mRefresh = findViewById(R.id.mRefresh);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_paihang;
    }
}
