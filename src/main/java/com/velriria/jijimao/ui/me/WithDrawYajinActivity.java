/*
 * A deposit-withdrawal screen with three clickable views. The tixian button starts disabled. The
 * click switch handles only quyaoqing, which shows a toast, and tixian, which calls withDraw;
 * weixin clicks reach onViewClicked but match no case.
 */
package com.velriria.jijimao.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;

public class WithDrawYajinActivity extends MultiStatusActivity {


    @BindView(R.id.weixin)
    SuperTextView weixin;
    @BindView(R.id.moneyTv)
    TextView moneyTv;
    @BindView(R.id.quyaoqing)
    TextView quyaoqing;
    @BindView(R.id.tixian)
    Button tixian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before tixian is disabled on the next lines.
        ButterKnife.bind(this);
        initTitleBarView(titlebar, "押金提现");
        // A disabled button delivers no clicks, so the tixian case runs only after something
        // enables it.
        tixian.setEnabled(false);

    }

    /**
     * Starts the screen with an empty Bundle, because it reads no extras.
     */
    public static void open() {
        ActivityUtils.startActivity(new Bundle(), WithDrawYajinActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_with_draw_yajin;
    }

    @OnClick({R.id.weixin, R.id.quyaoqing, R.id.tixian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.quyaoqing:
                ToastUtils.showShort("去提现");
                break;
            case R.id.tixian:
                withDraw();
                break;
        }
    }

    private void withDraw() {
    }
}
