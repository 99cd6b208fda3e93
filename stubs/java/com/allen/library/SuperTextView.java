// Stand-in for the SuperTextView library (com.github.lygttpod:SuperTextView, not served by any registry
// here): only the members this app calls.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row: left icon, the left texts (top, middle, bottom) stacked, then the right text and right icon
 * at the far end. A text shows once it is set, an icon once it is set or asked for. The library
 * takes the texts from its own XML attributes; here a layout's plain android:text is the left text
 * and android:hint the right one.
 */
public class SuperTextView extends LinearLayout {

    private final ImageView leftIcon;
    private final TextView leftTop;
    private final TextView left;
    private final TextView leftBottom;
    private final TextView right;
    private final ImageView rightIcon;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(48));
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) setPadding(dp(15), dp(6), dp(15), dp(6));

        leftIcon = icon(context);
        addView(leftIcon);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        leftTop = text(column, 13, 0xFF999999);
        left = text(column, 15, 0xFF333333);
        leftBottom = text(column, 13, 0xFF999999);
        addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        LinearLayout end = new LinearLayout(context);
        right = text(end, 14, 0xFF666666);
        addView(end);
        rightIcon = icon(context);
        addView(rightIcon);
        // a layout's fixed labels: android:text as the left string, android:hint as the right one
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        if (a.getText(0) != null) setLeftString(a.getText(0));
        if (a.getText(1) != null) setRightString(a.getText(1));
        a.recycle();
    }

    public SuperTextView setLeftTopString(CharSequence s) {
        return set(leftTop, s);
    }

    public SuperTextView setLeftString(CharSequence s) {
        return set(left, s);
    }

    public SuperTextView setLeftBottomString(CharSequence s) {
        return set(leftBottom, s);
    }

    public SuperTextView setRightString(CharSequence s) {
        return set(right, s);
    }

    public SuperTextView setLeftTextColor(int color) {
        left.setTextColor(color);
        return this;
    }

    public SuperTextView setRightTextColor(int color) {
        right.setTextColor(color);
        return this;
    }

    public SuperTextView setLeftIcon(int resId) {
        getLeftIconIV().setImageResource(resId);
        return this;
    }

    public SuperTextView setLeftIcon(Drawable drawable) {
        getLeftIconIV().setImageDrawable(drawable);
        return this;
    }

    public ImageView getLeftIconIV() {
        leftIcon.setVisibility(VISIBLE);
        return leftIcon;
    }

    public ImageView getRightIconIV() {
        rightIcon.setVisibility(VISIBLE);
        return rightIcon;
    }

    public TextView getRightTextView() {
        return right;
    }

    /** Applies the shape set by the library's XML attributes; with none given there is nothing to change. */
    public SuperTextView useShape() {
        return this;
    }

    private SuperTextView set(TextView tv, CharSequence s) {
        tv.setText(s);
        tv.setVisibility(s == null || s.length() == 0 ? GONE : VISIBLE);
        return this;
    }

    private TextView text(LinearLayout parent, int sp, int color) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setVisibility(GONE);
        parent.addView(tv);
        return tv;
    }

    private ImageView icon(Context context) {
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(dp(40), dp(40));
        lp.setMargins(0, 0, dp(10), 0);
        iv.setLayoutParams(lp);
        return iv;
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }
}
