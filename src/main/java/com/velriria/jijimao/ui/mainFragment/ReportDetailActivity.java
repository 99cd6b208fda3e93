/*
 * Shows the report detail layout; open starts it with an empty Bundle, and onCreate only sets the
 * layout.
 */
package com.velriria.jijimao.ui.mainFragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.velriria.jijimao.R;

public class ReportDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail);
    }

    /**
     * Passes no extras, and onCreate reads none.
     */
    public static void open() {
        Bundle bundle = new Bundle();
        ActivityUtils.startActivity(bundle, ReportDetailActivity.class);
    }
}
