/*
 * Connects ShangDialog's annotated view fields to the views in a given layout and routes clicks on
 * shangBtn to onViewClicked; unbind reverses this. ButterKnife.bind in ShangDialog creates this
 * object. Every lookup is required, so a layout missing any of these ids fails while binding
 * instead of leaving a null field.
 */
package com.velriria.jijimao.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.allen.library.SuperTextView;
import com.velriria.jijimao.R;

public class ShangDialog_ViewBinding implements Unbinder {
  private ShangDialog target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View shangBtnClickView;

  @UiThread
  public ShangDialog_ViewBinding(final ShangDialog target, View source) {
    this.target = target;

    View view;
    target.civ = Utils.findRequiredViewAsType(source, R.id.civ, "field 'civ'", CircleImageView.class);
    target.check3 = Utils.findRequiredViewAsType(source, R.id.check3, "field 'check3'", RadioButton.class);
    target.check5 = Utils.findRequiredViewAsType(source, R.id.check5, "field 'check5'", RadioButton.class);
    target.check7 = Utils.findRequiredViewAsType(source, R.id.check7, "field 'check7'", RadioButton.class);
    target.check10 = Utils.findRequiredViewAsType(source, R.id.check10, "field 'check10'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.alizhifu = Utils.findRequiredViewAsType(source, R.id.alizhifu, "field 'alizhifu'", SuperTextView.class);
    target.aliIv = Utils.findRequiredViewAsType(source, R.id.aliIv, "field 'aliIv'", TextView.class);
    target.weixinzhifu = Utils.findRequiredViewAsType(source, R.id.weixinzhifu, "field 'weixinzhifu'", SuperTextView.class);
    target.wexinIv = Utils.findRequiredViewAsType(source, R.id.wexinIv, "field 'wexinIv'", TextView.class);
    target.payLayout = Utils.findRequiredViewAsType(source, R.id.payLayout, "field 'payLayout'", LinearLayout.class);
    // shangBtn is looked up once and serves both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.shangBtn, "field 'shangBtn' and method 'onViewClicked'");
    target.shangBtn = Utils.castView(view, R.id.shangBtn, "field 'shangBtn'", TextView.class);
    shangBtnClickView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a fast double tap does not run onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShangDialog target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ = null;
    target.check3 = null;
    target.check5 = null;
    target.check7 = null;
    target.check10 = null;
    target.radioGroup = null;
    target.alizhifu = null;
    target.aliIv = null;
    target.weixinzhifu = null;
    target.wexinIv = null;
    target.payLayout = null;
    target.shangBtn = null;

    // Removing the listener drops its reference to target, so the button no longer holds the
    // dialog.
    shangBtnClickView.setOnClickListener(null);
    shangBtnClickView = null;
  }
}
