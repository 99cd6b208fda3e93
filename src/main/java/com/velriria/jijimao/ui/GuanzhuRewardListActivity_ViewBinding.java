/*
 * Binds the title bar and the fragment container frame of GuanzhuRewardListActivity to its fields.
 * unbind clears both fields and can be called only once.
 */
package com.velriria.jijimao.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velriria.jijimao.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class GuanzhuRewardListActivity_ViewBinding implements Unbinder {
  private GuanzhuRewardListActivity target;

  @UiThread
  public GuanzhuRewardListActivity_ViewBinding(GuanzhuRewardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuanzhuRewardListActivity_ViewBinding(GuanzhuRewardListActivity target, View source) {
    this.target = target;

    // Throws at bind time when either id is missing from the layout or has an unexpected type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuanzhuRewardListActivity target = this.target;
    // A second unbind throws here because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.fragment = null;
  }
}
