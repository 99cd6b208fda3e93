/*
 * Checks for a stored user id first: with none it opens login and closes itself. Otherwise it
 * builds a five-page ViewPager kept in step with a RadioGroup of tabs: a swipe checks the matching
 * button, and checking a button moves the pager. The tab order in the layout must therefore match
 * the order of the pages array. Last, it logs into the IM service and records the outcome in jg.
 */
package com.velriria.jijimao;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.blankj.utilcode.util.ActivityUtils;
import com.velriria.jijimao.ui.login.LoginActivity;
import com.velriria.jijimao.ui.mainFragment.FriendCircleFragment;
import com.velriria.jijimao.ui.mainFragment.FriendFragment;
import com.velriria.jijimao.ui.mainFragment.HallFragment;
import com.velriria.jijimao.ui.mainFragment.IndexFragment;
import com.velriria.jijimao.ui.mainFragment.MeFragment;

import org.mj.zippo.Environment;

/**
 * The five tabs: home, task hall, red packets, invite and me. Without a stored user the login
 * screen opens instead.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Set once the IM login has succeeded.
     */
    public static boolean jg;

    private ViewPager viewPager;
    private RadioGroup tabs;

    public static void open() {
        ActivityUtils.startActivity(new Bundle(), MainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String userId = Environment.getUserID();
        // Returning before setContentView leaves viewPager null, so setCurrent must not be called
        // on an instance that took this branch.
        if (userId == null || userId.isEmpty()) {
            LoginActivity.open();
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        final Fragment[] pages = {IndexFragment.newInstance(), HallFragment.newInstance(),
                FriendCircleFragment.newInstance("", ""), FriendFragment.newInstance("", ""), MeFragment.newInstance("", "")};
        viewPager = findViewById(R.id.viewPager);
        tabs = findViewById(R.id.tabs);
        // A limit equal to the page count keeps every fragment alive once created, so switching
        // tabs never rebuilds one.
        viewPager.setOffscreenPageLimit(pages.length);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // A swipe checks the button at the same index, which fires the checked listener below;
        // that listener sets the same item again, without animation.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) tabs.getChildAt(position)).setChecked(true);
            }
        });
        // Maps the checked id to the button's index among the group's children, so the third child
        // gives page 2; false skips the slide animation.
        tabs.setOnCheckedChangeListener((group, checkedId) -> viewPager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)), false));
        JMessageClient.login("user" + userId, "123456", new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
                // Status 0 sets jg; any other status leaves it false.
                jg = status == 0;
            }
        });
    }

    public void setCurrent(int position) {
        viewPager.setCurrentItem(position, false);
    }

    @Override
    protected void onResume() {
        Logger.setDeb(true);
        super.onResume();
    }
}
