// Stand-in for the PromptDialog library (me.leefeng:promptlibrary, not served by any registry here):
// only the members this app calls.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dark box over the activity: a spinner with a text while loading, or an error text that
 * goes away by itself after a moment. One dialog is reused for every call.
 */
public class PromptDialog {

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoDismiss = this::dismiss;
    private Dialog dialog;
    private ProgressBar progress;
    private TextView text;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public void showLoading(String msg) {
        show(msg, true);
    }

    /** withAnim is the library's show animation, which this box doesn't have. */
    public void showLoading(String msg, boolean withAnim) {
        show(msg, true);
    }

    public void showError(String msg) {
        show(msg, false);
        handler.postDelayed(autoDismiss, 2000);
    }

    public void dismiss() {
        handler.removeCallbacks(autoDismiss);
        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) dialog.dismiss();
    }

    private void show(String msg, boolean loading) {
        handler.removeCallbacks(autoDismiss);
        if (activity.isFinishing()) return;
        if (dialog == null) {
            int pad = Math.round(20 * activity.getResources().getDisplayMetrics().density);
            LinearLayout box = new LinearLayout(activity);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setPadding(pad, pad, pad, pad);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xCC000000);
            bg.setCornerRadius(pad / 2f);
            box.setBackground(bg);
            progress = new ProgressBar(activity);
            box.addView(progress);
            text = new TextView(activity);
            text.setTextColor(0xFFFFFFFF);
            text.setGravity(Gravity.CENTER);
            box.addView(text);
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(box);
            dialog.setCanceledOnTouchOutside(false);
            if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        text.setText(msg);
        text.setVisibility(msg == null || msg.isEmpty() ? View.GONE : View.VISIBLE);
        if (!dialog.isShowing()) dialog.show();
    }
}
