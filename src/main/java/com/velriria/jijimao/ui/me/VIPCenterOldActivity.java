/*
 * A member center screen with the same header and grade list as VIPCenterActivity, but without a
 * recharge action. onCreate only binds views and sets the title. initView, loadData and initData
 * all run from onResume, and again from onRestart. Each initView call builds a fresh list and
 * adapter, and initData's response fills whichever list the field holds when it arrives.
 */
package com.velriria.jijimao.ui.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.CircleImageView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.UserBean;
import com.velriria.jijimao.bean.VIPType;
import com.velriria.jijimao.net.AdminNetManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.mj.zippo.Environment;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;

public class VIPCenterOldActivity extends MultiStatusActivity {

    private UserBean data;
    /**
     * Replaced on every initView call. initData fills the list current at response time, which
     * belongs to the newest adapter.
     */
    private ArrayList dataList;
    private VIPAdapter vipAdapter;

    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.userType)
    TextView userType;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.headePic)
    CircleImageView headePic;
    @BindView(R.id.limitTimeTv)
    TextView limitTimeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This class makes no setContentView call, so the binding depends on the layout already
        // being attached when onCreate reaches this line.
        ButterKnife.bind(this);
        initTitleBarView(titlebar,"会员中心");
    }

    @Override
    protected void onResume() {

        // Runs on each resume, so the list view, adapter and both requests are redone every time
        // the screen comes back to the front.
        initView();
        loadData();
        initData();
        // Repeats the expiry text that initView just set, using the same stored user.
        String expire = ((UserBean) Environment.getUser()).getVip_expire();
        if(!expire.isEmpty()){
            limitTimeTv.setText("到期时间："+expire);
        }else{
            limitTimeTv.setText(""+expire);
        }
        super.onResume();
    }

    @Override
    protected void onRestart() {
        // Android calls onResume right after onRestart, so a return from the background runs these
        // three calls twice.
        initView();
        loadData();
        initData();
        super.onRestart();
    }

    public void loadData() {

        // The same user refresh as VIPCenterActivity: it runs on the io thread, delivers on the
        // main thread and is tied to the lifecycle. A 200 code updates Environment and the header.
        RetrofitManager.getInstance().create(AdminNetManager.class).userCenter(SPUtils.getInstance().getString("userid"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new CommonObserver2<CommonResonseBean<UserBean>>() {
                    @Override
                    public void onSuccess(CommonResonseBean<UserBean> result) {
                        if (result.getCode() == 200) {
                            data = result.getData();
                            Environment.putUser(result.getData());
                            bindView();
                        }
                    }

                });
    }

    public void initData() {
        RetrofitManager.getInstance().create(AdminNetManager.class).vipTypes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver2<CommonResonseBean<List<VIPType>>>() {
                    @Override
                    public void onSuccess(CommonResonseBean<List<VIPType>> result) {
                        // On success the current dataList is replaced in place; a failed response
                        // keeps the previous items.
                        if (result.isScuccess()) {
                            dataList.clear();
                            List<VIPType> datas = result.getData();
                            dataList.addAll(datas);
                            vipAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dataList = new ArrayList();
        vipAdapter = new VIPAdapter(this, dataList);
        recyclerView.setAdapter(vipAdapter);
        String expire = ((UserBean) Environment.getUser()).getVip_expire();
        if(!expire.isEmpty()){
            limitTimeTv.setText("到期时间："+expire);
        }else{
            limitTimeTv.setText(""+expire);
        }
    }

    private void bindView() {
        // A non-empty headpic is loaded from RetrofitManager.basePicUrl plus the path; otherwise
        // the bundled logo is shown.
        if(data.getHeadpic()!=null && !data.getHeadpic().isEmpty()){
            Glide.with(this).load(RetrofitManager.basePicUrl + data.getHeadpic()).into(headePic);
        }else{
            Glide.with(this).load(R.mipmap.logo).into(headePic);
        }
        userName.setText(data.getUsername());
        userType.setText(data.getUser_vipString());
    }

    /**
     * Starts this screen with the user parcelled under "data", which this class does not read
     * back.
     */
    public static void open(UserBean data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        ActivityUtils.startActivity(bundle, VIPCenterOldActivity.class);
    }


    /**
     * Clicks on the name and grade views arrive here through the generated binding; both branches
     * do nothing.
     */
    @OnClick({R.id.userName, R.id.userType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.userName:
                break;
            case R.id.userType:
                break;
        }
    }

    /**
     * Supplies the layout id; this class itself never calls setContentView.
     */
    @Override
    public int getContentView() {
        return R.layout.activity_vipcenter;
    }
}
