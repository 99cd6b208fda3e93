// Stand-in for PickerView 3.x (com.bigkoo.pickerview, not served by any registry here): only the
// members this app calls.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * A one-list option picker: a wheel of the items' texts (toString) under a cancel / submit row,
 * in a dialog at the bottom of the screen (or centred with isDialog). Submit hands the chosen index
 * to the listener.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    private final Builder builder;
    private List<T> items;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    /**
     * Only the one-list form is offered; the library also takes second and third lists for its
     * other wheels.
     */
    public void setPicker(List<T> optionsItems) {
        items = optionsItems;
    }

    public void show() {
        Context context = builder.context;
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (items != null && !items.isEmpty()) {
            String[] texts = new String[items.size()];
            for (int i = 0; i < texts.length; i++) texts[i] = String.valueOf(items.get(i));
            wheel.setMinValue(0);
            wheel.setMaxValue(texts.length - 1);
            wheel.setDisplayedValues(texts);
        }
        wheel.setWrapSelectorWheel(builder.cyclic);
        // The content size reaches the wheel only on Android 10 and later, where
        // NumberPicker.setTextSize exists, and is dropped on older systems; the library applies it
        // to its wheels on any version.
        if (builder.contentTextSize > 0 && Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                    context.getResources().getDisplayMetrics()));
        }

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, builder.cancelText, Gravity.START);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView submit = button(context, builder.submitText, Gravity.END);
        submit.setOnClickListener(v -> {
            if (items != null && !items.isEmpty() && builder.listener != null) {
                builder.listener.onOptionsSelect(wheel.getValue(), 0, 0, v);
            }
            dialog.dismiss();
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        root.addView(wheel);

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(builder.dialog ? Gravity.CENTER : Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView button(Context context, String text, int gravity) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(gravity);
        tv.setTextColor(0xFF057DFF);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.subCalSize);
        int pad = Math.round(14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String submitText = "确定";
        private String cancelText = "取消";
        private int subCalSize = 17;
        private int contentTextSize;
        private boolean cyclic;
        private boolean outSideCancelable = true;
        private boolean dialog;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSubCalSize(int size) {
            subCalSize = size;
            return this;
        }

        /** The picker shows no title here, so the size has nothing to apply to. */
        public Builder setTitleSize(int size) {
            return this;
        }

        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        /** Linkage joins the second and third lists to the first; this picker has one list. */
        public Builder setLinkage(boolean linkage) {
            return this;
        }

        /** Labels (units beside the items) are not shown here, so where they show doesn't matter. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        /**
         * Only the first flag is kept because there is one wheel; the library sets each of its
         * three wheels' looping from its own flag.
         */
        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            cyclic = cyclic1;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            dialog = isDialog;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
