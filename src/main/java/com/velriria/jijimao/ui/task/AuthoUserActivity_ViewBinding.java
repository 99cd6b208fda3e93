/*
 * Binds AuthoUserActivity's view fields and click handlers. The constructor looks up each view by
 * ID under a root view (the window's decor view by default) and assigns it to the activity's
 * field. rightTopTv and authSb also get debouncing click listeners that forward to onViewClicked.
 * unbind reverses all of this: it nulls the fields and detaches the listeners, and a second call
 * throws.
 */
package com.velriria.jijimao.ui.task;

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

public class AuthoUserActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks bindings already cleared.
   */
  private AuthoUserActivity target;

  /**
   * The clickable views are kept here so unbind can still detach their listeners after the
   * activity's fields are nulled.
   */
  private View rightTopTvView;
  private View authSbView;

  @UiThread
  public AuthoUserActivity_ViewBinding(AuthoUserActivity target) {
    // The decor view is used as the root, so any ID anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthoUserActivity_ViewBinding(final AuthoUserActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the ID is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
    target.idenNum = Utils.findRequiredViewAsType(source, R.id.idenNum, "field 'idenNum'", EditText.class);
    target.iphone = Utils.findRequiredViewAsType(source, R.id.iphone, "field 'iphone'", EditText.class);
    // Looked up as a plain View first because the same instance needs both the typed field and a
    // click listener.
    view = Utils.findRequiredView(source, R.id.rightTopTv, "field 'rightTopTv' and method 'onViewClicked'");
    target.rightTopTv = Utils.castView(view, R.id.rightTopTv, "field 'rightTopTv'", TextView.class);
    rightTopTvView = view;
    // The debouncing listener suppresses rapid repeat taps before calling onViewClicked with the
    // tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.codeEt, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.authSb, "field 'authSb' and method 'onViewClicked'");
    target.authSb = Utils.castView(view, R.id.authSb, "field 'authSb'", SuperButton.class);
    authSbView = view;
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
    AuthoUserActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.idenNum = null;
    target.iphone = null;
    target.rightTopTv = null;
    target.codeEt = null;
    target.authSb = null;
    target.cardView = null;
    target.activityLogin = null;

    // Detaching the listeners stops clicks from reaching an activity whose fields are now null.
    rightTopTvView.setOnClickListener(null);
    rightTopTvView = null;
    authSbView.setOnClickListener(null);
    authSbView = null;
  }
}
