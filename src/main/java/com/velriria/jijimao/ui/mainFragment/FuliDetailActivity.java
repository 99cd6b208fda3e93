/*
 * Shows one welfare post, identified by the welfareid extra, with its author, text, image grid,
 * reward list and comment list. open() puts the id in a Bundle and starts the activity. onCreate
 * binds the views, reads the id and creates the two list adapters over lists the activity owns.
 * onResume calls loadData every time the screen returns, so the post is fetched again, and each
 * response replaces the list contents in place. The click handler uses the last loaded post and
 * the same id.
 */
package com.velriria.jijimao.ui.mainFragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.CircleImageView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.CommentBean;
import com.velriria.jijimao.bean.FriendCircleBean;
import com.velriria.jijimao.constants.Constants;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.ui.dialog.ShangDialog;
import com.velriria.jijimao.ui.me.EvaluteActivity;
import com.velriria.jijimao.ui.task.ImageAdapter;
import com.velriria.jijimao.ui.task.RewardAdapter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.itemdivider.DividerGridItemDecoration;
import org.mj.zippo.oberver.CommonObserver2;

public class FuliDetailActivity extends MultiStatusActivity {

    @BindView(R.id.userHeader)
    CircleImageView userHeader;
    @BindView(R.id.userNameTv)
    TextView userNameTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.imageContainer)
    RecyclerView imageContainer;
    @BindView(R.id.readCountTv)
    TextView readCountTv;
    @BindView(R.id.writeEvaTv)
    TextView writeEvaTv;
    private String welfareid;
    /**
     * Owned by the activity and shared with commonAdapter. loadData clears and refills it and then
     * notifies the adapter, so the adapter never has to be replaced.
     */
    private ArrayList<CommentBean> dataList;
    private CommonAdapter<CommentBean> commonAdapter;
    /**
     * The post from the latest successful loadData. It is null until the first response arrives.
     */
    private FriendCircleBean data;
    @BindView(R.id.zanshangcount)
    TextView zanshangcount;
    @BindView(R.id.zanshangRecyclerView)
    RecyclerView zanshangRecyclerView;
    @BindView(R.id.shang)
    ImageView shang;
    private RewardAdapter rewardAdapter;
    /**
     * Backing list of rewardAdapter, refilled in place the same way as dataList.
     */
    private ArrayList<FriendCircleBean.RewardBean> rewardAdapterArrayList;

    @Override
    public int getContentView() {
        return R.layout.activity_fuli_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Expects to be started through open(), which always puts welfareid in the extras. An
        // intent with no extras makes getExtras() return null.
        welfareid = extras.getString("welfareid");
        initTitleBarView(titlebar, "福利详情");
        // initView only sets layout managers and adapters over empty lists. The content arrives
        // from onResume, which runs after onCreate.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the comments and rewards each time the
        // activity comes back to the foreground.
        loadData();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        dataList = new ArrayList<>();
        commonAdapter = new CommonAdapter<CommentBean>(FuliDetailActivity.this, R.layout.fuli_item, dataList) {
            @Override
            protected void convert(ViewHolder holder, CommentBean commentBean, int position) {
                holder.setText(R.id.userNameTv, commentBean.getUsername());
                holder.setText(R.id.evaluteContentTv, commentBean.getContent());
                // addtime is in seconds, and the long literal keeps the multiply in long
                // arithmetic. For 1,600,000,000 s the product is 1,600,000,000,000 ms, far past
                // the int maximum of 2,147,483,647.
                holder.setText(R.id.timeTv, TimeUtils.millis2String(commentBean.getAddtime() * 1000L));
                // Avatar paths are relative to RetrofitManager.baseUrl. A failed load shows the
                // demo_one placeholder.
                Glide.with(mContext).load(RetrofitManager.baseUrl + commentBean.getHeadpic()).error(R.mipmap.demo_one).
                        into((ImageView) holder.getView(R.id.userHeader));

            }
        };
        recyclerView.setAdapter(commonAdapter);
        zanshangRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        rewardAdapterArrayList = new ArrayList<>();
        zanshangRecyclerView.setNestedScrollingEnabled(false);
        rewardAdapter = new RewardAdapter(FuliDetailActivity.this, rewardAdapterArrayList);
        zanshangRecyclerView.setAdapter(rewardAdapter);

    }

    private void loadData() {
        RetrofitManager.getInstance().create(AdminNetManager.class).fulidetail(welfareid).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver2<CommonResonseBean<FriendCircleBean>>() {
                    @Override
                    public void onSuccess(CommonResonseBean<FriendCircleBean> value) {
                        // Any code other than 200 shows the server's msg in a toast and leaves the
                        // current contents on screen.
                        if (value.getCode() == 200) {
                            data = value.getData();
                            titleTv.setText(data.getTitle());
                            Glide.with(FuliDetailActivity.this).load(RetrofitManager.baseUrl + data.getHeadpic()).into(userHeader);
                            userNameTv.setText(data.getUsername());
                            timeTv.setText(TimeUtils.millis2String(data.getAddtime() * 1000L));
                            readCountTv.setText("阅读" + data.getRed());
                            content.setText(data.getContent());
                            zanshangcount.setText(String.format("此福利以为发布者带来%s元赞赏", data.getReward_money()));
                            String[] imageArray = data.getImageArray();
                            // Arrays.asList wraps the array without copying it, giving
                            // ImageAdapter a fixed-size list backed by the array.
                            List<String> strings = Arrays.asList(imageArray);
                            // A new layout manager and adapter are set on every load, so the image
                            // grid is rebuilt each time. The column count comes from
                            // Constants.CIRCLE_IMAGE_SIZE.
                            imageContainer.setLayoutManager(new GridLayoutManager(FuliDetailActivity.this, Constants.CIRCLE_IMAGE_SIZE));
                            Drawable divider = FuliDetailActivity.this.getResources().getDrawable(R.drawable.border);
                            // loadData runs on every onResume, so the divider is added only when
                            // none exists yet. Without the check, each return would stack another
                            // decoration on the grid.
                            if (imageContainer.getItemDecorationCount() == 0)
                                imageContainer.addItemDecoration(new DividerGridItemDecoration(divider));
                            imageContainer.setAdapter(new ImageAdapter(FuliDetailActivity.this, strings));
                            //赞赏
                            List<FriendCircleBean.RewardBean> reward = data.getWelfare_reward();
                            // A null reward list keeps the rewards from the previous load on
                            // screen instead of clearing them.
                            if (reward != null) {
                                rewardAdapterArrayList.clear();
                                rewardAdapterArrayList.addAll(reward);
                                rewardAdapter.notifyDataSetChanged();
                            }
                            List<CommentBean> commentsBeans = data.getWelfare_comment();
                            // Comments, unlike rewards, are replaced wholesale on every successful
                            // load before the adapter is notified.
                            dataList.clear();
                            dataList.addAll(commentsBeans);
                            commonAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShort("加载失败" + value.getMsg());
                        }
                    }
                });
    }

    /**
     * Starts the screen through ActivityUtils, putting the id under the welfareid key that
     * onCreate reads.
     */
    public static void open(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("welfareid", id);
        ActivityUtils.startActivity(bundle, FuliDetailActivity.class);
    }


    @OnClick({R.id.writeEvaTv, R.id.shang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.writeEvaTv:
                // Passes the post from the latest successful loadData to the comment screen.
                EvaluteActivity.open(data);
                break;
            case R.id.shang:
                // The reward dialog receives only the post id, not the loaded post.
                ShangDialog shangDialog = new ShangDialog(this);
                shangDialog.setWelfareid(welfareid);
                shangDialog.show();
                break;
        }
    }
}
