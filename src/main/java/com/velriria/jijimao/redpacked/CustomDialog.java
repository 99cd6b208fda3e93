/*
 * A Dialog built from a ready-made content view and a theme style. It centers its window and
 * applies the CustomDialog window animation style.
 */
package com.velriria.jijimao.redpacked;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import com.velriria.jijimao.R;

public class CustomDialog extends Dialog {
    private static int default_width = 160;
    private static int default_height = 120;

    public CustomDialog(Context context, View layout, int style) {
        // Passes the static defaults 160 and 120 on to the full constructor.
        this(context, default_width, default_height, layout, style);
    }

    public CustomDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;

        AnimationUtils.loadAnimation(getContext(), R.anim.award_anima);
        window.setWindowAnimations(R.style.CustomDialog);

        // Gravity was changed on the attributes object, and writing that object back here is what
        // makes the window use it.
        window.setAttributes(params);
    }

}
