package org.mj.zippo.common;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.classic.common.MultipleStatusView;
import com.velriria.jijimao.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * A screen under a title bar, its content (getContentView()) inside a status view that can show
 * the content, an empty view or an error.
 */
public abstract class MultiStatusActivity extends BaseActivity {

    protected CommonTitleBar titlebar;
    protected MultipleStatusView multipleStatusView;

    public abstract int getContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_status);
        titlebar = findViewById(R.id.titlebar);
        multipleStatusView = findViewById(R.id.multipleStatusView);
        LayoutInflater.from(this).inflate(getContentView(), multipleStatusView, true);
    }
}
