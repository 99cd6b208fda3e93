/*
 * Assigns RewardListActivity's titlebar and fragment fields from a root view and sets both back to
 * null in unbind. No listeners are attached. A second unbind throws IllegalStateException because
 * target is cleared first.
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

public class RewardListActivity_ViewBinding implements Unbinder {
  private RewardListActivity target;

  @UiThread
  public RewardListActivity_ViewBinding(RewardListActivity target) {
    // Lookups run under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardListActivity_ViewBinding(RewardListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout needs a
    // CommonTitleBar with id titlebar and a FrameLayout with id fragment.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.fragment = null;
  }
}
