/*
 * Connects EvaluteActivity's fields to views in its layout and sends clicks on submitBtn to the
 * activity's no-argument onViewClicked. The constructor assigns every field before any click can
 * arrive. unbind clears the fields and detaches the single listener, and throws if the bindings
 * were already cleared.
 */
package com.velriria.jijimao.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.velriria.jijimao.R;

public class EvaluteActivity_ViewBinding implements Unbinder {
  private EvaluteActivity target;

  /**
   * Held only so unbind can detach the submit button's listener.
   */
  private View view2131296910;

  @UiThread
  public EvaluteActivity_ViewBinding(EvaluteActivity target) {
    // Uses the decor view as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluteActivity_ViewBinding(final EvaluteActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws here, before the later fields are set.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.titletV = Utils.findRequiredViewAsType(source, R.id.titletV, "field 'titletV'", TextView.class);
    target.userHeader = Utils.findRequiredViewAsType(source, R.id.userHeader, "field 'userHeader'", CircleImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    view2131296910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is dropped because the handler takes no argument. The debouncing
        // listener ignores repeat taps before the next main-thread pass, which limits duplicate
        // submissions.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind hits the check above.
    this.target = null;

    target.timeTv = null;
    target.titletV = null;
    target.userHeader = null;
    target.userNameTv = null;
    target.content = null;
    target.submitBtn = null;

    // Detaches the listener, which captures the activity, so the button stops referencing it.
    view2131296910.setOnClickListener(null);
    view2131296910 = null;
  }
}
