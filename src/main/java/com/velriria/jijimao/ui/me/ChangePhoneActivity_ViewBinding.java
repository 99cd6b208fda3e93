/*
 * Connects ChangePhoneActivity's annotated fields to views found by id. Clicks on rightTopTv and
 * authSb go to onViewClicked(View), which switches on the clicked view's id. The constructor must
 * run before the activity uses its fields. unbind clears the fields and detaches both listeners,
 * and throws if called a second time.
 */
package com.velriria.jijimao.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.velriria.jijimao.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  /**
   * Held so unbind can detach the listener on rightTopTv; view2131296335 does the same for authSb.
   */
  private View view2131296799;

  private View view2131296335;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Searches from the decor view, so the ids may sit anywhere in the window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order, and a missing id or wrong type throws, leaving the remaining
    // fields null.
    target.newphone = Utils.findRequiredViewAsType(source, R.id.newphone, "field 'newphone'", EditText.class);
    target.iphone = Utils.findRequiredViewAsType(source, R.id.iphone, "field 'iphone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rightTopTv, "field 'rightTopTv' and method 'onViewClicked'");
    target.rightTopTv = Utils.castView(view, R.id.rightTopTv, "field 'rightTopTv'", SuperButton.class);
    view2131296799 = view;
    // Repeat clicks that land before the main thread's next pass are ignored, which keeps a double
    // tap from sending two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.codeEt, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.authSb, "field 'authSb' and method 'onViewClicked'");
    target.authSb = Utils.castView(view, R.id.authSb, "field 'authSb'", SuperButton.class);
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", LinearLayout.class);
    target.activityLogin = Utils.findRequiredViewAsType(source, R.id.activity_login, "field 'activityLogin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newphone = null;
    target.iphone = null;
    target.rightTopTv = null;
    target.codeEt = null;
    target.authSb = null;
    target.cardView = null;
    target.activityLogin = null;

    // Removes the listeners, which capture the activity, so the views no longer reference it.
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
  }
}
