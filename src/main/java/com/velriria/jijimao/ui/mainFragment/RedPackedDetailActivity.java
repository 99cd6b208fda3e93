/*
 * Shows one red packet: a header with the sender's avatar, name, task title and amount, a count
 * line, and a list of who claimed it and for how much. open packs packetId, who and islingqu into
 * the launch extras. onCreate reads them back, builds the list in initView, then loadData fetches
 * the detail by user id and packetId and fills the header and the list on the main thread. The
 * button sb is hidden when who is "zj" or islingqu is true; otherwise it opens the packet's task
 * once task_packet has loaded.
 */
package com.velriria.jijimao.ui.mainFragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.CircleImageView;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.github.florent37.arclayout.ArcLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.velriria.jijimao.BsActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.RedDetailBean;
import com.velriria.jijimao.net.AdminNetManager;
import com.velriria.jijimao.ui.mianDetail.TaskDetailActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.mj.zippo.Environment;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;

public class RedPackedDetailActivity extends BsActivity {


    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.arcLayout)
    ArcLayout arcLayout;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.moneyTv)
    TextView moneyTv;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.countTitle)
    TextView countTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.headerIv)
    ImageView headerIv;

    CircleImageView touxiang;

    @BindView(R.id.sb)
    SuperButton sb;  private String packetId;

    /**
     * Read from the islingqu extra; true hides sb.
     */
    boolean islingqu;
    /**
     * Read from the who extra. "zj" hides sb and switches moneyTv to the packet_money total. It
     * must be non-null, since equals is called on it.
     */
    private String who;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packed_detail);
        // Must follow setContentView, because the bindings look up views in the layout just set.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.redpackColor)
                .keyboardEnable(true)
                .init();
        initTitleBarView(titlebar, "红包详情");
        // getExtras() is null when the activity starts without a Bundle, so the screen expects to
        // be launched through open.
        packetId = getIntent().getExtras().getString("packetId");
        who = getIntent().getExtras().getString("who");
        islingqu = getIntent().getExtras().getBoolean("islingqu");
        touxiang = findViewById(R.id.touxiang);

        // Must run before loadData, because it creates dataList and the adapter that the loadData
        // callback fills.
        initView();
        if (who.equals("zj")||islingqu){
            sb.setVisibility(View.GONE);
        }
        loadData();
    }

    private void loadData() {

        RetrofitManager.getInstance()
                .create(AdminNetManager.class)
                .packetdetail(Environment.getUserID(),packetId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver2<CommonResonseBean<RedDetailBean>>() {
                    @Override
                    public void onSuccess(CommonResonseBean<RedDetailBean> bean) {
                        // A response that is not a success leaves the screen as built, with an
                        // empty list and an unfilled header.
                        if (bean.isScuccess()){
                            // Replaces the whole claim list with packet_log on every load.
                            List<RedDetailBean.PacketLogBean> packet_log = bean.getData().getPacket_log();
                            dataList.clear();
                            dataList.addAll(packet_log);
                            adapter.notifyDataSetChanged();
                            task_packet = bean.getData().getTask_packet();
                            // A missing or empty avatar path falls back to the app logo; otherwise
                            // the path is appended to RetrofitManager.basePicUrl.
                            if (task_packet.getHeadpic() == null || task_packet.getHeadpic().isEmpty()) {
                                Glide.with(RedPackedDetailActivity.this).load(R.mipmap.logo).into(headerIv);
                            } else {
                                Glide.with(RedPackedDetailActivity.this).load(RetrofitManager.basePicUrl + task_packet.getHeadpic()).into(headerIv);
                            }
                            userName.setText(task_packet.getUsername().toString());
                            content.setText(task_packet.getTask_title());
                            moneyTv.setText(task_packet.getPack_money() + "");
                            // pack_num fills the first slot and packet_surplus the second; for 10
                            // and 3 the line reads 共10个红包,已领取3个.
                            countTitle.setText(String.format("共%s个红包,已领取%s个", task_packet.getPack_num(), task_packet.getPacket_surplus()));
                            // For "zj" this overrides the pack_money text set above; packet_money
                            // 50 gives 共50元.
                            if (who.equals("zj"))moneyTv.setText( "共"+task_packet.getPacket_money()+"元");
                        }
                    }
                });

    }

    private CommonAdapter<RedDetailBean.PacketLogBean> adapter;
    /**
     * Raw list holding PacketLogBean items. The adapter shares it, so clearing, refilling and
     * notifying redraws the rows.
     */
    private ArrayList dataList;


    /**
     * Null until the first successful load. onViewClicked checks it, so taps before then do
     * nothing.
     */
    private RedDetailBean.TaskPacketBean task_packet;

    private void initView() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        dataList = new ArrayList();
        adapter = new CommonAdapter<RedDetailBean.PacketLogBean>(this, R.layout.stvstv, dataList) {

            @Override
            protected void convert(ViewHolder holder, RedDetailBean.PacketLogBean bean, int position) {
                // Each row is a SuperTextView with the avatar as left icon, the name above,
                // up_time below, and the amount plus 元 on the right.
                SuperTextView view = holder.getView(R.id.stv);
                ImageView leftIconIV = view.getLeftIconIV();
                if (bean.getHeadpic() == null || bean.getHeadpic().isEmpty()) {
                    Glide.with(RedPackedDetailActivity.this).load(R.mipmap.logo).into(leftIconIV);
                } else {
                    Glide.with(RedPackedDetailActivity.this).load(RetrofitManager.basePicUrl + bean.getHeadpic()).into(leftIconIV);
                }
                // Concatenating with "" shows a null name as the text null instead of throwing.
                view.setLeftTopString(bean.getUsername() + "");
                view.setLeftBottomString(bean.getUp_time());
                view.setRightString(bean.getPack_money() + "元");
            }
        };
        recyclerView.setAdapter(adapter);


    }

    /**
     * Sets the three extras under the same keys that onCreate reads back.
     */
    public static void open(String packetId,String who,boolean islingqu) {
        Bundle bundle = new Bundle();
        bundle.putString("packetId", packetId);
        bundle.putString("who",who);
        bundle.putBoolean("islingqu",islingqu);
        ActivityUtils.startActivity(bundle, RedPackedDetailActivity.class);
    }
    /**
     * Opens the packet's task in TaskDetailActivity's SHOWTASK mode, passing pack_task_id as text
     * and an empty third argument.
     */
    @OnClick(R.id.sb)
    public void onViewClicked() {
        if (task_packet != null) {
            TaskDetailActivity.open(task_packet.getPack_task_id() + "", TaskDetailActivity.SHOWTASK, "");
        }
    }
}
