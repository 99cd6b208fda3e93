/*
 * Shows the team under one user: a header with that user's superior, team size and total money,
 * and a list of team members. The user id comes in through open. loadData sends it, with the
 * logged-in user's id, to getMyFriends and fills both the header and the list from a code 200
 * response. Rows below level 3 open another instance of this screen for that member, so the team
 * can be browsed down level by level.
 */
package com.velriria.jijimao.ui.me;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.FriendBean;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.view.UniteView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.mj.zippo.Environment;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.common.RecyclerViewActivity;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;

public class MyFriendActivity extends RecyclerViewActivity {

    /**
     * The user whose team is shown. It is sent as the first argument of getMyFriends, alongside
     * the logged-in user's id.
     */
    private String userId;
    UniteView uniteView, uniteView1;
    TextView personTv, moneyTv;
    /**
     * Created in getAdapeter. loadData clears and refills it, so loadData depends on the adapter
     * having been built first.
     */
    private ArrayList<FriendBean.UserFriendBean> dataList;
    private CommonAdapter<FriendBean.UserFriendBean> commonAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate. getExtras() is expected to be non-null, which open ensures
        // by always passing a Bundle holding "userId".
        userId = getIntent().getExtras().getString("userId");
        super.onCreate(savedInstanceState);
        initTitleBarView(titlebar, "我的团队");
        // Load-more is off because one response carries the whole team list.
        refreshLayout.setEnableLoadmore(false);
        // The header layout is attached to headerLayout, and its views are found from there.
        // uniteView holds the superior's row and uniteView1 holds the column labels.
        LayoutInflater.from(this).inflate(R.layout.frient_header_layout, headerLayout, true);
        uniteView = headerLayout.findViewById(R.id.uniteView);
        personTv = headerLayout.findViewById(R.id.personTv);
        moneyTv = headerLayout.findViewById(R.id.moneyTv);
        uniteView1 = headerLayout.findViewById(R.id.uniteView1);
    }


    public static void open(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        ActivityUtils.startActivity(bundle, MyFriendActivity.class);


    }


    @Override
    public RecyclerView.Adapter getAdapeter() {
        dataList = new ArrayList<>();

        commonAdapter = new CommonAdapter<FriendBean.UserFriendBean>(this, R.layout.friend_item1, dataList) {
            @Override
            protected void convert(ViewHolder holder, FriendBean.UserFriendBean bean, int position) {
                UniteView uniteView = holder.getView(R.id.uniteView);
                uniteView.tv0.setText(bean.getUsername());
                uniteView.tv1.setText(bean.getLevelStr());
                uniteView.tv2.setText(bean.getMoney() + "元");
                uniteView.tv3.setText(bean.getReg_time());

                //点击跳下级
                if (bean.getLevel() < 3) {
                    uniteView.setOnClickListener(view -> {
                        MyFriendActivity.open(bean.getUser_id() + "");
                    });
                } else {
                    uniteView.setOnClickListener(null);
                }

            }
        };
        return commonAdapter;
    }

    @Override
    public void loadData(boolean reflash) {
        // The reflash flag is not used; every call reloads everything. The request runs on the io
        // scheduler and results arrive on the main thread, and CommonObserver2 receives the status
        // view and the refresh layout.
        RetrofitManager.getInstance().create(AdminNetManager.class)
                .getMyFriends(userId, Environment.getUserID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver2<CommonResonseBean<FriendBean>>(multipleStatusView, refreshLayout) {
                    @Override
                    public void onSuccess(CommonResonseBean<FriendBean> bean) {
                        int code = bean.getCode();
                        // Only code 200 changes the screen here. Any other code leaves the list
                        // and header as they were in this callback.
                        if (code == 200) {
                            FriendBean data = bean.getData();
                            List<FriendBean.UserFriendBean> users_friends = data.getUsers_friends();
                            // Clear-then-add replaces the rows on each load. A null users_friends
                            // list leaves the list empty.
                            dataList.clear();
                            if (users_friends != null)
                                dataList.addAll(users_friends);
                            commonAdapter.notifyDataSetChanged();
                            multipleStatusView.showContent();
                            //头部
                            personTv.setText(data.getUsers_count() + "人");
                            moneyTv.setText(data.getUsers_money() + "元");
                            // If the response names a superior, their data fills the header row
                            // and a tap opens EarningDetailActivity for their id. Otherwise the
                            // row shows "无上级" with blank fields.
                            FriendBean.UserFriendBean user_superior = data.getUser_superior();
                            if (user_superior != null) {
                                uniteView.tv0.setText(user_superior.getUsername());
                                uniteView.tv1.setText(user_superior.getLevelStr());
                                uniteView.tv2.setText(user_superior.getMoney() + "元");
                                uniteView.tv3.setText(user_superior.getReg_time());
                                uniteView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {//点击跳上家详情
                                        EarningDetailActivity.open(user_superior.getUser_id());
                                    }
                                });
                            } else {
                                uniteView.tv0.setText("无上级");
                                uniteView.tv1.setText("");
                                uniteView.tv2.setText("");
                                uniteView.tv3.setText("");
                            }

                            // The column labels are written on every successful load, not only the
                            // first.
                            uniteView1.tv0.setText("用户名");
                            uniteView1.tv1.setText("推荐级别");
                            uniteView1.tv2.setText("收益总额");
                            uniteView1.tv3.setText("时间");
                        }
                    }
                });

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadData(true);

    }

    /**
     * Left empty because load-more was turned off in onCreate.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }
}
