/*
 * Butter Knife binding for MyWalletActivity. It finds the three clickable rows and the balance
 * text in a view tree and stores them in the activity's fields. Clicks on each row go to
 * onViewClicked with the clicked view, so the activity can switch on its id. The row views are
 * also kept here, so unbind can remove their listeners after clearing the activity's fields.
 */
package com.velriria.jijimao.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.velriria.jijimao.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * Held only so unbind can detach the click listeners once the activity's fields are gone.
   */
  private View zhanghumingxiView;
  private View tixianView;
  private View chongzhiView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Searching the decor view needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // Found once as a plain View and then cast, so the same reference serves the field and the
    // listener; a missing id throws with a message naming both.
    view = Utils.findRequiredView(source, R.id.zhanghumingxi, "field 'zhanghumingxi' and method 'onViewClicked'");
    target.zhanghumingxi = Utils.castView(view, R.id.zhanghumingxi, "field 'zhanghumingxi'", SuperTextView.class);
    zhanghumingxiView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tixian, "field 'tixian' and method 'onViewClicked'");
    target.tixian = Utils.castView(view, R.id.tixian, "field 'tixian'", SuperTextView.class);
    tixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chongzhi, "field 'chongzhi' and method 'onViewClicked'");
    target.chongzhi = Utils.castView(view, R.id.chongzhi, "field 'chongzhi'", SuperTextView.class);
    chongzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Needs no listener, so it is looked up and cast in one step.
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.moneyTv, "field 'moneyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zhanghumingxi = null;
    target.tixian = null;
    target.chongzhi = null;
    target.moneyTv = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    zhanghumingxiView.setOnClickListener(null);
    zhanghumingxiView = null;
    tixianView.setOnClickListener(null);
    tixianView = null;
    chongzhiView.setOnClickListener(null);
    chongzhiView = null;
  }
}
