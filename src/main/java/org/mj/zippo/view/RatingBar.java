package org.mj.zippo.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of five stars, the first ones filled as setStar says.
 */
public class RatingBar extends LinearLayout {
    private static final int COUNT = 5;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < COUNT; i++) {
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(16);
            addView(star);
        }
        setStar(0);
    }

    /** Fills the first star stars (0 to 5) and greys the rest. */
    public void setStar(int star) {
        for (int i = 0; i < COUNT; i++) {
            ((TextView) getChildAt(i)).setTextColor(i < star ? Color.rgb(0xFF, 0xA0, 0x00) : Color.LTGRAY);
        }
    }
}
