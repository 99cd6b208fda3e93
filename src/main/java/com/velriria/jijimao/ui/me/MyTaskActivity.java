/*
 * Shows a user's tasks split into four tabs, each a TaskListFragment that learns from its argument
 * bundle which status to list. Callers start it through one of the open overloads, which put an
 * optional order id and an optional "who" marker into the intent extras. onCreate reads them back
 * and builds the tab pages with ViewPagerHelper. When who equals "xs", every page's bundle also
 * carries that marker.
 */
package com.velriria.jijimao.ui.me;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.velriria.jijimao.ui.TabLayoutActivity;
import com.velriria.jijimao.ui.task.TaskListFragment;

import org.mj.zippo.bean.PagerInfo;
import org.mj.zippo.utils.ViewPagerHelper;

public class MyTaskActivity extends TabLayoutActivity {
    /**
     * Status codes passed to TaskListFragment as "type"; the tabs below appear in the order 2, 0,
     * 1, 3, not in numeric order.
     */
    public final static int WEIWANCHENG = 0, WEISHENHE = 1, YIWANCHENG = 2,WEITONGGUO = 3;
    @Nullable
    private String orderId;
    @Nullable private String who="" ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        initTitleBarView(titlebar, "我的任务");

        // A missing orderId key yields null, which getBundle passes on to every tab unchanged.
        orderId = getIntent().getExtras().getString("orderId");
        try {
             // Appending "" turns a missing key into the string "null", so who is never null
             // afterwards; the catch resets it to empty if reading the extras throws.
             who = getIntent().getExtras().getString("who")+ "" ;
        } catch (Exception e) {
            who = "";
        }


 // Only the exact marker "xs" picks the bundles that carry who; any other value, including "null",
 // uses the plain bundles.
 if(who.equals("xs")){
     PagerInfo info1 = new PagerInfo("已完成", TaskListFragment.class, getBundle(YIWANCHENG,"xs"));
     PagerInfo info2 = new PagerInfo("未完成", TaskListFragment.class, getBundle(WEIWANCHENG,"xs"));
     PagerInfo info3 = new PagerInfo("未审核", TaskListFragment.class, getBundle(WEISHENHE,"xs"));
     PagerInfo info4 = new PagerInfo("未通过", TaskListFragment.class, getBundle(WEITONGGUO,"xs"));
     ViewPagerHelper.from(this)
             .with(tabLayout)
             .with(viewPager)
             .setData(info1, info2, info3, info4)
             .setUp();



 }else{
     PagerInfo info1 = new PagerInfo("已完成", TaskListFragment.class, getBundle(YIWANCHENG));
     PagerInfo info2 = new PagerInfo("未完成", TaskListFragment.class, getBundle(WEIWANCHENG));
     PagerInfo info3 = new PagerInfo("未审核", TaskListFragment.class, getBundle(WEISHENHE));
     PagerInfo info4 = new PagerInfo("未通过", TaskListFragment.class, getBundle(WEITONGGUO));
     ViewPagerHelper.from(this)
             .with(tabLayout)
             .with(viewPager)
             .setData(info1, info2, info3, info4)
             .setUp();


 }
    }

    public static void open() {
        ActivityUtils.startActivity(new Bundle(), MyTaskActivity.class);
    }

    /**
     * Without a who marker the activity takes the plain branch.
     */
    public static void open(String orderId) {
        Bundle bundle=new Bundle();
        bundle.putString("orderId",orderId);
        ActivityUtils.startActivity(bundle, MyTaskActivity.class);
    }
    /**
     * Passing who as "xs" is the only way to reach the marked-bundle branch.
     */
    public static void open(String orderId,String who) {
        Bundle bundle=new Bundle();
        bundle.putString("orderId",orderId);
        bundle.putString("who",who);
        ActivityUtils.startActivity(bundle, MyTaskActivity.class);
    }

    /**
     * Arguments for one tab: the status type plus orderId, which may be null.
     */
    private Bundle getBundle(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("orderId", orderId);
        return bundle;
    }

    /**
     * Same as getBundle(int), with the who marker added.
     */
    private Bundle getBundle(int type,String who) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("who", who);
        bundle.putString("orderId", orderId);
        return bundle;
    }
}
