/*
 * Shows the logged-in user's follow page: a header with the user's avatar, name and two counts,
 * and one list of users. getData rebuilds the adapter for the current type, then posts user_id to
 * Config.my_follow and fills the header and both lists from one response. type 0 binds the list to
 * fensi, filled from the response's fans_list, and any other value binds it to guanzhu, filled
 * from my_fans_list; the two radio buttons set type and reload. The follow and unfollow buttons in
 * each row call the server, then trigger a pull-to-refresh, which runs getData again so the rows
 * show the new state.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.velriria.jijimao.bean.GuanzhuBean;
import com.velriria.jijimao.gson.factory.GsonFactory;
import com.velriria.jijimao.ui.GuanzhuRewardListActivity;
import com.velriria.jijimao.url.Config;
import com.velriria.jijimao.url.OKhttptils;
import com.velriria.jijimao.url.ToastUtil;
import com.velriria.jijimao.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.mj.zippo.Environment;
import org.mj.zippo.http.RetrofitManager;

public class GuanzhuActivity extends MultiStatusActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {


    private RadioButton mYizhifu;
    private RadioButton mYipeisong;
    private RadioGroup mGroup;
    private RecyclerView mRecycler;
    private SmartRefreshLayout mRefresh;
    /**
     * Filled from the response's fans_list and shown while type is 0; getData's callback clears it
     * before refilling, so repeated loads never stack entries.
     */
    private List<GuanzhuBean.ResultBean.FansListBean> fensi = new ArrayList<>();
    /**
     * Filled from the response's my_fans_list and shown while type is not 0; it is refilled on
     * every load even when not on screen.
     */
    private List<GuanzhuBean.ResultBean.MyFansListBean> guanzhu = new ArrayList<>();
    /**
     * Replaced by setRecycle on every getData call, so it is always bound to the list that matches
     * the current type.
     */
    private CommonRecyclerAdapter recyclerAdapter;
    /**
     * Header views written on each successful load: guan shows my_fans and fen shows fans_count
     * from user_info.
     */
    private CircleImageView image;
    private TextView name;
    private TextView fen;
    private TextView guan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBarView(titlebar, "我的关注");
        // initView must come first: setRecycle needs mRecycler, the load callback writes into the
        // header views, and setRefresh needs mRefresh.
        initView();
        getData();
        setRefresh();


    }

    /**
     * Starts the screen with an empty Bundle; onCreate reads nothing from the intent.
     */
    public static void open() {
        ActivityUtils.startActivity(new Bundle(), GuanzhuActivity.class);


    }

    /**
     * The adapter is rebuilt before the request, so the list shows the old contents of fensi or
     * guanzhu until the response arrives and refills them in place.
     */
    private void getData() {
        setRecycle();


        Map<String, String> map = new HashMap<>();
        map.put("user_id", Environment.getUserID());
        OKhttptils.post1(this, Config.my_follow, map, new OKhttptils.HttpCallBack() {
            @Override
            public void success(String result) {
                Log.d("币赏", "success: " + result);
                GuanzhuBean guanzhuBean = GsonFactory.create().fromJson(result, GuanzhuBean.class);
                // Both lists are emptied so each response fully replaces the previous one rather
                // than adding to it.
                fensi.clear();
                guanzhu.clear();

                // A non-empty headpic is treated as a relative path: "a.jpg" loads basePicUrl +
                // "a.jpg". A null or empty headpic falls back to the bundled logo.
                if (guanzhuBean.getResult().getUser_info().getHeadpic() != null && !guanzhuBean.getResult().getUser_info().getHeadpic().isEmpty()) {
                    Glide.with(getApplicationContext()).load(RetrofitManager.basePicUrl + guanzhuBean.getResult().getUser_info().getHeadpic()).into(image);
                } else {
                    Glide.with(getApplicationContext()).load(R.mipmap.logo).into(image);

                }
                name.setText(guanzhuBean.getResult().getUser_info().getUsername());
                guan.setText("" + guanzhuBean.getResult().getUser_info().getMy_fans());
                fen.setText("" + guanzhuBean.getResult().getUser_info().getFans_count());

                // The loop copies every element in order. A null list leaves fensi empty, so the
                // screen shows no rows instead of failing.
                if (guanzhuBean.getResult().getFans_list() != null && !guanzhuBean.getResult().getFans_list().toString().equals("")) {
                    for (int i = 0; i < guanzhuBean.getResult().getFans_list().size(); i++) {
                        fensi.add(guanzhuBean.getResult().getFans_list().get(i));
                    }
                }
                if (guanzhuBean.getResult().getMy_fans_list() != null && !guanzhuBean.getResult().getMy_fans_list().toString().equals("")) {
                    for (int i = 0; i < guanzhuBean.getResult().getMy_fans_list().size(); i++) {
                        guanzhu.add(guanzhuBean.getResult().getMy_fans_list().get(i));
                    }

                }
                // One notify is enough because only the active adapter is attached; the other list
                // is shown the next time setRecycle selects it.
                recyclerAdapter.notifyDataSetChanged();

            }


            @Override
            public void fail(String result) {
                // On failure only a toast is shown, so the header and lists keep whatever the last
                // successful load put there.
                ToastUtil.show(getApplicationContext(), result);

            }
        });


    }

    /**
     * Chooses the list: 0 shows fensi, any other value shows guanzhu. onClick sets it before
     * calling getData.
     */
    int type = 0;

    private void setRecycle() {
        if (type == 0) {
            // In fensi rows the button's look and server call depend on the row's is_follow value.
            recyclerAdapter = new CommonRecyclerAdapter(GuanzhuActivity.this, fensi, R.layout.item_guanzhu) {

                private LinearLayout mBack;
                private ImageView mImage;
                private TextView mName;
                private TextView mGuanzhu;

                @Override
                public void convert(ViewHolder holder, Object item, final int position) {
                    mBack = holder.getView(R.id.mBack);
                    mImage = holder.getView(R.id.mImage);
                    mName = holder.getView(R.id.mName);
                    mGuanzhu = holder.getView(R.id.mGuanzhu);
                    if (fensi.get(position).getHeadpic() != null && !fensi.get(position).getHeadpic().isEmpty()) {
                        Glide.with(getApplicationContext()).load(RetrofitManager.basePicUrl + fensi.get(position).getHeadpic()).into(mImage);
                    } else {
                        Glide.with(getApplicationContext()).load(R.mipmap.logo).into(mImage);

                    }
                    mName.setText(fensi.get(position).getUsername() + "");
                    // is_follow 0 gives a blue "+ 关注" button that posts to Config.follow. Any
                    // other value gives a gray "互相关注" button that posts to Config.cancel_follow.
                    if (fensi.get(position).getIs_follow() == 0) {
                        mGuanzhu.setBackgroundResource(R.drawable.bt_background_lan);
                        mGuanzhu.setTextColor(Color.BLUE);
                        mGuanzhu.setText("+ 关注");

                        mGuanzhu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //用户ID user_id 被关注人ID fans_user_id
                                Map<String, String> map = new HashMap<>();
                                map.put("user_id", Environment.getUserID());
                                // The follow call sends the row's user_id under fans_user_id,
                                // while the cancel calls send it under follow_id.
                                map.put("fans_user_id", fensi.get(position).getUser_id() + "");
                                OKhttptils.post(GuanzhuActivity.this, Config.follow, map, new OKhttptils.HttpCallBack() {
                                    @Override
                                    public void success(String result) {

                                        Log.d("###", "success登录: " + result);
                                        // autoRefresh fires the listener set in setRefresh, which
                                        // calls getData, so the row is redrawn with the server's
                                        // new is_follow. The empty fail leaves the row as it was.
                                        mRefresh.autoRefresh();
                                    }

                                    @Override
                                    public void fail(String result) {


                                    }
                                });
                            }
                        });
                    } else {
                        // Passing 0 removes the background drawable, so a recycled row does not
                        // keep the blue background from the is_follow 0 branch.
                        mGuanzhu.setBackgroundResource(0);
                        mGuanzhu.setTextColor(Color.GRAY);
                        mGuanzhu.setText("互相关注");

                        mGuanzhu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Map<String, String> map = new HashMap<>();
                                map.put("user_id", Environment.getUserID());
                                map.put("follow_id", fensi.get(position).getUser_id() + "");
                                OKhttptils.post(GuanzhuActivity.this, Config.cancel_follow, map, new OKhttptils.HttpCallBack() {
                                    @Override
                                    public void success(String result) {

                                        Log.d("###", "success登录: " + result);
                                        mRefresh.autoRefresh();
                                    }

                                    @Override
                                    public void fail(String result) {


                                    }
                                });
                            }
                        });
                    }

                }
            };
        } else {
            // Every guanzhu row gets the same gray "取消关注" button with no is_follow check, and the
            // whole row is clickable.
            recyclerAdapter = new CommonRecyclerAdapter(GuanzhuActivity.this, guanzhu, R.layout.item_guanzhu) {
                private LinearLayout mBack;
                private ImageView mImage;
                private TextView mName;
                private TextView mGuanzhu;

                @Override
                public void convert(ViewHolder holder, Object item, final int position) {
                    mBack = holder.getView(R.id.mBack);
                    mImage = holder.getView(R.id.mImage);
                    mName = holder.getView(R.id.mName);
                    mGuanzhu = holder.getView(R.id.mGuanzhu);
                    mBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping the row opens GuanzhuRewardListActivity with 2 and this
                            // user's id as a string.
                            GuanzhuRewardListActivity.open(2, guanzhu.get(position).getUser_id() + "");
                        }
                    });
                    if (guanzhu.get(position).getHeadpic() != null && !guanzhu.get(position).getHeadpic().isEmpty()) {
                        Glide.with(getApplicationContext()).load(RetrofitManager.basePicUrl + guanzhu.get(position).getHeadpic()).into(mImage);
                    } else {
                        Glide.with(getApplicationContext()).load(R.mipmap.logo).into(mImage);

                    }
                    mName.setText(guanzhu.get(position).getUsername() + "");


                    mGuanzhu.setBackgroundResource(R.drawable.bt_background_hui);
                    mGuanzhu.setTextColor(Color.GRAY);
                    mGuanzhu.setText("取消关注");
                    mGuanzhu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Map<String, String> map = new HashMap<>();
                            map.put("user_id", Environment.getUserID());
                            // Unfollows this row's user_id under follow_id, then refreshes the
                            // same way as the fensi rows.
                            map.put("follow_id", guanzhu.get(position).getUser_id() + "");
                            OKhttptils.post(GuanzhuActivity.this, Config.cancel_follow, map, new OKhttptils.HttpCallBack() {
                                @Override
                                public void success(String result) {

                                    Log.d("###", "success登录: " + result);
                                    mRefresh.autoRefresh();
                                }

                                @Override
                                public void fail(String result) {


                                }
                            });
                        }
                    });


                }
            };

        }


        // A new LinearLayoutManager is set along with each new adapter.
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(recyclerAdapter);
    }

    private void setRefresh() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(500) closes the pull indicator after 500 ms whether or not the
                // request has finished.
                mRefresh.finishRefresh(500);
                getData();
            }
        });
        // Load-more is off because one my_follow response carries both lists in full.
        mRefresh.setEnableLoadmore(false);


    }

    private void initView() {


        mYizhifu = findViewById(R.id.mYizhifu);
        mYipeisong = findViewById(R.id.mYipeisong);
        mGroup = findViewById(R.id.mGroup);

        // The group listener does nothing. Switching lists is handled by the click listeners on
        // the two buttons, set below.
        mGroup.setOnCheckedChangeListener(this);
        mRecycler = findViewById(R.id.mRecycler);
        mRefresh = findViewById(R.id.mRefresh);

        mYizhifu.setOnClickListener(this);
        mYipeisong.setOnClickListener(this);
        image = findViewById(R.id.image);
        name = findViewById(R.id.name);
        fen = findViewById(R.id.fen);
        guan = findViewById(R.id.guan);


    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {


    }

    @Override
    public int getContentView() {
        return R.layout.activity_guanzhu;
    }

    /**
     * mYizhifu sets type 0 and mYipeisong sets type 1. Both then call getData, which rebuilds the
     * adapter and reloads. Tapping the button that is already selected reloads again.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mYizhifu:
                type = 0;
                getData();
                break;
            case R.id.mYipeisong:
                type = 1;
                getData();
                break;
        }

    }
}
