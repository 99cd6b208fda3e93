/*
 * Shows a simple result screen with a title, a subtitle line and a body text, plus a button that
 * closes it. The two open() overloads put the strings, and optionally a subtitle color, into a
 * Bundle. onCreate reads them back, sets the title bar, binds the views and fills tips and
 * successTv. The color is applied only when a non-zero value arrived.
 */
package com.velriria.jijimao.ui.me;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;

public class SuccessActivity extends MultiStatusActivity {

    private String title;
    private String content;
    private String subTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getExtras().getString("title");
        subTitle = getIntent().getExtras().getString("subTitle");
        content = getIntent().getExtras().getString("content");
        // Bundle.getInt returns 0 when the key is absent, which is the case when the screen was
        // started by the three-argument open().
        subTitleColor = getIntent().getExtras().getInt("subTitleColor");
        initTitleBarView(titlebar, title);
        // Binding must come before the setText calls below, because tips and successTv are null
        // until then.
        ButterKnife.bind(this);
        tips.setText(subTitle);
        successTv.setText(content);
        // 0 means "no color given", so the layout's own subtitle color stays. This also means a
        // color value of exactly 0 cannot be requested through the four-argument open().
        if (subTitleColor != 0) {
            try {

                tips.setTextColor(subTitleColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.successTv)
    TextView successTv;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.finish)
    TextView finish;
    /**
     * The initializer is overwritten in onCreate by the value read from the extras.
     */
    private int subTitleColor = 0;

    public static void open(String title, String content, String subTitle) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("subTitle", subTitle);
        ActivityUtils.startActivity(bundle, SuccessActivity.class);
    }

    /**
     * Same as the overload above but also stores the subtitle color, as an ARGB int, under
     * "subTitleColor".
     */
    public static void open(String title, String content, String subTitle, int color) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("subTitle", subTitle);
        bundle.putInt("subTitleColor", color);
        ActivityUtils.startActivity(bundle, SuccessActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_success;
    }

    /**
     * The finish button simply closes this screen.
     */
    @OnClick(R.id.finish)
    public void onViewClicked() {
        finish();
    }
}
