package com.velriria.jijimao.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.velriria.jijimao.R;

import org.mj.zippo.common.MultiStatusActivity;

/**
 * A screen of tabs over pages under the title bar; subclasses fill tabLayout and viewPager
 * (ViewPagerHelper).
 */
public class TabLayoutActivity extends MultiStatusActivity {
    protected TabLayout tabLayout;
    protected ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_tab_layout;
    }
}
