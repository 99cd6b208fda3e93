/*
 * Binds PaymentActivity's moneyTv, yajintixian and jiaofuyajin to views in a given tree, and sends
 * debounced clicks on both rows to the single onViewClicked, which tells them apart by id. unbind
 * clears the fields and both listeners, and it may run only once.
 */
package com.velriria.jijimao.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.velriria.jijimao.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  private View view2131297081;

  private View view2131296585;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // Roots the lookup at the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.moneyTv, "field 'moneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yajintixian, "field 'yajintixian' and method 'onViewClicked'");
    target.yajintixian = Utils.castView(view, R.id.yajintixian, "field 'yajintixian'", SuperTextView.class);
    // Each clickable view is kept in its own field so that unbind can remove its listener.
    view2131297081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reuses the local view variable for the second row once the first row is wired.
    view = Utils.findRequiredView(source, R.id.jiaofuyajin, "field 'jiaofuyajin' and method 'onViewClicked'");
    target.jiaofuyajin = Utils.castView(view, R.id.jiaofuyajin, "field 'jiaofuyajin'", SuperTextView.class);
    view2131296585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // Throws on a second call, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTv = null;
    target.yajintixian = null;
    target.jiaofuyajin = null;

    view2131297081.setOnClickListener(null);
    view2131297081 = null;
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
  }
}
