/*
 * Builds the four columns in code. Each TextView gets width 0 and weight 1, so the row's width
 * splits evenly whatever the text lengths.
 */
package com.velriria.jijimao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of four equal text columns (a team member: name, level, money, date); callers set the
 * texts through tv0..tv3.
 */
public class UniteView extends LinearLayout {
    public TextView tv0, tv1, tv2, tv3;

    public UniteView(Context context) {
        this(context, null);
    }

    public UniteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Converts 10 dp to pixels. A density of 3.0 gives 30 px above and below, and the cast
        // truncates, so 1.5 gives 15.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        tv0 = column(context);
        tv1 = column(context);
        tv2 = column(context);
        tv3 = column(context);
    }

    private TextView column(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(14);
        tv.setTextColor(0xff333333);
        addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }
}
