/*
 * Connects BindAccountActivity's fields to views in its layout and routes clicks on two of them to
 * the activity's onViewClicked(View). The constructors look up each view by id and assign it.
 * unbind reverses this by clearing the fields and detaching the two listeners. Construction must
 * come first, and unbind may run only once: a second call finds target already null and throws.
 */
package com.velriria.jijimao.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriria.jijimao.R;

public class BindAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as released.
   */
  private BindAccountActivity target;

  /**
   * Kept only so unbind can remove the click listener attached to the btn view.
   */
  private View view2131296357;

  private View view2131296437;

  /**
   * Uses the window's decor view as the search root, so every id may sit anywhere in the
   * activity's view tree.
   */
  @UiThread
  public BindAccountActivity_ViewBinding(BindAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // mismatch fails here and the later fields stay unassigned.
    target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.accounttv, "field 'accountTv'", EditText.class);
    target.acctv = Utils.findRequiredViewAsType(source, R.id.acctv, "field 'acctv'", TextView.class);
    target.phonNum = Utils.findRequiredViewAsType(source, R.id.phonNum, "field 'phonNum'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    view2131296357 = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread's next pass.
    // btn and codeTv both call the same handler, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.codeTv, "field 'codeTv' and method 'onViewClicked'");
    target.codeTv = Utils.castView(view, R.id.codeTv, "field 'codeTv'", TextView.class);
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wenzi = Utils.findRequiredViewAsType(source, R.id.wenzi, "field 'wenzi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    target.mName = null;
    target.name = null;
    target.accountTv = null;
    target.acctv = null;
    target.phonNum = null;
    target.code = null;
    target.btn = null;
    target.codeTv = null;
    target.wenzi = null;

    // Removing the listeners releases the anonymous listener objects, which hold the activity
    // through the captured target.
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
  }
}
