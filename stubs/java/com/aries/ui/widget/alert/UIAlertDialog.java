// Stand-in for the UIWidget alert dialog (com.aries.ui.widget.alert, not served by any registry here):
// only the members this app calls.
package com.aries.ui.widget.alert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

/** An alert dialog with title, message and two buttons, coloured as the builder says. */
public class UIAlertDialog extends AlertDialog {

    private UIAlertDialog(Context context) {
        super(context);
    }

    public static class DividerIOSBuilder {
        private final Context context;
        private Integer backgroundColor;
        private CharSequence title;
        private CharSequence message;
        private Integer messageTextColor;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private Integer positiveTextColor;
        private Integer negativeTextColor;

        public DividerIOSBuilder(Context context) {
            this.context = context;
        }

        public DividerIOSBuilder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public DividerIOSBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public DividerIOSBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public DividerIOSBuilder setMessageTextColor(int color) {
            messageTextColor = color;
            return this;
        }

        public DividerIOSBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public DividerIOSBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public DividerIOSBuilder setPositiveButtonTextColor(int color) {
            positiveTextColor = color;
            return this;
        }

        public DividerIOSBuilder setNegativeButtonTextColor(int color) {
            negativeTextColor = color;
            return this;
        }

        public UIAlertDialog create() {
            UIAlertDialog dialog = new UIAlertDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            if (positiveText != null) dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            if (negativeText != null) dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            dialog.setOnShowListener(d -> {
                if (backgroundColor != null && dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
                }
                TextView messageView = dialog.findViewById(android.R.id.message);
                if (messageTextColor != null && messageView != null) messageView.setTextColor(messageTextColor);
                if (positiveTextColor != null && dialog.getButton(BUTTON_POSITIVE) != null) {
                    dialog.getButton(BUTTON_POSITIVE).setTextColor(positiveTextColor);
                }
                if (negativeTextColor != null && dialog.getButton(BUTTON_NEGATIVE) != null) {
                    dialog.getButton(BUTTON_NEGATIVE).setTextColor(negativeTextColor);
                }
            });
            return dialog;
        }
    }
}
