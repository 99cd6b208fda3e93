/*
 * Connects SendPackedActivity's annotated fields to views found by id under a root view, and
 * routes clicks on chooseTypeTv and sb to onViewClicked. Both click views are kept in fields so
 * that unbind can detach their listeners and null every bound field. A second unbind throws.
 */
package com.velriria.jijimao.ui.mainFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.velriria.jijimao.R;
import com.velriria.jijimao.view.PayView;

public class SendPackedActivity_ViewBinding implements Unbinder {
  private SendPackedActivity target;

  private View chooseTypeTvView;
  private View sbView;

  @UiThread
  public SendPackedActivity_ViewBinding(SendPackedActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendPackedActivity_ViewBinding(final SendPackedActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field if the id is missing or the view has
    // a different type.
    target.moneyEt = Utils.findRequiredViewAsType(source, R.id.moneyEt, "field 'moneyEt'", EditText.class);
    target.redPickedCountEt = Utils.findRequiredViewAsType(source, R.id.redPickedCountEt, "field 'redPickedCountEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.chooseTypeTv, "field 'chooseTypeTv' and method 'onViewClicked'");
    target.chooseTypeTv = Utils.castView(view, R.id.chooseTypeTv, "field 'chooseTypeTv'", TextView.class);
    // Kept so unbind can remove this listener later.
    chooseTypeTvView = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still pending
    // in the same frame. This limits repeated onViewClicked calls from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb, "field 'sb' and method 'onViewClicked'");
    target.sb = Utils.castView(view, R.id.sb, "field 'sb'", SuperButton.class);
    sbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payView = Utils.findRequiredViewAsType(source, R.id.payView, "field 'payView'", PayView.class);
    target.taskTypeLl = Utils.findRequiredViewAsType(source, R.id.taskTypeLl, "field 'taskTypeLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendPackedActivity target = this.target;
    // target is nulled after the first call, so a repeated unbind throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyEt = null;
    target.redPickedCountEt = null;
    target.chooseTypeTv = null;
    target.sb = null;
    target.payView = null;
    target.taskTypeLl = null;

    chooseTypeTvView.setOnClickListener(null);
    chooseTypeTvView = null;
    sbView.setOnClickListener(null);
    sbView = null;
  }
}
