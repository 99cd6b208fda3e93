// Stand-in for the ArcLayout library (com.github.florent37:arclayout, not served by any registry here):
// a FrameLayout whose bottom edge is cut as an outward arc.
package com.github.florent37.arclayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ArcLayout extends FrameLayout {

    private final Path clip = new Path();
    private final float arcHeight;

    public ArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcHeight = 10 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clip.reset();
        clip.moveTo(0, 0);
        clip.lineTo(w, 0);
        clip.lineTo(w, h - arcHeight);
        clip.quadTo(w / 2f, h + arcHeight, 0, h - arcHeight);
        clip.close();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
