// Stand-in for the MultipleStatusView library (com.classic.common:multiple-status-view, not served by
// any registry here): only the members this app calls.
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A FrameLayout that shows either its own children (the content) or one status view in their place:
 * empty, error (plain texts) or loading (a progress bar).
 */
public class MultipleStatusView extends FrameLayout {

    private View statusView;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        show(text("暂无数据"));
    }

    public void showError() {
        show(text("加载失败"));
    }

    public void showLoading() {
        show(new ProgressBar(getContext()));
    }

    private TextView text(String s) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setTextSize(15);
        tv.setTextColor(0xFF999999);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private void show(View status) {
        if (statusView != null) removeView(statusView);
        statusView = status;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(status == null ? VISIBLE : GONE);
        }
        if (status != null) {
            addView(status, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }
}
