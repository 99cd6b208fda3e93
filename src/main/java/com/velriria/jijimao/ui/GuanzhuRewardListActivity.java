/*
 * Hosts a GuanzhuRewardListFragment under a fixed title. The "type" and "id" extras that open puts
 * in are copied into the fragment's arguments, and the fragment is added to the container frame.
 */
package com.velriria.jijimao.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.velriria.jijimao.BsActivity;
import com.velriria.jijimao.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class GuanzhuRewardListActivity extends BsActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.fragment)
    FrameLayout fragment;

    /**
     * These two extras are the only values the fragment receives.
     */
    public static void open(int type, String id) {
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putString("id", id);
        ActivityUtils.startActivity(b, GuanzhuRewardListActivity.class);
    }

    private int rward2Bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_list2);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        rward2Bean = extras.getInt("bean");
        initTitleBarView(titlebar, "发布的任务");
        GuanzhuRewardListFragment rewardListFragment = new GuanzhuRewardListFragment();
        Bundle bundle = new Bundle();
        // The fragment reads both values from its arguments in its own onCreate, so they must be
        // set before it is added.
        bundle.putInt("type", getIntent().getExtras().getInt("type"));
        bundle.putString("id", getIntent().getExtras().getString("id"));
        rewardListFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment, rewardListFragment)
                .commit();
    }
}
