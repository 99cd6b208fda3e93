/*
 * Fills FriendCircleFragment's titlebar and recyclerView from the view given to ButterKnife.bind
 * and clears both in unbind. The fragment keeps the returned Unbinder and calls it in
 * onDestroyView.
 */
package com.velriria.jijimao.ui.mainFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velriria.jijimao.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class FriendCircleFragment_ViewBinding implements Unbinder {
  private FriendCircleFragment target;

  @UiThread
  public FriendCircleFragment_ViewBinding(FriendCircleFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field when the id is missing or the view has another
    // type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendCircleFragment target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerView = null;
  }
}
