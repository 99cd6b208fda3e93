package com.velriria.jijimao;

import android.os.Bundle;
import android.view.View;

/**
 * The list base with an HTML block (myll, holding the WebView webViews) under the list.
 */
public abstract class RecyclerViewActivity extends org.mj.zippo.common.RecyclerViewActivity {

    protected View myll;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycler_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myll = findViewById(R.id.myll);
    }
}
