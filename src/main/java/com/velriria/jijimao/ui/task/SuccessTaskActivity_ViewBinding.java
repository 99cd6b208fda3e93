/*
 * Binds a SuccessTaskActivity's four views to its fields and routes clicks on the button to
 * onViewClicked, throwing at bind time if any id is missing or has the wrong view type. unbind
 * clears the fields, detaches the button's listener and may be called only once.
 */
package com.velriria.jijimao.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriria.jijimao.R;

public class SuccessTaskActivity_ViewBinding implements Unbinder {
  private SuccessTaskActivity target;

  /**
   * Kept so unbind can remove the button's listener after the fields are cleared.
   */
  private View btnClickView;

  @UiThread
  public SuccessTaskActivity_ViewBinding(SuccessTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessTaskActivity_ViewBinding(final SuccessTaskActivity target, View source) {
    this.target = target;

    View view;
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.successTv = Utils.findRequiredViewAsType(source, R.id.successTv, "field 'successTv'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
    btnClickView = view;
    // Debounced, so repeat clicks arriving before the listener re-enables are dropped and a quick
    // double tap opens the task detail once.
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
    SuccessTaskActivity target = this.target;
    // Throws on a second call, since the first set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.successTv = null;
    target.tips = null;
    target.btn = null;

    btnClickView.setOnClickListener(null);
    btnClickView = null;
  }
}
