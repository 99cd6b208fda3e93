/*
 * Connects VIPRechargeActivity's annotated fields to views in its window and sends clicks on btn
 * to onViewClicked. unbind clears the fields and the listener and may run only once.
 */
package com.velriria.jijimao.ui.mainFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriria.jijimao.R;
import com.velriria.jijimao.view.PayView;

public class VIPRechargeActivity_ViewBinding implements Unbinder {
  private VIPRechargeActivity target;

  private View btnView;

  @UiThread
  public VIPRechargeActivity_ViewBinding(VIPRechargeActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VIPRechargeActivity_ViewBinding(final VIPRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    // Debouncing drops clicks that arrive right after one that was handled, so a fast double tap
    // does not submit two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payView = Utils.findRequiredViewAsType(source, R.id.payView, "field 'payView'", PayView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPRechargeActivity target = this.target;
    // The target is nulled first, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btn = null;
    target.payView = null;

    // Detaching the listener stops later clicks from reaching the released activity.
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
