/*
 * Opens the invite screen. open() starts the activity with an empty Bundle, and onCreate inflates
 * activity_invite through getContentView, sets the title bar text and adds a FriendFragment, built
 * with two empty strings, into fragmentContainer.
 */
package com.velriria.jijimao.ui.invite;

import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.ui.mainFragment.FriendFragment;

/**
 * 邀请好友
 */

public class InviteActivity extends MultiStatusActivity {

    @Override
    public int getContentView() {
        return R.layout.activity_invite;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBarView(titlebar, "邀请好友");
        getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, FriendFragment.newInstance("", "")).commit();
    }

    public static void open() {
        ActivityUtils.startActivity(new Bundle(), InviteActivity.class);
    }

}
