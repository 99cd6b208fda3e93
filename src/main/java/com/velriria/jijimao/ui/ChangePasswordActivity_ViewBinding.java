/*
 * Connects ChangePasswordActivity's annotated fields to views found under a root view, and sends
 * clicks on the send and submit buttons to onViewClicked through debounced listeners. Every lookup
 * is required, so a missing id or a view of the wrong class fails at construction, with the field
 * description in the error. unbind reverses this: it nulls the activity's fields, removes the two
 * listeners and can run only once.
 */
package com.velriria.jijimao.ui;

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

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as released.
   */
  private ChangePasswordActivity target;

  /**
   * Kept so that unbind can remove the listener after the activity's own field has been nulled.
   */
  private View rightTopTv;

  private View authSb;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.newpassword = Utils.findRequiredViewAsType(source, R.id.newpassword, "field 'newpassword'", EditText.class);
    target.confirmnewpassword = Utils.findRequiredViewAsType(source, R.id.confirmnewpassword, "field 'confirmnewpassword'", EditText.class);
    target.iphone = Utils.findRequiredViewAsType(source, R.id.iphone, "field 'iphone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rightTopTv, "field 'rightTopTv' and method 'onViewClicked'");
    target.rightTopTv = Utils.castView(view, R.id.rightTopTv, "field 'rightTopTv'", SuperButton.class);
    rightTopTv = view;
    // Repeated clicks are debounced before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.codeEt, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.authSb, "field 'authSb' and method 'onViewClicked'");
    target.authSb = Utils.castView(view, R.id.authSb, "field 'authSb'", SuperButton.class);
    authSb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", LinearLayout.class);
    target.activityLogin = Utils.findRequiredViewAsType(source, R.id.activity_login, "field 'activityLogin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newpassword = null;
    target.confirmnewpassword = null;
    target.iphone = null;
    target.rightTopTv = null;
    target.codeEt = null;
    target.authSb = null;
    target.cardView = null;
    target.activityLogin = null;

    // The listeners are removed through the kept view references, because the target's fields were
    // nulled just above.
    rightTopTv.setOnClickListener(null);
    rightTopTv = null;
    authSb.setOnClickListener(null);
    authSb = null;
  }
}
