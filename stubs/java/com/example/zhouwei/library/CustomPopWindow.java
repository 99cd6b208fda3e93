// Stand-in for the CustomPopwindow library (com.example.zhouwei.library, not served by any registry
// here): only the members this app calls.
package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/** A PopupWindow over a given view; with background dark on, the activity window dims while it shows. */
public class CustomPopWindow {

    private final PopupWindow popupWindow;
    private final Window dimWindow;
    private final float darkAlpha;

    private CustomPopWindow(PopupWindowBuilder b) {
        popupWindow = new PopupWindow(b.view, b.width, b.height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        dimWindow = b.backgroundDark && b.context instanceof Activity ? ((Activity) b.context).getWindow() : null;
        darkAlpha = b.darkAlpha;
        popupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        setWindowAlpha(darkAlpha);
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    private void setWindowAlpha(float alpha) {
        if (dimWindow == null) return;
        WindowManager.LayoutParams lp = dimWindow.getAttributes();
        lp.alpha = alpha;
        dimWindow.setAttributes(lp);
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View view;
        private int width = -2;
        private int height = -2;
        private boolean backgroundDark;
        private float darkAlpha = 0.7f;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            backgroundDark = isDark;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float darkValue) {
            darkAlpha = darkValue;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
