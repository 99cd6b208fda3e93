/*
 * Shows the deposit amount of the UserBean passed in by open and offers two rows: one opens
 * WithDrawYajinActivity and the other opens PayYajinActivity. The title bar's right text "说明"
 * fetches explanatory content with introduct and opens it in WebViewActivity.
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
import com.velriria.jijimao.constants.Constants;
import com.velriria.jijimao.net.AdminNetManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.mj.zippo.bean.CommonResonseBean;
import org.mj.zippo.common.WebViewActivity;
import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.oberver.CommonObserver2;

public class PaymentActivity extends MultiStatusActivity {
    @BindView(R.id.moneyTv)
    TextView moneyTv;
    @BindView(R.id.yajintixian)
    SuperTextView yajintixian;
    @BindView(R.id.jiaofuyajin)
    SuperTextView jiaofuyajin;
    private UserBean data;

    @Override
    public int getContentView() {
        return R.layout.activity_payment;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
        initTitleBarView(titlebar, "我的押金");
        titlebar.getRightTextView().setText("说明");
        // Each tap sends a new introduct request, and a response code other than 200 does nothing.
        titlebar.getRightTextView().setOnClickListener(view -> {
            RetrofitManager.getInstance().create(AdminNetManager.class)
                    .introduct()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new CommonObserver2<CommonResonseBean<String>>() {
                        @Override
                        public void onSuccess(CommonResonseBean<String> bean) {
                            if(bean.getCode()==200){
                                WebViewActivity.open("说明",bean.getData());
                            }

                        }
                    });
        });

        // Reads the UserBean that open stores under "data". It is used without a null check, so
        // the screen expects to be started through open.
        data=getIntent().getExtras().getParcelable("data");
        moneyTv.setText(data.getMoney());
    }



    /**
     * One handler serves both rows and tells them apart by view id.
     */
    @OnClick({R.id.yajintixian, R.id.jiaofuyajin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yajintixian:
                WithDrawYajinActivity.open();
                break;
            case R.id.jiaofuyajin:
                // Always passes DOTASK as doType, whatever the user's role.
                PayYajinActivity.open(Constants.DOTASK);
                break;
        }
    }



    /**
     * Launcher that puts the UserBean in the extras under "data", the key onCreate reads.
     */
    public static void open(UserBean data) {
        Bundle bundle=new Bundle();
        bundle.putParcelable("data",data);
        ActivityUtils.startActivity(bundle,PaymentActivity.class);
    }
}
