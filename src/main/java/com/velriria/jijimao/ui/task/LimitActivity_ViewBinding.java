/*
 * Wires LimitActivity's three condition rows. Each row is looked up in the source view, cast to
 * SuperTextView, stored in the activity field and given a debounced click listener that forwards
 * to onViewClicked. unbind reverses all of this and may run only once.
 */
package com.velriria.jijimao.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.velriria.jijimao.R;

public class LimitActivity_ViewBinding implements Unbinder {
  private LimitActivity target;

  private View shimingStvView;

  private View inviteStvView;

  private View wxView;

  @UiThread
  public LimitActivity_ViewBinding(LimitActivity target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the activity's
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LimitActivity_ViewBinding(final LimitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is absent, so a layout
    // without this row breaks binding as soon as the screen is created.
    view = Utils.findRequiredView(source, R.id.shimingStv, "field 'shimingStv' and method 'onViewClicked'");
    target.shimingStv = Utils.castView(view, R.id.shimingStv, "field 'shimingStv'", SuperTextView.class);
    shimingStvView = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inviteStv, "field 'inviteStv' and method 'onViewClicked'");
    target.inviteStv = Utils.castView(view, R.id.inviteStv, "field 'inviteStv'", SuperTextView.class);
    inviteStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx, "field 'wx' and method 'onViewClicked'");
    target.wx = Utils.castView(view, R.id.wx, "field 'wx'", SuperTextView.class);
    wxView = view;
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
    LimitActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shimingStv = null;
    target.inviteStv = null;
    target.wx = null;

    // The listeners are removed so the views can no longer call back into the released activity.
    shimingStvView.setOnClickListener(null);
    shimingStvView = null;
    inviteStvView.setOnClickListener(null);
    inviteStvView = null;
    wxView.setOnClickListener(null);
    wxView = null;
  }
}
