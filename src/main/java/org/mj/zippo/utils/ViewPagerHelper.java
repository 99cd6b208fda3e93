/*
 * Sets up a TabLayout over a ViewPager in builder style. The with and setData calls only store the
 * views and pages, so setUp must come last, once both views are set.
 */
package org.mj.zippo.utils;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import org.mj.zippo.bean.PagerInfo;
import org.mj.zippo.common.BaseViewPagerAdapter;

/**
 * Sets up tabs over pages: from(activity).with(tabLayout).with(viewPager).setData(pages...).setUp().
 */
public class ViewPagerHelper {
    private final FragmentActivity activity;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * An empty default means setUp without setData gives an adapter with no pages and an offscreen
     * limit of 0.
     */
    private PagerInfo[] pages = new PagerInfo[0];

    private ViewPagerHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public static ViewPagerHelper from(FragmentActivity activity) {
        return new ViewPagerHelper(activity);
    }

    public ViewPagerHelper with(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
        return this;
    }

    public ViewPagerHelper with(ViewPager viewPager) {
        this.viewPager = viewPager;
        return this;
    }

    public ViewPagerHelper setData(PagerInfo... pages) {
        this.pages = pages;
        return this;
    }

    public void setUp() {
        viewPager.setAdapter(new BaseViewPagerAdapter(activity.getSupportFragmentManager(), pages));
        // A limit equal to the page count keeps every page's fragment alive, so switching tabs
        // never rebuilds one.
        viewPager.setOffscreenPageLimit(pages.length);
        tabLayout.setupWithViewPager(viewPager);
    }
}
