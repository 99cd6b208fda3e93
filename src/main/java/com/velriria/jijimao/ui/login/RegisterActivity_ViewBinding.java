/*
 * Connects RegisterActivity to its layout for ButterKnife. The constructor finds each required
 * view by id, casts it, stores it in the activity's field, and attaches debounced listeners that
 * call the two onViewClicked overloads. unbind reverses this by clearing the fields and detaching
 * the listeners, and it can succeed only once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The clicked views are kept here so unbind can detach their listeners after the activity's
   * fields are already cleared.
   */
  private View rightTopTvView;

  private View registerSbView;

  /**
   * ButterKnife.bind(activity) uses this constructor. It binds against the window's decor view, so
   * the activity's layout must already be set.
   */
  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view has another type.
    target.iphone = Utils.findRequiredViewAsType(source, R.id.iphone, "field 'iphone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rightTopTv, "field 'rightTopTv' and method 'onViewClicked'");
    target.rightTopTv = Utils.castView(view, R.id.rightTopTv, "field 'rightTopTv'", SuperButton.class);
    rightTopTvView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a rapid
    // double tap yields one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.newpassword = Utils.findRequiredViewAsType(source, R.id.newpassword, "field 'newpassword'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.registerSb, "field 'registerSb' and method 'onViewClicked'");
    target.registerSb = Utils.castView(view, R.id.registerSb, "field 'registerSb'", SuperButton.class);
    registerSbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so the activity's switch can match registerSb.
        target.onViewClicked(p0);
      }
    });
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", LinearLayout.class);
    target.activityLogin = Utils.findRequiredViewAsType(source, R.id.activity_login, "field 'activityLogin'", LinearLayout.class);
    target.gdl = Utils.findRequiredViewAsType(source, R.id.gdl, "field 'gdl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Once target is cleared, a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iphone = null;
    target.rightTopTv = null;
    target.newpassword = null;
    target.password = null;
    target.registerSb = null;
    target.cardView = null;
    target.activityLogin = null;
    target.gdl = null;

    rightTopTvView.setOnClickListener(null);
    rightTopTvView = null;
    registerSbView.setOnClickListener(null);
    registerSbView = null;
  }
}
