/*
 * Shows the submission-success page: it reuses the sign-up success layout, sets only the title,
 * and leaves the layout's views as the layout defines them.
 */
package com.velriria.jijimao.ui.task;

import android.os.Bundle;

import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;

//提交成功的提示页面
public class SuccessTipsActivity extends MultiStatusActivity {

    @Override
    public int getContentView() {
        return R.layout.activity_success_tips;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBarView(titlebar, "提交成功");
    }
}
