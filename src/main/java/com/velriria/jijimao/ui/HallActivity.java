/*
 * Shows the tasks of one category. open sends a TaskCategaryBean in as a parcelable; onCreate uses
 * its name as the title and adds a ListFragment created for its category id.
 */
package com.velriria.jijimao.ui;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;
import com.velriria.jijimao.bean.TaskCategaryBean;
import com.velriria.jijimao.ui.mainFragment.ListFragment;

public class HallActivity extends MultiStatusActivity {

    @Override

    public int getContentView() {
        return R.layout.activity_hall;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The bean is required; getParcelable gives null if the activity was started without it,
        // and the next line would then throw.
        TaskCategaryBean taskCategaryBean = getIntent().getExtras().getParcelable("bean");
        initTitleBarView(titlebar, taskCategaryBean.getCate_name());
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragmentContainer,ListFragment.newInstance(taskCategaryBean.getCateid()))
                .commit();
    }
    /**
     * Places the bean under the same "bean" key that onCreate reads.
     */
    public static void open (TaskCategaryBean taskCategaryBean){
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean",taskCategaryBean);
        ActivityUtils.startActivity(bundle,HallActivity.class);
    }
}
