// Stand-in for Blankj AndroidUtilCode's SpanUtils (not served by any registry here in a
// support-library build): only the members this app calls. Each set* call styles the text appended
// last; create() gives the built text.
package com.blankj.utilcode.util;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public final class SpanUtils {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int start;

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        builder.append(text);
        return this;
    }

    private SpanUtils span(Object what) {
        if (start < builder.length()) {
            builder.setSpan(what, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    /** size in sp when isSp, else in pixels. */
    public SpanUtils setFontSize(int size, boolean isSp) {
        float scale = isSp ? Resources.getSystem().getDisplayMetrics().scaledDensity : 1f;
        return span(new AbsoluteSizeSpan((int) (size * scale + 0.5f)));
    }

    public SpanUtils setBold() {
        return span(new StyleSpan(Typeface.BOLD));
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        return span(clickSpan);
    }

    public SpannableStringBuilder create() {
        return builder;
    }
}
