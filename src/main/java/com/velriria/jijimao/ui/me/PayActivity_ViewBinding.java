/*
 * Butter Knife binding for PayActivity. It fills the title, amount, pay selector and button fields
 * from a view tree and forwards button clicks to the no-argument onViewClicked. The button view is
 * held here so unbind can clear its listener after nulling the activity's fields.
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

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View btnView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Searching the decor view needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.yajin = Utils.findRequiredViewAsType(source, R.id.yajin, "field 'yajin'", TextView.class);
    target.payView = Utils.findRequiredViewAsType(source, R.id.payView, "field 'payView'", PayView.class);
    // A missing id throws, with a message naming both the field and the click method.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target method takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.yajin = null;
    target.payView = null;
    target.btn = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
