/*
 * Connects ForgetActivity's six view fields to views in its layout and wires rightTopTv,
 * registerSb and gdl to onViewClicked(View); unbind undoes all of this. The three clickable views
 * are also kept in private fields, so unbind can detach their listeners after the activity's
 * fields are nulled.
 */
package com.velriria.jijimao.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.velriria.jijimao.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  private View rightTopTvView;

  private View registerSbView;

  private View gdlView;

  /**
   * Uses the activity's decor view as the root for every lookup.
   */
  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has the wrong type, so the
    // layout must contain all six ids.
    target.iphone = Utils.findRequiredViewAsType(source, R.id.iphone, "field 'iphone'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rightTopTv, "field 'rightTopTv' and method 'onViewClicked'");
    target.rightTopTv = Utils.castView(view, R.id.rightTopTv, "field 'rightTopTv'", SuperButton.class);
    rightTopTvView = view;
    // The debouncing listener drops rapid repeat clicks and hands the clicked view to
    // onViewClicked, whose switch on the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gdl, "field 'gdl' and method 'onViewClicked'");
    target.gdl = Utils.castView(view, R.id.gdl, "field 'gdl'", TextView.class);
    gdlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iphone = null;
    target.rightTopTv = null;
    target.newpassword = null;
    target.password = null;
    target.registerSb = null;
    target.gdl = null;

    // Listeners are removed so the views no longer call back into the released activity.
    rightTopTvView.setOnClickListener(null);
    rightTopTvView = null;
    registerSbView.setOnClickListener(null);
    registerSbView = null;
    gdlView.setOnClickListener(null);
    gdlView = null;
  }
}
