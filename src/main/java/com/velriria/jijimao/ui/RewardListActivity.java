/*
 * Hosts a RewardListFragment for one reward category chosen by the caller. open parcels a
 * Rward2Bean under "bean". onCreate appends the bean's title to a fixed prefix for the screen
 * title and passes its type to the fragment as the "type" argument. onResume closes the screen
 * whenever the preference "xiugai" holds anything other than "0", resetting it to "0" afterwards.
 */
package com.velriria.jijimao.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.velriria.jijimao.BsActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.ui.mainFragment.Rward2Bean;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class RewardListActivity extends BsActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.fragment)
    FrameLayout fragment;
    private Rward2Bean rward2Bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_list2);
        ButterKnife.bind(this);
        // getParcelable has to find the bean stored by open; a missing extra leaves rward2Bean
        // null and the next line throws.
        rward2Bean = getIntent().getExtras().getParcelable("bean");
        initTitleBarView(titlebar, "我的悬赏" + rward2Bean.title);

        RewardListFragment fragment = new RewardListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",rward2Bean.type);
        fragment.setArguments(bundle);
        // The fragment goes into the FrameLayout with id fragment and takes its category only from
        // the "type" argument.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment,fragment).commit();
    }

    public static void open(Rward2Bean rward2Bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean",rward2Bean);
        ActivityUtils.startActivity(bundle,RewardListActivity.class);

    }

    @Override
    protected void onResume() {
        super.onResume();
        String xiugai = SPUtils.getInstance().getString("xiugai");
        // Any value other than exactly "0" finishes the activity, and writing "0" afterwards means
        // other screens see the flag as cleared.
        if (!xiugai.equals("0")){
            finish();
            SPUtils.getInstance().put("xiugai","0");
        }
    }
}
