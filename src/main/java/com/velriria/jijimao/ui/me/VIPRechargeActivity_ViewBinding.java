/*
 * Connects VIPRechargeActivity's four view fields and its withDraw click handler to views in the
 * given root, and undoes both in unbind. The one-argument constructor uses the window's decor view
 * as the root. Each lookup throws if the id is absent or the view has the wrong type.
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

public class VIPRechargeActivity_ViewBinding implements Unbinder {
  private VIPRechargeActivity target;

  /**
   * Holds the withDraw view so unbind can still remove its listener after the target's fields are
   * cleared.
   */
  private View view2131297059;

  @UiThread
  public VIPRechargeActivity_ViewBinding(VIPRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VIPRechargeActivity_ViewBinding(final VIPRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.payView = Utils.findRequiredViewAsType(source, R.id.payView, "field 'payView'", PayView.class);
    view = Utils.findRequiredView(source, R.id.withDraw, "field 'withDraw' and method 'onViewClicked'");
    target.withDraw = Utils.castView(view, R.id.withDraw, "field 'withDraw'", Button.class);
    view2131297059 = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding to onViewClicked,
    // which checks the id itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vipName = Utils.findRequiredViewAsType(source, R.id.vipName, "field 'vipName'", TextView.class);
    target.vipMoney = Utils.findRequiredViewAsType(source, R.id.vipMoney, "field 'vipMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPRechargeActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payView = null;
    target.withDraw = null;
    target.vipName = null;
    target.vipMoney = null;

    // Removing the listener drops the view's reference to the anonymous listener, which captures
    // target.
    view2131297059.setOnClickListener(null);
    view2131297059 = null;
  }
}
