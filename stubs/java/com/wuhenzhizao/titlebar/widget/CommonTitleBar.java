// Stand-in for the CommonTitleBar library (com.wuhenzhizao:titlebar, not served by any registry here):
// only the members this app calls.
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A title bar: left image button, left text, centre text, centre search box, right text and right
 * image button. The library chooses the parts by custom XML attributes; here each part stays hidden
 * until the code asks for it, so a part shows once its getter is called. The layout may name the
 * image buttons' images (leftImageResource, rightImageResource); else the left one is a back arrow.
 */
public class CommonTitleBar extends RelativeLayout {

    private final ImageButton leftImageButton;
    private final TextView leftTextView;
    private final TextView centerTextView;
    private final EditText centerSearchEditText;
    private final TextView rightTextView;
    private final ImageButton rightImageButton;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) setBackgroundColor(Color.WHITE);
        setMinimumHeight(dp(48));
        int pad = dp(12);

        leftImageButton = new ImageButton(context);
        leftImageButton.setId(generateViewId());
        leftImageButton.setBackgroundColor(Color.TRANSPARENT);
        leftImageButton.setImageDrawable(backArrow());
        image(leftImageButton, attrs, "leftImageResource");
        leftImageButton.setPadding(pad, 0, pad, 0);
        add(leftImageButton, ALIGN_PARENT_LEFT, 0);

        leftTextView = text(context, 15);
        leftTextView.setPadding(pad, 0, pad, 0);
        add(leftTextView, RIGHT_OF, leftImageButton.getId());

        rightImageButton = new ImageButton(context);
        rightImageButton.setId(generateViewId());
        rightImageButton.setBackgroundColor(Color.TRANSPARENT);
        rightImageButton.setPadding(pad, 0, pad, 0);
        image(rightImageButton, attrs, "rightImageResource");
        add(rightImageButton, ALIGN_PARENT_RIGHT, 0);

        rightTextView = text(context, 15);
        rightTextView.setPadding(pad, 0, pad, 0);
        add(rightTextView, LEFT_OF, rightImageButton.getId());

        centerTextView = text(context, 18);
        centerTextView.setSingleLine(true);
        add(centerTextView, CENTER_IN_PARENT, 0);

        // In this app the search box only opens the search screen, so it takes clicks, not focus.
        centerSearchEditText = new EditText(context);
        centerSearchEditText.setVisibility(GONE);
        centerSearchEditText.setFocusable(false);
        centerSearchEditText.setSingleLine(true);
        centerSearchEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        centerSearchEditText.setPadding(pad, dp(6), pad, dp(6));
        GradientDrawable box = new GradientDrawable();
        box.setColor(0xFFF0F0F0);
        box.setCornerRadius(dp(16));
        centerSearchEditText.setBackground(box);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_VERTICAL);
        lp.addRule(RIGHT_OF, leftTextView.getId());
        lp.addRule(LEFT_OF, rightTextView.getId());
        addView(centerSearchEditText, lp);
    }

    /** One row high (48dp) unless the layout gives a height: its parts fill the bar's height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMinimumHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public ImageButton getLeftImageButton() {
        return shown(leftImageButton);
    }

    public TextView getLeftTextView() {
        return shown(leftTextView);
    }

    public TextView getCenterTextView() {
        return shown(centerTextView);
    }

    public EditText getCenterSearchEditText() {
        return shown(centerSearchEditText);
    }

    public TextView getRightTextView() {
        return shown(rightTextView);
    }

    public ImageButton getRightImageButton() {
        return shown(rightImageButton);
    }

    private <T extends View> T shown(T view) {
        view.setVisibility(VISIBLE);
        return view;
    }

    private TextView text(Context context, int sp) {
        TextView tv = new TextView(context);
        tv.setId(generateViewId());
        tv.setTextColor(0xFF333333);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private void add(View view, int rule, int anchor) {
        view.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        if (anchor == 0) lp.addRule(rule); else lp.addRule(rule, anchor);
        lp.alignWithParent = true; // beside the parent's edge while the part it sits beside is hidden
        addView(view, lp);
    }

    /** The image that the layout names in the library's attribute (declared in the app's res/values), if any. */
    private void image(ImageButton button, AttributeSet attrs, String attr) {
        int id = getResources().getIdentifier(attr, "attr", getContext().getPackageName());
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
        Drawable d = a.getDrawable(0);
        a.recycle();
        if (d != null) button.setImageDrawable(d);
    }

    /** The library's default left image: a back arrow. */
    private ShapeDrawable backArrow() {
        Path p = new Path();
        p.moveTo(15, 4);
        p.lineTo(17, 6);
        p.lineTo(11, 12);
        p.lineTo(17, 18);
        p.lineTo(15, 20);
        p.lineTo(7, 12);
        p.close();
        ShapeDrawable d = new ShapeDrawable(new PathShape(p, 24, 24));
        d.getPaint().setColor(0xFF333333);
        d.setIntrinsicWidth(dp(24));
        d.setIntrinsicHeight(dp(24));
        return d;
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }
}
