/*
 * Wallet screen that shows the balance from a UserBean passed through the intent and sends its
 * three menu rows to the account detail, withdrawal and top-up screens. open() packs the bean as a
 * Parcelable. onCreate binds views with Butter Knife before bindView reads the bean, since moneyTv
 * stays null until the binding has run.
 */
package com.velriria.jijimao.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.UserBean;

public class MyWalletActivity extends MultiStatusActivity {

    private UserBean data;

    @BindView(R.id.moneyTv)
    TextView moneyTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitleBarView(titlebar, "我的钱包");

        // Expects to be started through open(UserBean), which stores the bean under "data".
        data = getIntent().getExtras().getParcelable("data");

        bindView();
    }

    private void bindView() {
        moneyTv.setText(data.getMoney());
    }

    public static void open(UserBean data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        ActivityUtils.startActivity(bundle, MyWalletActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_my_wallet;
    }


    @BindView(R.id.zhanghumingxi)
    SuperTextView zhanghumingxi;
    @BindView(R.id.tixian)
    SuperTextView tixian;
    @BindView(R.id.chongzhi)
    SuperTextView chongzhi;

    /**
     * One handler serves all three rows and tells them apart by the clicked view's id.
     */
    @OnClick({R.id.zhanghumingxi, R.id.tixian, R.id.chongzhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zhanghumingxi:
                AccountDetailActivity.open();
                break;
            case R.id.tixian:
                // Only withdrawal receives the user bean; the other two screens open with no
                // arguments.
                WithDrawActivity.open(data);
                break;
            case R.id.chongzhi:
                RechargeActivity.open();
                break;
        }
    }
}
