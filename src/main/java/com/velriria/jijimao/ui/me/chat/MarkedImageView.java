/*
 * The badge is painted in onDraw after the image: a circle filling the smaller side, with the
 * count centred in it. setIsHideMessageMark toggles the whole view's visibility, while
 * setMessageNumber only stores the count and redraws. hideMark starts true, so nothing shows until
 * it is cleared. A count of zero or less draws nothing.
 */
package com.velriria.jijimao.ui.me.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The unread badge of a conversation row: a red dot with the number of unread messages ("99+" past
 * 99), drawn over the image; hidden when there are none.
 */
public class MarkedImageView extends AppCompatImageView {
    private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean hideMark = true;
    private int number;

    public MarkedImageView(Context context) {
        this(context, null);
    }

    public MarkedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dot.setColor(Color.rgb(0xF0, 0x3C, 0x3C));
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
    }

    public void setIsHideMessageMark(boolean hide) {
        hideMark = hide;
        setVisibility(hide ? INVISIBLE : VISIBLE);
        invalidate();
    }

    public void setMessageNumber(int number) {
        this.number = number;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hideMark || number <= 0) return;
        // For example, a 40×30 view gives r = 15, so the circle has radius 15 and the text is
        // 15px.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, dot);
        text.setTextSize(r);
        // The baseline is shifted by half of ascent plus descent (ascent is negative), which
        // centres the glyphs on the middle rather than resting them on it.
        canvas.drawText(number > 99 ? "99+" : String.valueOf(number), getWidth() / 2f,
                getHeight() / 2f - (text.descent() + text.ascent()) / 2, text);
    }
}
