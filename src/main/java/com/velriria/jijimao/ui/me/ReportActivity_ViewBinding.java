/*
 * Binds ReportActivity's header, reason list and supply field, and sends clicks on the submit view
 * to the no-argument onViewClicked(). Only sb gets a listener, so only sb is also kept privately
 * for unbind(). unbind() nulls the activity fields, detaches that listener and throws if called
 * again.
 */
package com.velriria.jijimao.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.velriria.jijimao.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View sbView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step, failing with the given description if
    // the id is missing or the view has another type.
    target.stv = Utils.findRequiredViewAsType(source, R.id.stv, "field 'stv'", SuperTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.supplyEt = Utils.findRequiredViewAsType(source, R.id.supplyEt, "field 'supplyEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sb, "field 'sb' and method 'onViewClicked'");
    // sb is stored as a plain View because the handler ignores which view was clicked.
    target.sb = view;
    sbView = view;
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
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stv = null;
    target.recyclerView = null;
    target.supplyEt = null;
    target.sb = null;

    sbView.setOnClickListener(null);
    sbView = null;
  }
}
