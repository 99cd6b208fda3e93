/*
 * Connects SuccessActivity's layout views to its fields and sends taps on the finish view to
 * onViewClicked; unbind reverses this exactly once. Required lookups from ButterKnife throw if an
 * id is missing or the view has another type, so the layout must contain iv, successTv, tips and
 * finish.
 */
package com.velriria.jijimao.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriria.jijimao.R;

public class SuccessActivity_ViewBinding implements Unbinder {
  private SuccessActivity target;

  /**
   * Kept so unbind can detach the click listener after target.finish has been nulled.
   */
  private View finishView;

  @UiThread
  public SuccessActivity_ViewBinding(SuccessActivity target) {
    // The decor view is the lookup root, so views anywhere in the window's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessActivity_ViewBinding(final SuccessActivity target, View source) {
    this.target = target;

    View view;
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.successTv = Utils.findRequiredViewAsType(source, R.id.successTv, "field 'successTv'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    // A single lookup provides both the finish field and the click target. The message names both,
    // for the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", TextView.class);
    finishView = view;
    // The debouncing listener ignores repeat taps until the first one has been handled, so
    // finish() runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.successTv = null;
    target.tips = null;
    target.finish = null;

    // Clearing the listener drops the reference from the view back to the activity held by the
    // anonymous listener.
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
