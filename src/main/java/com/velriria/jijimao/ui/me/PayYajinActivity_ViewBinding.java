/*
 * Wires PayYajinActivity's btn, yajin and payView fields to views in a given tree, and routes btn
 * clicks through a debouncing listener to onViewClicked. unbind undoes both.
 */
package com.velriria.jijimao.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriria.jijimao.R;
import com.velriria.jijimao.view.PayView;

public class PayYajinActivity_ViewBinding implements Unbinder {
  private PayYajinActivity target;

  private View view2131296357;

  @UiThread
  public PayYajinActivity_ViewBinding(PayYajinActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayYajinActivity_ViewBinding(final PayYajinActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the tree lacks R.id.btn, and its message names both the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    // Kept so that unbind can detach the click listener.
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yajin = Utils.findRequiredViewAsType(source, R.id.yajin, "field 'yajin'", TextView.class);
    target.payView = Utils.findRequiredViewAsType(source, R.id.payView, "field 'payView'", PayView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayYajinActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn = null;
    target.yajin = null;
    target.payView = null;

    view2131296357.setOnClickListener(null);
    view2131296357 = null;
  }
}
