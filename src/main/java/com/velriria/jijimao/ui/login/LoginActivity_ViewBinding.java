/*
 * Connects LoginActivity's seven view fields to its layout, routes clicks on fogetTv, loginSb and
 * registerSb to the activity, and detaches everything in unbind. fogetTv goes to the no-argument
 * onViewClicked, while loginSb and registerSb go to onViewClicked(View), which switches on the
 * view id.
 */
package com.velriria.jijimao.ui.login;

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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The clickable views are held here so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View fogetTvView;

  private View loginSbView;

  private View registerSbView;

  /**
   * Lookups start from the activity's decor view.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Every lookup is required and throws if the id is missing or the view has another type, so
    // the layout must contain all seven ids, including cardView and activity_login.
    target.iphone = Utils.findRequiredViewAsType(source, R.id.iphone, "field 'iphone'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fogetTv, "field 'fogetTv' and method 'onViewClicked'");
    target.fogetTv = Utils.castView(view, R.id.fogetTv, "field 'fogetTv'", TextView.class);
    fogetTvView = view;
    // The debouncing listener ignores rapid repeat clicks before calling the activity; lianxi is
    // not wired here but by the activity itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginSb, "field 'loginSb' and method 'onViewClicked'");
    target.loginSb = Utils.castView(view, R.id.loginSb, "field 'loginSb'", SuperButton.class);
    loginSbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerSb, "field 'registerSb' and method 'onViewClicked'");
    target.registerSb = Utils.castView(view, R.id.registerSb, "field 'registerSb'", SuperButton.class);
    registerSbView = view;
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
    LoginActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iphone = null;
    target.password = null;
    target.fogetTv = null;
    target.loginSb = null;
    target.registerSb = null;
    target.cardView = null;
    target.activityLogin = null;

    // Removing the listeners stops the views from calling into the activity once it is released.
    fogetTvView.setOnClickListener(null);
    fogetTvView = null;
    loginSbView.setOnClickListener(null);
    loginSbView = null;
    registerSbView.setOnClickListener(null);
    registerSbView = null;
  }
}
