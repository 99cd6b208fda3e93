/*
 * Connects WithDrawYajinActivity's four view fields to the layout. Three of them, weixin,
 * quyaoqing and tixian, get debounced listeners that forward to onViewClicked; moneyTv is only
 * looked up. unbind reverses this exactly once.
 */
package com.velriria.jijimao.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.velriria.jijimao.R;

public class WithDrawYajinActivity_ViewBinding implements Unbinder {
  private WithDrawYajinActivity target;

  /**
   * Hold the weixin, quyaoqing and tixian views in that order, so unbind can remove their
   * listeners after the target's fields are cleared.
   */
  private View view2131297055;

  private View view2131296771;

  private View view2131296970;

  @UiThread
  public WithDrawYajinActivity_ViewBinding(WithDrawYajinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawYajinActivity_ViewBinding(final WithDrawYajinActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the click method, so a missing or mistyped view fails
    // with a clear error.
    view = Utils.findRequiredView(source, R.id.weixin, "field 'weixin' and method 'onViewClicked'");
    target.weixin = Utils.castView(view, R.id.weixin, "field 'weixin'", SuperTextView.class);
    view2131297055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // moneyTv has no click handling, so it needs only a typed lookup.
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.moneyTv, "field 'moneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quyaoqing, "field 'quyaoqing' and method 'onViewClicked'");
    target.quyaoqing = Utils.castView(view, R.id.quyaoqing, "field 'quyaoqing'", TextView.class);
    view2131296771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tixian, "field 'tixian' and method 'onViewClicked'");
    target.tixian = Utils.castView(view, R.id.tixian, "field 'tixian'", Button.class);
    view2131296970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawYajinActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weixin = null;
    target.moneyTv = null;
    target.quyaoqing = null;
    target.tixian = null;

    // All three listeners are removed so the views no longer hold the anonymous listeners that
    // capture target.
    view2131297055.setOnClickListener(null);
    view2131297055 = null;
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
    view2131296970.setOnClickListener(null);
    view2131296970 = null;
  }
}
