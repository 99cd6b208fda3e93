/*
 * Shows the member center: the current user's avatar, name, grade and expiry, plus a selectable
 * list of membership grades fetched from the server. onCreate binds the views, builds the list
 * adapter in initView and requests the grades once in initData. Each onResume calls loadData,
 * which refreshes the user, stores it in Environment and redraws the header through bindView. The
 * expiry label is read from the user already held in Environment, so it does not wait for the
 * request started in the same onResume. Tapping the recharge button acts on the first selected
 * grade: free grades are activated directly and paid ones are handed to VIPRechargeActivity.
 */
package com.velriria.jijimao.ui.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.velriria.jijimao.url.Config;
import com.velriria.jijimao.url.OKhttptils;
import com.velriria.jijimao.url.ToastUtil;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.mj.zippo.Environment;
import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;

public class VIPCenterActivity extends MultiStatusActivity {
    List<VIPType> vipTypes = new ArrayList<>();
    /**
     * Snapshot of the adapter's items, taken on each recharge tap and scanned for the selected
     * grade.
     */
    List<VIPType> shownTypes = new ArrayList<>();

    private UserBean data;
    /**
     * A raw list owned by this activity and shared with vipAdapter. initData refills it in place,
     * so the adapter sees the new items without being recreated.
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
    @BindView(R.id.chongzhi)
    Button chongzhi;
    CommonTitleBar titlebars;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vipcenter);
        titlebars = findViewById(R.id.titlebars);
        initTitleBarView(titlebars,"会员中心");

        // Binding must follow setContentView, because ButterKnife looks the annotated views up in
        // the inflated layout. initView and initData use those fields straight afterwards.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        loadData();
        // The label uses the user already stored in Environment. loadData's response updates
        // Environment later, so a changed expiry appears only on a following resume. An empty
        // expiry leaves the label blank; a non-empty one gets the 到期时间 prefix.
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
        super.onRestart();
    }

    public void loadData() {

        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where bindView may touch views. compose(bindToLifecycle()) ties the subscription to this
        // activity's lifecycle.
        RetrofitManager.getInstance().create(AdminNetManager.class).userCenter(SPUtils.getInstance().getString("userid"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new CommonObserver2<CommonResonseBean<UserBean>>() {
                    @Override
                    public void onSuccess(CommonResonseBean<UserBean> result) {
                        // Only a 200 code updates data and Environment; any other code leaves the
                        // previous header in place.
                        if (result.getCode() == 200) {
                            data = result.getData();
                            Environment.putUser(result.getData());
                            bindView();
                        }
                    }

                });
    }

    /**
     * Called only from onCreate, so the grade list is not reloaded on resume. The result is
     * observed on the main thread because the callback notifies the adapter.
     */
    public void initData() {
        RetrofitManager.getInstance().create(AdminNetManager.class).vipTypes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver2<CommonResonseBean<List<VIPType>>>() {
                    @Override
                    public void onSuccess(CommonResonseBean<List<VIPType>> result) {
                        if (result.isScuccess()) {
                            // The list is refilled in place, so the adapter keeps showing
                            // dataList. vipTypes then refers to the response list itself.
                            vipTypes.clear();
                            dataList.clear();
                            vipTypes = result.getData();
                            dataList.addAll(vipTypes);
                            vipAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This list must exist before initData's response arrives, because that callback clears
        // and fills it.
        dataList = new ArrayList();
        vipAdapter = new VIPAdapter(this, dataList);
        recyclerView.setAdapter(vipAdapter);
        String expire = ((UserBean) Environment.getUser()).getVip_expire();
        if(!expire.isEmpty()){
            limitTimeTv.setText("到期时间："+expire);
        }else{
            limitTimeTv.setText(""+expire);
        }
        // The recharge button looks for the first grade the adapter marks as selected.
        chongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownTypes = vipAdapter.getData();
                // This is a linear scan; with no selected grade the loop ends without any action.
                for (int n = 0; n < shownTypes.size(); n++) {
                    if (shownTypes.get(n).isSelect()) {
                        final VIPType vipType = shownTypes.get(n);
                        // A null or empty price makes the tap do nothing, but the return below
                        // still ends the scan.
                        if (vipType.getGrade_money() != null && !vipType.getGrade_money().isEmpty()) {
                            // free grades are activated directly, paid ones go to the recharge screen
                            if (vipType.getGrade_money().equals("0.00") || vipType.getGrade_money().equals("免费")) {
                                // The price is matched by exact text. A grade priced "0.00" with
                                // grade_id 3 posts user_id and re_id "3" to Config.user_recharge.
                                // A price of "0" or "30.00" takes the paid branch instead.
                                Map<String, String> params = new HashMap<>();
                                params.put("user_id", Environment.getUserID());
                                params.put("re_id", "" + vipType.getGrade_id());
                                OKhttptils.post1(VIPCenterActivity.this, Config.user_recharge, params, new OKhttptils.HttpCallBack() {
                                    @Override
                                    public void success(String result) {
                                        Log.d("###", "success登录: " + result);
                                        JSONObject jo = null;
                                        try {
                                            jo = new JSONObject(result);
                                            // The code is compared as the string "200". getString
                                            // throws JSONException when code or msg is missing,
                                            // and the catch then shows the exception message.
                                            String code = jo.getString("code");
                                            String msg = jo.getString("msg");
                                            ToastUtil.show(getApplicationContext(), msg);
                                            // On success the grade name is shown straight away from
                                            // the local selection. The next loadData replaces it
                                            // with the server's value.
                                            if (code.equals("200")) userType.setText(""+vipType.getName());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            ToastUtil.show(getApplicationContext(), e.getMessage());
                                        }
                                    }

                                    @Override
                                    public void fail(String error) {
                                        // On a request failure only the error text is shown, and
                                        // the displayed grade stays as it was.
                                        ToastUtil.show(getApplicationContext(), error);
                                    }
                                });
                            } else {
                                VIPRechargeActivity.open(vipType);
                            }
                        }
                        // Only the first selected grade is handled; any later selection is
                        // ignored.
                        return;
                    }
                }
            }
        });
    }

    private void bindView() {
        // A non-empty headpic is treated as a path appended to RetrofitManager.basePicUrl;
        // otherwise the bundled logo is shown.
        if(data.getHeadpic()!=null && !data.getHeadpic().isEmpty()){
            Glide.with(this).load(RetrofitManager.basePicUrl + data.getHeadpic()).into(headePic);
        }else{
            Glide.with(this).load(R.mipmap.logo).into(headePic);
        }
        userName.setText(data.getUsername());
        userType.setText(data.getUser_vipString());
    }

    /**
     * Starts this screen with the user parcelled under "data". The header is filled from
     * Environment and loadData, not from this extra.
     */
    public static void open(UserBean data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        ActivityUtils.startActivity(bundle, VIPCenterActivity.class);
    }


    /**
     * Receives clicks on the name and grade views through the generated binding; neither branch
     * performs any action.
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
     * Returns the same layout that onCreate also sets with setContentView.
     */
    @Override
    public int getContentView() {
        return R.layout.activity_vipcenter;
    }
}
