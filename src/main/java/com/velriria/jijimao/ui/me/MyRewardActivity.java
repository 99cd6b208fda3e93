/*
 * Opens a tabbed reward screen with four tabs. Each tab is a RewardListFragment whose Bundle
 * carries an int "type" taken from one of the status constants below.
 */
package com.velriria.jijimao.ui.me;

import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.velriria.jijimao.ui.RewardListFragment;
import com.velriria.jijimao.ui.TabLayoutActivity;

import org.mj.zippo.bean.PagerInfo;
import org.mj.zippo.utils.ViewPagerHelper;

public class MyRewardActivity extends TabLayoutActivity {
    /**
     * Status codes passed to the tabs as "type". The tabs are ordered 3, 2, 1, 5, not by number,
     * so for example the second tab, "未完成", receives 2.
     */
    public static final int YIWANCHENG = 3;
    public static final int WEIWANCHENG = 2;
    public static final int WEISHENHE = 1;
    public static final int WEITONGGUO = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBarView(titlebar, "我的悬赏");


        PagerInfo info1 = new PagerInfo("已完成", RewardListFragment.class, getBundle(YIWANCHENG));
        PagerInfo info2 = new PagerInfo("未完成", RewardListFragment.class, getBundle(WEIWANCHENG));
        PagerInfo info3 = new PagerInfo("未审核", RewardListFragment.class, getBundle(WEISHENHE));
        PagerInfo info4 = new PagerInfo("未通过", RewardListFragment.class, getBundle(WEITONGGUO));
        ViewPagerHelper.from(this).with(tabLayout).with(viewPager)
                .setData(info1, info2, info3, info4)
                .setUp();
    }

    /**
     * Wraps the code under the key "type", which RewardListFragment reads back.
     */
    private Bundle getBundle(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        return bundle;
    }

    public static void open() {
        Bundle bundle = new Bundle();
        ActivityUtils.startActivity(bundle, MyRewardActivity.class);
    }
}
