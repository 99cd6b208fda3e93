/*
 * Lets the user write an evaluation of one welfare item and submit it. open() packs a
 * FriendCircleBean into the extras. onCreate binds the views, shows that bean's title, header
 * picture, user name and time, and keeps its welfareid. onViewClicked sends the stored user id,
 * that welfareid and the typed text. It closes the screen on a 200 reply and otherwise toasts the
 * server's message.
 */
package com.velriria.jijimao.ui.me;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.CircleImageView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.FriendCircleBean;
import com.velriria.jijimao.net.AdminNetManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;

public class EvaluteActivity extends MultiStatusActivity {
    private String welfareid;

    @Override
    public int getContentView() {
        return R.layout.activity_evalute;
    }

    @BindView(R.id.submitBtn)
    Button submitBtn;
    private FriendCircleBean data;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.titletV)
    TextView titletV;
    @BindView(R.id.userHeader)
    CircleImageView userHeader;
    @BindView(R.id.userNameTv)
    TextView userNameTv;
    @BindView(R.id.content)
    EditText content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注入
        ButterKnife.bind(this);
        // 数据
        Bundle extras = getIntent().getExtras();
        // Requires the "data" parcelable that open puts in; without it the next line throws on a
        // null bean.
        data = extras.getParcelable("data");
        titletV.setText(data.getTitle());
        // headpic is appended to RetrofitManager.baseUrl, so it is treated as a path relative to
        // that base.
        Glide.with(this)
                .load(RetrofitManager.baseUrl+data.getHeadpic())
                .into(userHeader);
        userNameTv.setText(data.getUsername());
        // addtime is in seconds. The 1000L literal makes the product a long, so 2,000,000,000 s
        // becomes 2,000,000,000,000 ms without overflowing int.
        timeTv.setText(TimeUtils.millis2String(data.getAddtime() * 1000L));
        welfareid = data.getWelfareid();
        // 标题
        initTitleBarView(titlebar, "福利评价");

    }

    public static void open(FriendCircleBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", bean);
        ActivityUtils.startActivity(bundle, EvaluteActivity.class);
    }


    @OnClick(R.id.submitBtn)
    public void onViewClicked() {
        // Shown before the request; the same dialog is handed to the observer below.
        prompDialog.showLoading("请等待");
        RetrofitManager.getInstance().create(AdminNetManager.class)
                .evalute(SPUtils.getInstance().getString("userid"), welfareid, content.getText().toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver2<CommonResonseBean>(prompDialog) {
                    @Override
                    public void onSuccess(CommonResonseBean bean) {
                        // Only code 200 counts as success; any other code leaves the screen open
                        // and shows the server message.
                        if (bean.getCode() == 200) {
                            ToastUtils.showShort("评价成功");
                            finish();
                        }else {
                            ToastUtils.showShort(bean.getMsg());
                        }
                    }
                });

    }
}
