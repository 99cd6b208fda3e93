/*
 * Butter Knife binding that finds the RecyclerView of MyRewardSubActivity in a view tree and later
 * clears it again; each instance can be unbound once.
 */
package com.velriria.jijimao.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velriria.jijimao.R;

public class MyRewardSubActivity_ViewBinding implements Unbinder {
  private MyRewardSubActivity target;

  @UiThread
  public MyRewardSubActivity_ViewBinding(MyRewardSubActivity target) {
    // With no source view given, the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRewardSubActivity_ViewBinding(MyRewardSubActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a RecyclerView, naming the field in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRewardSubActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
