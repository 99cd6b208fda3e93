// Stand-in for the EasyPopup library (com.zyyoona7:easypopup, not served by any registry here): only
// the members this app calls.
package com.zyyoona7.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A PopupWindow over an inflated layout; with background dim on, the activity dims while it shows. */
public class EasyPopup {

    private final Context context;
    private final PopupWindow popupWindow;
    private View contentView;
    private boolean backgroundDim;
    private ColorDrawable dim;

    private EasyPopup(Context context) {
        this.context = context;
        popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(this::clearDim);
    }

    public static EasyPopup create(Context context) {
        return new EasyPopup(context);
    }

    public EasyPopup setContentView(int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        popupWindow.setContentView(contentView);
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        backgroundDim = enable;
        return this;
    }

    public EasyPopup setWidth(int width) {
        popupWindow.setWidth(width);
        return this;
    }

    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (backgroundDim && context instanceof Activity) {
            ViewGroup root = (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();
            dim = new ColorDrawable(Color.BLACK);
            dim.setBounds(0, 0, root.getWidth(), root.getHeight());
            dim.setAlpha((int) (255 * 0.7f));
            root.getOverlay().add(dim);
        }
        popupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private void clearDim() {
        if (dim != null && context instanceof Activity) {
            ((Activity) context).getWindow().getDecorView().getRootView().getOverlay().remove(dim);
            dim = null;
        }
    }
}
